/*
 * Keeps no list of its own: the row count and every row's text come straight from AllahNameData's
 * static names and meanings arrays, indexed by position. The click listener is attached once when
 * a row is created. The tap target is looked up in onDayClickListener only when a tap happens.
 */
package allahnames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import daylisteners.OnDayClickListener;

/**
 * One row per name in AllahNameData: its number, name and meaning. A tap reports the row's
 * position to onDayClickListener.
 */
public class AllahNameAdapter extends RecyclerView.Adapter<AllahNameAdapter.NameViewHolder> {

    public Context context;
    /**
     * Not set by the constructor, so it must be assigned before the first tap. A later assignment
     * also applies to rows already on screen, because the click handler reads it on each tap.
     */
    public OnDayClickListener onDayClickListener;

    public AllahNameAdapter(Context context) {
        this.context = context;
    }

    public class NameViewHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView name;
        public TextView meaning;

        public NameViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.name_row_number);
            name = itemView.findViewById(R.id.name_row_name);
            meaning = itemView.findViewById(R.id.name_row_meaning);
        }
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.allah_name_row, parent, false);
        final NameViewHolder holder = new NameViewHolder(view);
        // Attached here rather than in onBindViewHolder, so a recycled row keeps a single
        // listener. getAdapterPosition gives the row's current position at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClickListener.onDayClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        // Positions are 0-based, so the first row shows 1 and position 98 shows 99.
        holder.number.setText(String.valueOf(position + 1));
        // meanings is indexed by the same position as names, so it needs at least as many entries
        // as names, whose length sets the row count.
        holder.name.setText(AllahNameData.names[position]);
        holder.meaning.setText(AllahNameData.meanings[position]);
    }

    @Override
    public int getItemCount() {
        return AllahNameData.names.length;
    }
}
