/*
 * When the main screen's interstitial ad is closed, it queues a fresh ad if none is loaded and
 * opens the feature chosen by the static selectedMenu index. Most indices start one of this app's
 * activities. Indices 4 and 10 open a place search in the Google Maps app instead, and index 2
 * chooses between the map and Qibla screens from a saved preference. Unknown indices do nothing
 * beyond the ad reload.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.vallaria.alquran.Activities_main.Dua_newactivity;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.Activities_main.MapsActivity_newactivity;
import com.vallaria.alquran.Activities_main.Prayertime_newactivity;
import com.vallaria.alquran.Activities_main.QiblaActivity_newactivity;
import com.vallaria.alquran.AllahNames.AllahName_Activity_new;
import com.vallaria.alquran.AllahNames.Tasbeeh_new;
import com.vallaria.alquran.HijriCalender.MainActivity;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;
import com.vallaria.alquran.RamzanCalender.RamzanCalender_Activity;
import com.vallaria.alquran.sixkalimah.KalmaActivity_main;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;

public class MainMenuNavigator extends AdListener {

    public final MainActivity_newactivity activity;

    public MainMenuNavigator(MainActivity_newactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent;
        // This runs before the switch, so the ad is requested even when no screen ends up opening.
        if (!activity.interstitialAd.isLoaded())
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());

        switch (MainActivity_newactivity.selectedMenu) {
            case 0:
                intent = new Intent(activity, Prayertime_newactivity.class);
                break;
            case 1:
                intent = new Intent(activity, Dua_newactivity.class);
                break;
            case 2:
                // The helper is set up with the application context before the saved Qibla state
                // is read.
                prefs.PrefsHelper.init(activity.getApplicationContext());
                // Checks run in order: an empty value opens the map, one containing qibla_activity
                // opens Qibla, and one containing maps_activity opens the map. A value with both
                // names therefore opens Qibla, and any other non-empty value returns without
                // navigating.
                if (prefs.PrefsHelper.getString("qibla_last_state",
                        "")
                        .equals("")) {
                    intent = new Intent(activity, MapsActivity_newactivity.class);
                } else if (prefs.PrefsHelper.getString("qibla_last_state",
                        "")
                        .contains("qibla_activity")) {
                    intent = new Intent(activity, QiblaActivity_newactivity.class);
                } else if (prefs.PrefsHelper.getString("qibla_last_state",
                        "")
                        .contains("maps_activity")) {
                    intent = new Intent(activity, MapsActivity_newactivity.class);
                } else {
                    return;
                }
                break;
            case 3:
                intent = new Intent(activity, MainActivity_quran_newclass.class);
                break;
            case 4:
                //mosques nearby
                try {
                    // The geo URI carries only a search query, and setPackage limits the intent to
                    // Google Maps. Any exception from starting it is dropped, and the method
                    // returns either way.
                    Uri mosqueUri = Uri.parse("geo:0,0?q=mosque");
                    Intent mosqueIntent = new Intent(Intent.ACTION_VIEW, mosqueUri);
                    mosqueIntent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(mosqueIntent);
                } catch (Exception e) {
                }
                return;
            case 5:
                intent = new Intent(activity, AllahName_Activity_new.class);
                break;
            case 6:
                intent = new Intent(activity, RamzanCalender_Activity.class);
                break;
            case 7:
                intent = new Intent(activity, Tasbeeh_new.class);
                break;
            case 8:
                intent = new Intent(activity, KalmaActivity_main.class);
                break;
            case 9:
                intent = new Intent(activity, MainActivity.class);
                break;
            case 10:
                //halal items
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=halal restaurants");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                activity.startActivity(mapIntent);
                return;
            // Any other index opens nothing.
            default:
                return;
        }
        // Reached only by cases that chose a screen of this app.
        activity.startActivity(intent);

    }
}
