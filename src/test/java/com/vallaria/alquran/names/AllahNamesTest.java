/*
 * Robolectric tests of the names of Allah screens: the 99-row list opens a details screen for the
 * tapped name, and its play button opens an audio screen whose single button toggles a
 * MediaPlayer. Each next screen is built from the Intent the previous one started, so the extras
 * it carries are checked by what the new screen shows.
 */
package com.vallaria.alquran.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.AllahNames.AllahName_Activity_new;
import com.vallaria.alquran.AllahNames.AllahnameAudio_new;
import com.vallaria.alquran.AllahNames.Name_Details_new;
import com.vallaria.alquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AllahNamesTest {

    @Test
    public void tappingTheFirstNameShowsItsDetails() {
        AllahName_Activity_new list = Robolectric.buildActivity(AllahName_Activity_new.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(99, rv.getAdapter().getItemCount());
        // Without an exact measure and layout the RecyclerView creates no rows, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Name_Details_new.class.getName(), next.getComponent().getClassName());
        // Building from the captured Intent passes on whatever extras the list put in it for
        // position 0.
        Name_Details_new d = Robolectric.buildActivity(Name_Details_new.class, next).setup().get();
        assertEquals("Ar-Rahman", ((TextView) d.findViewById(R.id.textName)).getText().toString());
        assertEquals("The Most Gracious", ((TextView) d.findViewById(R.id.textMeaning)).getText().toString());
        assertEquals("He whose mercy reaches all of creation.",
                ((TextView) d.findViewById(R.id.textDescription)).getText().toString());
        ImageView image = d.findViewById(R.id.imageShow);
        // getCreatedFromResId checks which drawable resource the image was loaded from, not its
        // pixels.
        assertEquals(R.drawable.allah_name_img, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playOpensTheAudioScreenWhoseButtonPlaysAndPauses() {
        // Every media source reports a 60000 ms duration with no preparation delay, so the shadow
        // MediaPlayer can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AllahName_Activity_new list = Robolectric.buildActivity(AllahName_Activity_new.class).setup().get();
        list.findViewById(R.id.play).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AllahnameAudio_new.class.getName(), next.getComponent().getClassName());
        // The play button starts exactly one screen.
        assertNull(shadowOf(list).getNextStartedActivity());

        AllahnameAudio_new audio = Robolectric.buildActivity(AllahnameAudio_new.class, next).setup().get();
        Button button = audio.findViewById(R.id.audio_play);
        button.performClick();
        // The first tap starts playback and relabels the button Pause; the second pauses and
        // restores Play.
        assertTrue(audio.mediaPlayer.isPlaying());
        assertEquals("Pause", button.getText().toString());
        button.performClick();
        assertFalse(audio.mediaPlayer.isPlaying());
        assertEquals("Play", button.getText().toString());
    }
}
