/*
 * Polls every three seconds until the Location screen clears firstUpdate, posting each check to
 * the screen's handler. The loop sleeps on the calling thread, so it has to run elsewhere than the
 * handler's thread.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.vallaria.alquran.Activities_main.Location;

import gps.GpsTracker;

public class LocationPoller implements Runnable {

    public final Location activity;

    public LocationPoller(Location activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is cleared inside a posted check, so the loop notices it at most one sleep
        // later.
        while (activity.firstUpdate) {
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A latitude of exactly 0 counts as no fix yet: a new tracker is asked again
                    // and a wait message is shown.
                    if (activity.latitude == 0) {

                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.gpsTracker = new GpsTracker(activity);
                        activity.latitude = activity.gpsTracker.getLatitude();
                        activity.longitude = activity.gpsTracker.getLongitude();
                        Toast.makeText(activity.getApplicationContext(), "Please wait", Toast.LENGTH_LONG).show();
                    } else {

                        activity.showAddress(activity.latitude ,activity.longitude);
                        activity.progressBar.setVisibility(View.GONE);
                        activity.firstUpdate = false;
                    }
                }
            });
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
