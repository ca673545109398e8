/*
 * Sets up the Hijri calendar screen. It lists the name and detail pairs stored in student_table,
 * lets the user add a name through a dialog or open a settings dialog, and shows a
 * CalendarFragment for the current month. onCreate wires the views and loads the list first. It
 * then reads the saved "days" preference into the static dayOffset, and only after that adds the
 * calendar fragment. loadBirthdays and reloadCalendar are public and can be rerun; each one
 * rebuilds its adapter or fragment from scratch rather than updating it.
 */
package com.vallaria.alquran.HijriCalender;

import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.birthday.CancelClickListener;
import app.birthday.NameConfirmListener;
import app.birthday.PreferenceHelper;
import app.birthday.SettingsDialog;
import app.birthday.StudentDbHelper;
import app.birthday.TextPair;

import calendar.CalendarFragment;

import birthdays.BirthdayAdapter;
import birthdays.BirthdayItemListener;

import callbacks.RefreshListener;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements BirthdayItemListener,
        RefreshListener{

    /**
     * Static, so one value is shared by every instance of this activity. onCreate sets it from the
     * "days" preference before the calendar fragment is added.
     */
    public static int dayOffset;
    public ImageView addButton;
    public BirthdayAdapter birthdayAdapter;
    public RecyclerView birthdayList;
    public ArrayList<TextPair> birthdays;
    public StudentDbHelper dbHelper;
    public ImageView settingsButton, backButton;
    public String nameText = "";
    public int year, month, day;
    public String dateText;

    /**
     * Replaces whatever fragment is in the calendar1 container with a fresh CalendarFragment for
     * today's month and year, so any state the old fragment held is dropped.
     */
    public void reloadCalendar() {
        Fragment fragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives a 1-based month: in March the call
        // returns 2 and 3 is stored.
        bundle.putInt("month", now.get(Calendar.MONTH) + 1);
        bundle.putInt("year", now.get(Calendar.YEAR));

        // set fragment arguments
        fragment.setArguments(bundle);
        FragmentManager f = getFragmentManager();
        // This pops the framework fragment back stack, which is separate from the support manager
        // used for the replace below.
        f.popBackStackImmediate();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, fragment);
        t.commit();

    }

    /**
     * Reads every row of student_table into a new birthdays list and a new adapter, taking column
     * 0 as the name and column 1 as the details. With zero rows the list view is hidden. It
     * returns the same rows as text, two lines per row ("Name :<name>" and "Details :<details>").
     * dbHelper and birthdayList must be set before it runs.
     */
    public String loadBirthdays() {
        birthdays = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from student_table", null);
        if (cursor.getCount() == 0) {
            birthdayList.setVisibility(View.GONE);
        } else {
            birthdayList.setVisibility(View.VISIBLE);
        }
        StringBuffer stringBuffer = new StringBuffer();
        while (cursor.moveToNext()) {
            TextPair textPair = new TextPair();
            textPair.first = (cursor.getString(0));
            textPair.second = (cursor.getString(1));
            birthdays.add(textPair);
            stringBuffer.append("Name :" + cursor.getString(0) + "\n");
            stringBuffer.append("Details :" + cursor.getString(1) + "\n");
        }
        cursor.close();
        // Clears the row views left by the old adapter before the new one is attached.
        birthdayList.removeAllViewsInLayout();
        birthdayAdapter = new BirthdayAdapter(this, birthdays);
        // Routes item events from the list back to this activity through BirthdayItemListener.
        birthdayAdapter.listener = this;
        birthdayList.setAdapter(birthdayAdapter);
        birthdayAdapter.notifyDataSetChanged();
        return stringBuffer.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hijri);
        addButton = (ImageView) findViewById(R.id.add_btn);
        dbHelper = new StudentDbHelper(this);
        birthdayList = (RecyclerView) findViewById(R.id.birthday_rv);
        settingsButton = (ImageView) findViewById(R.id.setting_btn);
        backButton = (ImageView) findViewById(R.id.back_hijri_calendar);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SettingsDialog(MainActivity.this, MainActivity.this).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        birthdayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Must come after dbHelper, birthdayList and the layout manager are set, because
        // loadBirthdays uses all three. Its returned text is not used here.
        loadBirthdays();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the name dialog. YES passes the EditText to NameConfirmListener and NO
                // goes to CancelClickListener.
                MainActivity activity = MainActivity.this;
                // dialog asking for a friend's name
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Enter friend's name");
                final EditText nameEt = new EditText(activity);
                nameEt.setMaxLines(50);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // getDimension returns pixels as a float; the cast truncates it, so 12.7 px
                // becomes 12.
                params.leftMargin = (int) activity.getResources().getDimension(R.dimen._10sdp);
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen._10sdp);
                nameEt.setLayoutParams(params);

                builder.setView(nameEt);
                NameConfirmListener confirmListener = new NameConfirmListener(activity, nameEt);
                builder.setPositiveButton("YES", confirmListener);
                CancelClickListener cancelListener = new CancelClickListener(activity);
                builder.setNegativeButton("NO", cancelListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });


        Context c = getApplicationContext();

        // The preferences field is static and shared; it is created from the application context
        // only if nothing has set it yet.
        if (PreferenceHelper.preferences == null) {
            PreferenceHelper.preferences = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        }
//2 days before or after


        String daysSelection = PreferenceHelper.preferences.getString("days", "");

        // Stored strings map to offsets as follows: "1" to 1, "2" to 2, "-11" to -1, "-22" to -2
        // and "0" to 0. Any other value leaves dayOffset as it was. A missing key returns the
        // default "" and takes the else branch, which sets 0.
        if (daysSelection != "") {
            if (daysSelection.equals("1")) {
                MainActivity.dayOffset = 1;
            } else if (daysSelection.equals("2")) {
                MainActivity.dayOffset = 2;
            } else if (daysSelection.equals("-11")) {
                MainActivity.dayOffset = -1;
            } else if (daysSelection.equals("-22")) {
                MainActivity.dayOffset = -2;
            } else if (daysSelection.equals("0")) {
                MainActivity.dayOffset = 0;
            }

        } else {
            MainActivity.dayOffset = 0;
        }


        //Calendar fragment to show hijri calendar on start
        Fragment fragment = new CalendarFragment();
        // Uses the same month and year arguments as reloadCalendar, but no back stack is popped
        // before this first replace.
        Bundle b = new Bundle();

        Calendar now = Calendar.getInstance();

        b.putInt("month", now.get(Calendar.MONTH) + 1);
        b.putInt("year", now.get(Calendar.YEAR));


        fragment.setArguments(b);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, fragment);
        t.commit();

    }
}
