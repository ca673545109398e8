/*
 * Lets the user pick one of four high-latitude options in a full-width, title-less dialog,
 * preselecting the value saved under "Dialog__Hight_lat". Each pick is saved as a fixed word, then
 * MainActivity_newactivity recalculates prayer times from its stored coordinates and the dialog
 * closes; cancel just closes it.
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

public class HighLatitudeDialog extends Dialog {


    public Button cancelButton ;
    public RadioButton angleBasedButton ;
    public RadioButton midNightButton ;
    public RadioButton oneSeventhButton ;



    public String selectedMethod   = "";

    public HighLatitudeDialog(Activity a) {
        super(a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hight_lat);

        angleBasedButton =  findViewById(R.id.AngleBased);
        midNightButton =  findViewById(R.id.MidNight);
        oneSeventhButton =  findViewById(R.id.OneSeventh);
        cancelButton =  findViewById(R.id.cancle);
         // noneButton stays a local variable because only the preselection below needs it.
         final  RadioButton noneButton =  findViewById(R.id.none);



        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());

        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);


        // Unlike AsrMethodDialog and TimeFormatDialog, this dialog makes no PrefsHelper.init call
        // before reading.
        selectedMethod= PrefsHelper.getString("Dialog__Hight_lat", "");

        if(selectedMethod != ""){

            // The checks run AngleBased, MidNight, OneSeventh, None, and the first word found in
            // the saved string wins; a string with none of them checks no button here.
            if(selectedMethod.contains("AngleBased")){
                angleBasedButton.setChecked(true);
            }
            else  if(selectedMethod.contains("MidNight")){
                midNightButton.setChecked(true);
            }
            else  if(selectedMethod.contains("OneSeventh")){
                oneSeventhButton.setChecked(true);
            }
            else  if(selectedMethod.contains("None")){
                noneButton.setChecked(true);
            }

        }
        else {
            // AngleBased is the default pick when the else branch runs.
            angleBasedButton.setChecked(true);

        }



        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);
        // Attached after the preselection so the programmatic setChecked calls above do not save
        // or dismiss.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the same word the preselection looks for, so a saved pick is
                // found again next time: choosing MidNight stores "MidNight", which the contains
                // check then matches.
                String method = "";
                switch (checkedId) {
                    case R.id.none:
                         method = "None";

                        break;
                    case R.id.AngleBased:
                        method = "AngleBased";

                        break;
                    case R.id.MidNight:
                        method="MidNight";

                        break;
                    case R.id.OneSeventh:
                        method="OneSeventh";

                        break;
                    default:
                        // Any other id, such as -1 when the group's check is cleared, returns
                        // before anything is saved or the dialog closes.
                        return;
                }


                // The preference is stored before calculatePrayerTimes is called, and the dialog
                // closes last.
                PrefsHelper.putString("Dialog__Hight_lat", method);
                MainActivity_newactivity. calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                dismiss();



            }
        });

    }



}
