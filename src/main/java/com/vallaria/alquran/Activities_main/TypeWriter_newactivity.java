/*
 * A text view that reveals a string one character at a time, posting each step on a Handler with
 * characterDelay milliseconds between steps.
 */
package com.vallaria.alquran.Activities_main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter_newactivity extends AppCompatTextView {
    public CharSequence text;
    public int position;
    public long characterDelay = 150L;
    public Handler handler = new Handler();

    public TypeWriter_newactivity(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Each run shows one more character. For "abc" the runs show "", "a", "ab" and "abc";
            // position then reaches 4, past the length, so no further step is posted.
            setText(text.subSequence(0, position++));
            if (position <= text.length()) {
                handler.postDelayed(animation, characterDelay);
            }
        }
    };

    public void startTyping(CharSequence charSequence) {
        text = charSequence;
        position = 0;
        setText("");
        // Cancelling the pending step first means a second call restarts typing instead of running
        // two sequences at once.
        handler.removeCallbacks(animation);
        handler.postDelayed(animation, characterDelay);
    }

    public void setCharacterDelay(long delay) {
        this.characterDelay = delay;
    }
}
