package clicks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * Lists the colour names for the font and keeps the chosen one under "fontcolor" (value) and
 * "fontcolorname" (name), then shows it on its swatch, its label and the preview.
 */
public class FontColorClickListener implements View.OnClickListener {
    public final Settings_quran activity;

    public FontColorClickListener(Settings_quran activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle("Font Color")
                .setItems(activity.colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.editor.putInt("fontcolor", activity.colorValues[which]);
                        activity.editor.putString("fontcolorname", activity.colorNames[which]);
                        activity.editor.apply();
                        activity.fontColorSwatch.setBackgroundColor(activity.colorValues[which]);
                        activity.fontColorLabel.setText(activity.colorNames[which]);
                        activity.updatePreview();
                    }
                })
                .show();
    }
}
