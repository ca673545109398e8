/*
 * Checks the Ramadan calendar screen against PrayerCalcSettings. With the method, Asr and
 * high-latitude choices stored as the home and settings screens leave them, and Karachi
 * coordinates set on the home activity, it expects 30 rows of consecutive days starting at 1
 * Ramadhan of the current Hijri year, each with Fajr as sehri and Maghrib as iftar. Tapping a row
 * toasts its position.
 */
package com.vallaria.alquran.hijri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.R;
import com.vallaria.alquran.RamzanCalender.RamzanCalender_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import adapters.DayAdapter;
import praytime.PrayerCalcSettings;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class RamzanCalendarTest {

    @Test
    public void thirtyDaysOfSehriAndIftarForStoredPlaceAndSettings_tapShowsPosition() throws Exception {
        // what the home screen and the prayer settings leave behind
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Jafari sets Maghrib by a 4 degree angle rather than minutes after sunset, so comparing
        // iftar with index 5 cannot pass on sunset alone.
        PrefsHelper.putString("prayer_time", "Jafari"); // its Maghrib (iftar) comes after sunset
        PrefsHelper.putString("Dialog_Asr", "Hanafi");
        PrefsHelper.putString("Dialog__Hight_lat", "MidNight");
        MainActivity_newactivity.latitude = 24.8607;
        MainActivity_newactivity.longitude = 67.0011;
        RamzanCalender_Activity a = Robolectric.buildActivity(RamzanCalender_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), RamzanCalender_Activity.class)).setup().get();

        PrayerCalcSettings expected = new PrayerCalcSettings();
        // Mirrors the stored choices: Jafari is method 0, Hanafi is Asr factor 1, MidNight is
        // high-latitude mode 1, all in 12-hour text.
        expected.timeFormat = 1;
        expected.calcMethod = 0;
        expected.asrJuristic = 1;
        expected.adjustHighLats = 1;
        // Hours east of UTC from the default zone's current offset, e.g. 18000000 ms gives 5.0.
        double tz = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        RecyclerView list = a.findViewById(R.id.recyclerView_ramzan);
        DayAdapter adapter = (DayAdapter) list.getAdapter();
        assertEquals(30, adapter.getItemCount());
        Calendar previous = null;
        int year = new UmmalquraCalendar().get(Calendar.YEAR);
        for (int i = 0; i < 30; i++) {
            // Binding holders by hand checks all 30 rows whether or not the list has laid them
            // out.
            DayAdapter.Holder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(row.date.getText().toString()));
            if (previous != null) {
                previous.add(Calendar.DAY_OF_MONTH, 1);
                // Each row's date must be the previous row's date plus one day.
                assertEquals(previous.getTime(), day.getTime());
            }
            previous = day;
            ArrayList<String> times = expected.getPrayerTimes(day, 24.8607, 67.0011, tz);
            assertEquals(times.get(0), row.sehri.getText().toString());
            assertEquals(times.get(5), row.iftar.getText().toString().trim()); // Maghrib
            // from 1 Ramadhan (month 9) of this Hijri year, a day a row; a 29-day Ramadhan ends on 1 Shawwal
            String hijri = row.hijriDate.getText().toString();
            if (i == 0) assertEquals(format.format(new UmmalquraCalendar(year, UmmalquraCalendar.RAMADHAN, 1).getTime()), format.format(day.getTime()));
            // Row i reads (i + 1)-9-year; only row 29 may instead read 1-10-year, when Ramadhan
            // has 29 days.
            assertTrue(hijri, hijri.equals((i + 1) + "-9-" + year) || i == 29 && hijri.equals("1-10-" + year));
        }

        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(2).performClick();
        // The third child toasts "2", its zero-based position.
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }
}
