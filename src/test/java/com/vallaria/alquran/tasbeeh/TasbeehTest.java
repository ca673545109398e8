/*
 * Opens the bead counter as the home menu does and checks counting, rounds of 99 or 33, the saved
 * total, reset, sound and bead choice. State lives in the preferences file named after the
 * package: "totalcounter" as a string, "tasbeehcounter" for the round size and "tasbeehsound".
 * Tests seed that file, call open() to build a fresh activity, tap the main layout, and read
 * texts, drawable ids and stored values. Taps are not written at once; the total is stored when a
 * round wraps and when the screen pauses, which is why some tests pause and reopen.
 */
package com.vallaria.alquran.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vallaria.alquran.AllahNames.Tasbeeh_new;
import com.vallaria.alquran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** Job 19: the bead counter, opened as the home menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class TasbeehTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences the screen uses, so the tests can seed and read its saved state
     * directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
    private ActivityController<Tasbeeh_new> screen;
    private Tasbeeh_new tasbeeh;

    @Before
    public void setUp() {
        // the tick sound's asset is accepted as playable media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private void open() {
        // Each call builds a new activity without destroying the last, so a reopen shows only what
        // was written to preferences.
        screen = Robolectric.buildActivity(Tasbeeh_new.class, new Intent(app, Tasbeeh_new.class)).setup();
        tasbeeh = screen.get();
    }

    /** Waits past the 300 ms guard and the drop ball's fade, then touches the screen. */
    private void tap() {
        // Sends a single ACTION_DOWN at the centre of the main layout, after 600 ms of looper
        // time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View main = tasbeeh.findViewById(R.id.main_layout);
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                main.getWidth() / 2f, main.getHeight() / 2f, 0));
    }

    private String text(int id) {
        // Trimmed, because the counter texts may carry padding spaces.
        return ((TextView) tasbeeh.findViewById(id)).getText().toString().trim();
    }

    private int image(int id) {
        // Gives the drawable resource the image came from, so icon state is compared by resource
        // id.
        return shadowOf(((ImageView) tasbeeh.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsCountTheRoundOf99AndTheTotal_nextRoundStartsAtOne() {
        prefs.edit().putString("totalcounter", "5").commit();
        open();
        assertEquals("/99", text(R.id.nintyNineCounter));
        for (int i = 1; i <= 3; i++) {
            tap();
            assertEquals(String.valueOf(i), text(R.id.counter));
            assertEquals(String.valueOf(5 + i), text(R.id.totalCounter));
        }
        for (int i = 4; i <= 99; i++) tap();
        assertEquals("99", text(R.id.counter));
        // After 99 taps the stored total is still 5, so the count is not saved on each tap.
        assertEquals("5", prefs.getString("totalcounter", null));

        // The 100th tap wraps the round to 1 and stores 104 (5 + 99), while the shown 105 also
        // counts this tap.
        tap();
        assertEquals("1", text(R.id.counter));
        assertEquals("105", text(R.id.totalCounter));
        assertEquals("104", prefs.getString("totalcounter", null));
    }

    @Test
    public void countButtonSwitchesOnEachPress_roundOf33Folds() {
        open();
        // Switching to rounds of 33 stores tasbeehcounter as false and swaps the icon.
        tasbeeh.findViewById(R.id.count_btn).performClick();
        assertEquals("/33", text(R.id.nintyNineCounter));
        assertFalse(prefs.getBoolean("tasbeehcounter", true));
        assertEquals(R.drawable.thirtythree, image(R.id.count_btn));

        // The 33rd tap completes a round and the 34th wraps to 1, storing 0 + 33.
        for (int i = 1; i <= 34; i++) tap();
        assertEquals("1", text(R.id.counter));
        assertEquals("33", prefs.getString("totalcounter", null));

        tasbeeh.findViewById(R.id.count_btn).performClick();
        assertEquals("/99", text(R.id.nintyNineCounter));
        assertTrue(prefs.getBoolean("tasbeehcounter", false));
        assertEquals(R.drawable.nintynine, image(R.id.count_btn));
    }

    @Test
    public void leavingTheScreenKeepsTheShownTotal_andTheReset() {
        prefs.edit().putString("totalcounter", "36").commit();
        open();
        for (int i = 1; i <= 5; i++) tap();
        // Pausing stores the shown total, 36 + 5 = 41; a second pause must not add the five taps
        // again.
        screen.pause().resume().pause();
        open();
        assertEquals("41", text(R.id.totalCounter));

        tap();
        // After the confirmed reset, the later pause must store 0 rather than the 42 shown before
        // it.
        tasbeeh.findViewById(R.id.reset_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.pause();
        open();
        assertEquals("0", text(R.id.totalCounter));
    }

    @Test
    public void resetAsksFirstThenClearsTheTotal() {
        prefs.edit().putString("totalcounter", "42").commit();
        open();
        tasbeeh.findViewById(R.id.reset_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Opening the dialog changes nothing; only the positive button clears the total.
        assertEquals("42", prefs.getString("totalcounter", null));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset may post its update, so the looper is run before reading.
        ShadowLooper.idleMainLooper();
        assertEquals("0", prefs.getString("totalcounter", null));
        assertEquals("0", text(R.id.totalCounter));
    }

    @Test
    public void soundTogglesAndIsKept() {
        open();
        // With nothing stored, sound starts on.
        assertEquals(R.drawable.on_sound, image(R.id.sound_btn));
        tasbeeh.findViewById(R.id.sound_btn).performClick();
        assertEquals(R.drawable.sound_off, image(R.id.sound_btn));
        assertFalse(prefs.getBoolean("tasbeehsound", true));

        // A reopened screen reads the stored false and shows sound off.
        open();
        assertEquals(R.drawable.sound_off, image(R.id.sound_btn));
        tasbeeh.findViewById(R.id.sound_btn).performClick();
        assertTrue(prefs.getBoolean("tasbeehsound", false));
    }

    @Test
    public void beadTapSetsTheDropBeadsImage() {
        open();
        // Tapping bead five gives all four drop beads that bead's drawable.
        tasbeeh.findViewById(R.id.tasbeeh_ball_five).performClick();
        for (int id : new int[]{R.id.drop_tasbeeh_ball_one, R.id.drop_tasbeeh_ball_two,
                R.id.drop_tasbeeh_ball_three, R.id.drop_tasbeeh_ball_four}) {
            assertEquals(R.drawable.tasbeeh_ball_five, image(id));
        }
    }
}
