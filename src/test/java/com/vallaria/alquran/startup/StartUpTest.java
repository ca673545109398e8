/*
 * Follows the app's start-up from the launcher intent through the splash, the agreement screen and
 * the location welcome screen, checking where each step leads. launch() starts the splash as the
 * launcher would, lets its 5-second delay run and returns the intent it sent. Two pieces of saved
 * state decide the route: "FIRSTIME" in the "ISLAMICPRAYERTIME" preferences, which the agreement
 * checkbox writes, and the location permissions, which grantLocation sets. The Introduction and
 * Welcome tests then build those screens directly and click through their buttons, permission
 * request and back handling.
 */
package com.vallaria.alquran.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;


import com.vallaria.alquran.Activities_main.Introduction_newactivity;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.Activities_main.Splash_newactivity;
import com.vallaria.alquran.AppIntroduction.WelcomeActivity_newintro;
import com.vallaria.alquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 1 to 3: the splash, the agreement and the location permission, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity, lets its 5-second start run and returns what it opened. */
    private Intent launch() {
        // The intent comes from the package manager's launcher entry, so the splash starts as it
        // does from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Splash_newactivity.class, launcher).setup().get();
        // Moves the main looper's clock 5 seconds so the splash's delayed start fires before its
        // started intent is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Landed on: " + next.getComponent().getShortClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    private void grantLocation() {
        // Grants both location permissions the welcome screen asks for; the routing tests need
        // both.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void firstRunLandsOnIntroduction() {
        Intent next = launch();
        assertEquals(Introduction_newactivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreedAndGrantedLandsOnMain() {
        // A stored FIRSTIME of true is what checking the agreement writes, so with location also
        // granted the splash skips the introduction.
        app.getSharedPreferences("ISLAMICPRAYERTIME", 0).edit().putBoolean("FIRSTIME", true).commit();
        grantLocation();
        assertEquals(MainActivity_newactivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void backDuringSplashCancelsTheStart() {
        Splash_newactivity splash = Robolectric.buildActivity(Splash_newactivity.class).setup().get();
        splash.onBackPressed();
        // Six seconds is past the 5-second delay, so any start that back did not cancel would have
        // happened.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreementUnlocksGetStartedAndRoutesByPermission() {
        Introduction_newactivity intro = Robolectric.buildActivity(Introduction_newactivity.class, launch())
                .setup().get();
        Button getStarted = intro.findViewById(R.id.getStarted);
        CheckBox agree = intro.findViewById(R.id.agreementCheckBox);
        assertFalse(getStarted.isEnabled());
        // Before agreeing, Get Started is disabled and drawn at half opacity.
        assertEquals(0.5f, getStarted.getAlpha(), 0f);
        agree.performClick();
        assertTrue(getStarted.isEnabled());
        assertTrue(app.getSharedPreferences("ISLAMICPRAYERTIME", 0).getBoolean("FIRSTIME", false));
        agree.performClick();
        assertFalse(getStarted.isEnabled());
        // Reading with a default of true shows that unchecking stored false rather than removing
        // the key.
        assertFalse(app.getSharedPreferences("ISLAMICPRAYERTIME", 0).getBoolean("FIRSTIME", true));
        // A third click leaves the box checked for the steps below.
        agree.performClick();

        intro.findViewById(R.id.termofuse).performClick();
        Intent browser = shadowOf(intro).getNextStartedActivity();
        // The terms and privacy links each open a view intent for their address.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://terms.example/terms-of-use"), browser.getData());
        intro.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(Uri.parse("http://terms.example/privacy-policy"), shadowOf(intro).getNextStartedActivity().getData());

        // Without location granted, Get Started goes to the welcome screen and the introduction
        // finishes.
        getStarted.performClick();
        assertEquals(WelcomeActivity_newintro.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        grantLocation();
        // Once location is granted, a fresh introduction with the box checked sends Get Started
        // straight to main.
        Introduction_newactivity again = Robolectric.buildActivity(Introduction_newactivity.class).setup().get();
        ((CheckBox) again.findViewById(R.id.agreementCheckBox)).setChecked(true);
        again.findViewById(R.id.getStarted).performClick();
        assertEquals(MainActivity_newactivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeAsksForLocationAndStartsMainOnceGranted() {
        WelcomeActivity_newintro welcome = Robolectric.buildActivity(WelcomeActivity_newintro.class).setup().get();
        // One dot means a single welcome page; Next stays hidden until location is granted.
        assertEquals(1, ((android.widget.LinearLayout) welcome.findViewById(R.id.layoutDots)).getChildCount());
        Button next = welcome.findViewById(R.id.btn_next);
        assertEquals(View.GONE, next.getVisibility());

        welcome.permissionButton.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(welcome).getLastRequestedPermission();
        // Request code 0 with fine location first and coarse second; the same code and array are
        // passed back to the callback below.
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[1]);

        // The grant is recorded on the application as well as passed to the callback, so the
        // permission state and the result agree.
        grantLocation();
        welcome.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The callback stores "LOCATION" as true, disables the permission button and shows Next
        // labelled Start.
        assertTrue(app.getSharedPreferences("ISLAMICPRAYERTIME", 0).getBoolean("LOCATION", false));
        assertFalse(welcome.permissionButton.isEnabled());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(app.getString(R.string.start), ((TextView) next).getText().toString());

        next.performClick();
        assertEquals(MainActivity_newactivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // opened again after the grant was saved: Start shows at once
        WelcomeActivity_newintro again = Robolectric.buildActivity(WelcomeActivity_newintro.class).setup().get();
        assertFalse(again.permissionButton.isEnabled());
        assertEquals(View.VISIBLE, again.nextButton.getVisibility());
        assertEquals(app.getString(R.string.start), again.nextButton.getText().toString());
    }

    @Test
    public void welcomeStartWaitsForBothPermissionsAndBackReturnsToIntroduction() {
        WelcomeActivity_newintro welcome = Robolectric.buildActivity(WelcomeActivity_newintro.class).setup().get();
        welcome.findViewById(R.id.btn_next).performClick();
        // With neither permission granted, Next starts nothing.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Back on the welcome screen starts the introduction again.
        welcome.onBackPressed();
        assertEquals(Introduction_newactivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
