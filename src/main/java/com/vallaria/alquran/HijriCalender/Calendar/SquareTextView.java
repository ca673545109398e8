/*
 * A TextView for calendar date cells that always measures and sizes itself with its height equal
 * to its width, so each cell comes out square.
 */
package com.vallaria.alquran.HijriCalender.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Basic TextView for date containers.
 * Will force to measure in a square
 */
public class SquareTextView extends TextView {
    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in both slots makes the measured height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
