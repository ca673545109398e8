/*
 * Shared base for the three colour choosers. Each subclass passes a title, a preference key, its
 * own array of colour values, and the swatch and label to refresh. A tap opens a list dialog of
 * the activity's colour names. A pick writes both preferences through the activity's shared
 * editor, then updates the views and the preview.
 */
package clicks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * Lists the colour names and keeps the chosen colour under key (value) and key + "name" (name),
 * then shows it on the chooser's swatch, its label and the preview.
 */
public class ColorChooserClickListener implements View.OnClickListener {
    public final Settings_quran activity;
    public final String title;
    public final String key;
    public final int[] values;
    public final View swatch;
    public final TextView label;

    public ColorChooserClickListener(Settings_quran activity, String title, String key, int[] values,
                                     View swatch, TextView label) {
        this.activity = activity;
        this.title = title;
        this.key = key;
        this.values = values;
        this.swatch = swatch;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(activity.colorNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both values and activity.colorNames, so the two arrays
                        // must be parallel and values must be at least as long as the name list.
                        activity.editor.putInt(key, values[which]);
                        activity.editor.putString(key + "name", activity.colorNames[which]);
                        // apply() writes in the background. The views below take values[which]
                        // directly rather than rereading the stored preference.
                        activity.editor.apply();
                        swatch.setBackgroundColor(values[which]);
                        label.setText(activity.colorNames[which]);
                        activity.updatePreview();
                    }
                })
                .show();
    }
}
