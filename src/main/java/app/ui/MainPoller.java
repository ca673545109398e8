package app.ui;

import android.view.View;

import com.vallaria.alquran.Activities_main.MainActivity_newactivity;

import gps.GpsTracker;

public class MainPoller implements Runnable {

    public final MainActivity_newactivity activity;

    public MainPoller(MainActivity_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This loops while waitingForLocation is true and posts one check every 3 seconds. It must
        // run off the handler's thread so the posted checks can execute.
        while (activity.waitingForLocation) {
            activity.handler.post(new Runnable() {
                @Override
                public void run() {

                    // A latitude of 0 means no fix yet, and each check creates a fresh tracker.
                    if (activity.gpsLatitude == 0) {
                        activity.gpsTracker = new GpsTracker(activity);
                        activity.gpsLatitude = activity.gpsTracker.getLatitude();
                        activity.gpsLongitude = activity.gpsTracker.getLongitude();
                    } else {
                        // The static fields are set before saveLocation so that readers of them
                        // see the fix.
                        MainActivity_newactivity.latitude = activity.gpsLatitude;
                        MainActivity_newactivity.longitude = activity.gpsLongitude;
                        activity.saveLocation();
                        activity.progressBar.setVisibility(View.GONE);
                        activity.waitingForLocation = false;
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
