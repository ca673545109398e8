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
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        MainActivity_newactivity.latitude = 0;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        prefs.edit().putString("location", "24.8607//67.0011").commit();
    }

    @After
    public void tearDown() {
        if (home != null) home.get().waitingForLocation = false;
        ImageLoader.getInstance().destroy();
        TimeZone.setDefault(savedZone);
    }

    /** Frame by frame: one long idleFor stops at the first frame while a layout is pending. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The home screen, then its prayer-times tile. */
    Prayertime_newactivity open() {
        home = Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        home.get().findViewById(R.id.prayertime_btn).performClick();
        idle(3); // the tile's fade
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Prayertime_newactivity.class.getName(), intent.getComponent().getClassName());
        Prayertime_newactivity screen = Robolectric.buildActivity(Prayertime_newactivity.class, intent).setup().get();
        idle(1);
        return screen;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    static View row(Prayertime_newactivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.lv)).getChildAt(i);
    }

    static List<String> rows(Prayertime_newactivity a) {
        idle(1); // lays out the rows of a new adapter
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) a.findViewById(R.id.lv)).getChildCount(); i++) {
            rows.add(text(row(a, i), R.id.prayer_name) + " " + text(row(a, i), R.id.prayer_time));
        }
        return rows;
    }

    static List<String> rows(List<PrayerTimeItem> items) {
        List<String> rows = new ArrayList<>();
        for (PrayerTimeItem item : items) rows.add(item.name + " " + item.time.trim());
        return rows;
    }

    /** The engine's times for that day with the default settings (Makkah, angle-based, Shafii). */
    static List<String> engine(Calendar day) {
        PrayerCalcSettings s = new PrayerCalcSettings();
        s.calcMethod = 4;
        s.adjustHighLats = 3;
        ArrayList<String> t = s.getPrayerTimes(day, 24.8607, 67.0011, 5);
        List<String> rows = new ArrayList<>();
        int[] index = {0, 1, 2, 3, 4, 6};
        for (int i = 0; i < 6; i++) rows.add(NAMES[i] + " " + t.get(index[i]).trim());
        return rows;
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c;
    }

    @Test
    public void showsTheDayWithClockAndMovesByDays() {
        Prayertime_newactivity a = open();
        assertEquals(rows(MainActivity_newactivity.prayerTimeList), rows(a));
        assertEquals(engine(day(0)), rows(a));
        assertEquals(DateFormat.format("dd MMM yyyy", day(0)).toString(), a.addressText.getText().toString());
        assertEquals(DateFormat.format("EEEE", day(0)).toString(), a.dayNameText.getText().toString());
        String next = MainActivity_newactivity.prayerTimeText.getText().toString().trim();
        assertEquals(next, a.<TextView>findViewById(R.id.namaz_time).getText().toString().trim());

        idle(2);
        ArrowSpinnerDrawable clock = a.<ClockAnimationView_newutils>findViewById(R.id.icon).drawable;
        int h = 0, m = 0; // at Isha's very minute the home screen shows no time and the hands stay at 12
        if (!next.isEmpty()) {
            h = Integer.parseInt(next.split(":")[0]);
            m = Integer.parseInt(next.split(":")[1]);
        }
        assertEquals(h % 12 * 30 + m * 0.5f, clock.firstRotation, 0.01);
        assertEquals(m * 6, clock.secondRotation, 0.01);

        a.findViewById(R.id.next_ramzan_btn).performClick();
        assertEquals(DateFormat.format("dd MMM yyyy", day(1)).toString(), a.addressText.getText().toString());
        assertEquals(engine(day(1)), rows(a));
        a.findViewById(R.id.pre_ramzan_btn).performClick();
        a.findViewById(R.id.pre_ramzan_btn).performClick();
        assertEquals(DateFormat.format("EEEE", day(-1)).toString(), a.dayNameText.getText().toString());
        assertEquals(engine(day(-1)), rows(a));
    }

    @Test
    public void twelveHourSettingShowsTheTwelveHourList() {
        prefs.edit().putString("Dialog_ampm", "Time12").commit();
        Prayertime_newactivity a = open();
        List<String> rows = rows(a);
        assertEquals(rows(MainActivity_newactivity.nextPrayerTimeList), rows);
        assertEquals(6, rows.size());
        assertTrue(rows.get(4), rows.get(4).startsWith("Maghrib") && rows.get(4).endsWith(" pm"));
    }

    @Test
    public void asrSwitchSetsAndCancelsItsExactAlarm() {
        Prayertime_newactivity a = open();
        String asr = MainActivity_newactivity.prayerTimeList.get(3).time.trim();
        ((Switch) row(a, 3).findViewById(R.id.alarm_switch)).performClick();

        assertEquals("True", prefs.getString("ASR", ""));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        assertEquals(2, shadowOf(alarm.operation).getRequestCode());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Asr", fired.getStringExtra("Namaz_type"));
        assertEquals(asr, fired.getStringExtra("Namaz_time"));

        Prayertime_newactivity again = Robolectric.buildActivity(Prayertime_newactivity.class).setup().get();
        idle(1);
        Switch asrSwitch = row(again, 3).findViewById(R.id.alarm_switch);
        assertTrue(asrSwitch.isChecked());
        assertFalse(((Switch) row(again, 2).findViewById(R.id.alarm_switch)).isChecked());
        asrSwitch.performClick();
        assertEquals("false", prefs.getString("ASR", ""));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    void broadcastAlarm() {
        home = Robolectric.buildActivity(MainActivity_newactivity.class).setup();
        idle(1);
        Intent intent = new Intent("com.vallaria.alquran.alarm.action.trigger").setPackage(app.getPackageName());
        intent.putExtra("Namaz_type", "Asr").putExtra("City_name", "Karachi").putExtra("Namaz_time", "15:40");
        app.sendBroadcast(intent);
        idle(1);
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Asr at 15:40", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("View prayer times times in Karachi", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void alarmBroadcastPostsAzanAndSchedulesTomorrow() {
        broadcastAlarm();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/azan"),
                nm.getNotificationChannel("com.vallaria.alquran.ONE").getSound());

        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(2, shadowOf(alarm.operation).getRequestCode());
        assertEquals(DateFormat.format("yyyy-MM-dd", day(1)).toString(),
                DateFormat.format("yyyy-MM-dd", alarm.getTriggerAtMs()).toString());
        assertEquals(engine(day(1)).get(3), "Asr " + shadowOf(alarm.operation).getSavedIntent().getStringExtra("Namaz_time"));
    }

    @Test
    public void alarmWithSoundOffStillPostsSilently() {
        prefs.edit().putBoolean("sound", false).commit();
        broadcastAlarm();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNull(nm.getNotificationChannel("com.vallaria.alquran.ONE").getSound());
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
