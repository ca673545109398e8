/*
 * Opens the six-kalima screen as the home menu does and checks its detail view, audio player and
 * navigation. setUp accepts any media source as playable, so the raw recordings can be prepared,
 * and keeps the ActivityController so a test can end the lifecycle. Tests click views by id
 * through the small text and click helpers, then read the texts, visibilities, drawables and
 * kalma.mediaPlayer. The player is checked both for playing state and for release when a recording
 * is replaced or the screen is destroyed.
 */
package com.vallaria.alquran.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.alquran.R;
import com.vallaria.alquran.sixkalimah.KalmaActivity_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 20: the six kalimas, opened as the home menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class TasbeehKalimaTest {
    /**
     * Kept so a test can drive pause, stop and destroy and then check the player was released.
     */
    private ActivityController<KalmaActivity_main> controller;
    private KalmaActivity_main kalma;

    @Before
    public void setUp() {
        // the raw recordings are accepted as playable media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(KalmaActivity_main.class,
                new Intent(RuntimeEnvironment.getApplication(), KalmaActivity_main.class)).setup();
        kalma = controller.get();
    }

    private String text(int id) {
        return ((TextView) kalma.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        kalma.findViewById(id).performClick();
    }

    @Test
    public void thirdKalimaShowsWithItsRecording_backReturnsToTheList() {
        // Choosing a kalima hides the list and fills the name, Arabic text, transliteration and
        // meaning; only their beginnings are compared.
        click(R.id.third_kalima);
        assertEquals(View.GONE, kalma.findViewById(R.id.dua_rv).getVisibility());
        assertTrue(text(R.id.kalimah_name_english).startsWith("Third Kalima"));
        assertTrue(text(R.id.kalimah_arabic).startsWith("سُبْحَانَ اللّٰهِ"));
        assertTrue(text(R.id.kalima_eng).startsWith("Subhanallahi"));
        assertTrue(text(R.id.eng_meaning).startsWith("Glory be to Allah"));

        ImageView play = kalma.findViewById(R.id.play);
        // Play toggles: the first press plays and shows the pause drawable, the second pauses and
        // shows play again.
        click(R.id.play);
        assertTrue(kalma.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(R.id.play);
        assertFalse(kalma.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Back works in two steps: from a kalima it shows the list and hides the detail layout,
        // and from the list it finishes the activity.
        click(R.id.back_btn_dua);
        assertEquals(View.VISIBLE, kalma.findViewById(R.id.dua_rv).getVisibility());
        assertEquals(View.GONE, kalma.findViewById(R.id.main_layout).getVisibility());
        click(R.id.back_btn_dua);
        assertTrue(kalma.isFinishing());
    }

    @Test
    public void backArrowFromAKalimaHidesItsControlsAndBackground() {
        click(R.id.first_kalima);
        click(R.id.back_btn_dua);
        // Leaving a kalima hides next and previous and sets the scroll view background to white.
        assertEquals(View.GONE, kalma.findViewById(R.id.next).getVisibility());
        assertEquals(View.GONE, kalma.findViewById(R.id.pre).getVisibility());
        assertEquals(kalma.getColor(R.color.white),
                ((ColorDrawable) kalma.findViewById(R.id.scrollView).getBackground()).getColor());
    }

    @Test
    public void playAfterNextOrPreviousPlaysAtOnce() {
        click(R.id.first_kalima);
        click(R.id.play);
        // Play is running when next is pressed; a single press of play afterwards must leave the
        // new kalima playing, and the same after previous.
        click(R.id.next);
        click(R.id.play);
        assertTrue(kalma.mediaPlayer.isPlaying());
        click(R.id.pre);
        click(R.id.play);
        assertTrue(kalma.mediaPlayer.isPlaying());
    }

    @Test
    public void eachRecordingIsReleasedWhenReplacedAndOnLeaving() {
        click(R.id.second_kalima);
        click(R.id.play);
        // Play, pause, play: the third press must leave this first player released, in END, with a
        // new one in kalma.mediaPlayer.
        MediaPlayer first = kalma.mediaPlayer;
        click(R.id.play);
        click(R.id.play);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = kalma.mediaPlayer;
        // Destroying the activity releases whichever player is current.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void nextFromSixthWrapsToFirst_previousFromFirstToSixth() {
        click(R.id.sixth_kalima);
        assertTrue(text(R.id.kalimah_name_english).startsWith("Sixth Kalima"));
        // Next from the sixth wraps to the first, and previous from the first goes back to the
        // sixth.
        click(R.id.next);
        assertTrue(text(R.id.kalimah_name_english).startsWith("First Kalima"));
        assertEquals("La ilaha illallahu Muhammadur Rasulullah", text(R.id.kalima_eng));
        click(R.id.pre);
        assertTrue(text(R.id.kalimah_name_english).startsWith("Sixth Kalima"));
    }
}
