/*
 * Cancels the dialog it is attached to when its button is pressed; the activity passed in is not
 * kept.
 */
package app.birthday;

import android.content.DialogInterface;

import com.vallaria.alquran.HijriCalender.MainActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(MainActivity context) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
