/*
 * Loads the recording once in onCreate and toggles it on each tap. The button label is set to the
 * action the next tap will take.
 */
package com.vallaria.alquran.AllahNames;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.vallaria.alquran.R;

/**
 * Plays a recording of the 99 names; the one button starts and pauses it.
 */
public class AllahnameAudio_new extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allahname_audio);
        // Created once per activity instance, so pausing and starting again resumes from the
        // paused position.
        mediaPlayer = MediaPlayer.create(this, R.raw.allah_names);
        playButton = findViewById(R.id.audio_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is false both before the first start and after a pause, so either case
                // starts playback.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText(R.string.names_play);
                } else {
                    mediaPlayer.start();
                    playButton.setText(R.string.names_pause);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recording stops with the screen.
        mediaPlayer.release();
    }
}
