/*
 * Builds a 30-row Ramadan timetable of sehri and iftar times for the device's saved location.
 * onCreate turns saved choices for calculation method, high-latitude rule and Asr juristic method
 * into one PrayerCalcSettings, and reads coordinates from static fields of
 * MainActivity_newactivity. It then finds the Gregorian date of 1 Ramadan in the current Hijri
 * year. From there it computes prayer times for each of 30 consecutive days, builds a PrayerDay
 * with Gregorian and Hijri dates for each, and shows the list through a DayAdapter with a layout
 * animation. A tapped day only shows its position in a toast.
 */
package com.vallaria.alquran.RamzanCalender;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.R;

import utils.PrayerDay;
import prefs.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;

import praytime.PrayerCalcSettings;

import daylisteners.OnDayClickListener;

import adapters.DayAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;

public class RamzanCalender_Activity extends AppCompatActivity implements OnDayClickListener {
    public DayAdapter calendarAdapter;
    public ArrayList<PrayerDay> days;

    public RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramzan_calender);

        recyclerView = findViewById(R.id.recyclerView_ramzan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        days = new ArrayList<>();
        double latitude1 = MainActivity_newactivity.latitude;
        double longitude1 = MainActivity_newactivity.longitude;
        PrayerCalcSettings prayerCalcSettings;
        prayerCalcSettings = new PrayerCalcSettings();
        prayerCalcSettings.timeFormat = 1;
        // An empty string means nothing was saved and selects Makkah (4) below; a non-empty value
        // matching none of the names leaves calcMethod as the constructor set it.
        String prayerMethod = PrefsHelper.getString("prayer_time", "");

        // calculation method ids: 0 Jafari, 1 Karachi, 2 ISNA, 3 MWL, 4 Makkah, 5 Egypt, 7 Tehran
        if (!Objects.equals(prayerMethod, ""))
        {
            // Matching is by substring and the first hit wins, so a value naming two methods takes
            // whichever is tested earlier.
            if (prayerMethod.contains("Karachi")) {
                prayerCalcSettings.calcMethod = 1;
            } else if (prayerMethod.contains("Egypt")) {
                prayerCalcSettings.calcMethod = 5;
            } else if (prayerMethod.contains("ISNA")) {
                prayerCalcSettings.calcMethod = 2;
            } else if (prayerMethod.contains("Jafari")) {
                prayerCalcSettings.calcMethod = 0;
            } else if (prayerMethod.contains("Makkah")) {
                prayerCalcSettings.calcMethod = 4;
            } else if (prayerMethod.contains("Tehran")) {
                prayerCalcSettings.calcMethod = 7;
            } else if (prayerMethod.contains("MWL")) {
                prayerCalcSettings.calcMethod = 3;
            }
        }
        else
        {
            prayerCalcSettings.calcMethod = 4;
        }
        Log.d("CalcMethod", prayerMethod+"");

        //region:: ************************** Setting High Latitude Setting On Prayer Time *****************************************

        // high latitude ids: 0 None, 1 MidNight, 2 OneSeventh, 3 AngleBased
        String highLatitudes = PrefsHelper.getString("Dialog__Hight_lat", "");
        // Same rules as the method choice: empty gives AngleBased (3), and an unmatched non-empty
        // value leaves the constructor's setting.
        if (!Objects.equals(highLatitudes, ""))
        {
            if (highLatitudes.contains("AngleBased")) {
                prayerCalcSettings.adjustHighLats = 3;
            } else if (highLatitudes.contains("None")) {
                prayerCalcSettings.adjustHighLats = 0;
            } else if (highLatitudes.contains("MidNight")) {
                prayerCalcSettings.adjustHighLats = 1;
            } else if (highLatitudes.contains("OneSeventh")) {
                prayerCalcSettings.adjustHighLats = 2;
            }
        }
        else
        {
            prayerCalcSettings.adjustHighLats = 3;
        }
        Log.d("Dialog__Hight_lat", highLatitudes+"");

        //region:: ************************** Setting Asar Setting On Prayer Time *****************************************

        String asrMethod = PrefsHelper.getString("Dialog_Asr", "");
        // Anything without "Hanafi", empty included, gives 0; only a Hanafi choice gives 1.
        if (!Objects.equals(asrMethod, "") && asrMethod.contains("Hanafi"))
        {
            prayerCalcSettings.asrJuristic = 1;
        }
        else
        {
            prayerCalcSettings.asrJuristic = 0;
        }


        // Seven zero entries, so tune is applied with no per-time adjustment.
        int[] offset = {0, 0, 0, 0, 0, 0, 0};
        prayerCalcSettings.tune(offset);

        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        // The offset is taken at the present moment and reused for all 30 days, so a
        // daylight-saving change inside Ramadan is not reflected; for example, 19800000 ms gives
        // 5.5.
        double timezone = tz.getOffset(Calendar.getInstance().getTimeInMillis())/3600000.0;  // hours, kept fractional for zones like +5:30
        Log.d("timezone", timezone+"");
        Calendar calendarPray = Calendar.getInstance();

        UmmalquraCalendar hijri = new UmmalquraCalendar();
        // The year comes from today's Hijri date, so after Ramadan has ended the table shows the
        // one just past, not the next.
        int hijriYear = hijri.get(Calendar.YEAR);
        // This is 1 Ramadan (month index 8) in the current Hijri year; the run starts on its
        // Gregorian date.
        UmmalquraCalendar firstOfRamadan = new UmmalquraCalendar(hijriYear, UmmalquraCalendar.RAMADHAN, 1);

        GregorianCalendar ramadanStart = new GregorianCalendar();
        ramadanStart.setTime(firstOfRamadan.getTime());
        int year = ramadanStart.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based here and is passed back unchanged to set() in the loop.
        int month = ramadanStart.get(Calendar.MONTH);
        int day = ramadanStart.get(Calendar.DAY_OF_MONTH);

        Log.d("UmmalquraCalendar_new", ramadanStart.get(Calendar.YEAR)+"//"+ramadanStart.get(Calendar.MONTH)+"//"+ramadanStart.get(Calendar.DAY_OF_MONTH));


            // The count is fixed at 30 whatever the length of the Hijri month.
            for (int i = 0; i < 30; i++) {

                // Day keeps rising past the month's end, and the lenient Calendar rolls it into
                // the next month, so day 32 of March becomes April 1.
                calendarPray.set(year, month, day);
                Log.d("Calendar", calendarPray +"");

                ArrayList prayerTimes = prayerCalcSettings.getPrayerTimes(calendarPray, latitude1, longitude1, timezone);
                Log.d("prayerTimes12", prayerTimes+"");

                String timesText = prayerTimes.toString();
                // The list's toString gives "[a, b, c, ...]", so the first piece carries the
                // bracket, which is removed next, and later pieces keep a leading space; "[04:30,
                // 05:50" yields "04:30" and " 05:50".
                String[] times = timesText.split(",");
                String sehriTime = times[0];
                sehriTime = sehriTime.replace("[", "");

                PrayerDay prayerDay = new PrayerDay();
                prayerDay.sehriTime = sehriTime;

                // Element 5 (Maghrib) of the returned list is stored as the iftar time and element
                // 0 as the sehri time.
                prayerDay.iftarTime = times[5];

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(calendarPray.getTimeInMillis());
                // cal is a copy, so formatting it cannot alter calendarPray before its next set().
                Date dd = cal.getTime();

                String day1 = (String) DateFormat.format("dd", dd);
                // MMM gives the month abbreviation in the device locale; the stored date follows
                // the pattern dd-MMM-yyyy.
                String monthName = (String) DateFormat.format("MMM", dd);
                String monthNumber = (String) DateFormat.format("MM", dd);
                String year1 = (String) DateFormat.format("yyyy", dd);

                Log.d("cgetTime", dd+"");

                prayerDay.date = day1 + "-" + monthName + "-" + year1;

                try {

                    Calendar c = new UmmalquraCalendar();
                    // Converting the same instant to the Umm al-Qura calendar gives the Hijri date
                    // of this row.
                    c.setTime(calendarPray.getTime());

                    int rowYear = c.get(Calendar.YEAR);
                    // Hijri months are zero-based like Gregorian ones, so 1 is added; day and
                    // month are not zero-padded.
                    int rowMonth = c.get(Calendar.MONTH) + 1;
                    int rowDay = c.get(Calendar.DAY_OF_MONTH);

                    prayerDay.hijriDate = rowDay + "-" + rowMonth + "-" + rowYear;



                } catch (Exception e) {
                    // On failure hijriDate stays unset, but the row is still added below.
                    Log.d("exp", e.toString());
                }

                // Incremented only after the row is built, so the first row is 1 Ramadan itself.
                day = day + 1;
                days.add(prayerDay);
            }

        // list is the same ArrayList as days, not a copy.
        ArrayList<PrayerDay> list = days;

        // This replaces the layout manager set at the top of onCreate with an identical one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        calendarAdapter = new DayAdapter(this, list);
        recyclerView.setAdapter(calendarAdapter);
        // true makes the fade and the slide share one interpolator.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);
        // Each row slides down from one parent height above its place while fading in.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(100);
        set.addAnimation(animation);
        // Each row starts half of the animation's duration after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(controller);
        calendarAdapter.notifyDataSetChanged();
        Log.d("calender_list", list+"");

        ImageView backButton = findViewById(R.id.allah_name_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();

            }
        });

    }

    /**
     * The position is zero-based, so the first Ramadan row shows 0.
     */
    @Override
    public void onDayClick(View view, int position) {
        Toast.makeText(getApplicationContext(), position+"", Toast.LENGTH_LONG).show();
    }
}
