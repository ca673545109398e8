/*
 * Builds a closed Android Path around a rectangle whose four corners and four edges are shaped by
 * treatments from a ShapeAppearance. buildShapePath first computes, for every corner, its curve in
 * a local frame, a matrix that rotates it onto the matching bounds corner, and an edge matrix
 * anchored at that corner's end point. A second pass appends each corner and then its edge,
 * clockwise, into the output path. Edges found to overlap a corner go into a separate path that is
 * unioned in at the end. All calls share the instance's scratch objects, so one build must finish
 * before another starts on the same builder.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import treatment.EdgeTreatment;

public class CornerPathBuilder {

  /**
   * Number of corners and edges; index 0 is top-right, 1 bottom-right, 2 bottom-left and 3
   * top-left, in clockwise order.
   */
  private static final int SIZE = 4;

  /**
   * Holds one shared builder created when Holder is first used; everyone using it shares the
   * scratch state below.
   */
  public static class Holder {
    public static final CornerPathBuilder instance = new CornerPathBuilder();
  }

  /**
   * Per-corner curves, kept in a local frame and placed on the bounds by the matching entry of
   * cornerTransforms.
   */
  public final CornerCurve[] cornerPoints = new CornerCurve[SIZE];
  public final Matrix[] cornerTransforms = new Matrix[SIZE];
  /**
   * Per-edge matrices placing an edge at the end point of the corner with the same index.
   */
  public final Matrix[] edgeTransforms = new Matrix[SIZE];

  /**
   * Scratch objects reused on every build so no allocation happens per corner; their contents are
   * only valid within one call.
   */
  public final PointF tempPoint = new PointF();
  public final Path edgePath = new Path();
  public final Path boundsPath = new Path();
  public final CornerCurve tempCurve = new CornerCurve();
  public final float[] pointBuffer = new float[2];
  public final float[] pointBuffer2 = new float[2];
  public final Path cornerPath = new Path();
  public final Path intersectPath = new Path();
  /**
   * When false, every edge is drawn straight into the output path and the overlap test is skipped.
   */
  public boolean edgeIntersectionEnabled = true;

  public CornerPathBuilder() {
    for (int i = 0; i < SIZE; i++) {
      cornerPoints[i] = new CornerCurve();
      cornerTransforms[i] = new Matrix();
      edgeTransforms[i] = new Matrix();
    }
  }

  // Intersects the given path with the corner at index; the path keeps only the overlap.
  public final boolean intersectsBounds(Path path, int index) {
    intersectPath.reset();
    cornerPoints[index].applyToPath(cornerTransforms[index], intersectPath);
    RectF dest = new RectF();
    path.computeBounds(dest, true);
    intersectPath.computeBounds(dest, true);
    // The caller's path is changed in place, so after this call cornerPath holds only its overlap
    // with the corner.
    path.op(intersectPath, Path.Op.INTERSECT);
    path.computeBounds(dest, true);
    return (!dest.isEmpty() || (dest.width() > 1f && dest.height() > 1f));
  }

  // Distance from the corner's end point to the center line of the bounds.
  public final float getEdgeOffset(RectF bounds, int index) {
    pointBuffer[0] = cornerPoints[index].endX;
    pointBuffer[1] = cornerPoints[index].endY;
    cornerTransforms[index].mapPoints(pointBuffer);
    // Corners 1 and 3 compare x against the horizontal centre, the others y against the vertical
    // one; for bounds 0..200 wide, a corner-1 end mapped to x=180 gives |100-180| = 80.
    float edgeOffset =
        (index == 1 || index == 3)
            ? bounds.centerX() - pointBuffer[0]
            : bounds.centerY() - pointBuffer[1];
    return Math.abs(edgeOffset);
  }

  /**
   * Fills the corner curve at index from its treatments and rebuilds its matrix; must run before
   * computeEdgeMatrix and the append methods, which read cornerTransforms.
   */
  public final void computeCornerCurve(ShapeData shapeData, int index) {
    CornerTreatment corner = null;
    EdgeTreatment edge = null;
    switch (index) {
      case 1:
        corner = shapeData.shapeAppearance.bottomRightCornerSize;
        edge = shapeData.shapeAppearance.bottomRightCorner;
        break;
      case 2:
        corner = shapeData.shapeAppearance.bottomLeftCornerSize;
        edge = shapeData.shapeAppearance.bottomLeftCorner;
        break;
      case 3:
        corner = shapeData.shapeAppearance.topLeftCornerSize;
        edge = shapeData.shapeAppearance.topLeftCorner;
        break;
      default:
        corner = shapeData.shapeAppearance.topRightCornerSize;
        edge = shapeData.shapeAppearance.topRightCorner;
    }

    CornerCurve cornerCurve = cornerPoints[index];
    // buildCorner is given the curve to build into, a 90 degree angle, the interpolation and the
    // corner size resolved against the current bounds.
    edge.buildCorner(
        cornerCurve,
        90f,
        shapeData.interpolation,
        corner.getSize(shapeData.bounds));

    // Each corner is turned a further quarter turn: index 0 gives 90 degrees and index 3 gives
    // 360.
    float rotation = (index + 1) * 90;

    cornerTransforms[index].reset();
    RectF rectF = shapeData.bounds;
    PointF pointF = tempPoint;
    switch (index) {
      case 1:
        pointF.set(rectF.right, rectF.bottom);
        break;
      case 2:
        pointF.set(rectF.left, rectF.bottom);
        break;
      case 3:
        pointF.set(rectF.left, rectF.top);
        break;
      default:
        pointF.set(rectF.right, rectF.top);
    }

    cornerTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
    // preRotate after setTranslate means a point is rotated about the local origin first and then
    // moved onto the bounds corner.
    cornerTransforms[index].preRotate(rotation);
  }

  /**
   * Anchors the edge frame at the corner's mapped end point with the same rotation, so the edge
   * starts where the corner ends.
   */
  public final void computeEdgeMatrix(int index) {
    pointBuffer[0] = cornerPoints[index].endX;
    pointBuffer[1] = cornerPoints[index].endY;
    cornerTransforms[index].mapPoints(pointBuffer);

    float rotation = (index + 1) * 90;
    edgeTransforms[index].reset();
    edgeTransforms[index].setTranslate(pointBuffer[0], pointBuffer[1]);
    edgeTransforms[index].preRotate(rotation);
  }

  public final void appendCornerPath(ShapeData shapeData, int index) {
    pointBuffer[0] = cornerPoints[index].startX;
    pointBuffer[1] = cornerPoints[index].startY;
    cornerTransforms[index].mapPoints(pointBuffer);

    // Only the first corner starts a contour; later corners are joined by a straight line from the
    // previous edge's end.
    if (index == 0) {
      shapeData.path.moveTo(pointBuffer[0], pointBuffer[1]);
    } else {
      shapeData.path.lineTo(pointBuffer[0], pointBuffer[1]);
    }

    cornerPoints[index].applyToPath(cornerTransforms[index], shapeData.path);
    // The curve's operation list and matrix are copied because both objects are reused on the next
    // build.
    if (shapeData.listener != null) {
      CornerCurve corner = cornerPoints[index];
      Matrix transform = cornerTransforms[index];
      PathListener listener = shapeData.listener;
      ((ShapeHost.ShapeCallback) listener).outer.pending.set(index, false);
      CornerCurve.Operation[] arr =
          ((ShapeHost.ShapeCallback) listener).outer.cornerSnapshots;
      corner.applyEndAngle(corner.endAngle);
      arr[index] = new CurveSnapshot(corner, new ArrayList<CornerCurve.Operation>(corner.operations), new Matrix(transform));
    }
  }

  public final void appendEdgePath(ShapeData shapeData, int index) {
    // Wraps so the last edge runs from corner 3 back to corner 0.
    int nextIndex = (index + 1) % SIZE;
    pointBuffer[0] = cornerPoints[index].endX;
    pointBuffer[1] = cornerPoints[index].endY;
    cornerTransforms[index].mapPoints(pointBuffer);
    pointBuffer2[0] = cornerPoints[nextIndex].startX;
    pointBuffer2[1] = cornerPoints[nextIndex].startY;
    cornerTransforms[nextIndex].mapPoints(pointBuffer2);
    // Straight distance between this corner's end and the next corner's start, shortened by 0.001
    // and floored at 0; ends 80 apart give 79.999.
    float cornerPointDistance =
        Math.max(
            (float) Math.hypot(
                    (pointBuffer[0] - pointBuffer2[0]),
                    (pointBuffer[1] - pointBuffer2[1]))
                - 0.001f,
            0f);

    float edgeOffset = getEdgeOffset(shapeData.bounds, index);
    // The curve is cleared before the edge for this side builds into it: 0 uses rightEdge, 1
    // bottomEdge, 2 leftEdge and 3 topEdge.
    tempCurve.reset(0f, 0f, 270f, 0f);
    ((index != 1)
            ? (index != 2)
                ? (index != 3)
                    ? shapeData.shapeAppearance.rightEdge
                    : shapeData.shapeAppearance.topEdge
                : shapeData.shapeAppearance.leftEdge
            : shapeData.shapeAppearance.bottomEdge)
        .buildEdge(cornerPointDistance, edgeOffset, shapeData.interpolation, tempCurve);

    cornerPath.reset();
    // The edge is first drawn into cornerPath only to test it against the two corners it touches.
    tempCurve.applyToPath(edgeTransforms[index], cornerPath);

    Path edgeShadowPath = shapeData.path;
    // If the first corner already overlaps, the second test is not run.
    if (edgeIntersectionEnabled
        && (intersectsBounds(cornerPath, index)
            || intersectsBounds(cornerPath, nextIndex))) {
      cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);
      pointBuffer[0] = tempCurve.startX;
      pointBuffer[1] = tempCurve.startY;
      edgeTransforms[index].mapPoints(pointBuffer);

      // A new contour in edgePath starts at the edge's mapped start point, and the edge is drawn
      // there instead of into the output path.
      edgePath.moveTo(pointBuffer[0], pointBuffer[1]);
      edgeShadowPath = edgePath;
    }
    tempCurve.applyToPath(edgeTransforms[index], edgeShadowPath);
    if (shapeData.listener != null) {
      CornerCurve curve = tempCurve;
      Matrix transform = edgeTransforms[index];
      PathListener listener = shapeData.listener;
      ((ShapeHost.ShapeCallback) listener).outer.pending.set(index + SIZE, false);
      CornerCurve.Operation[] arr =
          ((ShapeHost.ShapeCallback) listener).outer.edgeSnapshots;
      curve.applyEndAngle(curve.endAngle);
      arr[index] = new CurveSnapshot(curve, new ArrayList<CornerCurve.Operation>(curve.operations), new Matrix(transform));
    }
  }

  /**
   * Entry point: clears the shared paths, then fills path with the full outline for the given
   * bounds and interpolation.
   */
  public void buildShapePath(
      ShapeAppearance shapeAppearance,
      float interpolation,
      RectF bounds,
      PathListener listener,
      Path path) {
    path.rewind();
    edgePath.rewind();
    boundsPath.rewind();
    // boundsPath holds the plain bounds rectangle for the DIFFERENCE step in appendEdgePath.
    boundsPath.addRect(bounds, Path.Direction.CW);
    ShapeData shapeData =
        new ShapeData(shapeAppearance, interpolation, bounds, listener, path);
    // All matrices must exist before any drawing, because appendEdgePath for index 3 reads corner
    // 0's transform.
    for (int index = 0; index < SIZE; index++) {
      computeCornerCurve(shapeData, index);
      computeEdgeMatrix(index);
    }
    for (int index = 0; index < SIZE; index++) {
      appendCornerPath(shapeData, index);
      appendEdgePath(shapeData, index);
    }
    path.close();
    edgePath.close();
    // Merges the separately drawn edges into the outline only when some edge took that route.
    if (!edgePath.isEmpty()) path.op(edgePath, Path.Op.UNION);
  }

  public interface PathListener {
  }

  public static final class ShapeData {

    public final PathListener listener;

    public final ShapeAppearance shapeAppearance;

    public final float interpolation;

    public final RectF bounds;

    public final Path path;

    public ShapeData(
        ShapeAppearance shapeAppearance,
        float interpolation,
        RectF bounds,
        PathListener listener,
        Path path) {
      this.listener = listener;
      this.shapeAppearance = shapeAppearance;
      this.interpolation = interpolation;
      this.bounds = bounds;
      this.path = path;
    }
  }
}
