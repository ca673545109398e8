package clicks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * Lists the colour names for the page overlay (translucent values) and keeps the chosen one under "overlaycolor" (value) and
 * "overlaycolorname" (name), then shows it on its swatch, its label and the preview.
 */
public class OverlayClickListener implements View.OnClickListener {
    public final Settings_quran activity;

    public OverlayClickListener(Settings_quran activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle("Overlay Color")
                .setItems(activity.colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.editor.putInt("overlaycolor", activity.overlayColorValues[which]);
                        activity.editor.putString("overlaycolorname", activity.colorNames[which]);
                        activity.editor.apply();
                        activity.overlaySwatch.setBackgroundColor(activity.overlayColorValues[which]);
                        activity.overlayLabel.setText(activity.colorNames[which]);
                        activity.updatePreview();
                    }
                })
                .show();
    }
}
