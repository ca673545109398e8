/*
 * Starts the home activity under Robolectric with the zone fixed to Asia/Karachi, a Geocoder
 * shadow and the activity's static state reset, then checks what it shows and where it leads.
 * Prayer times are compared with the adhan library for the same coordinates and method. Other
 * tests cover storing a polled location fix, the prompt when location is off, the mute toggle, the
 * exit question, each tile's screen or intent, and the navigator run after an ad closes. Frames
 * advance only through frames, so animations and posted work run in step with the clock.
 */
package com.vallaria.alquran.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.batoulapps.adhan.*;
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
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;

import app.ui.MainMenuNavigator;
import common.PrayerTimeItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KarachiGeocoder.class)
public class HomeScreenTest {
    static final TimeZone KARACHI = TimeZone.getTimeZone("Asia/Karachi");
    TimeZone savedZone;
    Application app;
    SharedPreferences prefs;
    LocationManager lm;
    ActivityController<MainActivity_newactivity> controller;

    @Before
    public void setUp() {
        // The default zone is process-wide, so it is saved here and restored in tearDown; Karachi
        // makes the screen's HH:mm text and the expected times share one local clock.
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(KARACHI);
        // Frames only as the clock moves: the header's zoom animations restart each other.
        ShadowChoreographer.setPaused(true);
        // These statics survive from one activity, and one test, to the next.
        MainActivity_newactivity.latitude = 0;
        MainActivity_newactivity.longitude = 0;
        MainActivity_newactivity.selectedMenu = -1;
        MainActivity_newactivity.dayOffset = 0;
        MainActivity_newactivity.locationRefreshPending = false;
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the file named after the package is where the tests seed the
        // settings the screen reads.
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.get().waitingForLocation = false; // ends a poller
        MainActivity_newactivity.locationRefreshPending = false;
        // The image loader is a singleton that outlives the activity, so it is torn down for the
        // next test.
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

    /**
     * Expects 24-hour text: " 05:12" gives 5 * 60 + 12 = 312.
     */
    static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** The six listed times agree with adhan's within 2 minutes. */
    static void assertAgreesWithAdhan(CalculationMethod method) {
        // Adhan computes today's times at the same coordinates with the method's parameters; under
        // the Karachi default zone both sides format as local time.
        PrayerTimes pt = new PrayerTimes(new Coordinates(24.8607, 67.0011),
                DateComponents.from(new Date()), method.getParameters());
        Date[] expected = {pt.fajr, pt.sunrise, pt.dhuhr, pt.asr, pt.maghrib, pt.isha};
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        for (int i = 0; i < 6; i++) {
            PrayerTimeItem item = MainActivity_newactivity.prayerTimeList.get(i);
            // The home list runs Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha, the same order as
            // expected.
            int diff = Math.abs(minutes(item.time) - minutes(f.format(expected[i])));
            assertTrue(item.name + " " + item.time + " vs " + f.format(expected[i]), diff <= 2);
        }
    }

    /** The next of Fajr, Dhuhr, Asr, Maghrib, Isha after the minute, wrapping to Fajr. */
    static String nextPrayer(int now) {
        List<PrayerTimeItem> list = MainActivity_newactivity.prayerTimeList;
        // Index 1 is Sunrise and is skipped.
        for (int i : new int[]{0, 2, 3, 4, 5}) {
            if (now < minutes(list.get(i).time)) return list.get(i).name;
        }
        // After Isha the next prayer is Fajr, but at Isha's own minute the expected name is empty:
        // with Isha at 1210, minute 1210 gives "" and 1211 gives Fajr.
        return now == minutes(list.get(5).time) ? "" : "Fajr";
    }

    static int minutesNow() {
        return minutes(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    @Test
    public void storedLocationShowsDatesAndNextPrayer() {
        prefs.edit().putString("location", "24.8607//67.0011").commit();
        // Taken before start so that a minute turning during start-up still matches one of the two
        // expectations.
        int before = minutesNow();
        start();

        assertEquals(DateFormat.format("EEEE dd MMM yyyy", new Date()).toString(), text(R.id.Geocoder_tv));
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        assertEquals(hijri.get(Calendar.DATE) + " " + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG,
                Locale.ENGLISH) + " " + hijri.get(Calendar.YEAR), text(R.id.hijriDates));
        assertAgreesWithAdhan(CalculationMethod.UMM_AL_QURA);
        String name = text(R.id.namazName);
        assertTrue(name, name.equals(nextPrayer(before)) || name.equals(nextPrayer(minutesNow())));
        for (PrayerTimeItem item : MainActivity_newactivity.prayerTimeList) {
            if (item.name.equals(name)) assertEquals(item.time, text(R.id.time_tv));
        }
        // The address comes from the Geocoder shadow named in @Config.
        assertEquals("Saddar\nKarachi\t", text(R.id.address_tv));
    }

    @Test
    public void karachiMethodChangesIsha() {
        prefs.edit().putString("location", "24.8607//67.0011").putString("prayer_time", "Makkah").commit();
        start();
        // Index 5 is Isha.
        String makkahIsha = MainActivity_newactivity.prayerTimeList.get(5).time;
        prefs.edit().putString("prayer_time", "Karachi").commit();
        // Pausing and resuming makes the screen read the changed method, so Isha must move off the
        // Makkah value.
        controller.pause().resume();
        assertNotEquals(makkahIsha, MainActivity_newactivity.prayerTimeList.get(5).time);
        assertAgreesWithAdhan(CalculationMethod.KARACHI);
    }

    @Test
    public void pollerStoresTheFixWhenNothingIsStored() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.8607);
        fix.setLongitude(67.0011);
        // The fix is in place before start, so the first location check finds it.
        shadowOf(lm).simulateLocation(fix);
        MainActivity_newactivity activity = start();
        // The poller thread posts its first check at once; run it on the main looper.
        for (int i = 0; i < 500 && activity.waitingForLocation; i++) {
            Thread.sleep(10);
            frames(1);
        }
        // The fix is stored as latitude//longitude, the form the other tests seed by hand.
        assertEquals("24.8607//67.0011", prefs.getString("location", ""));
        // Once the fix is stored, the progress bar is hidden and a next-prayer time shows.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertFalse(text(R.id.time_tv).isEmpty());
        assertEquals("Saddar\nKarachi\t", text(R.id.address_tv));
    }

