/*
 * Shows a title-less, full-width dialog for choosing between two Asr options, preselecting the one
 * saved in PrefsHelper under "Dialog_Asr". A change in the radio group saves the new choice, asks
 * MainActivity_newactivity to recalculate prayer times from its stored latitude and longitude, and
 * closes the dialog; the cancel button only closes it.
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

public class AsrMethodDialog extends Dialog {

    public RadioButton shafiiButton ;
    public RadioButton hanafiButton ;
    public Button cancelButton ;



    public String selectedMethod = null;

    public AsrMethodDialog(Activity a) {
        super(a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android accepts window feature requests only before content is added, so this must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_asr);

          shafiiButton =  findViewById(R.id.btn2);
          hanafiButton =  findViewById(R.id.btn1);
          cancelButton =  findViewById(R.id.cancle);



        PrefsHelper.init(getContext());
        selectedMethod=  PrefsHelper.getString("Dialog_Asr", "");

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the window's other settings while only width,
        // height and gravity change.
        layoutParams.copyFrom(getWindow().getAttributes());

        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);


        if(selectedMethod != ""){

            // "Hanafi" is tested first; a saved value that contains neither word leaves both
            // buttons unchecked by this code.
            if(selectedMethod.contains("Hanafi")){
                hanafiButton.setChecked(true);
            }
            else  if(selectedMethod.contains("Shafii")){
                shafiiButton.setChecked(true);
            }

        }
        else {
            shafiiButton.setChecked(true);

        }




        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);
        // The listener is attached only after the preselection above, so those setChecked calls
        // neither save nor dismiss. It also fires only when the checked button changes, so tapping
        // the current choice leaves the dialog open.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // btn1 is the Hanafi button and btn2 the Shafii button, matching the
                    // findViewById calls above.
                    case R.id.btn1:
                        PrefsHelper.putString("Dialog_Asr", "Hanafi");
                        MainActivity_newactivity. calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                        dismiss();



                        break;
                    case R.id.btn2:
                        // Here the dialog is dismissed before the recalculation, the reverse of
                        // the Hanafi case; both cases save the preference first.
                        PrefsHelper.putString("Dialog_Asr", "Shafii");
                        dismiss();

                        MainActivity_newactivity. calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                        break;
                }


            }
        });

    }


}
