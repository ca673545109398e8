/*
 * Builds the whole grid as a flat list of strings when the view is created, then hands it to a
 * GridView through an inline BaseAdapter that only reads it. Each Gregorian day is converted by
 * HijriConverter.toHijri with the shared MainActivity.dayOffset. The same loop also assembles the
 * header of Hijri month names and records which cell is today. The weekday names and blank cells
 * line up with the days only if the grid shows seven columns.
 */
package calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vallaria.alquran.HijriCalender.MainActivity;
import com.vallaria.alquran.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import hijri.HijriConverter;

/**
 * Month grid of the Hijri calendar for the arguments "month" (1-based) and "year": a row of
 * weekday names, then each day of that Gregorian month with its Hijri day below it, shifted by
 * MainActivity.dayOffset. The header names the Gregorian month and the Hijri months it spans.
 */
public class CalendarFragment extends Fragment {
    public int month, year;
    /** The grid's cells in order: weekday names, blanks before day 1, then "day\nhijriDay". */
    public ArrayList<String> cells = new ArrayList<>();
    /** Index in cells of today's date, or -1 when the month shown is not the current one. */
    public int todayCell = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_grid, container, false);
        month = getArguments().getInt("month");
        year = getArguments().getInt("year");

        Calendar day = Calendar.getInstance();
        // clear() drops the current time and other fields, so the calendar holds midnight on the
        // first of the month. month is 1-based, hence month - 1.
        day.clear();
        day.set(year, month - 1, 1);
        Calendar today = Calendar.getInstance();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        // getShortWeekdays is indexed by the Calendar constants SUNDAY (1) to SATURDAY (7), with
        // index 0 unused, so this adds seven names starting from Sunday.
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            cells.add(weekdays[i]);
        }
        // Adds one blank per weekday before day 1. A month starting on Wednesday (DAY_OF_WEEK 4)
        // gets three blanks, and one starting on Sunday gets none.
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }

        StringBuilder hijriMonths = new StringBuilder();
        int shownMonth = -1, shownYear = -1;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int[] hijri = HijriConverter.toHijri(day, MainActivity.dayOffset);
            // The header gets a month name each time the Hijri month changes. The separator
            // includes the previous month's year only when the year changes too, so two months in
            // one year read "A - B Y" and a change of year reads "A Y - B Y+1".
            if (hijri[2] != shownMonth) {
                if (shownMonth != -1) {
                    hijriMonths.append(hijri[3] != shownYear ? " " + shownYear + " - " : " - ");
                }
                hijriMonths.append(HijriConverter.monthNames[hijri[2]]);
                shownMonth = hijri[2];
                shownYear = hijri[3];
            }
            if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1
                    && today.get(Calendar.DAY_OF_MONTH) == d) {
                // Taken before this day's cell is added, so it is exactly that cell's index.
                todayCell = cells.size();
            }
            cells.add(d + "\n" + hijri[1]);
        }
        // The last month shown closes the header with its year.
        hijriMonths.append(" ").append(shownYear);
        day.set(Calendar.DAY_OF_MONTH, 1);
        ((TextView) view.findViewById(R.id.calendar_title)).setText(
                DateFormat.format("MMMM yyyy", day) + "\n" + hijriMonths);

        ((GridView) view.findViewById(R.id.calendar_grid)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cells.size();
            }

            @Override
            public Object getItem(int position) {
                return cells.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_cell, parent, false));
                cell.setText(cells.get(position));
                // Set for every position, not only today's, because a recycled convertView may
                // still carry the highlight from the cell it showed before.
                cell.setBackgroundColor(position == todayCell
                        ? ContextCompat.getColor(parent.getContext(), R.color.hijri_today) : Color.TRANSPARENT);
                return cell;
            }
        });
        return view;
    }
}
