/*
 * Starts the Paarah list activity from the Quran home activity it was given, using an explicit
 * intent with no extras. The tapped view is not used.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import com.vallaria.alquran.Quran_activities_new.Paarah;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;

/**
 * Opens the Paarah list.
 */
public class PaarahClickListener implements View.OnClickListener {
    public final MainActivity_quran_newclass activity;

    public PaarahClickListener(MainActivity_quran_newclass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Paarah.class));
    }
}
