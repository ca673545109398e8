package listeners;

import android.view.View;

/**
 * A list row was clicked at the adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
