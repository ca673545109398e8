package allahnames;

import com.google.android.gms.ads.AdListener;
import com.vallaria.alquran.AllahNames.AllahName_Activity_new;

/**
 * Ends the names screen once the fullscreen ad is dismissed.
 */
public class InterstitialListener extends AdListener {

    public final AllahName_Activity_new activity;

    public InterstitialListener(AllahName_Activity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
