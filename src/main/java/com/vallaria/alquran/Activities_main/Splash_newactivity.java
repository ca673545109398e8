/*
 * Plays a splash screen with an animated background, a logo sliding in and a
 * TypeWriter_newactivity that types a fixed string. After five seconds it opens either the
 * introduction or the main screen. The choice depends on the FIRSTIME flag in the
 * ISLAMICPRAYERTIME preferences and, when that flag is set, on whether location permissions are
 * held. The pending start is kept in handler and startRunnable so the back key can cancel it, and
 * a permission result with request code 1 either asks again or schedules the main screen.
 */
package com.vallaria.alquran.Activities_main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Splash_newactivity extends AppCompatActivity {
    public TypeWriter_newactivity typeWriter;
    public ImageView logoImage;
    public Runnable startRunnable;
    public Handler handler;
    public boolean firstTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash1);
        ConstraintLayout layout = (ConstraintLayout) findViewById(R.id.main_layout);
        // The layout's background must be an AnimationDrawable or this cast throws; its frames
        // fade in over 1 s and out over 2 s.
        AnimationDrawable animationDrawable = (AnimationDrawable) layout.getBackground();
        animationDrawable.setEnterFadeDuration(1000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();

        SharedPreferences pref = getSharedPreferences("ISLAMICPRAYERTIME", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // A missing flag reads as false, which leads to the introduction.
        firstTime = pref.getBoolean("FIRSTIME", false);


        handler = new Handler();
        startRunnable = new Runnable() {
            @Override
            public void run() {
                // Only when the flag is set and both location permissions are held does the splash
                // go straight to the main screen; every other case shows the introduction.
                if (firstTime) {
                    if (!checkPermission()) {

                        startActivity(new Intent(getBaseContext(), Introduction_newactivity.class));
                    } else {
                        startActivity(new Intent(getBaseContext(), MainActivity_newactivity.class));
                    }
                } else {
                    startActivity(new Intent(getBaseContext(), Introduction_newactivity.class));

                }
                // finish drops the splash from the back stack once the next screen has been
                // started.
                finish();

            }
        };

        // Navigation waits 5000 ms so the animations can play first.
        handler.postDelayed(startRunnable, 5000);
        typeWriter = (TypeWriter_newactivity) findViewById(R.id.txtAzanic);
        logoImage = (ImageView) findViewById(R.id.imgAzanic);

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.fromtop);
        logoImage.setAnimation(myanim);
        myanim.start();

        Animation myanim2 = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        typeWriter.setAnimation(myanim2);
        myanim2.start();
        // Typing starts only once the text view has finished sliding in.
        myanim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                typeWriter.startTyping("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0652\u0645\u0650");
                typeWriter.animate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // This runs before the slide-in ends, so typing uses 10 ms per character instead of the
        // view's 150 ms default.
        typeWriter.setCharacterDelay(10);

    }

    // Location permissions are granted, or not needed below API 23
    private boolean checkPermission() {
        // Runtime permission checks exist from API 23 (M). Older versions grant permissions at
        // install, so there this returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onBackPressed() {
        // Removing the pending runnable keeps the timer from opening another screen after the user
        // has left.
        handler.removeCallbacks(startRunnable);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // All five requested permissions must be granted. A shorter result array or any
                // denial asks for the same five again with code 1, so the request repeats until
                // each one is granted.
                if (grantResults.length < 5 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED || grantResults[3] != PackageManager.PERMISSION_GRANTED || grantResults[4] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                } else {
                    // Replacing handler and startRunnable lets onBackPressed cancel this delayed start.
                    handler = new Handler();
                    startRunnable = new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(getBaseContext(), MainActivity_newactivity.class));
                            finish();

                        }
                    };
                    // On a full grant the main screen opens after 4000 ms, with no introduction
                    // step.
                    handler.postDelayed(startRunnable, 4000);
                    return;
                }
            default:
                return;
        }
    }
}
