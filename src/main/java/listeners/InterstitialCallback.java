package listeners;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Ends the screen that showed the fullscreen ad once the ad is dismissed.
 */
public class InterstitialCallback extends AdListener {

    public final Activity activity;

    public InterstitialCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
