package com.vallaria.alquran.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vallaria.alquran.Activities_main.*;
import com.vallaria.alquran.AllahNames.*;
import com.vallaria.alquran.HijriCalender.MainActivity;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;
import com.vallaria.alquran.R;
import com.vallaria.alquran.RamzanCalender.RamzanCalender_Activity;
import com.vallaria.alquran.sixkalimah.KalmaActivity_main;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import app.ui.MainMenuNavigator;
import common.PrayerTimeItem;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final TimeZone KARACHI = TimeZone.getTimeZone("Asia/Karachi");
    TimeZone savedZone;
    Application app;
    SharedPreferences prefs;
    LocationManager lm;
    ActivityController<MainActivity_newactivity> controller;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(KARACHI);
        MainActivity_newactivity.latitude = 0;
        MainActivity_newactivity.longitude = 0;
        MainActivity_newactivity.selectedMenu = -1;
        MainActivity_newactivity.locationRefreshPending = false;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Address address = new Address(Locale.getDefault());
        address.setLocality("Karachi");
        shadowOf(new Geocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.get().waitingForLocation = false; // ends a poller
        MainActivity_newactivity.locationRefreshPending = false;
        ImageLoader.getInstance().destroy();
        TimeZone.setDefault(savedZone);
    }

    MainActivity_newactivity start() {
        controller = Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        return controller.get();
    }

    String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Each of the six listed times within 2 minutes of adhan's for the same method. */
    static void assertAgreesWithAdhan(CalculationMethod method) {
        PrayerTimes pt = new PrayerTimes(new Coordinates(24.8607, 67.0011),
                DateComponents.from(new Date()), method.getParameters());
        Date[] expected = {pt.fajr, pt.sunrise, pt.dhuhr, pt.asr, pt.maghrib, pt.isha};
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        for (int i = 0; i < 6; i++) {
            PrayerTimeItem item = MainActivity_newactivity.prayerTimeList.get(i);
            int diff = Math.abs(minutes(item.time) - minutes(f.format(expected[i])));
            assertTrue(item.name + " " + item.time + " vs " + f.format(expected[i]), diff <= 2);
        }
    }

    /** The next of Fajr, Dhuhr, Asr, Maghrib, Isha after now, wrapping to Fajr. */
    static String nextPrayer(int now) {
        List<PrayerTimeItem> list = MainActivity_newactivity.prayerTimeList;
        for (int i : new int[]{0, 2, 3, 4, 5}) {
            if (now < minutes(list.get(i).time)) return list.get(i).name;
        }
        return now == minutes(list.get(5).time) ? "" : "Fajr";
    }

    @Test
    public void storedLocationShowsDatesAndNextPrayer() {
        prefs.edit().putString("location", "24.8607//67.0011").commit();
        int before = minutes(new SimpleDateFormat("HH:mm").format(new Date()));
        start();
        int after = minutes(new SimpleDateFormat("HH:mm").format(new Date()));

        assertEquals(DateFormat.format("EEEE dd MMM yyyy", new Date()).toString(), text(R.id.Geocoder_tv));
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        assertEquals(hijri.get(Calendar.DATE) + " " + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG,
                Locale.ENGLISH) + " " + hijri.get(Calendar.YEAR), text(R.id.hijriDates));
        assertAgreesWithAdhan(CalculationMethod.UMM_AL_QURA);
        String name = text(R.id.namazName);
        assertTrue(name, name.equals(nextPrayer(before)) || name.equals(nextPrayer(after)));
        for (PrayerTimeItem item : MainActivity_newactivity.prayerTimeList) {
            if (item.name.equals(name)) assertEquals(item.time, text(R.id.time_tv));
        }
        assertEquals("Karachi\t", text(R.id.address_tv));
    }
}
