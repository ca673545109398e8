package daylisteners;

import android.view.View;

/**
 * A day (or name) row was clicked at the adapter position.
 */
public interface OnDayClickListener {
    void onDayClick(View view, int position);
}
