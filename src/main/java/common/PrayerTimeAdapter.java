/*
 * Binds a list of PrayerTimeItem into prayertime_row rows, reading each alarm switch's state from
 * PrefsHelper under the prayer's upper-case name. The constructor initialises PrefsHelper, so the
 * helper is ready before any row is bound. Turning a switch on hands the row's adapter position to
 * Prayertime_newactivity.scheduleFromNow. Turning it off looks the name up in ALARM_KEYS to find
 * the request code that cancelAlarm receives.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.Activities_main.Prayertime_newactivity;
import com.vallaria.alquran.R;

import java.util.ArrayList;
import java.util.Arrays;

import prefs.PrefsHelper;

/**
 * One row per prayer: its name, its time and a switch for its alarm. The switch shows the stored
 * "True"/"false" under the prayer's upper-case name; on schedules the alarm, off cancels it.
 */
public class PrayerTimeAdapter extends RecyclerView.Adapter<PrayerTimeAdapter.ViewHolder> {

    /**
     * Preference keys in request-code order (Fajr 0 ... Sunrise 5), as scheduleFromNow numbers them.
     */
    public static final String[] ALARM_KEYS = {"FAJR", "DHUHR", "ASR", "MAGHRIB", "ISHA", "SUNRISE"};

    public Context context;
    public ArrayList<PrayerTimeItem> items;

    public PrayerTimeAdapter(Context context, ArrayList<PrayerTimeItem> items) {
        this.context = context;
        this.items = items;
        // Runs before any onBindViewHolder, which reads PrefsHelper.getString for every row.
        PrefsHelper.init(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.prayertime_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PrayerTimeItem item = items.get(position);
        // The same key serves the preference lookup and the ALARM_KEYS lookup: "Fajr" becomes
        // "FAJR", which is index 0.
        final String key = item.name.toUpperCase();

        holder.nameText.setText(item.name);
        holder.timeText.setText(item.time);
        // Only the exact string "True" checks the switch. A key that was never stored falls back
        // to "false" and leaves the switch unchecked, and so does a lower-case "true".
        holder.alarmSwitch.setChecked(PrefsHelper.getString(key, "false").equals("True"));

        // This is a click listener, not a checked-change listener, so the setChecked call made
        // while binding schedules or cancels nothing.
        holder.alarmSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the switch, so isChecked is the state the user
                // just chose.
                if (holder.alarmSwitch.isChecked()) {
                    // The adapter position is used as the request code, so rows are expected in
                    // ALARM_KEYS order; for example, row 0 is Fajr.
                    Prayertime_newactivity.scheduleFromNow(holder.getAdapterPosition(), context);
                } else {
                    // A name that is not in ALARM_KEYS gives -1 here.
                    int requestCode = Arrays.asList(ALARM_KEYS).indexOf(key);
                    new Prayertime_newactivity().cancelAlarm(0, requestCode, context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public Switch alarmSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.prayer_name);
            timeText = itemView.findViewById(R.id.prayer_time);
            alarmSwitch = itemView.findViewById(R.id.alarm_switch);
        }
    }
}
