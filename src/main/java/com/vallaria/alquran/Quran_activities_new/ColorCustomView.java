package com.vallaria.alquran.Quran_activities_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that paints white over its corners after drawing its children, leaving a rounded window.
 */
public class ColorCustomView extends RelativeLayout {

    public Paint paint;
    public float radius;
    public Bitmap maskBitmap;//masked bitmap

    public ColorCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Layouts skip their own drawing by default, so this flag has to be cleared.
        this.setWillNotDraw(false);
    }

    //overriding draw method of RelativeLayout
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //create a round corner mask, again when the size has changed
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            // Integer half of the width: a width of 200 gives a radius of 100, and 201 also gives
            // 100. The ends are fully round only when the height is at least the width.
            this.radius = canvas.getWidth() / 2;
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            //create mask bitmap
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            //use canvas to draw shapes
            Canvas c = new Canvas(maskBitmap);
            //paint for drawing shapes
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.WHITE);
            //draw a rectangle the same size as the bitmap
            c.drawRect(0, 0, w, h, p);
            //use CLEAR to remove pixels from the bitmap where the round rectangle is drawn
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            //draw the round rectangle
            c.drawRoundRect(new RectF(0, 0, w, h), radius, radius, p);
        }
        //draw the subtracted image
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
    }
}
