/*
 * RecyclerView adapter that shows bookmark strings, each split on '|' into a title and a page
 * number. onCreateViewHolder inflates a row, wraps it in a BookmarkViewHolder and attaches a
 * BookmarkClickListener that sends clicks to listener. onBindViewHolder fills the row's two text
 * views from the item at that position.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import java.util.ArrayList;

import listeners.ItemClickListener;

public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.BookmarkViewHolder> {

	  public ItemClickListener listener;
    public ArrayList<String> items;

    public BookmarkListAdapter(Context context, ArrayList<String> items, ItemClickListener listener) {
        // Keeps the caller's list itself, not a copy, so getItemCount and binding see its current
        // contents.
        this.items = items;
        this.listener = listener;
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

    	public TextView title;
    	public TextView pageNo;
    	
    	public BookmarkViewHolder(View itemView) {
    		super(itemView);
    		title = (TextView) itemView.findViewById(R.id.tv_Title);
    		pageNo = (TextView) itemView.findViewById(R.id.tv_PageNo);
    	}
	    }

	    @Override
	    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	
	        Context context = parent.getContext();
	        LayoutInflater inflater = LayoutInflater.from(context);
	
	        View view = inflater.inflate(R.layout.bookmarks_list_item, parent, false);

        	BookmarkViewHolder groupViewHolder = new BookmarkViewHolder(view);
        
	        view.setOnClickListener(new BookmarkClickListener(this, groupViewHolder));

        	return groupViewHolder;
	    }

	    @Override
	    public void onBindViewHolder(BookmarkViewHolder holder, int position) {

	    	// The regex "[|]" matches a literal pipe; for example, "Intro|12" shows "Intro" and
	    	// "Page No.12". An item needs at least two fields, or s[1] throws
	    	// ArrayIndexOutOfBoundsException.
	    	String[] s = items.get(position).split("[|]");
	    	holder.title.setText(s[0]);
	    	holder.pageNo.setText("Page No." + s[1]);
	
	    }

	    @Override
	    public int getItemCount() {
	        return items.size();
	    }
}
