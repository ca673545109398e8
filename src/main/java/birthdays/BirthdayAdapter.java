/*
 * Turns each TextPair in the list into a two-line row and reads the list at bind time, so the row
 * count follows items.size(). Rows are inflated from the stored context, not the parent's.
 */
package birthdays;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import java.util.ArrayList;

import app.birthday.TextPair;

/**
 * Rows of the saved birthdays: the name (first) above its details (second).
 */
public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.Holder> {
    public Context context;
    public ArrayList<TextPair> items;
    public BirthdayItemListener listener;

    public BirthdayAdapter(Context context, ArrayList<TextPair> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.birthday_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).first);
        holder.details.setText(items.get(position).second);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two text views once per inflated row, so each bind only sets text.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name, details;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.birthday_name);
            details = view.findViewById(R.id.birthday_details);
        }
    }
}
