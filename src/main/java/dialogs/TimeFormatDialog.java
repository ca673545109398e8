/*
 * Shows a full-width, title-less dialog for choosing a 12- or 24-hour time format, preselects the
 * choice saved under "Dialog_ampm", and saves a new one as "Time12" or "Time24". Saving triggers a
 * recalculation on MainActivity_newactivity with its stored latitude and longitude and then closes
 * the dialog; cancel only closes it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.R;

import prefs.PrefsHelper;

public class TimeFormatDialog extends Dialog {
    public RadioButton time12Button ;
    public RadioButton time24Button ;

    public Button cancelButton ;



    /**
     * Null until onCreate reads the saved format.
     */
    public String selectedFormat = null;

    public TimeFormatDialog(Activity a) {
        super(a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ampm);

        time12Button =  findViewById(R.id.btn12);
        time24Button =  findViewById(R.id.btn24);
        cancelButton =  findViewById(R.id.cancle);


        PrefsHelper.init(getContext());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starting from a copy of the current attributes keeps the other window settings while
        // width, height and gravity are overridden.
        layoutParams.copyFrom(getWindow().getAttributes());

        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);

        selectedFormat= PrefsHelper.getString("Dialog_ampm", "");
        if(selectedFormat != ""){

            // "Time24" is checked before "Time12"; a saved value with neither word leaves both
            // buttons unchecked by this code.
            if(selectedFormat.contains("Time24")){
                time24Button.setChecked(true);
            }
            else  if(selectedFormat.contains("Time12")){
                time12Button.setChecked(true);
            }

        }
        else {
            // The 24-hour button is the default pick in the else branch.
            time24Button.setChecked(true);

        }




        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);
        // Attached after the preselection, so the setChecked calls above neither save nor dismiss.
        // The listener runs only when the checked button changes, so re-tapping the current format
        // keeps the dialog open.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than btn12 and btn24, including -1 when the check is cleared, match no
                // case and do nothing.
                switch (checkedId) {
                    case R.id.btn12:
                        PrefsHelper.putString("Dialog_ampm", "Time12");
                        // The 12-hour choice refreshes through calculateNextPrayerTimes, while the
                        // 24-hour choice uses plain calculatePrayerTimes.
                        MainActivity_newactivity.calculateNextPrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                        dismiss();



                        break;
                    case R.id.btn24:
                        // The preference is written before the recalculation call, and the dialog
                        // closes afterwards.
                        PrefsHelper.putString("Dialog_ampm", "Time24");
                        MainActivity_newactivity. calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                        dismiss();
                        break;
                }


            }
        });

    }


}
