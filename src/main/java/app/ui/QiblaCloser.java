/*
 * Finishes the Qibla screen when its interstitial ad is closed, so the screen exits only after the
 * ad is dismissed.
 */
package app.ui;

import com.vallaria.alquran.Activities_main.QiblaActivity_newactivity;

import com.google.android.gms.ads.AdListener;

public class QiblaCloser extends AdListener {

    public final QiblaActivity_newactivity activity;

    public QiblaCloser(QiblaActivity_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
