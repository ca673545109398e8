/*
 * Click handler for one bookmark row that forwards the clicked view and the row's position to the
 * adapter's listener.
 */
package app.ui.list;

import android.view.View;

public class BookmarkClickListener implements View.OnClickListener {

	public final BookmarkListAdapter adapter;
	public final BookmarkListAdapter.BookmarkViewHolder holder;

	public BookmarkClickListener(BookmarkListAdapter adapter, BookmarkListAdapter.BookmarkViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Position is read at click time, so it follows later moves; it can be
		// RecyclerView.NO_POSITION.
		adapter.listener.onItemClick(view, holder.getAdapterPosition());
	}

}
