/*
 * Handles confirming the name dialog. It stores the typed name on the activity with a leading
 * space, then opens a date picker set to today whose chosen date goes to BirthdayDateListener,
 * which reads that name back.
 */
package app.birthday;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.vallaria.alquran.HijriCalender.MainActivity;

import java.util.Calendar;

public class NameConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText nameInput;

    public NameConfirmListener(MainActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.nameText = " " + nameInput.getText().toString();
        // open the date picker on today's date
        Calendar calendar = Calendar.getInstance();
        // Today's year, month and day are kept on the activity as well as passed to the picker,
        // with the month zero-based as Calendar gives it.
        activity.year = calendar.get(Calendar.YEAR);
        activity.month = calendar.get(Calendar.MONTH);
        activity.day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(activity, new BirthdayDateListener(activity), activity.year, activity.month, activity.day).show();
    }
}
