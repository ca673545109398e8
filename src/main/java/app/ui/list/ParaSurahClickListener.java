package app.ui.list;

import android.view.View;

public class ParaSurahClickListener implements View.OnClickListener {

	public final ParaSurahListAdapter adapter;
	public final ParaSurahListAdapter.ParaSurahViewHolder holder;

	public ParaSurahClickListener(ParaSurahListAdapter adapter, ParaSurahListAdapter.ParaSurahViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// adapter.listener is read at click time, so replacing it on the adapter affects rows
		// already created.
		adapter.listener.onItemClick(view, holder.getAdapterPosition());
	}

}
