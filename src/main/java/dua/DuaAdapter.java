/*
 * The row count comes from the length of DuaData.englishNames, and binding reads englishNames and
 * urduNames at the same position, so urduNames must have at least as many entries. The click
 * listener is attached once per holder when the holder is created. clickListener is called without
 * a null check, so it must be assigned before the first tap.
 */
package dua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import listeners.ItemClickListener;

/**
 * One row per dua in DuaData: its English and Urdu names. A tap reports the row's position to
 * clickListener.
 */
public class DuaAdapter extends RecyclerView.Adapter<DuaAdapter.DuaViewHolder> {

    public Context context;
    public ItemClickListener clickListener;

    public DuaAdapter(Context context) {
        this.context = context;
    }

    public class DuaViewHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView nameEnglish;
        public TextView nameUrdu;

        public DuaViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.dua_row_number);
            nameEnglish = itemView.findViewById(R.id.dua_row_english);
            nameUrdu = itemView.findViewById(R.id.dua_row_urdu);
        }
    }

    @Override
    public DuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dua_row, parent, false);
        final DuaViewHolder holder = new DuaViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at creation, because a recycled
                // holder can show a different row than the one it was created for.
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DuaViewHolder holder, int position) {
        // The shown number is one-based, so position 0 shows "1".
        holder.number.setText(String.valueOf(position + 1));
        holder.nameEnglish.setText(DuaData.englishNames[position]);
        holder.nameUrdu.setText(DuaData.urduNames[position]);
    }

    @Override
    public int getItemCount() {
        return DuaData.englishNames.length;
    }
}
