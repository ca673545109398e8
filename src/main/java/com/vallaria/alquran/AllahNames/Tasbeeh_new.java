/*
 * Counts touches anywhere on the main layout as prayer-bead taps, shows the count for the current
 * round against a limit of 99 or 33 and a running total, plays a tick from the app assets, and
 * animates drop-ball images on each counted tap. The sound setting, the limit and the total are
 * kept in PrefsHelper under "tasbeehsound", "tasbeehcounter" and "totalcounter". onCreate finds
 * the views, restores those values, loads the ads and installs the touch listener that does all
 * counting. onClick handles the buttons and the bead-style picker, onPause writes the total back,
 * and onDestroy releases the player. The touch listener shares the public fields delayedTap and
 * tickAllowed with BallFadeListener, which gets this activity through animateDropBall.
 */
package com.vallaria.alquran.AllahNames;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.vallaria.alquran.R;

import listeners.BallFadeListener;
import listeners.InterstitialCallback;

import prefs.PrefsHelper;

import java.io.IOException;

public class Tasbeeh_new extends AppCompatActivity implements View.OnClickListener {

    public ImageView countBtn;
    public ImageView soundBtn;
    public ImageView resetBtn;
    public TextView totalCounter;


    public TextView counterText;
    public TextView ninetyNineCounter;
    /**
     * Gate for the second, repeating branch of the touch listener. Each tap counted there sets it
     * back to true, so it must be cleared again before the next tap counts.
     */
    public boolean delayedTap = true;
    public RelativeLayout mainLayout;
    /**
     * Lets one tap through the first branch of the touch listener. Within this class it is only
     * ever set to false, right after that tap.
     */
    public boolean tickAllowed = true;
    /**
     * Taps in the current round. On the tap that arrives at the limit it is reset to 0 and then
     * incremented, so the display goes 98, 99, then 1.
     */
    public int tapCount = 0;
    /**
     * Running total, loaded from "totalcounter" in onCreate. It is raised on every counted tap,
     * zeroed by the reset dialog and written back in onPause.
     */
    public int totalCount = 0;
    /**
     * Boxed and null until onCreate reads preferences; the if tests unbox it, so reading it
     * earlier would throw NullPointerException.
     */
    public Boolean soundOn = null;
    public Boolean countBy99 = null;
    /**
     * One player is reused for every tick. Each play stops it if it is sounding, resets it and
     * reloads tick.mp3, and onDestroy releases it.
     */
    public final MediaPlayer tickPlayer = new MediaPlayer();
    public InterstitialAd interstitialAd;
    /**
     * Set to the elapsedRealtime of every event the touch listener sees, including ignored ones,
     * so a steady stream of touches under 300 ms apart never counts.
     */
    public long lastTouchTime;
    public LinearLayout ballOne, ballTwo, ballThree, ballFour, ballFive,
            ballSix, ballSeven, ballEight, ballNine, ballTen, ballEleven, ballTwelve, ballThirteen;

