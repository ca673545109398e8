/*
 * Menu screen for the Quran reader. Each of its five buttons and the back image gets its own click
 * listener class, and every listener is built with this activity. It opens the same "QuranPak"
 * preference file that the bookmark and settings screens read, and pressing back closes it with
 * finish.
 */
package com.vallaria.alquran.Quran_activities_new;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import clicks.BackClickListener;
import clicks.BookmarksClickListener;
import clicks.GoToPageClickListener;
import clicks.PaarahClickListener;
import clicks.ResumeClickListener;
import clicks.SurahClickListener;

public class MainActivity_quran_newclass extends AppCompatActivity{

    public Button resumeButton;
    public Button paarahButton;
    public Button surahButton;
    public Button goToPageButton;
    public Button bookmarksButton;
    public ImageView backButton;
    public SharedPreferences prefs;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.main_quran);
        backButton = (ImageView)findViewById(R.id.back_btn_quran);
        resumeButton = (Button) findViewById(R.id.btn_Resume);
        paarahButton = (Button) findViewById(R.id.btn_Paara);
        surahButton = (Button) findViewById(R.id.btn_Surah);
        goToPageButton = (Button) findViewById(R.id.btn_GoToPage);
        bookmarksButton = (Button) findViewById(R.id.btn_Bookmarks);
        prefs = getSharedPreferences("QuranPak", MODE_PRIVATE);
        prefs.edit();

        // Every listener receives the activity itself, so each one can reach its public fields
        // such as prefs and dialog.
        backButton.setOnClickListener(new BackClickListener(this));
        resumeButton.setOnClickListener(new ResumeClickListener(this));
        paarahButton.setOnClickListener(new PaarahClickListener(this));
        surahButton.setOnClickListener(new SurahClickListener(this));
        goToPageButton.setOnClickListener(new GoToPageClickListener(this));
        bookmarksButton.setOnClickListener(new BookmarksClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the default back handling.
        finish();
    }
}
