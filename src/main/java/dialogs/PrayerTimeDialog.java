/*
 * Offers seven prayer-time calculation options as radio buttons in a full-width, title-less dialog
 * and preselects the one saved under "prayer_time". A new pick saves its word, has
 * MainActivity_newactivity recalculate prayer times from its stored latitude and longitude, and
 * closes the dialog. The stored words and the preselection checks use the same seven strings, so a
 * saved pick is recognised when the dialog opens again; cancel closes without saving.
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

public class PrayerTimeDialog extends Dialog  {

    public Button cancelButton ;
    public RadioButton karachiButton ;
    public RadioButton egyptButton ;
    public RadioButton isnaButton ;
    public RadioButton jafariButton ;
    public RadioButton makkahButton ;
    public RadioButton tehranButton ;
    public RadioButton mwlButton ;



    /**
     * Null until onCreate reads the preference.
     */
    public String selectedMethod;


    public PrayerTimeDialog(Activity a) {
        super(a);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must precede setContentView, since Android refuses window feature requests once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_prayer_time);

        // These lookups depend on the layout set above; before setContentView they would find no
        // views.
        karachiButton =  findViewById(R.id.Karachi);
        egyptButton =  findViewById(R.id.Egypt);
        isnaButton =  findViewById(R.id.ISNA);
        jafariButton =  findViewById(R.id.Jafari);
        makkahButton =  findViewById(R.id.Makkah);
        tehranButton =  findViewById(R.id.Tehran);
        mwlButton =  findViewById(R.id.MWL);
        cancelButton =  findViewById(R.id.cancle);



        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying keeps the window's existing attributes, and only width, height and gravity are
        // then replaced.
        layoutParams.copyFrom(getWindow().getAttributes());

        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);


        // No PrefsHelper.init call precedes this read in this class.
        selectedMethod= PrefsHelper.getString("prayer_time", "");

        if(selectedMethod != ""){

            // Only the first match counts, in the order Karachi, Egypt, ISNA, Jafari, Makkah,
            // Tehran, MWL; a saved string with none of these words checks no button.
            if(selectedMethod.contains("Karachi")){
                karachiButton.setChecked(true);
            }
            else  if(selectedMethod.contains("Egypt")){
                egyptButton.setChecked(true);
            }

            else  if(selectedMethod.contains("ISNA")){
                isnaButton.setChecked(true);
            }

            else  if(selectedMethod.contains("Jafari")){
                jafariButton.setChecked(true);
            }
            else  if(selectedMethod.contains("Makkah")){
                makkahButton.setChecked(true);
            }
            else  if(selectedMethod.contains("Tehran")){
                tehranButton.setChecked(true);
            }
            else  if(selectedMethod.contains("MWL")){
                mwlButton.setChecked(true);
            }




        }
        else {
            // Makkah is the default pick when the else branch runs.
            makkahButton.setChecked(true);

        }



        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radio);
        // Set after the preselection so those setChecked calls do not trigger a save; a tap on the
        // already-checked button changes nothing and so leaves the dialog open.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String method = "";
                // For example, tapping the ISNA button passes R.id.ISNA, which stores "ISNA" and
                // later makes the contains("ISNA") check select that button.
                switch (checkedId) {
                    case R.id.Karachi:
                        method = "Karachi";

                        break;
                    case R.id.Egypt:
                        method = "Egypt";

                        break;
                    case R.id.ISNA:
                        method="ISNA";

                        break;
                    case R.id.Jafari:
                        method="Jafari";

                        break;

                    case R.id.Makkah:
                        method="Makkah";

                        break;
                    case R.id.MWL:
                        method="MWL";

                        break;
                    case R.id.Tehran:
                        method="Tehran";

                        break;
                    default:
                        // An id outside the seven, such as -1 after the check is cleared, leaves
                        // both the preference and the dialog as they are.
                        return;
                }


                PrefsHelper.putString("prayer_time", method);
                MainActivity_newactivity. calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);

                dismiss();



            }
        });

    }



}
