package clicks;

import android.widget.RadioGroup;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * The overlay / page colours radio: shows the chosen mode on the preview.
 */
public class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final Settings_quran activity;

    public ModeCheckedListener(Settings_quran activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.updatePreview();
    }
}
