/*
 * Shows the six kalimas in one activity that has two states: a list where each entry opens that
 * kalima, and a detail view with previous, next and play controls. currentIndex selects the row of
 * the KalmaData arrays used for the texts and the raw recording to play. Moving between kalimas or
 * going back pauses any playback first. Each play tap builds a fresh MediaPlayer for the current
 * index. Back from the detail view returns to the list, and back from the list closes the
 * activity.
 */
package com.vallaria.alquran.sixkalimah;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;

import data.KalmaData;

public class KalmaActivity_main extends AppCompatActivity {

    public ImageView playButton, nextButton, previousButton;
    public LinearLayout mainLayout, duaLayout;
    /**
     * Index into the KalmaData arrays and the recordings. Navigation wraps it so it stays between
     * 0 and 5, which needs each array to hold at least six entries.
     */
    public int currentIndex;
    /**
     * Starts as an empty player, so isPlaying and release can be called before the first play tap.
     * Each play tap later replaces it with a player from MediaPlayer.create.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True whenever the next play tap should load and start a recording. It starts true so the
     * first tap plays.
     */
    public boolean isPaused=true;
    public TextView kalimahNameEnglish,kalimahArabic, englishMeaning, kalimaEnglish, firstKalima, secondKalima, thirdKalima, fourthKalima, fifthKalima, sixthKalima;
    public ScrollView scrollView;

