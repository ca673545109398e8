package clicks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * Lists the colour names for the page and keeps the chosen one under "pagepresetcolor" (value) and
 * "pagepresetcolorname" (name), then shows it on its swatch, its label and the preview.
 */
public class PagePresetClickListener implements View.OnClickListener {
    public final Settings_quran activity;

    public PagePresetClickListener(Settings_quran activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle("Page Color")
                .setItems(activity.colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.editor.putInt("pagepresetcolor", activity.colorValues[which]);
                        activity.editor.putString("pagepresetcolorname", activity.colorNames[which]);
                        activity.editor.apply();
                        activity.pagePresetSwatch.setBackgroundColor(activity.colorValues[which]);
                        activity.pagePresetLabel.setText(activity.colorNames[which]);
                        activity.updatePreview();
                    }
                })
                .show();
    }
}
