/*
 * Configures the shared chooser with the overlay key and the activity's overlayColorValues, not
 * the colorValues array used by the font and page choosers.
 */
package clicks;

import com.vallaria.alquran.Quran_activities_new.Settings_quran;

/**
 * The page overlay chooser (translucent values): "overlaycolor" / "overlaycolorname".
 */
public class OverlayClickListener extends ColorChooserClickListener {

    public OverlayClickListener(Settings_quran activity) {
        super(activity, "Overlay Color", "overlaycolor", activity.overlayColorValues, activity.overlaySwatch, activity.overlayLabel);
    }
}
