/*
 * Robolectric tests of the Location screen, run with KarachiGeocoder in place of Geocoder so any
 * fix resolves to a Karachi address, or to none while its static nowhere flag is set.
 * startAtKarachi grants fine-location permission, enables GPS and simulates a fix before setup()
 * builds the activity, then taps Start and pumps the main looper until the screen's firstUpdate
 * flag drops. The tests then tap Confirm and read the "lat//lng" string from the package-named
 * SharedPreferences. tearDown clears firstUpdate and the static geocoder flag, both of which would
 * otherwise outlive the test.
 */
package com.vallaria.alquran.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.*;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.vallaria.alquran.Activities_main.Location;
import com.vallaria.alquran.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KarachiGeocoder.class)
public class LocationScreenTest {
    Application app;
    SharedPreferences prefs;
    ActivityController<Location> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the assertions read the screen's stored "location" key from this
        // package-named file.
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        controller = Robolectric.buildActivity(Location.class);
    }

    @After
    public void tearDown() {
        controller.get().firstUpdate = false; // ends a poller
        KarachiGeocoder.nowhere = false;
    }

    String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** Taps Start with a fix at Karachi and waits for the poller to show it. */
    Location startAtKarachi() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.8607);
        fix.setLongitude(67.0011);
        shadowOf(lm).simulateLocation(fix);
        Location activity = controller.setup().get();

        activity.findViewById(R.id.start_updates_button).performClick();
        // The poller thread posts its first check at once; run it on the main looper.
        for (int i = 0; i < 500 && activity.firstUpdate; i++) {
            // At most 500 passes of 10 ms, about five seconds of wall time; the loop ends as soon
            // as firstUpdate turns false, and if it never does the assertions that follow fail on
            // stale text.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void startShowsTheFixAndConfirmStoresIt() throws InterruptedException {
        Location activity = startAtKarachi();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertEquals("24.8607", text(R.id.latitude_text));
        assertEquals("67.0011", text(R.id.longitude_text));
        assertEquals("Karachi Pakistan", text(R.id.last_update_time_text));

        activity.findViewById(R.id.confirm).performClick();
        assertEquals("24.8607//67.0011", prefs.getString("location", ""));
        // Confirm must remove the activity's gpsTracker from the LocationManager's update
        // listeners as well as finish the screen.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(activity.gpsTracker));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPositionWithoutAnAddressStillShowsAndStoresTheFix() throws InterruptedException {
        KarachiGeocoder.nowhere = true;
        Location activity = startAtKarachi();
        // Even with no address found, the first update completes and clears firstUpdate.
        assertFalse(activity.firstUpdate);
        assertEquals("24.8607", text(R.id.latitude_text));
        activity.findViewById(R.id.confirm).performClick();
        assertEquals("24.8607//67.0011", prefs.getString("location", ""));
    }

    @Test
    public void withoutAFixStartAsksForPermissionAndConfirmStoresNothing() {
        Location activity = controller.setup().get();
        activity.findViewById(R.id.start_updates_button).performClick();
        // With no permission granted, Start asks for it with request code 0 instead of reading a
        // fix.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.findViewById(R.id.confirm).performClick();
        // With no fix shown, Confirm finishes the screen without writing any "location" key.
        assertFalse(prefs.contains("location"));
        assertTrue(activity.isFinishing());
    }
}
