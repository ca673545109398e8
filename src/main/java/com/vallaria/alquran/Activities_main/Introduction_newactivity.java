/*
 * Runs a first-run agreement screen. The Get Started button stays dimmed and disabled until the
 * agreement checkbox is ticked, and every tick or untick writes the FIRSTIME flag to the
 * ISLAMICPRAYERTIME preferences. The two text links open the terms and privacy pages in whatever
 * app handles web links. Get Started checks both location permissions, opens the main screen if
 * both are granted and the welcome introduction if not, and then finishes so that back cannot
 * return here.
 */
package com.vallaria.alquran.Activities_main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallaria.alquran.AppIntroduction.WelcomeActivity_newintro;
import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Introduction_newactivity extends AppCompatActivity {

    public CheckBox agreementCheckBox;
    public TextView termOfUse;
    public TextView privacyPolicy;
    public Button getStartedButton;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction);

        agreementCheckBox = (CheckBox) findViewById(R.id.agreementCheckBox);
        termOfUse = (TextView) findViewById(R.id.termofuse);
        privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);

        termOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no installed app handles an ACTION_VIEW web Uri, startActivity throws
                // ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://terms.example/terms-of-use"));
                startActivity(browserIntent);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://terms.example/privacy-policy"));
                startActivity(browserIntent);
            }
        });
        getStartedButton = (Button) findViewById(R.id.getStarted);
        // This starting state matches an unticked checkbox: half opacity and disabled, so the
        // button cannot be pressed before the user agrees.
        getStartedButton.setAlpha(0.5f);
        getStartedButton.setEnabled(false);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. The flag is rewritten on every change, so unticking
                // after ticking stores false again, and commit() writes it synchronously before
                // the button is updated.
                if(b){
                    SharedPreferences.Editor edtr = getSharedPreferences("ISLAMICPRAYERTIME",MODE_PRIVATE).edit();
                    edtr.putBoolean("FIRSTIME",true);
                    edtr.commit();
                    getStartedButton.setAlpha(1f);
                    getStartedButton.setEnabled(true);
                }else{
                    SharedPreferences.Editor edtr = getSharedPreferences("ISLAMICPRAYERTIME",MODE_PRIVATE).edit();
                    edtr.putBoolean("FIRSTIME",false);
                    edtr.commit();
                    getStartedButton.setAlpha(0.5f);
                    getStartedButton.setEnabled(false);
                }
            }
        });

        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // b starts true because runtime permissions exist only from API 23 (M); on older
            // versions the location grants are taken as given at install time.
            boolean b=true;
                        //location permission code
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            int permission1 = ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION);
                            int permission2 = ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                            // Both permissions must be granted. For example, fine granted but
                            // coarse denied gives false, which routes the user to the welcome
                            // introduction.
                            b=permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED;
                        }
                        Intent intent;
                       if(b) {
                          intent = new Intent(Introduction_newactivity.this, MainActivity_newactivity.class);
                        }else {
                           intent = new Intent(Introduction_newactivity.this, WelcomeActivity_newintro.class);
                        }
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so back from the next
                        // screen does not reopen the agreement.
                        Introduction_newactivity.this.finish();
            }
        });
    }

}
