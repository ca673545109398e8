/*
 * Finishes the Dua screen when its interstitial ad is closed, so the screen exits only after the
 * ad is dismissed.
 */
package app.ui;

import com.vallaria.alquran.Activities_main.Dua_newactivity;

import com.google.android.gms.ads.AdListener;

public class DuaActivityCloser extends AdListener {

    public final Dua_newactivity activity;

    public DuaActivityCloser(Dua_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
