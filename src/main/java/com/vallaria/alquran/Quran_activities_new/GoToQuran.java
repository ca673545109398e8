package com.vallaria.alquran.Quran_activities_new;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallaria.alquran.CurlView_quran_n.CurlView;
import com.vallaria.alquran.R;

import curl.CurlPage;

/**
 * The Quran reader: one page of the 604-page mushaf at a time in a CurlView, opened at the 0-based
 * extra "ShowPageNo". The page read last is kept in the "QuranPak" preferences for Resume; the menu
 * adds a bookmark ("title|page", page 1-based) and opens Settings_quran. Pages are drawn in the
 * saved colours as Settings_quran's preview shows them: the page colour behind the text, the text
 * in the font colour, the overlay over both.
 */
public class GoToQuran extends AppCompatActivity implements CurlView.PageProvider, CurlView.CurrentIndexChangedObserver {

    public static final int PAGE_COUNT = 604;
    /** The 0-based index of the page read last. */
    public static final String LAST_PAGE = "lastpage";

    public SharedPreferences prefs;
    public CurlView curlView;
    public TextView pageNumberText;
    public String[] surahNames;
    /** One placeholder image serves every page. */
    public Bitmap pageImage;
    public int fontColor;
    public int pageColor;
    public int overlayColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_quran);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getSharedPreferences("QuranPak", MODE_PRIVATE);
        surahNames = getResources().getStringArray(R.array.surah);
        pageImage = BitmapFactory.decodeResource(getResources(), R.drawable.quran_page);
        pageNumberText = findViewById(R.id.tv_QuranPageNo);
        curlView = findViewById(R.id.curl);

        curlView.pageProvider = this;
        curlView.currentIndexChangedObserver = this;
        curlView.setCurrentIndex(getIntent().getIntExtra("ShowPageNo", 0));
    }

    /** The fallbacks are the preview's: black text on a plain white page, no overlay. */
    public void loadColors() {
        fontColor = prefs.getInt("fontcolor", Color.BLACK);
        pageColor = prefs.getInt("pagepresetcolor", 0);
        overlayColor = prefs.getInt("overlaycolor", 0);
        pageNumberText.setTextColor(fontColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        curlView.onResume();
        // The colours may have changed in Settings_quran.
        loadColors();
        curlView.updatePages();
    }

    @Override
    public void onPause() {
        curlView.onPause();
        super.onPause();
    }

    @Override
    public int getPageCount() {
        return PAGE_COUNT;
    }

    @Override
    public void updatePage(CurlPage page, int width, int height, int index) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawColor(pageColor);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(fontColor, PorterDuff.Mode.SRC_ATOP));
        int margin = width / 12;
        canvas.drawBitmap(pageImage, null, new Rect(margin, margin, width - margin, height - 2 * margin), paint);
        Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(fontColor);
        numberPaint.setTextSize(margin / 2f);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(index + 1), width / 2f, height - margin, numberPaint);
        canvas.drawColor(overlayColor);
        page.setBitmap(bitmap);
    }

    @Override
    public void onCurrentIndexChanged(CurlView view, int currentIndex) {
        pageNumberText.setText("Page " + (currentIndex + 1));
        setTitle(surahOf(currentIndex + 1));
        prefs.edit().putInt(LAST_PAGE, currentIndex).apply();
    }

    /** The English name of the last surah that starts on or before the 1-based page. */
    public String surahOf(int page) {
        String name = "";
        for (String surah : surahNames) {
            String[] s = surah.split("[|]");
            if (Integer.parseInt(s[1]) <= page) {
                name = s[0];
            }
        }
        return name;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_go_to_quran, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int page = curlView.currentIndex + 1;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_bookmark) {
            // One bookmark per page: adding it again replaces it.
            prefs.edit().putString("bookmark" + page, surahOf(page) + "|" + page).apply();
            Toast.makeText(this, "Bookmarked page " + page, Toast.LENGTH_SHORT).show();
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, Settings_quran.class));
        }
        return true;
    }
}
