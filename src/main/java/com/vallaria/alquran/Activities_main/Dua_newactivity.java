/*
 * Shows a scrollable list of duas and, when a row is tapped, swaps it for a detail panel filled
 * from the parallel arrays in DuaData at that row's position. The activity registers itself as the
 * adapter's click listener, which is how row taps reach onItemClick. listView and mainLayout form
 * a two-state screen: at any moment one is visible and the other is gone. Both the back arrow and
 * the system back key read that state to either return from the detail panel to the list or close
 * the activity. A banner ad and an interstitial ad are requested once in onCreate.
 */
package com.vallaria.alquran.Activities_main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DuaActivityCloser;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vallaria.alquran.R;

import dua.DuaAdapter;
import dua.DuaData;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ItemClickListener;

/**
 * Implementing ItemClickListener lets the adapter hand the tapped row's position straight to
 * onItemClick.
 */
public class Dua_newactivity extends AppCompatActivity implements ItemClickListener {

    public RecyclerView recyclerView;
    public TextView duaNameEnglish, duaNameUrdu, duaArabic, urduMeaning, englishMeaning;
    public ImageView backButton,duaImage;
    public LinearLayout listView, mainLayout;
    public InterstitialAd interstitialAd;
    public DuaAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dua);

        recyclerView = (RecyclerView) findViewById(R.id.dua_rv);
        listView = (LinearLayout) findViewById(R.id.listView);
        adapter = new DuaAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        LinearLayout adCon = (LinearLayout) findViewById(R.id.adCon);
        // Assigning this activity to the adapter's public clickListener field is what links row
        // taps to onItemClick below.
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
        // The true argument makes the fade and the slide share the set's interpolator, so every
        // row fades in from 0 to 1 over 500 ms while it slides.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);
        // The interstitial takes its ad unit id from a string resource, starts loading at once,
        // and gets a DuaActivityCloser built with this activity as its listener.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intertisial));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new DuaActivityCloser(this));

        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The Y offset goes from -1.0 of the parent's height to 0, so each row starts one full
        // parent height above its place. It drops into position in 100 ms, well before its 500 ms
        // fade ends.
        Animation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );

        slideDown.setDuration(100);
        set.addAnimation(slideDown);

        // The delay is a fraction of the set's 500 ms duration. For example, the second row starts
        // 250 ms after the first, the third at 500 ms, and so on down the list.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(controller);

        duaNameEnglish = (TextView) findViewById(R.id.dua_name_english);
        duaNameUrdu = (TextView) findViewById(R.id.dua_name_urdu);
        duaArabic = (TextView) findViewById(R.id.Dua_arabic);
        urduMeaning = (TextView) findViewById(R.id.urdu_meaning);
        englishMeaning = (TextView) findViewById(R.id.meaning_english);
        TextView count = (TextView) findViewById(R.id.count);
        TextView dua_number = (TextView) findViewById(R.id.dua_number);
        backButton = (ImageView) findViewById(R.id.back_btn_dua);
        duaImage= (ImageView) findViewById(R.id.dua_img);
        Animation duaImageAnimation = AnimationUtils.loadAnimation(this, R.anim.dua);
        duaImage.setAnimation(duaImageAnimation);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same two-state rule as onBackPressed. On the list it closes the
                // activity; on the detail panel it hides the panel and shows the list again.
                if (listView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    mainLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * position indexes all five DuaData arrays, so they must be equally long and ordered like the
     * rows in the list. A position past the end of any array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(View view, int position) {
        mainLayout.setVisibility(View.VISIBLE);
        // The panel's background must be an AnimationDrawable, or this cast throws. Its frames
        // cross-fade, 2000 ms in and 4000 ms out, and start() runs again on every tap.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
        listView.setVisibility(View.GONE);
        duaNameEnglish.setText(DuaData.englishNames[position]);
        duaNameUrdu.setText(DuaData.urduNames[position]);
        duaArabic.setText(DuaData.arabicTexts[position]);
        urduMeaning.setText(DuaData.urduMeanings[position]);
        englishMeaning.setText(DuaData.englishMeanings[position]);


    }

    @Override
    public void onBackPressed() {
        // Back first leaves the detail panel and returns to the list; only a back press while the
        // list is showing closes the activity.
        if (listView.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            mainLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

}
