/*
 * Shows a dialog of five radio buttons for shifting the calendar by -2 to +2 days. On opening, it
 * reads the saved "days" preference and checks the matching button. Picking a button sets the
 * static MainActivity.dayOffset, saves the choice under "days", asks the callback to reload the
 * calendar and closes the dialog.
 */
package app.birthday;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vallaria.alquran.HijriCalender.MainActivity;
import com.vallaria.alquran.R;
import callbacks.RefreshListener;

public class SettingsDialog extends Dialog {
    public Button cancelButton;
    public RefreshListener callback;
    public RadioButton radioOne;
    public RadioButton radioTwo;
    public RadioButton radioZero;
    public RadioButton radioMinusOne;
    public RadioButton radioMinusTwo;

    public SettingsDialog(Activity activity, RefreshListener refreshListener) {
        super(activity);
        callback = refreshListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_dialog);
        radioOne = (RadioButton) findViewById(R.id.btn1);
        radioTwo = (RadioButton) findViewById(R.id.btn2);
        radioZero = (RadioButton) findViewById(R.id.btn0);
        radioMinusOne = (RadioButton) findViewById(R.id.btn11);
        cancelButton = (Button) findViewById(R.id.cancle);
        radioMinusTwo = (RadioButton) findViewById(R.id.btn22);
        // The current window attributes are copied and changed so the dialog spans the screen
        // width, takes the height of its content and sits centred.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        Context context = getContext();
        // The store is created on first use here, named after the package and private to the app,
        // so PreferenceHelper can save the choice made below.
        if (PreferenceHelper.preferences == null) {
            PreferenceHelper.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        // negative offsets are stored as "-11" and "-22"
        String daysSelection = PreferenceHelper.preferences.getString("days", "");
        RadioButton radioButton = null;
        if (daysSelection != "") {
            // A stored value that matches none of the five cases leaves every button unchecked.
            if (daysSelection.equals("1")) {
                radioButton = radioOne;
                radioButton.setChecked(true);
            } else if (daysSelection.equals("2")) {
                radioButton = radioTwo;
                radioButton.setChecked(true);
            } else if (daysSelection.equals("-11")) {
                radioButton = radioMinusOne;
                radioButton.setChecked(true);
            } else if (daysSelection.equals("-22")) {
                radioButton = radioMinusTwo;
                radioButton.setChecked(true);
            } else if (daysSelection.equals("0")) {
                radioButton = radioZero;
                radioButton.setChecked(true);
            }
        } else {
            radioButton = radioZero;
            radioButton.setChecked(true);
        }
        // Listeners are attached only after the saved button has been checked, so restoring the
        // selection does not run the save, reload and dismiss handler.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ((RadioGroup) findViewById(R.id.radio)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                String value;
                // Each button maps to an offset and a stored string; for example btn11 sets
                // dayOffset to -1 and stores "-11", which the loading code above reads back to
                // check radioMinusOne.
                if (checkedId == R.id.btn0) {
                    MainActivity.dayOffset = 0;
                    value = "0";
                } else if (checkedId == R.id.btn1) {
                    MainActivity.dayOffset = 1;
                    value = "1";
                } else if (checkedId != R.id.btn2) {
                    if (checkedId == R.id.btn11) {
                        MainActivity.dayOffset = -1;
                        value = "-11";
                    } else if (checkedId != R.id.btn22) {
                        // An id other than the five buttons changes nothing and leaves the dialog
                        // open.
                        return;
                    } else {
                        MainActivity.dayOffset = -2;
                        value = "-22";
                    }
                } else {
                    MainActivity.dayOffset = 2;
                    value = "2";
                }
                // Saving, reloading and dismissing happen only after one of the five known buttons
                // was picked.
                PreferenceHelper.savePreference("days", value);
                callback.reloadCalendar();
                dismiss();
            }
        });
    }
}
