/*
 * Lists the settings entries in a vertical RecyclerView through SettingAdapter and handles taps in
 * onItemClick, which this activity receives as the adapter's listener. Each tap, chosen by
 * position, opens one of four option dialogs, a store page, a policy page in the browser, or the
 * Location screen. Leaving by the back button or the back key returns to MainActivity_newactivity
 * and finishes this activity.
 */
package com.vallaria.alquran.Activities_main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import listeners.ItemClickListener;

import dialogs.AsrMethodDialog;
import dialogs.HighLatitudeDialog;
import dialogs.PrayerTimeDialog;
import dialogs.TimeFormatDialog;

import androidx.appcompat.app.AppCompatActivity;

import helpers.SettingAdapter;

public class SettingActivity_newactivity extends AppCompatActivity implements ItemClickListener {

    /**
     * Labels in the order onItemClick expects: position 0 is the Asr method and 7 is Update
     * Location.
     */
    public static String[] menuItems = {"Asr calculation- Juristic method",
            "Prayer Time Conventions",
            "High Latitude Adjustment", "Time Format", "Rate Us", "Term of use", "Privacy Policy", "Update Location"};
    public String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public String marketUrl = "market://details?id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        RecyclerView recyclerView = findViewById(R.id.setting_rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SettingAdapter adapter = new SettingAdapter(this);
        // Taps on rows reach onItemClick through this listener.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        ImageView backButton = findViewById(R.id.back_btn_setting);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity_newactivity.this, MainActivity_newactivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onItemClick(View view, int i) {
        // Positions are checked one by one, and any position outside 0 to 7 does nothing.
        if (i == 0) {
            new AsrMethodDialog(SettingActivity_newactivity.this).show();

        } else if (i == 1) {
            new PrayerTimeDialog(SettingActivity_newactivity.this).show();

        } else if (i == 2) {
            new HighLatitudeDialog(SettingActivity_newactivity.this).show();

        } else if (i == 3) {
            new TimeFormatDialog(SettingActivity_newactivity.this).show();

        } else if (i == 4) {

            // The market: link opens the store app. If no app handles it, startActivity throws
            // ActivityNotFoundException and the web address for the same package name opens
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl + getPackageName())));
            }


        } else if (i == 6) {
            Intent intent7 = new Intent(Intent.
                    ACTION_VIEW, Uri.parse("https://docs.example/privacy-policy"));
            startActivity(intent7);

        } else if (i == 5) {
            Intent intent6 = new Intent(Intent.
                    ACTION_VIEW, Uri.parse("https://docs.example/terms-of-use"));
            startActivity(intent6);
        } else if (i == 7) {
            startActivity(new Intent(this, Location.class));
        }
    }
    @Override
    public void onBackPressed(){
        startActivity(new Intent(SettingActivity_newactivity.this, MainActivity_newactivity.class));
        finish();
    }
}