    public ImageView dropBallOne, dropBallTwo, dropBallThree, dropBallFour;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasbeeh);

        countBtn = (ImageView) findViewById(R.id.count_btn);
        soundBtn = (ImageView) findViewById(R.id.sound_btn);
        resetBtn = (ImageView) findViewById(R.id.reset_btn);
        totalCounter = (TextView) findViewById(R.id.totalCounter);

        dropBallOne = (ImageView) findViewById(R.id.drop_tasbeeh_ball_one);
        dropBallTwo = (ImageView) findViewById(R.id.drop_tasbeeh_ball_two);
        dropBallThree = (ImageView) findViewById(R.id.drop_tasbeeh_ball_three);

        ballOne = (LinearLayout) findViewById(R.id.tasbeeh_ball_one);
        ballTwo = (LinearLayout) findViewById(R.id.tasbeeh_ball_two);
        ballThree = (LinearLayout) findViewById(R.id.tasbeeh_ball_three);
        ballFour = (LinearLayout) findViewById(R.id.tasbeeh_ball_four);
        ballFive = (LinearLayout) findViewById(R.id.tasbeeh_ball_five);
        ballSix = (LinearLayout) findViewById(R.id.tasbeeh_ball_six);
        ballSeven = (LinearLayout) findViewById(R.id.tasbeeh_ball_seven);
        ballEight = (LinearLayout) findViewById(R.id.tasbeeh_ball_eight);
        ballNine = (LinearLayout) findViewById(R.id.tasbeeh_ball_nine);
        ballTen = (LinearLayout) findViewById(R.id.tasbeeh_ball_ten);
        ballEleven = (LinearLayout) findViewById(R.id.tasbeeh_ball_eleven);
        ballTwelve = (LinearLayout) findViewById(R.id.tasbeeh_ball_twelle);
        ballThirteen = (LinearLayout) findViewById(R.id.tasbeeh_ball_thirteen);

        ballOne.setOnClickListener(this);
        ballTwo.setOnClickListener(this);
        ballThree.setOnClickListener(this);
        ballFour.setOnClickListener(this);
        ballFive.setOnClickListener(this);
        ballSix.setOnClickListener(this);
        ballSeven.setOnClickListener(this);
        ballEight.setOnClickListener(this);
        ballNine.setOnClickListener(this);
        ballTen.setOnClickListener(this);
        ballEleven.setOnClickListener(this);
        ballTwelve.setOnClickListener(this);
        ballThirteen.setOnClickListener(this);

        ImageView backBtn = (ImageView) findViewById(R.id.back_btn_tasbeeh);
        backBtn.setOnClickListener(this);

        countBtn.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);

        ninetyNineCounter = (TextView) findViewById(R.id.nintyNineCounter);
        counterText = (TextView) findViewById(R.id.counter);
        dropBallFour = (ImageView) findViewById(R.id.drop_tasbeeh_ball_four);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // onCreate runs before the first layout pass, so getHeight() is 0 here and dropDistance is
        // in practice the full screen height, e.g. 1920 px on a display 1920 pixels tall. It is
        // captured once and reused by every tap.
        int layoutHeight = mainLayout.getHeight();
        final float dropDistance = screenHeight - layoutHeight;

        PrefsHelper.init(this.getApplicationContext());
        soundOn = PrefsHelper.getBoolean("tasbeehsound", true);

        String total = PrefsHelper.getString("totalcounter", "0");
        // Integer.valueOf throws NumberFormatException on a non-numeric stored value; every write
        // to this key in this class stores "0" or String.valueOf of an int. This first display has
        // no trailing space, unlike the text set by later taps.
        totalCount = Integer.valueOf(total);
        totalCounter.setText(total);

        // The interstitial is only created, loaded and handed to InterstitialCallback here;
        // nothing in this class shows it.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.intertisial));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new InterstitialCallback(this));

        // The banner loads on its own request, independent of the interstitial.
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        String resImageName = "";

        if (soundOn)
            resImageName = "on_sound";
        else
            resImageName = "sound_off";

        // getIdentifier resolves the drawable by name at run time and returns 0 when no drawable
        // of that name exists.
        int resIdBtns = getResources().getIdentifier(resImageName, "drawable", getPackageName());
        soundBtn.setImageResource(resIdBtns);

        PrefsHelper.init(this.getApplicationContext());

        countBy99 = PrefsHelper.getBoolean("tasbeehcounter", true);

        // Sets the limit label and button image from the saved mode; the touch listener reads the
        // same key again on each tap.
        if (countBy99) {
            ninetyNineCounter.setText("/99");
            resIdBtns = getResources().getIdentifier("nintynine", "drawable", getPackageName());
        } else {
            ninetyNineCounter.setText("/33");
            resIdBtns = getResources().getIdentifier("thirtythree", "drawable", getPackageName());
        }

        countBtn.setImageResource(resIdBtns);

        // When the main layout is touched, send a tap with
        // the current values

        mainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // elapsedRealtime counts from boot and does not jump with wall-clock changes, so
                // the 300 ms gap stays true. The event action is never checked, so any event that
                // reaches here is treated as a tap.
                long clickTime = SystemClock.elapsedRealtime();

                // Ignore touches that come less than 300 ms after the previous one
                if (clickTime - lastTouchTime > 300) {

                    if (tickAllowed) {

                        if (soundOn) {
                            // reset moves the player back to its idle state, which setDataSource
                            // needs, whether the previous tick finished, was stopped or failed.
                            if (tickPlayer.isPlaying()) tickPlayer.stop();

                            try {
                                tickPlayer.reset();

                                // openFd needs the asset stored uncompressed. The descriptor spans
                                // the whole package file, so the start offset and length pick out
                                // tick.mp3. Closing it right after setDataSource is allowed
                                // because the player keeps its own reference.
                                AssetFileDescriptor assetFileDescriptor1 = getAssets().openFd("tick.mp3");
                                tickPlayer.setDataSource(assetFileDescriptor1.getFileDescriptor(),
                                        assetFileDescriptor1.getStartOffset(),
                                        assetFileDescriptor1.getLength());
                                assetFileDescriptor1.close();

                                // prepare decodes synchronously on the UI thread. A wrong player
                                // state or a missing asset is only logged, and the tap is still
                                // counted below.
                                tickPlayer.prepare();
                                tickPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        tapCount++;

                        totalCount++;

                        // Both counters get a trailing space; the round-end code trims it before
                        // parsing counterText.
                        totalCounter.setText(totalCount + " ");
                        // Starts the fade on the third drop image, whose end is handled by
                        // BallFadeListener.
                        animateDropBall(Tasbeeh_new.this);
                        counterText.setText(tapCount + " ");
                        tickAllowed = false;
                        // Drops the ball by the screen height over 600 ms, speeding up like a
                        // fall. It then snaps back to 0 with no animation, without this listener,
                        // whose end would otherwise start the snap again on every frame.
                        dropBallFour.animate().
                                translationY(dropDistance).
                                setInterpolator(new AccelerateInterpolator()).
                                setDuration(600).setListener(new Animator.AnimatorListener() {
                            // Only the end callback does work; the other three exist because the
                            // interface requires them.
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                dropBallFour.animate().setListener(null).translationY(0).setDuration(0);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        // Runs the same tick sequence again after the drop starts. The isPlaying
                        // check stops the tick started above if it is still sounding, and the
                        // asset is loaded again from its start.
                        if (soundOn) {
                            if (tickPlayer.isPlaying()) tickPlayer.stop();

                            try {
                                tickPlayer.reset();

                                AssetFileDescriptor assetFileDescriptor1 = getAssets().openFd("tick.mp3");
                                tickPlayer.setDataSource(assetFileDescriptor1.getFileDescriptor(),
                                        assetFileDescriptor1.getStartOffset(),
                                        assetFileDescriptor1.getLength());
                                assetFileDescriptor1.close();

                                tickPlayer.prepare();
                                tickPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // delayedTap starts true; BallFadeListener clears it when the ball's fade ends.
                    if (!delayedTap) {

                        // The limit is read again from preferences on every counted tap, so a mode
                        // change saved by the count button takes effect on the next tap.
                        PrefsHelper.init(getApplicationContext());
                        int stored_value = 0;

                        countBy99 = PrefsHelper.getBoolean("tasbeehcounter", true);

                        if (countBy99) {
                            // Fires when a tap arrives with tapCount already at 99, so on the
                            // 100th tap of a round, not the 99th.
                            if (tapCount == 99) {
                                PrefsHelper.init(getApplicationContext());

                                // A non-numeric stored value throws NumberFormatException here,
                                // and nothing in the listener catches it.
                                stored_value = Integer.valueOf(PrefsHelper.getString("totalcounter", "0").trim());

                                // counterText holds tapCount plus a space, hence the trim. For
                                // example, a stored "120" and a display of "99 " save 219.
                                int displaycounter = Integer.valueOf(counterText.getText().toString().trim());
                                int newValue = displaycounter + stored_value;
                                //Save it back
                                PrefsHelper.putString("totalcounter", String.valueOf(newValue));

                                // Set to 0 rather than 1 because the increment below also runs for
                                // this tap and makes it the first of the new round.
                                tapCount = 0;
                            }
                        } else {
                            // Same round end for the 33 mode: a tap arriving with tapCount at 33
                            // saves the sum and starts a new round.
                            if (tapCount == 33) {
                                PrefsHelper.init(getApplicationContext());

                                stored_value = Integer.valueOf(PrefsHelper.getString("totalcounter", "0").trim());

                                int displaycounter = Integer.valueOf(counterText.getText().toString().trim());
                                int newValue = displaycounter + stored_value;
                                //Save it back
                                PrefsHelper.putString("totalcounter", String.valueOf(newValue));
                                tapCount = 0;
                            }
                        }


                        // Runs for every tap that reaches this branch, including one that just
                        // closed a round.
                        tapCount++;

                        totalCount++;

                        totalCounter.setText(totalCount + " ");

                        counterText.setText(tapCount + " ");
                        animateDropBall(Tasbeeh_new.this);


                        // Set before the animation and sound, so another event during them is not
                        // counted until the flag is cleared again.
                        delayedTap = true;
                        // Same 600 ms accelerating drop and instant snap back as in the first
                        // branch, using dropDistance from onCreate.
                        dropBallFour.animate().
                                translationY(dropDistance).
                                setInterpolator(new AccelerateInterpolator()).
                                setDuration(600).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                dropBallFour.animate().setListener(null).translationY(0).setDuration(0);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });


                        // Sound comes after the counting here, so a playback failure cannot affect
                        // the counts just shown.
                        if (soundOn) {
                            if (tickPlayer.isPlaying()) tickPlayer.stop();

                            try {
                                tickPlayer.reset();

                                AssetFileDescriptor assetFileDescriptor1 = getAssets().openFd("tick.mp3");
                                tickPlayer.setDataSource(assetFileDescriptor1.getFileDescriptor(),
                                        assetFileDescriptor1.getStartOffset(),
                                        assetFileDescriptor1.getLength());
                                assetFileDescriptor1.close();

                                tickPlayer.prepare();
                                tickPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                // Updated whether or not the event was counted.
                lastTouchTime = clickTime;
                // Returns false, so the event is not consumed. If the layout's own handling also
                // declines ACTION_DOWN, the rest of that gesture is not delivered here.
                return false;
            }
        });
    }

    /**
     * Static, and takes the activity as a parameter. It loads a fresh alpha animation on each call
     * and looks up the third drop image again. Starting an animation on that view replaces any
     * fade still running on it.
     */
    public static void animateDropBall(Tasbeeh_new tasbeeh) {
        Animation animAlpha = AnimationUtils.loadAnimation(tasbeeh, R.anim.anim_alpha);
        animAlpha.setAnimationListener(new BallFadeListener(tasbeeh));
        tasbeeh.dropBallThree = (ImageView) tasbeeh.findViewById(R.id.drop_tasbeeh_ball_three);
        tasbeeh.dropBallThree.startAnimation(animAlpha);
    }

    /**
     * Applies one drawable to all four drop images so that every falling ball shows the chosen
     * style. An unknown name gives id 0.
     */
    public final void setDropBallImage(String imageName) {
        int resIdBtns = getResources().getIdentifier(imageName, "drawable", getPackageName());
        dropBallFour.setImageResource(resIdBtns);
        dropBallOne.setImageResource(resIdBtns);
        dropBallThree.setImageResource(resIdBtns);
        dropBallTwo.setImageResource(resIdBtns);

    }

    /**
     * Dispatches on the view id; an id with no case is ignored.
     */
    @Override
    public void onClick(View view) {
        int resIdBtns = 0;
        switch (view.getId()) {
            case R.id.back_btn_tasbeeh:
                finish();
                break;
            case R.id.sound_btn:
                // Toggles and saves the setting at once; the touch listener reads the soundOn
                // field on its next tap.
                if (soundOn) {
                    soundOn = false;
                    PrefsHelper.putBoolean("tasbeehsound", false);
                    resIdBtns = getResources().getIdentifier("sound_off", "drawable", getPackageName());
                } else {
                    soundOn = true;
                    PrefsHelper.putBoolean("tasbeehsound", true);
                    resIdBtns = getResources().getIdentifier("on_sound", "drawable", getPackageName());
                }
                soundBtn.setImageResource(resIdBtns);
                break;
            case R.id.reset_btn:
                // Opens a confirmation dialog; nothing changes unless RESET is pressed.
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle("Reset your toal tasbeeh counts to zero");
                b.setMessage("This cannot be undo?");
                b.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears only the stored and shown total. tapCount and the shown round
                        // count stay.
                        PrefsHelper.init(getApplicationContext());
                        PrefsHelper.putString("totalcounter", "0");
                        totalCounter.setText("0");
                        // The field must be zeroed too, because onPause saves totalCount, not the
                        // shown text.
                        totalCount = 0;
                    }
                });
                // CANCEL does nothing beyond the dialog closing itself.
                b.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                b.show();
                break;
            case R.id.count_btn:
                // Switches between the 99 and 33 limits and saves the choice. tapCount is left as
                // it is, so if it is already past the new limit, e.g. 50 when switching to 33, the
                // equality test at round end does not match for that round.
                if (!countBy99) {

                    //Update setting
                    countBy99 = true;
                    ninetyNineCounter.setText("/99");
                    //Save the current perefernce
                    PrefsHelper.init(getApplicationContext());
                    PrefsHelper.putBoolean("tasbeehcounter", true);

                    resIdBtns = getResources().getIdentifier("nintynine", "drawable", getPackageName());
                } else {
                    countBy99 = false;
                    ninetyNineCounter.setText("/33");
                    //Save the current perefernce
                    PrefsHelper.init(getApplicationContext());
                    PrefsHelper.putBoolean("tasbeehcounter", false);

                    resIdBtns = getResources().getIdentifier("thirtythree", "drawable", getPackageName());
                }
                countBtn.setImageResource(resIdBtns);
                break;
            // Each style view maps to the drawable with the same name, spelled as in the
            // resources, e.g. "tasbeeh_ball_twelle".
            case R.id.tasbeeh_ball_one:
                setDropBallImage("tasbeeh_ball_one");
                break;
            case R.id.tasbeeh_ball_two:
                setDropBallImage("tasbeeh_ball_two");
                break;
            case R.id.tasbeeh_ball_three:
                setDropBallImage("tasbeeh_ball_three");
                break;
            case R.id.tasbeeh_ball_four:
                setDropBallImage("tasbeeh_ball_four");
                break;
            case R.id.tasbeeh_ball_five:
                setDropBallImage("tasbeeh_ball_five");
                break;
            case R.id.tasbeeh_ball_six:
                setDropBallImage("tasbeeh_ball_six");
                break;
            case R.id.tasbeeh_ball_seven:
                setDropBallImage("tasbeeh_ball_seven");
                break;
            case R.id.tasbeeh_ball_eight:
                setDropBallImage("tasbeeh_ball_eight");
                break;
            case R.id.tasbeeh_ball_nine:
                setDropBallImage("tasbeeh_ball_nine");
                break;
            case R.id.tasbeeh_ball_ten:
                setDropBallImage("tasbeeh_ball_ten");
                break;
            case R.id.tasbeeh_ball_eleven:
                setDropBallImage("tasbeeh_ball_eleven");
                break;
            case R.id.tasbeeh_ball_twelle:
                setDropBallImage("tasbeeh_ball_twelle");
                break;
            case R.id.tasbeeh_ball_thirteen:
                setDropBallImage("tasbeeh_ball_thirteen");
                break;
        }

    }

    @Override
    public void onPause() {

        super.onPause();

        // Stores the running total shown on screen, so a later pause adds nothing and a reset
        // stays 0.
        PrefsHelper.init(getApplicationContext());
        // Runs on every pause, so this write is what keeps the total across a restart of the
        // activity.
        PrefsHelper.putString("totalcounter", String.valueOf(totalCount));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources. onPause has already run by now, so the total is
        // saved, and the player cannot be used after this call.
        tickPlayer.release();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
