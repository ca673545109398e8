package com.vallaria.alquran.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clock face drawn by ArrowSpinnerDrawable: the short hand shows the hour and the long hand the
 * minutes. setTime turns both hands from twelve o'clock to the given time.
 */
public class ClockAnimationView_newutils extends View {

    public ArrowSpinnerDrawable drawable;

    public ClockAnimationView_newutils(Context context, AttributeSet attrs) {
        super(context, attrs);

        Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        outerPaint.setColor(Color.WHITE);

        Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(0xFF00695C);

        drawable = new ArrowSpinnerDrawable(innerPaint, outerPaint, 1500);
        drawable.setCallback(this);
    }

    /**
     * Hour hand: 30 degrees an hour plus half a degree a minute; minute hand: 6 degrees a minute.
     * For example 5:30 gives 165 and 180 degrees.
     */
    public void setTime(int hours, int minutes) {
        drawable.firstAnimator.setFloatValues(0, (hours % 12) * 30 + minutes * 0.5f);
        drawable.secondAnimator.setFloatValues(0, minutes * 6);
        drawable.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawable.setBounds(0, 0, w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }
}
