/*
 * Drives the Hijri calendar screen under Robolectric and checks it against UmmalquraCalendar. Each
 * grid cell reads as the Gregorian day, a newline, then the Hijri day. Helpers find cells by that
 * text or by grid position, and open the settings dialog. One test covers the current month and a
 * March 2024 fragment, one the stored day shift and its cancel button, and one adding a birthday
 * through a name dialog and a date picker, then reading it back from the database and from a
 * reopened screen.
 */
package com.vallaria.alquran.hijri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.vallaria.alquran.HijriCalender.MainActivity;
import com.vallaria.alquran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.birthday.PreferenceHelper;
import calendar.CalendarFragment;

@RunWith(RobolectricTestRunner.class)
public class HijriCalendarTest {

    @Before
    public void freshPrefs() {
        // Static preferences outlive each test's activity, so the field is cleared before every
        // test.
        PreferenceHelper.preferences = null;
    }

    private static MainActivity open() {
        // as the home menu opens it
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    private static TextView cell(MainActivity a, int day) {
        GridView grid = a.findViewById(R.id.calendar_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView v = (TextView) grid.getAdapter().getView(i, null, grid);
            // The newline keeps day 1 from matching 11 or 21; weekday names and blank cells never
            // match, so running out of cells throws.
            if (v.getText().toString().startsWith(day + "\n")) return v;
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** Each day of the current month shows its Umm al-Qura day, shifted by shift days. */
    private static void assertMonthShifted(MainActivity a, int shift) {
        GridView grid = a.findViewById(R.id.calendar_grid);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_MONTH, 1);
        // With SUNDAY as 1, a month starting on Sunday puts day 1 at position 7, after seven
        // weekday names; starting on Wednesday (4) it lands at 10, after three blanks.
        int first = 6 + now.get(Calendar.DAY_OF_WEEK); // after the weekday names and blanks
        for (int d = 1; d <= now.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            UmmalquraCalendar u = new UmmalquraCalendar();
            // The lenient GregorianCalendar rolls d + shift past the month end, so with shift 1
            // the last day is compared with the next month's first day.
            u.setTime(new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), d + shift).getTime());
            TextView v = (TextView) grid.getAdapter().getView(first + d - 1, null, grid);
            assertEquals(d + "\n" + u.get(Calendar.DAY_OF_MONTH), v.getText().toString());
        }
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs work the click posted, such as a fragment replacement.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(MainActivity a, int id) {
        a.findViewById(R.id.setting_btn).performClick();
        // Clicks a button inside the dialog that the settings button just opened.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void showsCurrentMonthAndAnyMonthInHijri() {
        MainActivity a = open();
        assertMonthShifted(a, 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(a.getColor(R.color.hijri_today), ((ColorDrawable) cell(a, today).getBackground()).getColor());

        CalendarFragment march = new CalendarFragment();
        Bundle b = new Bundle();
        b.putInt("month", 3);
        b.putInt("year", 2024);
        march.setArguments(b);
        // Month 3 with year 2024 names March, as the title checked below shows.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.calendar1, march).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // 11 March 2024 is 1 Ramadhan 1445 and the day before is 29 Sha'ban, so the title spans
        // both Hijri months.
        assertEquals("11\n1", cell(a, 11).getText().toString());
        assertEquals("10\n29", cell(a, 10).getText().toString());
        assertEquals("March 2024\nSha'ban - Ramadhan 1445",
                ((TextView) a.findViewById(R.id.calendar_title)).getText().toString());
    }

    @Test
    public void dayShiftIsStoredAndAppliedUndoneAndCancelled() {
        MainActivity a = open();
        // btn1 stores "1" under "days" and moves every Hijri day on by one; btn0 stores "0" and
        // restores the plain mapping.
        choose(a, R.id.btn1);
        assertEquals("1", PreferenceHelper.preferences.getString("days", ""));
        assertMonthShifted(a, 1);

        choose(a, R.id.btn0);
        assertEquals("0", PreferenceHelper.preferences.getString("days", ""));
        assertMonthShifted(a, 0);

        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.calendar1);
        // Cancel closes the dialog without writing the setting or replacing the shown fragment.
        choose(a, R.id.cancle);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", PreferenceHelper.preferences.getString("days", ""));
        assertSame(shown, a.getSupportFragmentManager().findFragmentById(R.id.calendar1));
    }

    private static AlertDialog nameDialog(MainActivity a, String name) {
        a.findViewById(R.id.add_btn).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // After the title check, the name goes into the first child of the dialog's custom panel.
        assertEquals("Enter friend's name", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((EditText) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        return d;
    }

    @Test
    public void addsBirthdayWithHijriDateAndKeepsIt() {
        MainActivity a = open();
        AlertDialog no = nameDialog(a, "Zaid");
        click(no.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling the name dialog opens no date picker: the latest dialog is still the closed
        // name dialog.
        assertSame(no, ShadowDialog.getLatestDialog());
        assertFalse(no.isShowing());

        click(nameDialog(a, "Ali").getButton(DialogInterface.BUTTON_POSITIVE));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 11 March 2024 is chosen so the stored Hijri date is 1 Ramadhan 1445.
        picker.updateDate(2024, Calendar.MARCH, 11);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Birthday added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.birthdayList.getAdapter().getItemCount());

        Cursor c = a.dbHelper.getReadableDatabase().rawQuery("select NAME, Details from student_table", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(" Ali", c.getString(0));
        // Both columns keep a leading space, and Details holds a blank line, the Hijri date, then
        // the Gregorian date as day-month-year without zero padding.
        assertEquals(" \n 1 Ramadhan 1445 \n 11-3-2024", c.getString(1));
        c.close();

        // A second activity has only the database to go on, so the row it lists proves the
        // birthday was kept.
        MainActivity reopened = open();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = reopened.findViewById(R.id.birthday_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(" Ali", ((TextView) list.getChildAt(0).findViewById(R.id.birthday_name)).getText().toString());
        assertNotEquals(-1, ((TextView) list.getChildAt(0).findViewById(R.id.birthday_details)).getText().toString().indexOf("1 Ramadhan 1445"));
    }
}
