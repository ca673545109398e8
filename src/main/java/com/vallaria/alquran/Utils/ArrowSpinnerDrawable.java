/*
 * Draws a spinner-style indicator made of two concentric circles sized from the bounds and two
 * hand-like paths that each rotate about the center by their own angle. Two ValueAnimators drive
 * the angles. On every frame, the animated value becomes the rotation, is also subtracted from a
 * start value to give a sweep, and the drawable invalidates itself. onBoundsChange must run before
 * drawing, since it sets both radii and builds both paths. An optional SpinnerCallback hears every
 * update and end of either animator.
 */
package com.vallaria.alquran.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import geometry.IntPoint;

public class ArrowSpinnerDrawable extends Drawable implements Animatable {

    /**
     * Draws the outer circle and both paths, and its stroke width also sets both radii in
     * onBoundsChange.
     */
    public Paint outerPaint;
    public Paint innerPaint;
    /**
     * Both radii stay 0 until onBoundsChange runs, so a draw before that paints circles of radius
     * 0.
     */
    public float innerRadius;
    public float outerRadius;

    public Path firstPath;
    public Path secondPath;
    public ValueAnimator firstAnimator;
    public ValueAnimator secondAnimator;

    /**
     * Set by stop() and cleared by start(), these let the end listeners tell a cancel apart from a
     * natural finish.
     */
    public boolean firstCancelled;
    public boolean secondCancelled;

    /**
     * Each sweep is the matching start value minus the current animated value, and each rotation
     * is that animated value in degrees about the bounds center.
     */
    public float firstSweep = 0;
    public float secondSweep = 0;

    public float firstStart = 0;
    public float secondStart = 0;

    public float firstRotation = 0;
    public float secondRotation;

    public long duration;

    public IntPoint center;
    public ArrowSpinnerDrawable.SpinnerCallback listener;

    public ArrowSpinnerDrawable(Paint innerPaint, Paint outerPaint, long duration) {

        this.innerPaint = innerPaint;
        this.outerPaint = outerPaint;
        this.duration = duration;

        firstPath = new Path();
        secondPath = new Path();

        center = new IntPoint(0, 0);

        createSecondAnimator(this.duration);

        createFirstAnimator(this.duration);
    }

    /**
     * Builds the first animator with an ease-in/ease-out curve over the given duration and
     * replaces any earlier instance in firstAnimator. As built here its value range is 0 to 0.
     */
    public final void createFirstAnimator(long duration) {
        firstAnimator = ValueAnimator.ofFloat(0, 0);

        firstAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        firstAnimator.setDuration(duration);
        firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                if (listener != null) {
                    listener.onFirstAnimationUpdate();
                }
                float value = (float) animation.getAnimatedValue();
                // Example: firstStart 360 and an animated value of 90 give firstSweep 270 and
                // firstRotation 90. invalidateSelf then schedules a draw with the new angle.
                firstSweep = firstStart - value;
                firstRotation = value;
                invalidateSelf();
            }
        });
        firstAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On a natural finish the sweep resets to 0. After stop() it keeps its last value,
                // because the flag is already set when cancel() fires this end callback.
                if (!firstCancelled) {
                    firstSweep = 0;
                }
                if (listener != null) {
                    listener.onFirstAnimationEnd();
                }
            }
        });
    }

    public final void createSecondAnimator(long duration) {
        secondAnimator = ValueAnimator.ofFloat(0, 0);

        secondAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        secondAnimator.setDuration(duration);
        secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                if (listener != null) {
                    listener.onSecondAnimationUpdate();
                }
                float value = (float) animation.getAnimatedValue();
                // Same derivation as the first animator, written to the second set of fields, e.g.
                // secondStart 180 and value 45 give secondSweep 135 and secondRotation 45.
                secondSweep = secondStart - value;
                secondRotation = value;
                invalidateSelf();
            }
        });
        secondAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Same rule as the first animator: only an end that was not cancelled clears
                // secondSweep.
                if (!secondCancelled) {
                    secondSweep = 0;
                }

                if (listener != null) {
                    listener.onSecondAnimationEnd();
                }
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();

        int x = rect.centerX();
        int y = rect.centerY();

        // ring
        canvas.drawCircle(x, y, outerRadius, outerPaint);
        // Drawn second, so it paints over the middle of the outer circle.
        canvas.drawCircle(x, y, innerRadius, innerPaint);

        // first arrow
        int firstSaveCount = canvas.save();
        canvas.rotate(firstRotation, rect.centerX(), rect.centerY());
        canvas.drawPath(firstPath, outerPaint);
        canvas.restoreToCount(firstSaveCount);

        int secondSaveCount = canvas.save();
        canvas.rotate(secondRotation, rect.centerX(), rect.centerY());
        canvas.drawPath(secondPath, outerPaint);
        canvas.restoreToCount(secondSaveCount);

    }

    @Override
    public void setAlpha(int alpha) {
        outerPaint.setAlpha(alpha);
        innerPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        outerPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because setAlpha can lower the alpha of both paints.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Example: bounds 200×150 with stroke width 10 give size 150, outerRadius 65 and
        // innerRadius 55. The paths then reach 38.5 and 49.5 up from the center.
        int size = Math.min(bounds.width(), bounds.height());
        outerRadius = (size / 2f) - outerPaint.getStrokeWidth();
        innerRadius = outerRadius - outerPaint.getStrokeWidth();

        float h1 = innerRadius;
        float h2 = innerRadius;

        float y = bounds.centerY();

        // reset() clears the old geometry, so repeated bounds changes do not stack rectangles into
        // the same path.
        firstPath.reset();
        firstPath.moveTo(bounds.centerX(), bounds.centerY());
        // Left and right are both centerX, so this is a zero-width rectangle that runs straight up
        // from the center for 0.7 of innerRadius.
        firstPath.addRect(bounds.centerX(), y, bounds.centerX(), y - (float) (h1 * 0.7), Path.Direction.CCW);
        firstPath.close();

        secondPath.reset();
        secondPath.moveTo(bounds.centerX(), bounds.centerY());
        secondPath.addRect(bounds.centerX(), y, bounds.centerX(), y - (float) (h2 * 0.9), Path.Direction.CCW);
        secondPath.close();

    }

    @Override
    public boolean isRunning() {
        // The spinner counts as running while either animator is still running.
        return firstAnimator.isRunning() || secondAnimator.isRunning();
    }

    @Override
    public void start() {
        // The flags are cleared before starting, so an end callback from this run resets the
        // sweeps.
        firstCancelled = false;
        secondCancelled = false;

        firstAnimator.start();
        secondAnimator.start();
    }

    @Override
    public void stop() {
        // The flags must be set before cancel(), because ValueAnimator.cancel() calls
        // onAnimationEnd right away and the end listeners check them.
        firstCancelled = true;
        secondCancelled = true;

        firstAnimator.cancel();
        secondAnimator.cancel();
    }

    /**
     * Callback for the animation
     */
    public interface SpinnerCallback {
        void onFirstAnimationUpdate();

        void onFirstAnimationEnd();

        void onSecondAnimationUpdate();

        void onSecondAnimationEnd();
    }
}
