/*
 * Click handler for one surah row that sends the clicked view and the row's position at click time
 * to the adapter's listener.
 */
package app.ui.list;

import android.view.View;

public class SurahClickListener implements View.OnClickListener {

	public final SurahListAdapter adapter;
	public final SurahListAdapter.SurahViewHolder holder;

	public SurahClickListener(SurahListAdapter adapter, SurahListAdapter.SurahViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onItemClick(view, holder.getAdapterPosition());
	}

}
