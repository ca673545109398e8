/*
 * RecyclerView adapter over a String array whose entries are '|'-separated records, shown as an
 * English name, an Arabic name and a page number. Each created row gets a PaarahClickListener that
 * reports clicks to listener, and binding splits the entry at that position into the three text
 * views.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import listeners.ItemClickListener;

public class PaarahListAdapter extends RecyclerView.Adapter<PaarahListAdapter.PaarahViewHolder> {

  public ItemClickListener listener;
    public String[] items;

    public PaarahListAdapter(Context context, String[] items, ItemClickListener listener) {
        // The array is kept by reference, so its length sets the item count.
        this.items = items;
        this.listener = listener;
    }

    public class PaarahViewHolder extends RecyclerView.ViewHolder {

    	public TextView englishName;
    	public TextView arabicName;
    	public TextView pageNo;
    	
    	public PaarahViewHolder(View itemView) {
    		super(itemView);
    		englishName = (TextView) itemView.findViewById(R.id.tv_EName);
    		arabicName = (TextView) itemView.findViewById(R.id.tv_AName);
    		pageNo = (TextView) itemView.findViewById(R.id.tv_PageNo);
    	}
	    }

	    @Override
	    public PaarahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	
	        Context context = parent.getContext();
	        LayoutInflater inflater = LayoutInflater.from(context);
	
	        View view = inflater.inflate(R.layout.paarah_surah_list_item, parent, false);

        	PaarahViewHolder groupViewHolder = new PaarahViewHolder(view);
        
	        view.setOnClickListener(new PaarahClickListener(this, groupViewHolder));

        	return groupViewHolder;
	    }

	    @Override
	    public void onBindViewHolder(PaarahViewHolder holder, int position) {

	    	// Field order is English name, page, Arabic name: "A|7|B" shows A, B and "Page No. 7".
	    	// Fewer than three fields throws ArrayIndexOutOfBoundsException.
	    	String[] s = items[position].split("[|]");
	    	holder.englishName.setText(s[0]);
	    	holder.arabicName.setText(s[2]);
	    	holder.pageNo.setText("Page No. " + s[1]);
	
	    }

	    @Override
	    public int getItemCount() {
	        return items.length;
	    }
}
