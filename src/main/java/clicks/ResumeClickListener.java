package clicks;

import android.content.Intent;
import android.view.View;

import com.vallaria.alquran.Quran_activities_new.GoToQuran;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;

/**
 * Opens the reader at the page last read, which GoToQuran keeps under "lastpage" (0-based; the
 * first page when nothing was read yet).
 */
public class ResumeClickListener implements View.OnClickListener {
    public final MainActivity_quran_newclass activity;

    public ResumeClickListener(MainActivity_quran_newclass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GoToQuran.class);
        intent.putExtra("ShowPageNo", activity.prefs.getInt(GoToQuran.LAST_PAGE, 0));
        activity.startActivity(intent);
    }
}
