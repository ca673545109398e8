/*
 * Turns a date picked in the date picker into a saved birthday. It builds a day-month-year text
 * and a Hijri text for the same day, then writes both, with the name already stored on the
 * activity by the name dialog, as one row of student_table. When the write succeeds it asks the
 * activity to reload its list, and either way it shows a toast with the outcome.
 */
package app.birthday;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.DatePicker;
import android.widget.Toast;

import hijri.HijriConverter;
import com.vallaria.alquran.HijriCalender.MainActivity;

import java.util.Calendar;

public class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {

    public final MainActivity activity;

    public BirthdayDateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months start at zero, so March 5 2020 arrives as month 2 and is kept as
        // "5-3-2020".
        activity.dateText = dayOfMonth + "-" + (month + 1) + "-" + year;
        Calendar pickedDay = Calendar.getInstance();
        pickedDay.set(year, month, dayOfMonth);
        // Hijri date of the picked day
        int[] hijriDate = HijriConverter.toHijri(pickedDay, 0);

        // Element 1 of the converted date is printed as is, and element 2 is used as an index into
        // monthNames.
        String hijriText = hijriDate[1] + " " + HijriConverter.monthNames[hijriDate[2]];

        String hijriFull = hijriText + " " + HijriConverter.toHijri(pickedDay, 0)[3];
        String name = activity.nameText;
        String detailsText = " \n " + hijriFull + " \n " + activity.dateText;
        SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("Details", detailsText);
        // insert returns -1 on failure, so any other row id counts as saved, and only then is the
        // list reloaded.
        boolean inserted = writableDatabase.insert("student_table", null, contentValues) != -1;
        String message;
        if (inserted) {
            activity.loadBirthdays();
            message = "Birthday added successfully";
        } else {
            message = "Birthday not added successfully";
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
