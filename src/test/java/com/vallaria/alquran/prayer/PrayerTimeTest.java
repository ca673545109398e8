/*
 * Robolectric tests of prayer times: the home screen computes today's list, its prayer-time tile
 * opens the times screen, and each expected row is recomputed with PrayerCalcSettings for Karachi
 * in a fixed Asia/Karachi zone. Alarm tests send the trigger broadcast straight to the app, then
 * read the posted notification, its channel sound and the next-day alarm the receiver scheduled
 * through the shadow AlarmManager. setUp pauses the Choreographer, fixes the zone, resets the home
 * screen's static latitude and stores the Karachi "lat//lng" string; tearDown clears the home
 * screen's waiting flag, destroys the ImageLoader singleton and restores the zone, since all of
 * these are process-wide.
 */
package com.vallaria.alquran.prayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.Activities_main.Prayertime_newactivity;
import com.vallaria.alquran.R;
import com.vallaria.alquran.Utils.ArrowSpinnerDrawable;
import com.vallaria.alquran.Utils.ClockAnimationView_newutils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.*;

import common.PrayerTimeItem;
import praytime.PrayerCalcSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show all six rows
public class PrayerTimeTest {
    /**
     * Row order of both screens; engine() maps the engine's seven times onto it.
     */
    static final String[] NAMES = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"};
    TimeZone savedZone;
    Application app;
    SharedPreferences prefs;
    ActivityController<MainActivity_newactivity> home;

    @Before
    public void setUp() {
        // Frames only as the clock moves: the screens' zoom-in/zoom-out pair restart each other
        // and would otherwise run without end inside one idle().
        ShadowChoreographer.setPaused(true);
        // The default zone is process-wide, so it is saved here and restored in tearDown;
        // Karachi's fixed +5 matches the zone argument engine() passes.
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        // A static on the home screen carries over between tests, so it is reset before each one.
        MainActivity_newactivity.latitude = 0;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // Karachi in the stored "lat//lng" form the screens read; the engine() expectations use
        // the same coordinates.
        prefs.edit().putString("location", "24.8607//67.0011").commit();
    }

    @After
    public void tearDown() {
        // Clears the home screen's waiting flag, only when a test built the home screen.
        if (home != null) home.get().waitingForLocation = false;
        // ImageLoader is a singleton; destroying it lets the next test's screens initialise it
        // again.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        TimeZone.setDefault(savedZone);
    }