    @Override
    public void onBackPressed() {
        // Pausing first stops the current recording from going on behind the list or after the
        // screen closes. Setting isPaused makes the next play tap start a new player.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused=true;
            playButton.setImageResource(R.drawable.play);
        }
        // A visible list means the detail view is already hidden, so back leaves the activity.
        // Otherwise back hides the detail view and its three controls and shows the list again.
        if (duaLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            mainLayout.setVisibility(View.GONE);
            duaLayout.setVisibility(View.VISIBLE);
           // Context.getColor(int) exists only from API 23, so on older versions the background is
           // left as it was.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                 scrollView.setBackgroundColor(getColor(R.color.white));
           }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kalma);

        playButton = findViewById(R.id.play);
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.pre);
        mainLayout = findViewById(R.id.main_layout);
        mediaPlayer = new MediaPlayer();
        kalimahNameEnglish=findViewById(R.id.kalimah_name_english);
        englishMeaning = findViewById(R.id.meaning_english);
        kalimahArabic = findViewById(R.id.kalimah_arabic);
        kalimaEnglish = findViewById(R.id.kalima_eng);
        // This assignment replaces the one a few lines above, so englishMeaning is bound to
        // R.id.eng_meaning.
        englishMeaning = findViewById(R.id.eng_meaning);
        LinearLayout toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);

        firstKalima = findViewById(R.id.first_kalima);
        secondKalima = findViewById(R.id.second_kalima);
        thirdKalima = findViewById(R.id.third_kalima);
        fourthKalima = findViewById(R.id.fourth_kalima);
        fifthKalima = findViewById(R.id.fifth_kalima);
        sixthKalima = findViewById(R.id.sixth_kalima);

        // Only the Arabic text view gets this asset font.
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Arabic5.ttf");
        kalimahArabic.setTypeface(type);


        duaLayout = findViewById(R.id.dua_rv);


        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/e1.ttf");

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is paused before the index changes so the old recording stops. With
                // isPaused true, the next play tap loads the recording for the new index.
                if (mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.play);
                    mediaPlayer.pause();
                    isPaused = true;
                }
                // Wraps forward: from 5 the index goes back to 0, otherwise it grows by one, e.g.
                // 2 becomes 3.
                if (currentIndex < 5) {
                    currentIndex++;
                    kalimahNameEnglish.setText(KalmaData.names[currentIndex]);
                    kalimahArabic.setText(KalmaData.arabicTexts[currentIndex]);
                    englishMeaning.setText(KalmaData.meanings[currentIndex]);
                    kalimaEnglish.setText(KalmaData.englishTexts[currentIndex]);
                } else {
                    currentIndex = 0;
                    kalimahNameEnglish.setText(KalmaData.names[currentIndex]);
                    kalimahArabic.setText(KalmaData.arabicTexts[currentIndex]);
                    englishMeaning.setText(KalmaData.meanings[currentIndex]);
                    kalimaEnglish.setText(KalmaData.englishTexts[currentIndex]);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.play);
                    mediaPlayer.pause();
                    isPaused = true;
                }
                // Wraps backward: from 0 the index jumps to 5, otherwise it drops by one, e.g. 3
                // becomes 2.
                if (currentIndex > 0) {
                    currentIndex--;
                    kalimahNameEnglish.setText(KalmaData.names[currentIndex]);
                    kalimahArabic.setText(KalmaData.arabicTexts[currentIndex]);
                    englishMeaning.setText(KalmaData.meanings[currentIndex]);
                    kalimaEnglish.setText(KalmaData.englishTexts[currentIndex]);
                } else {
                    currentIndex = 5;
                    kalimahNameEnglish.setText(KalmaData.names[currentIndex]);
                    kalimahArabic.setText(KalmaData.arabicTexts[currentIndex]);
                    englishMeaning.setText(KalmaData.meanings[currentIndex]);
                    kalimaEnglish.setText(KalmaData.englishTexts[currentIndex]);
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Play never resumes. Each tap while paused creates a new player from the start of
                // the recording, so pausing and then playing starts the kalima over.
                if (isPaused) {
                    // Start playing audio
                    isPaused=false;
                    playButton.setImageResource(R.drawable.pause);
                    // The player of the last recording is released before a new one is made.
                    mediaPlayer.release();

                    // Pick the recording of the current kalima
                    if (currentIndex == 0) {
                        // Indexes 0 to 5 map in order to the raw resources istk, secondk, thirdk,
                        // fourthk, fifthk and sixk.
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.istk);
                    } else if (currentIndex == 1) {

                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.secondk);
                    } else if (currentIndex == 2) {

                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.thirdk);

                    } else if (currentIndex == 3) {

                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fourthk);
                    } else if (currentIndex == 4) {

                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fifthk);
                    } else if (currentIndex == 5) {

                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sixk);
                    } else {
                        return;
                    }
                    // MediaPlayer.create returns a player that is already prepared, so start() can
                    // be called directly.
                    mediaPlayer.start();
                } else {
                    // Pause audio
                    playButton.setImageResource(R.drawable.play);
                    // Only a player that is still playing gets paused. isPaused is set either way,
                    // so the next tap loads a new player.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    isPaused = true;
                }
            }
        });
        ImageView imageView = findViewById(R.id.back_btn_dua);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed, so it is the same two-way back: finish from the list,
                // otherwise return to it.
                onBackPressed();
            }
        });

        // Each list entry opens the detail view on its own kalima. It shows the main layout and
        // the three controls, hides the list, sets currentIndex and fills the four text views from
        // that row.
        firstKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.setVisibility(View.VISIBLE);
                duaLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                currentIndex=0;
                // The toolbarcolor background marks the detail view. onBackPressed sets white
                // again when returning to the list, behind the same API 23 guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }
                kalimahNameEnglish.setText(KalmaData.names[0]);
                kalimahArabic.setText(KalmaData.arabicTexts[0]);
                englishMeaning.setText(KalmaData.meanings[0]);
                kalimaEnglish.setText(KalmaData.englishTexts[0]);
            }
        });

        // Same as the first entry, for index 1.
        secondKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.setVisibility(View.VISIBLE);
                duaLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                currentIndex=1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }
                kalimahNameEnglish.setText(KalmaData.names[1]);
                kalimahArabic.setText(KalmaData.arabicTexts[1]);
                englishMeaning.setText(KalmaData.meanings[1]);
                kalimaEnglish.setText(KalmaData.englishTexts[1]);
            }
        });

        // Same as the first entry, for index 2.
        thirdKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.setVisibility(View.VISIBLE);
                duaLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                currentIndex=2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }
                kalimahNameEnglish.setText(KalmaData.names[2]);
                kalimahArabic.setText(KalmaData.arabicTexts[2]);
                englishMeaning.setText(KalmaData.meanings[2]);
                kalimaEnglish.setText(KalmaData.englishTexts[2]);
            }
        });
        // Same as the first entry, for index 3.
        fourthKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.setVisibility(View.VISIBLE);
                duaLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                currentIndex=3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }
                kalimahNameEnglish.setText(KalmaData.names[3]);
                kalimahArabic.setText(KalmaData.arabicTexts[3]);
                englishMeaning.setText(KalmaData.meanings[3]);
                kalimaEnglish.setText(KalmaData.englishTexts[3]);
            }
        });
        // Same as the first entry, for index 4.
        fifthKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.setVisibility(View.VISIBLE);
                duaLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                currentIndex=4;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }
                kalimahNameEnglish.setText(KalmaData.names[4]);
                kalimahArabic.setText(KalmaData.arabicTexts[4]);
                englishMeaning.setText(KalmaData.meanings[4]);
                kalimaEnglish.setText(KalmaData.englishTexts[4]);
            }
        });
        // Same as the first entry, for index 5, the upper end of the range that next and previous
        // wrap around.
        sixthKalima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.setVisibility(View.VISIBLE);
                duaLayout.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                currentIndex=5;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    scrollView.setBackgroundColor(getColor(R.color.toolbarcolor));
                }
                kalimahNameEnglish.setText(KalmaData.names[5]);
                kalimahArabic.setText(KalmaData.arabicTexts[5]);
                englishMeaning.setText(KalmaData.meanings[5]);
                kalimaEnglish.setText(KalmaData.englishTexts[5]);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whichever player is current, either the empty initial one or the last one
        // created by play, so its resources are freed when the activity ends.
        mediaPlayer.release();
    }
}
