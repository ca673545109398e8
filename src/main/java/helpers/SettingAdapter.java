/*
 * The rows come from the static array SettingActivity_newactivity.menuItems: getItemCount returns
 * its length, and onBindViewHolder puts the entry at each position into the row title. The click
 * listener is attached once per holder when the holder is created. listener is called without a
 * null check, so it must be set before the first tap.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.Activities_main.SettingActivity_newactivity;
import com.vallaria.alquran.R;

import listeners.ItemClickListener;

/**
 * One row per entry of SettingActivity_newactivity.menuItems. A tap reports the row's position
 * to listener.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    public Context context;
    public ItemClickListener listener;

    public SettingAdapter(Context context) {
        this.context = context;
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SettingViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.setting_row_title);
        }
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.setting_row, parent, false);
        final SettingViewHolder holder = new SettingViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a reused holder reports the row it shows
                // now.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        // An entry at index 2 of menuItems becomes the title of the third row.
        holder.title.setText(SettingActivity_newactivity.menuItems[position]);
    }

    @Override
    public int getItemCount() {
        return SettingActivity_newactivity.menuItems.length;
    }
}