    /** Frame by frame: one long idleFor stops at the first frame while a layout is pending. */
    static void idle(int seconds) {
        // Each step advances the looper clock by 50 ms, so idle(3) runs 60 steps, three seconds of
        // animation time.
        for (int i = 0; i < seconds * 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The home screen, then its prayer-times tile. */
    Prayertime_newactivity open() {
        home = Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        home.get().findViewById(R.id.prayertime_btn).performClick();
        idle(3); // the tile's fade
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Prayertime_newactivity.class.getName(), intent.getComponent().getClassName());
        // Built from that Intent so the screen gets whatever extras the home screen attached.
        Prayertime_newactivity screen = Robolectric.buildActivity(Prayertime_newactivity.class, intent).setup().get();
        idle(1);
        return screen;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    static View row(Prayertime_newactivity a, int i) {
        // getChildAt gives the i-th laid-out row, equal to adapter position i only while all six
        // rows fit, which the 800dp qualifier provides.
        return ((RecyclerView) a.findViewById(R.id.lv)).getChildAt(i);
    }

    static List<String> rows(Prayertime_newactivity a) {
        idle(1); // lays out the rows of a new adapter
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) a.findViewById(R.id.lv)).getChildCount(); i++) {
            // Each row renders as "name time", e.g. "Asr 15:40", the same shape both other helpers
            // produce.
            rows.add(text(row(a, i), R.id.prayer_name) + " " + text(row(a, i), R.id.prayer_time));
        }
        return rows;
    }

    static List<String> rows(List<PrayerTimeItem> items) {
        List<String> rows = new ArrayList<>();
        // Same "name time" strings from a list of items, so screen rows and the static lists
        // compare directly.
        for (PrayerTimeItem item : items) rows.add(item.name + " " + item.time.trim());
        return rows;
    }

    /** The engine's times for that day with the default settings (Makkah, angle-based, Shafii). */
    static List<String> engine(Calendar day) {
        // Method 4 with zone +5, Karachi's offset.
        return engine(day, 4, 5);
    }

    /** Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha of the engine's seven (index 4 is Sunset). */
    static List<String> engine(Calendar day, int method, double zone) {
        PrayerCalcSettings s = new PrayerCalcSettings();
        s.calcMethod = method;
        s.adjustHighLats = 3;
        ArrayList<String> t = s.getPrayerTimes(day, 24.8607, 67.0011, zone);
        List<String> rows = new ArrayList<>();
        // Indices of the six shown prayers; 4, Sunset, is skipped, so i = 4 reads t.get(5) for
        // Maghrib.
        int[] index = {0, 1, 2, 3, 5, 6};
        for (int i = 0; i < 6; i++) rows.add(NAMES[i] + " " + t.get(index[i]).trim());
        return rows;
    }

    static Calendar day(int offset) {
        // Today in the default zone plus offset days, e.g. -1 for yesterday; DATE rolls month and
        // year over.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c;
    }

    @Test
    public void showsTheDayWithClockAndMovesByDays() {
        Prayertime_newactivity a = open();
        // The screen shows the same six rows the home screen computed, and those equal the
        // engine's for today.
        assertEquals(rows(MainActivity_newactivity.prayerTimeList), rows(a));
        assertEquals(engine(day(0)), rows(a));
        assertEquals(DateFormat.format("dd MMM yyyy", day(0)).toString(), a.dateText.getText().toString());
        assertEquals(DateFormat.format("EEEE", day(0)).toString(), a.dayNameText.getText().toString());
        String next = MainActivity_newactivity.prayerTimeText.getText().toString().trim();
        // The namaz_time text repeats the home screen's next-prayer time.
        assertEquals(next, a.<TextView>findViewById(R.id.namaz_time).getText().toString().trim());

        idle(2);
        ArrowSpinnerDrawable clock = a.<ClockAnimationView_newutils>findViewById(R.id.icon).drawable;
        int h = 0, m = 0; // at Isha's very minute the home screen shows no time and the hands stay at 12
        if (!next.isEmpty()) {
            h = Integer.parseInt(next.split(":")[0]);
            m = Integer.parseInt(next.split(":")[1]);
        }
        // Hour hand turns 30° per hour and 0.5° per minute, minute hand 6° per minute: for 15:40,
        // 3 × 30 + 40 × 0.5 = 110 and 40 × 6 = 240.
        assertEquals(h % 12 * 30 + m * 0.5f, clock.firstRotation, 0.01);
        assertEquals(m * 6, clock.secondRotation, 0.01);

        // Next moves one day forward; the two Previous taps below go from tomorrow back to
        // yesterday.
        a.findViewById(R.id.next_ramzan_btn).performClick();
        assertEquals(DateFormat.format("dd MMM yyyy", day(1)).toString(), a.dateText.getText().toString());
        assertEquals(engine(day(1)), rows(a));
        a.findViewById(R.id.pre_ramzan_btn).performClick();
        a.findViewById(R.id.pre_ramzan_btn).performClick();
        assertEquals(DateFormat.format("EEEE", day(-1)).toString(), a.dayNameText.getText().toString());
        assertEquals(engine(day(-1)), rows(a));
    }

    @Test
    public void twelveHourSettingShowsTheTwelveHourList() {
        // Time12 switches the screens to the twelve-hour list, nextPrayerTimeList.
        prefs.edit().putString("Dialog_ampm", "Time12").commit();
        Prayertime_newactivity a = open();
        List<String> rows = rows(a);
        assertEquals(rows(MainActivity_newactivity.nextPrayerTimeList), rows);
        assertEquals(6, rows.size());
        // Index 4 is Maghrib, after noon, so its twelve-hour time ends in " pm".
        assertTrue(rows.get(4), rows.get(4).startsWith("Maghrib") && rows.get(4).endsWith(" pm"));
    }

    @Test
    public void asrSwitchSetsAndCancelsItsExactAlarm() {
        Prayertime_newactivity a = open();
        // Index 3 is Asr; its time must travel in the alarm's extras.
        String asr = MainActivity_newactivity.prayerTimeList.get(3).time.trim();
        ((Switch) row(a, 3).findViewById(R.id.alarm_switch)).performClick();

        // Turning on writes "True" with a capital, while turning off writes "false".
        assertEquals("True", prefs.getString("ASR", ""));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm must wake the device at a wall-clock time and fire even in idle mode.
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        // Asr uses request code 2 here and Maghrib 3 in the Jafari test, so each prayer's
        // PendingIntent is distinct.
        assertEquals(2, shadowOf(alarm.operation).getRequestCode());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Asr", fired.getStringExtra("Namaz_type"));
        assertEquals(asr, fired.getStringExtra("Namaz_time"));

        // A new screen built without an Intent reads the stored ASR flag, so only row 3's switch
        // starts checked.
        Prayertime_newactivity again = Robolectric.buildActivity(Prayertime_newactivity.class).setup().get();
        idle(1);
        Switch asrSwitch = row(again, 3).findViewById(R.id.alarm_switch);
        assertTrue(asrSwitch.isChecked());
        assertFalse(((Switch) row(again, 2).findViewById(R.id.alarm_switch)).isChecked());
        asrSwitch.performClick();
        assertEquals("false", prefs.getString("ASR", ""));
        // Switching off cancels the alarm rather than leaving it scheduled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** Fires the prayer's alarm as AlarmManager does, in a process where no screen was created. */
    Notification broadcastAlarm(String prayer) {
        // The package is set so the broadcast reaches only this app's receiver; no screen has been
        // created, so the receiver works from the extras and preferences alone.
        Intent intent = new Intent("com.vallaria.alquran.alarm.action.trigger").setPackage(app.getPackageName());
        intent.putExtra("Namaz_type", prayer).putExtra("City_name", "Karachi").putExtra("Namaz_time", "15:40");
        app.sendBroadcast(intent);
        idle(1);
        // The receiver posts under notification id 1.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(prayer + " at 15:40", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("View prayer times times in Karachi", n.extras.getString(Notification.EXTRA_TEXT));
        return n;
    }

    /** The next-day alarm the receiver set: its trigger day and the extras it carries. */
    Intent nextDayAlarm(int requestCode) {
        // peekNextScheduledAlarm gives the earliest pending alarm; the receiver's must fall on
        // tomorrow's date in the default zone.
        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
        assertEquals(DateFormat.format("yyyy-MM-dd", day(1)).toString(),
                DateFormat.format("yyyy-MM-dd", alarm.getTriggerAtMs()).toString());
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void alarmBroadcastPostsAzanAndSchedulesTomorrow() {
        broadcastAlarm("Asr");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Asr's channel plays the raw azan resource.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/azan"),
                nm.getNotificationChannel("com.vallaria.alquran.ONE").getSound());

        Intent next = nextDayAlarm(2);
        // The scheduled time equals tomorrow's engine Asr, not today's time reused.
        assertEquals(engine(day(1)).get(3), "Asr " + next.getStringExtra("Namaz_time"));
        assertEquals("Karachi", next.getStringExtra("City_name"));
    }

    @Test
    public void alarmInAHalfHourZoneKeepsTheHalfHour() {
        // The expected time uses zone 5.5, so the receiver's next-day time must keep the extra
        // half hour.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // +5:30
        broadcastAlarm("Asr");
        assertEquals(engine(day(1), 4, 5.5).get(3), "Asr " + nextDayAlarm(2).getStringExtra("Namaz_time"));
    }

    @Test
    public void jafariMaghribIsMaghribNotSunset() {
        // Jafari is method 0 in the engine.
        prefs.edit().putString("prayer_time", "Jafari").commit();
        PrayerCalcSettings jafari = new PrayerCalcSettings();
        jafari.calcMethod = 0;
        ArrayList<String> times = jafari.getPrayerTimes(day(0), 24.8607, 67.0011, 5);
        // Under Jafari, engine indices 4 (Sunset) and 5 (Maghrib) differ, so picking the wrong
        // index shows.
        assertNotEquals(times.get(4), times.get(5)); // Jafari's Maghrib comes after sunset
        List<String> today = engine(day(0), 0, 5);
        home = Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        assertEquals(today, rows(MainActivity_newactivity.prayerTimeList));
        // timeFormat 1 makes the engine produce the twelve-hour strings.
        jafari.timeFormat = 1; // the twelve-hour list
        assertEquals("Maghrib " + jafari.getPrayerTimes(day(0), 24.8607, 67.0011, 5).get(5).trim(),
                rows(MainActivity_newactivity.nextPrayerTimeList).get(4));

        broadcastAlarm("Maghrib");
        // Maghrib's next-day alarm uses request code 3 and Jafari's Maghrib, index 4 of engine()'s
        // rows.
        assertEquals(engine(day(1), 0, 5).get(4), "Maghrib " + nextDayAlarm(3).getStringExtra("Namaz_time"));
    }

    @Test
    public void eachAzanHasItsOwnChannelSoMuteAndFajrTakeEffect() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("com.vallaria.alquran.ONE", broadcastAlarm("Asr").getChannelId());

        // With sound off, Fajr's channel has no sound; a channel's sound is fixed once created, so
        // each setting needs its own channel.
        prefs.edit().putBoolean("sound", false).commit();
        assertNull(nm.getNotificationChannel(broadcastAlarm("Fajr").getChannelId()).getSound());

        prefs.edit().putBoolean("sound", true).commit();
        // With sound on, Fajr gets the fajar_azan resource and Isha the plain azan.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/fajar_azan"),
                nm.getNotificationChannel(broadcastAlarm("Fajr").getChannelId()).getSound());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/azan"),
                nm.getNotificationChannel(broadcastAlarm("Isha").getChannelId()).getSound());
    }

    @Test
    public void shareStartsChooserWithTheScreenshot() {
        Prayertime_newactivity a = open();
        a.findViewById(R.id.share_namaz_time_btn).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("Check Best Islamic App : https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);
    }
}
