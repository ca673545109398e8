/*
 * Robolectric tests of the dua screen, which holds the list and the detail view in one activity
 * and switches between them by visibility. Back, from the button or the system, returns from a dua
 * to the list; only back from the list finishes the activity.
 */
package com.vallaria.alquran.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.Activities_main.Dua_newactivity;
import com.vallaria.alquran.R;

import dua.DuaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuaTest {

    private static String text(Dua_newactivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listTapShowsTheDuaAndBackReturnsThenFinishes() {
        Dua_newactivity a = Robolectric.buildActivity(Dua_newactivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.dua_rv);
        // The 5000-pixel height lets every row of DuaData be laid out at once, so the child count
        // equals the number of names.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        assertEquals(DuaData.englishNames.length, list.getChildCount());
        for (int i = 0; i < DuaData.englishNames.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(DuaData.englishNames[i], ((TextView) row.findViewById(R.id.dua_row_english)).getText().toString());
        }

        // Position 1 is the Iftar dua, checked against its English, Urdu and Arabic texts and both
        // meanings below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, a.listView.getVisibility());
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        assertEquals("Dua for Iftar", text(a, R.id.dua_name_english));
        assertEquals("افطار کی دعا", text(a, R.id.dua_name_urdu));
        assertTrue(text(a, R.id.Dua_arabic).startsWith("اَللّٰهُمَّ اِنِّيْ لَكَ صُمْتُ"));
        assertEquals(DuaData.urduMeanings[1], text(a, R.id.urdu_meaning));
        assertTrue(text(a, R.id.meaning_english).startsWith("O Allah! I fasted for You"));

        a.findViewById(R.id.back_btn_dua).performClick();
        assertEquals(View.VISIBLE, a.listView.getVisibility());
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        // The first back only swaps the views; the second, from the list, finishes.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void systemBackFromTheDuaReturnsToTheList() {
        Dua_newactivity a = Robolectric.buildActivity(Dua_newactivity.class).setup().get();
        // Calls the click callback directly with a null view and the last position, so no layout
        // is needed.
        a.onItemClick(null, DuaData.englishNames.length - 1);
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.listView.getVisibility());
        assertFalse(a.isFinishing());
    }
}
