/*
 * Finishes the prayer-time screen when its interstitial ad is closed, so the screen exits only
 * after the ad is dismissed.
 */
package app.ui;

import com.vallaria.alquran.Activities_main.Prayertime_newactivity;

import com.google.android.gms.ads.AdListener;

public class PrayerTimeCloser extends AdListener {

    public final Prayertime_newactivity activity;

    public PrayerTimeCloser(Prayertime_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
