/*
 * Draws the page-curl scene with OpenGL ES through GLSurfaceView. onSurfaceChanged maps the
 * surface to a space 2 units tall and twice the aspect ratio wide. updateRects then places the
 * page rectangles inside it from the margin fractions, for mode 1 (one page) or mode 2 (two
 * halves), and pushes the matching bitmap sizes in pixels to the view. Each frame lets the view
 * update first, then clears and draws the registered pages in list order. The callback must be a
 * CurlView because several methods cast to it; the synchronized methods share one lock, so the
 * page list and mode never change mid-frame.
 */
package com.vallaria.alquran.CurlView_quran_n;

import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import curl.CurlPage;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CurlRenderer implements GLSurfaceView.Renderer {
    public interface CurlCallback {
    }

    public CurlCallback callback;
    public Vector<CurlPage> pages;
    public int viewHeight;
    public int viewWidth;
    public RectF viewRect;
    /**
     * Fractions of the view's width and height trimmed from each side, not GL units.
     */
    public RectF margins;
    public RectF leftPageRect;
    public RectF rightPageRect;
    /**
     * 1 lays out one page and 2 splits the area into two halves; setViewMode rejects any other
     * value.
     */
    public int mode;
    public int clearColor;
    /**
     * Set together with clearColor so the next frame applies that color as the GL clear color
     * once.
     */
    public boolean clearPending;

    // Recomputes the page rectangles and passes their pixel sizes to the view.
    public final void updateRects() {
        // Skipped until onSurfaceChanged gives viewRect a size. RectF.height() is negative here
        // because top is 1 and bottom is -1, so adding height times margin moves top down,
        // subtracting it moves bottom up, and the pixel ratios come out positive. Example: an
        // 800x400 surface with every margin at 0.1 spans -2..2 by 1..-1, the page spans -1.6..1.6
        // by 0.8..-0.8, and the bitmap is 640x320.
        if ((this.viewRect.width() != 0.0f) && (this.viewRect.height() != 0.0f)) {
            if (this.mode == 1) {
                this.leftPageRect.set(this.viewRect);
                RectF rect = this.leftPageRect;
                rect.left = (rect.left + this.viewRect.width() * this.margins.left);
                this.leftPageRect.right -= this.viewRect.width() * this.margins.right;

                rect = this.leftPageRect;
                rect.top = (rect.top + this.viewRect.height() * this.margins.top);
                this.leftPageRect.bottom -= this.viewRect.height() * this.margins.bottom;

                // In mode 1 the right rect is the left one shifted by its own width, so it lies
                // just to its right.
                this.rightPageRect.set(this.leftPageRect);
                this.rightPageRect.offset(this.leftPageRect.width(), 0.0f);
                CurlView view = (CurlView) this.callback;
                view.pageBitmapWidth = (int) (this.leftPageRect.width() * this.viewWidth / this.viewRect.width());
                view.pageBitmapHeight = (int) (this.leftPageRect.height() * this.viewHeight / this.viewRect.height());
                view.updatePages();
                view.requestRender();
            } else if (this.mode == 2) {
                this.rightPageRect.set(this.viewRect);
                RectF rect = this.rightPageRect;
                rect.left = (rect.left + this.viewRect.width() * this.margins.left);
                this.rightPageRect.right -= this.viewRect.width() * this.margins.right;

                rect = this.rightPageRect;
                rect.top = (rect.top + this.viewRect.height() * this.margins.top);
                this.rightPageRect.bottom -= this.viewRect.height() * this.margins.bottom;

                // Mode 2 halves the trimmed area at its horizontal midpoint; with zero margins on
                // an 800x400 surface, each half spans 2 units and gets a 400-pixel-wide bitmap.
                this.leftPageRect.set(this.rightPageRect);
                this.leftPageRect.right = ((this.leftPageRect.left + this.leftPageRect.right) / 2.0F);

                this.rightPageRect.left = this.leftPageRect.right;

                CurlView view = (CurlView) this.callback;
                view.pageBitmapWidth = (int) (this.rightPageRect.width() * this.viewWidth / this.viewRect.width());
                view.pageBitmapHeight = (int) (this.rightPageRect.height() * this.viewHeight / this.viewRect.height());
                view.updatePages();
                view.requestRender();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Black until a pending clear color replaces it in onDrawFrame.
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_LINE_SMOOTH);

        // With depth testing off, pages drawn later in the list simply paint over earlier ones.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_CULL_FACE);

        // Runs for each new surface, so the three CurlView pages have resetTexture called here.
        CurlView view = (CurlView) this.callback;
        view.pageLeft.resetTexture();
        view.pageRight.resetTexture();
        view.pageCurl.resetTexture();
    }

    public CurlRenderer(CurlCallback callback) {
        this.viewRect = new RectF();
        this.margins = new RectF();
        this.clearPending = false;

        this.mode = 1;

        this.callback = callback;
        this.pages = new Vector<>();
        this.leftPageRect = new RectF();
        this.rightPageRect = new RectF();
    }

    /**
     * Removing first keeps each page in the list once; re-adding an existing page moves it to the
     * end, where it is drawn last.
     */
    public synchronized void addPage(CurlPage page) {
        removePage(page);
        this.pages.add(page);
    }

    /**
     * Returns the live rectangle, which later updateRects calls change in place; any index other
     * than 1 or 2 yields null.
     */
    public RectF getPageRect(int page) {
        if (page == 1)
            return this.leftPageRect;
        if (page == 2) {
            return this.rightPageRect;
        }
        return null;
    }

    /**
     * Vector.remove drops only the first match and returns true while one is found, so the loop
     * repeats until none is left.
     */
    public synchronized void removePage(CurlPage page) {
        while (this.pages.remove(page));

    }

    /**
     * An unknown mode returns early, leaving the mode and rectangles as they were.
     */
    public synchronized void setViewMode(int mode) {
        switch (mode) {
        case 1:
            this.mode = mode;
            break;
        case 2:
            this.mode = mode;
            break;
        default:
            return;
        }

        updateRects();
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        ((CurlView) this.callback).onDrawFrame();

        // Converts the packed ARGB int to 0..1 floats, so a channel of 128 becomes about 0.502;
        // the GL clear color persists, so it is set once and the flag is cleared.
        if (this.clearPending) {
            gl.glClearColor(Color.red(this.clearColor) / 255.0F, Color.green(this.clearColor) / 255.0F, Color.blue(this.clearColor) / 255.0F, Color.alpha(this.clearColor) / 255.0F);

            this.clearPending = false;
        }

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Resets the modelview matrix so page drawing starts from identity every frame.
        gl.glLoadIdentity();

        for (int i = 0; i < this.pages.size(); i++)
            this.pages.get(i).draw(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        gl.glViewport(0, 0, w, h);
        this.viewWidth = w;
        this.viewHeight = h;

        // Height spans -1..1 and width spans plus or minus w/h, so an 800x400 surface gives -2..2
        // horizontally; the rectangles are recomputed for the new size before the matching
        // orthographic projection is set.
        float ratio = (float) w / h;
        this.viewRect.top = 1.0F;
        this.viewRect.bottom = -1.0F;
        this.viewRect.left = (-ratio);
        this.viewRect.right = ratio;

        updateRects();

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        GLU.gluOrtho2D(gl, this.viewRect.left, this.viewRect.right, this.viewRect.bottom, this.viewRect.top);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }
}
