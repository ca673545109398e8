/*
 * Finishes the Quran home activity it was given when the arrow is tapped. It holds no other state
 * and ignores the tapped view.
 */
package clicks;

import android.view.View;

import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;

/**
 * The Quran home's back arrow: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final MainActivity_quran_newclass activity;

    public BackClickListener(MainActivity_quran_newclass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
