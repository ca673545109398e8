/*
 * Robolectric tests of the settings screen as reached from the home screen. openFromHome stores a
 * location, builds the home activity, clicks its settings button and builds the settings activity
 * from the intent that click started. Small helpers find a list row by adapter position, open its
 * dialog, pick a radio option and read whether one is checked. The tests check the rows and the
 * intents they start, that each choice is stored in PrefsHelper and moves the home screen's static
 * prayer lists, that Cancel stores nothing, and that the location prompt opens the system
 * settings.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vallaria.alquran.Activities_main.Location;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.Activities_main.SettingActivity_newactivity;
import com.vallaria.alquran.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsHelper;

/**
 * The tall screen matters to row(), since findViewHolderForAdapterPosition only finds rows the
 * RecyclerView has laid out, and row 7 is clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingsTest {

    /**
     * Both are rebuilt before each test; home stays referenced because choices made in settings
     * are read back from its static prayer lists.
     */
    MainActivity_newactivity home;
    SettingActivity_newactivity settings;

    /**
     * Home screen with Karachi stored, then its settings button. The header's two zoom animations
     * restart each other without end, which would keep Robolectric's looper from idling.
     */
    @Before
    public void openFromHome() {
        // Prefs must be initialised and the location stored before the home activity is created,
        // so its first create already finds a location.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.putString("location", "24.8607//67.0011");
        home = Robolectric.buildActivity(MainActivity_newactivity.class).create().start().resume().get();
        home.headerImage.clearAnimation();
        home.findViewById(R.id.setting_btn).performClick();
        // getNextStartedActivity removes the intent from the queue, so later calls in a test only
        // see intents started afterwards.
        Intent intent = shadowOf(home).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingActivity_newactivity.class, intent).setup().get();
        // Runs the work posted during setup, so the list rows exist before any test calls row().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves no poller running and the one-shot flag lowered, as HomeScreenTest does. */
    @After
    public void tearDown() {
        if (home != null) home.waitingForLocation = false; // ends a poller
        MainActivity_newactivity.locationRefreshPending = false;
        // ImageLoader is a process-wide singleton; destroying it keeps this test's configuration
        // from reaching the next one.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Throws NullPointerException if the row at that position has not been laid out.
     */
    View row(int position) {
        RecyclerView list = settings.findViewById(R.id.setting_rv);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * If the click opened no new dialog, the latest one is an earlier, dismissed dialog or null,
     * so the assertion or a NullPointerException fails the test.
     */
    Dialog openRow(int position) {
        row(position).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The idle runs whatever the click posted, such as recomputing times, before checking that the
     * dialog closed itself.
     */
    void pick(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Throws ClassCastException if the id is not a RadioButton in that dialog.
     */
    static boolean checked(Dialog dialog, int id) {
        return ((RadioButton) dialog.findViewById(id)).isChecked();
    }

    @Test
    public void listsEightRowsAndTheirIntents() {
        RecyclerView list = settings.findViewById(R.id.setting_rv);
        assertEquals(8, list.getAdapter().getItemCount());
        // Row 3's item view is itself the TextView holding the title.
        assertEquals("Time Format", ((TextView) row(3)).getText().toString());
        String[] expected = {"market://details?id=com.vallaria.alquran",
                "https://docs.example/terms-of-use", "https://docs.example/privacy-policy"};
        // Rows 4, 5 and 6 map to expected[0], [1] and [2]: the store page, the terms and the
        // privacy policy.
        for (int i = 4; i <= 6; i++) {
            row(i).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(expected[i - 4], view.getDataString());
        }
        row(7).performClick();
        assertEquals(Location.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Both the system back and the back button must start the home screen; only the button
        // case is also checked to finish.
        settings.onBackPressed();
        assertEquals(MainActivity_newactivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.back_btn_setting).performClick();
        assertEquals(MainActivity_newactivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void hanafiStoredAndAsrMovesLater() {
        Dialog asr = openRow(0);
        assertTrue(checked(asr, R.id.btn2));
        // Index 3 of the list is Asr, as index 0 is Fajr below.
        String shafiiAsr = MainActivity_newactivity.prayerTimeList.get(3).time;
        pick(asr, R.id.btn1);
        assertEquals("Hanafi", PrefsHelper.getString("Dialog_Asr", ""));
        String hanafiAsr = MainActivity_newactivity.prayerTimeList.get(3).time;
        // Plain string comparison orders times only while both share the 24-hour "HH:mm" form,
        // e.g. "16:41".compareTo("15:39") > 0; the message shows both times on failure.
        assertTrue(shafiiAsr + " " + hanafiAsr, hanafiAsr.trim().compareTo(shafiiAsr.trim()) > 0);
        // Reopening the dialog must show the stored choice, not the default.
        assertTrue(checked(openRow(0), R.id.btn1));
    }

    @Test
    public void karachiConventionMovesFajrLater() {
        Dialog convention = openRow(1);
        assertTrue(checked(convention, R.id.Makkah));
        String makkahFajr = MainActivity_newactivity.prayerTimeList.get(0).time;
        pick(convention, R.id.Karachi);
        assertEquals("Karachi", PrefsHelper.getString("prayer_time", ""));
        // 18 degrees instead of Makkah's 18.5: the sky is darker later.
        assertTrue(MainActivity_newactivity.prayerTimeList.get(0).time.compareTo(makkahFajr) > 0);
    }

    @Test
    public void highLatitudeAndTimeFormatStoreTheirChoice() {
        Dialog highLat = openRow(2);
        assertTrue(checked(highLat, R.id.AngleBased));
        pick(highLat, R.id.OneSeventh);
        assertEquals("OneSeventh", PrefsHelper.getString("Dialog__Hight_lat", ""));
        Dialog format = openRow(3);
        assertTrue(checked(format, R.id.btn24));
        pick(format, R.id.btn12);
        assertEquals("Time12", PrefsHelper.getString("Dialog_ampm", ""));
        // The pattern needs two-digit hours and a lowercase "am", so "05:12 am" matches but "5:12
        // am" or "05:12 pm" do not.
        assertTrue(MainActivity_newactivity.nextPrayerTimeList.get(0).time.trim().matches("\\d\\d:\\d\\d am"));
    }

    @Test
    public void cancelStoresNothing() {
        // A snapshot of every stored preference, compared as text after the four cancels.
        String before = PrefsHelper.preferences.getAll().toString();
        // Rows 0 to 3 are the four choice dialogs; each has the same cancle button.
        for (int i = 0; i < 4; i++) {
            Dialog dialog = openRow(i);
            dialog.findViewById(R.id.cancle).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(before, PrefsHelper.preferences.getAll().toString());
    }

    /** Update Location, Start with location off: the prompt sends the user to the settings. */
    @Test
    public void locationOffPromptsForTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted and both providers off, the location screen sees location as
        // disabled and shows its prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        row(7).performClick();
        Location location = Robolectric.buildActivity(Location.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        location.findViewById(R.id.start_updates_button).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Lowered just before the click, so the assertion proves the positive button raised it.
        MainActivity_newactivity.locationRefreshPending = false;
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity_newactivity.locationRefreshPending);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());
    }
}
