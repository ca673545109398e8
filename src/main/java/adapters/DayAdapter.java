/*
 * Binds each PrayerDay in the list to one row of text views and reads the list at bind time, so
 * the row count always follows days.size(). A tap is handed to the stored context itself, cast to
 * OnDayClickListener, together with the row's current position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import java.util.ArrayList;

import daylisteners.OnDayClickListener;
import utils.PrayerDay;

/**
 * Rows of the Ramadan calendar: date, Hijri date, sehri and iftar. A tap goes to the hosting
 * activity's onDayClick with the row's position.
 */
public class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {
    /**
     * Used both to inflate rows and as the tap target, so it must implement OnDayClickListener or
     * a tap throws a ClassCastException.
     */
    public Context context;
    public ArrayList<PrayerDay> days;

    public DayAdapter(Context context, ArrayList<PrayerDay> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ramzan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        PrayerDay day = days.get(position);
        holder.date.setText(day.date);
        holder.hijriDate.setText(day.hijriDate);
        holder.sehri.setText(day.sehriTime);
        holder.iftar.setText(day.iftarTime);
        // A new listener is set on every bind and replaces the one from the previous bind of a
        // reused row. The position is read with getAdapterPosition at tap time, so it stays
        // current after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnDayClickListener) context).onDayClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView date, hijriDate, sehri, iftar;

        public Holder(View view) {
            super(view);
            date = view.findViewById(R.id.ramzan_date);
            hijriDate = view.findViewById(R.id.ramzan_hijri_date);
            sehri = view.findViewById(R.id.ramzan_sehri);
            iftar = view.findViewById(R.id.ramzan_iftar);
        }
    }
}
