/*
 * Click handler for one paarah row that passes the clicked view and the row's position at click
 * time to the adapter's listener.
 */
package app.ui.list;

import android.view.View;

public class PaarahClickListener implements View.OnClickListener {

	public final PaarahListAdapter adapter;
	public final PaarahListAdapter.PaarahViewHolder holder;

	public PaarahClickListener(PaarahListAdapter adapter, PaarahListAdapter.PaarahViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(view, holder.getAdapterPosition());
	}

}
