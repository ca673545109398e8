/*
 * Configures the shared chooser with the page colour key, the same colorValues array the font
 * colour chooser uses, and the page swatch and label.
 */
package clicks;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * The page colour chooser: "pagepresetcolor" / "pagepresetcolorname".
 */
public class PagePresetClickListener extends ColorChooserClickListener {

    public PagePresetClickListener(Settings_quran activity) {
        super(activity, "Page Color", "pagepresetcolor", activity.colorValues, activity.pagePresetSwatch, activity.pagePresetLabel);
    }
}
