package app.ui;

import com.vallaria.alquran.Activities_main.QiblaActivity_newactivity;

import ads.FullscreenAdCallback;

/**
 * Ends the qibla screen once the fullscreen ad is dismissed.
 */
public class QiblaCloser extends FullscreenAdCallback {

    public final QiblaActivity_newactivity activity;

    public QiblaCloser(QiblaActivity_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