    @Test
    public void locationOffShowsTheSettingsPrompt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location off with the permission granted brings up the prompt at start.
        shadowOf(lm).setLocationEnabled(false);
        MainActivity_newactivity activity = start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(1);
        // The positive button opens the system location-source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());
        assertTrue(MainActivity_newactivity.locationRefreshPending); // raised by Settings
        controller.pause().resume(); // back from the settings: one new poll
        assertFalse(MainActivity_newactivity.locationRefreshPending);
    }

    @Test
    public void muteIsKeptInSoundAndToggles() {
        prefs.edit().putBoolean("sound", false).commit();
        MainActivity_newactivity activity = start();
        // A stored sound of false shows UN MUTE; one tap stores true, shows MUTE and swaps the
        // icon.
        assertEquals("UN MUTE", text(R.id.mute_tv));
        activity.findViewById(R.id.sound).performClick();
        assertEquals("MUTE", text(R.id.mute_tv));
        assertTrue(prefs.getBoolean("sound", false));
        assertEquals(R.drawable.on_sound, shadowOf(activity.soundButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity_newactivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Really Exit?", shadowOf(dialog).getTitle());
        // The negative answer keeps the activity; the positive one finishes it with EXIT set true
        // in the result.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(1);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(1);
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("EXIT", false));
    }

    /** Runs the main looper frame by frame (a pending frame holds back posted messages). */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Idling for one frame delay lets a single frame, and the messages queued behind it,
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    Intent next() {
        // Null when nothing was started since the last call, which adClosedOpensTheChosenScreen
        // relies on.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    Intent tap(int id) {
        controller.get().findViewById(id).performClick();
        frames(60); // the tile's 500 ms fade
        return next();
    }

    void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreenOrSendsItsIntent() {
        MainActivity_newactivity activity = start();
        assertOpens(Prayertime_newactivity.class, tap(R.id.prayertime_btn));
        assertOpens(Prayertime_newactivity.class, tap(R.id.view_all_namaz));
        assertOpens(Dua_newactivity.class, tap(R.id.dua_btn));
        assertOpens(MapsActivity_newactivity.class, tap(R.id.qibla_btn));
        assertOpens(MainActivity_quran_newclass.class, tap(R.id.quran_btn));
        assertOpens(AllahName_Activity_new.class, tap(R.id.Allahnames_btn));
        assertOpens(RamzanCalender_Activity.class, tap(R.id.M_name));
        assertOpens(Tasbeeh_new.class, tap(R.id.tasbeeh));
        assertOpens(KalmaActivity_main.class, tap(R.id.kalma));
        assertOpens(MainActivity.class, tap(R.id.hijriCalender));
        // With qibla_last_state set to qibla_activity, the same tile opens the Qibla screen
        // instead of the map screen.
        prefs.edit().putString("qibla_last_state", "qibla_activity").commit();
        assertOpens(QiblaActivity_newactivity.class, tap(R.id.qibla_btn));

        Intent mosque = tap(R.id.mosque_btn);
        // Mosque and halal search are geo queries; the mosque intent is also pinned to the maps
        // app package.
        assertEquals("geo:0,0?q=mosque", mosque.getDataString());
        assertEquals("com.google.android.apps.maps", mosque.getPackage());
        assertEquals("geo:0,0?q=halal restaurants", tap(R.id.halal_btn).getDataString());
        Intent share = tap(R.id.share_btn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check Best Islamic App : https://play.google.com/store/apps/details?id=com.vallaria.alquran",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The settings button needs no frames: the screen starts at once and home finishes.
        activity.findViewById(R.id.setting_btn).performClick();
        assertOpens(SettingActivity_newactivity.class, next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adClosedOpensTheChosenScreen() {
        MainActivity_newactivity activity = start();
        tap(R.id.kalma); // chooses 8; no ad is ever loaded, so the tile opened it itself
        // A new navigator opens the screen the last tile chose, held in selectedMenu.
        new MainMenuNavigator(activity).onAdClosed();
        assertOpens(KalmaActivity_main.class, next());
        MainActivity_newactivity.selectedMenu = 2;
        prefs.edit().putString("qibla_last_state", "elsewhere").commit();
        // With selectedMenu 2 and qibla_last_state anything but qibla_activity, no screen starts.
        new MainMenuNavigator(activity).onAdClosed();
        assertNull(next());
    }
}
