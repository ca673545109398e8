package com.vallaria.alquran.CurlView_quran_n;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import curl.CurlPage;

/**
 * Shows one page at a time through CurlRenderer (single-page mode, the page in the renderer's page
 * rect 1). A horizontal swipe turns the page: a plain turn, the new page replaces the old one.
 * Like a mushaf, which opens from the right, a swipe to the right brings the next page and a
 * swipe to the left the previous one; at the first and the last page nothing turns.
 */
public class CurlView extends GLSurfaceView implements CurlRenderer.CurlCallback {

    /** Draws the page at index into a bitmap of the given size and hands it to the page. */
    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    /** Told the page index whenever it changes. */
    public interface CurrentIndexChangedObserver {
        void onCurrentIndexChanged(CurlView view, int currentIndex);
    }

    public CurlRenderer renderer;
    public CurlPage pageLeft = new CurlPage();
    public CurlPage pageRight = new CurlPage();
    public CurlPage pageCurl = new CurlPage();
    /** Set by the renderer once the surface has a size; -1 before. */
    public int pageBitmapWidth = -1;
    public int pageBitmapHeight = -1;
    public int currentIndex;
    public PageProvider pageProvider;
    public CurrentIndexChangedObserver currentIndexChangedObserver;
    public float downX;

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new CurlRenderer(this);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        updatePages();
        if (currentIndexChangedObserver != null) {
            currentIndexChangedObserver.onCurrentIndexChanged(this, currentIndex);
        }
    }

    /**
     * Puts the current page into the renderer. Called by the renderer when the page size changes
     * (GL thread) and after a turn (UI thread); does nothing before the size is known.
     */
    public void updatePages() {
        if (pageProvider == null || pageBitmapWidth <= 0 || pageBitmapHeight <= 0) {
            return;
        }
        renderer.removePage(pageLeft);
        if (currentIndex >= 0 && currentIndex < pageProvider.getPageCount()) {
            pageProvider.updatePage(pageLeft, pageBitmapWidth, pageBitmapHeight, currentIndex);
            pageLeft.setRect(renderer.getPageRect(1));
            renderer.addPage(pageLeft);
        }
        requestRender();
    }

    /** Called by the renderer before each frame; a plain turn has no animation to advance. */
    public void onDrawFrame() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dx > slop && currentIndex < pageProvider.getPageCount() - 1) {
                setCurrentIndex(currentIndex + 1);
            } else if (dx < -slop && currentIndex > 0) {
                setCurrentIndex(currentIndex - 1);
            }
        }
        return true;
    }
}
