/*
 * Drives the Quran home and the screens it opens under Robolectric, checking what each screen
 * shows and which page number it passes to the reader. Every test starts from a fresh home built
 * in setUp. The helpers read the intent a screen started and build that activity with it (follow),
 * reach list rows and their text, read the page extra, swipe the reader's curl view, and type into
 * the go-to-page dialog. Page numbers travel zero-based: the reader shows "Page 2" for index 1.
 * The last test renders a page through the curl renderer with native graphics so the font colour
 * can be read back from a pixel.
 */
package com.vallaria.alquran.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.Quran_activities_new.Bookmarks;
import com.vallaria.alquran.Quran_activities_new.GoToQuran;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;
import com.vallaria.alquran.Quran_activities_new.Paarah;
import com.vallaria.alquran.Quran_activities_new.Settings_quran;
import com.vallaria.alquran.Quran_activities_new.Surah;
import com.vallaria.alquran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/** Jobs 13 to 17: the Quran home, its lists, the reader, bookmarks and colours. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in setUp for every test; goToPage and the tests that read started intents all act on
     * this instance.
     */
    private MainActivity_quran_newclass home;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline on the calling thread, so background loading the screens
        // start is finished before setup() returns and the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = Robolectric.buildActivity(MainActivity_quran_newclass.class,
                new Intent(app, MainActivity_quran_newclass.class)).setup().get();
    }

    /** Starts the activity the given one asked for, with its intent. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Activity from) throws Exception {
        // Takes the next intent off the queue of started activities, so a second call for the same
        // start gets null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Resolves the class from the intent's component name and builds it with that same intent,
        // so extras such as the page number reach the new activity.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private View row(Activity a, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // positions on screen after setup can be used; the tests use 0 to 2.
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private int shownPage(Activity from) {
        // Gives -1 when the extra is absent. The value is zero-based: the tests expect page 2 to
        // send 1 and page 300 to send 299.
        return shadowOf(from).getNextStartedActivity().getIntExtra("ShowPageNo", -1);
    }

    private void swipe(GoToQuran reader, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // A down at fromX and an up at toX at height 50. The tests treat a move to the right (50
        // to 250) as the next page and a move to the left as the previous one.
        reader.curlView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        reader.curlView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    private void goToPage(String input) {
        home.goToPageButton.performClick();
        // The dialog's EditText is taken from the private mView field of the androidx
        // AlertDialog's mAlert controller, so this helper depends on those field names.
        Object controller = ReflectionHelpers.getField(home.dialog, "mAlert");
        ((EditText) ReflectionHelpers.getField(controller, "mView")).setText(input);
        home.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the confirm posted to the main looper, so the started activity or the
        // toast is there to check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackCloses() {
        home.paarahButton.performClick();
        assertEquals(Paarah.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.bookmarksButton.performClick();
        assertEquals(Bookmarks.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Back on the home finishes it instead of starting another screen.
        home.backButton.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void surahAndPaarahListsOpenTheReaderAtTheirPage() throws Exception {
        home.surahButton.performClick();
        Surah surah = follow(home);
        // Row 1 is the second surah: its card says page 2 while its click sends the zero-based 1.
        assertEquals(114, surah.adapter.getItemCount());
        View baqarah = row(surah, R.id.lv_Surah, 1);
        assertEquals("Al-Baqarah", text(baqarah, R.id.tv_EName));
        assertEquals("البقرة", text(baqarah, R.id.tv_AName));
        assertEquals("Page No. 2", text(baqarah, R.id.tv_PageNo));
        baqarah.performClick();
        assertEquals(1, shownPage(surah));

        home.paarahButton.performClick();
        Paarah paarah = follow(home);
        assertEquals(30, paarah.adapter.getItemCount());
        row(paarah, R.id.lv_Parah, 1).performClick();
        // Row 1 is the second paarah, expected to open at index 21, that is page 22.
        assertEquals(21, shownPage(paarah));
    }

    @Test
    public void readerTurnsPagesStopsAtTheEndsAndResumeReopens() throws Exception {
        goToPage("2");
        GoToQuran reader = follow(home);
        assertEquals("Page 2", reader.pageNumberText.getText().toString());
        // From page 2 a rightward swipe shows page 3. The three leftward swipes go to page 2, then
        // page 1, and the third leaves the index at 0 instead of going below it.
        swipe(reader, 50, 250);
        assertEquals("Page 3", reader.pageNumberText.getText().toString());
        swipe(reader, 250, 50);
        swipe(reader, 250, 50);
        swipe(reader, 250, 50);
        assertEquals(0, reader.curlView.currentIndex);

        goToPage("604");
        reader = follow(home);
        // A forward swipe on the last page leaves it on 604, and Resume then reopens index 603,
        // the last page shown.
        swipe(reader, 50, 250);
        assertEquals("Page 604", reader.pageNumberText.getText().toString());
        home.resumeButton.performClick();
        assertEquals(603, shownPage(home));
    }

    @Test
    public void bookmarkOnPage50IsListedAndOpensThere() throws Exception {
        home.surahButton.performClick();
        Surah surah = follow(home);
        // Row 2 is Al-Imran, which opens at page 50, the page the bookmark menu item then saves.
        row(surah, R.id.lv_Surah, 2).performClick();
        GoToQuran reader = follow(surah);
        shadowOf(reader).clickMenuItem(R.id.action_bookmark);

        home.bookmarksButton.performClick();
        Bookmarks bookmarks = follow(home);
        View first = row(bookmarks, R.id.lv_Bookmarks, 0);
        assertEquals("Al-Imran", text(first, R.id.tv_Title));
        // The bookmark list writes "Page No.50" with no space, unlike the surah list's "Page No.
        // 2".
        assertEquals("Page No.50", text(first, R.id.tv_PageNo));
        first.performClick();
        assertEquals(49, shownPage(bookmarks));
    }

    @Test
    public void noBookmarksShowsNothing() throws Exception {
        home.bookmarksButton.performClick();
        Bookmarks bookmarks = follow(home);
        // Each test starts with empty app storage, so with nothing saved the list is hidden and
        // the empty view shown.
        assertEquals(View.GONE, bookmarks.bookmarksList.getVisibility());
        assertEquals(View.VISIBLE, bookmarks.emptyView.getVisibility());
    }

    @Test
    public void goToPageOpensOnlyRealPages() {
        goToPage("300");
        assertEquals(299, shownPage(home));
        goToPage("");
        // The 300 start was already taken off the queue, so this null and the next one only
        // concern the empty and 605 inputs.
        assertNull(shadowOf(home).getNextStartedActivity());
        goToPage("605");
        assertNull(shadowOf(home).getNextStartedActivity());
        // 605 is one past the last page. It starts nothing and shows a toast that gives the valid
        // range.
        assertEquals("Enter a page number from 1 to 604", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void redFontColourIsStoredShownAndDrawnOnThePage() throws Exception {
        home.resumeButton.performClick();
        GoToQuran reader = follow(home);
        shadowOf(reader).clickMenuItem(R.id.action_settings);
        Settings_quran settings = follow(reader);
        settings.fontColorLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 9 of the colour list is expected to be red; the same number is passed as the
        // position and as the id.
        dialog.getListView().performItemClick(null, 9, 9);
        assertEquals(Color.RED, settings.prefs.getInt("fontcolor", 0));
        assertEquals("RED", settings.fontColorLabel.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) settings.fontColorSwatch.getBackground()).getColor());

        // back in the reader; the GL surface the renderer is told about sizes and draws the page
        reader.onResume();
        // onResume is called directly while the settings screen stays open; the reader's page
        // label must then show the stored colour.
        assertEquals(Color.RED, reader.pageNumberText.getCurrentTextColor());
        // GL10 is a dynamic proxy whose handler returns null for every call, so the renderer runs
        // without a real GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class}, (p, m, a) -> null);
        reader.curlView.renderer.onSurfaceChanged(gl, 300, 400);
        // Sizing the surface to 300 by 400 renders the left page bitmap, whose centre pixel (150,
        // 200) is expected in the font colour.
        assertEquals(Color.RED, reader.curlView.pageLeft.bitmap.getPixel(150, 200));
    }
}
