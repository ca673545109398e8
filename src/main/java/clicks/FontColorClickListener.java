/*
 * Configures the shared chooser with the font colour key, the activity's colorValues array, and
 * the font colour swatch and label.
 */
package clicks;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * The font colour chooser: "fontcolor" / "fontcolorname".
 */
public class FontColorClickListener extends ColorChooserClickListener {

    public FontColorClickListener(Settings_quran activity) {
        super(activity, "Font Color", "fontcolor", activity.colorValues, activity.fontColorSwatch, activity.fontColorLabel);
    }
}
