/*
 * Shows the list of names in a vertical RecyclerView, with a staggered fade-and-drop animation on
 * its rows, an interstitial ad and a banner ad. The activity hands itself to the adapter as its
 * day-click listener, and each click opens Name_Details_new with the clicked position. A play icon
 * opens AllahnameAudio_new, and the back icon or back key closes the screen.
 */
package com.vallaria.alquran.AllahNames;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vallaria.alquran.R;

import allahnames.AllahNameAdapter;
import allahnames.InterstitialListener;

import androidx.appcompat.app.AppCompatActivity;

import daylisteners.OnDayClickListener;

public class AllahName_Activity_new extends AppCompatActivity  implements OnDayClickListener {

    public ImageView back;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allah_name_);


        back = findViewById(R.id.allah_name_back_btn);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        RecyclerView.LayoutManager mManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mManager);
        AllahNameAdapter adapter = new AllahNameAdapter(this);
        // The adapter gets this activity as its listener, so clicks reported by the adapter arrive
        // in onDayClick below.
        adapter.onDayClickListener = this;
        recyclerView.setAdapter(adapter);
        
        // The interstitial is created and loaded as soon as the screen is built, and
        // InterstitialListener gets this activity as a reference.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intertisial));
        // ad requests are built from a fresh builder each time
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        interstitialAd.loadAd(requestBuilder.build());
        interstitialAd.setAdListener(new InterstitialListener(this));
        AdView adView = findViewById(R.id.adView);

        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        adView.loadAd(bannerRequestBuilder.build());



        // Passing true makes the fade and the slide share one interpolator.
        AnimationSet animSet = new AnimationSet(true);

        final Animation animFadeIn = new AlphaAnimation(0.0f, 1.0f);
        animFadeIn.setDuration(500);
        animSet.addAnimation(animFadeIn);

        // X stays at zero, so the row only moves vertically: it starts one parent height above its
        // slot and drops into place in 100 ms, while the fade keeps running until 500 ms.
        Animation animSlideDown = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animSlideDown.setDuration(100);
        animSet.addAnimation(animSlideDown);

        // Each row's start is delayed by 0.5 of the set's duration, and the set's duration is its
        // longest child (500 ms), so rows start 250 ms apart: row 0 starts at 0 ms and row 3 at
        // 750 ms.
        LayoutAnimationController controller = new LayoutAnimationController(animSet, 0.5f);


        recyclerView.setLayoutAnimation(controller);

        ImageView play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(AllahName_Activity_new.this, AllahnameAudio_new.class);
                    startActivity(i);

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    finish();

            }
        });


    }

    @Override
    public void onDayClick(View view, int position) {
        // The key "Position" must match the key Name_Details_new reads, and there the value
        // indexes the AllahNameData arrays.
        Intent in = new Intent(AllahName_Activity_new.this, Name_Details_new.class);
        in.putExtra("Position", position);
        startActivity(in);
    }


/**
 * The back key only closes this screen, just like the back icon.
 */
@Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
