/*
 * Lists the values of every entry in the "QuranPak" preferences whose key contains "bookmark".
 * Each onResume starts a LoadBookmarksTask, which collects the entries off the main thread. Back
 * on the main thread, it shows an empty-state text in place of the list when none are found and
 * attaches a fresh adapter.
 */
package com.vallaria.alquran.Quran_activities_new;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.list.BookmarkListAdapter;

import java.util.ArrayList;
import java.util.Map;

public class Bookmarks extends AppCompatActivity {

    public SharedPreferences prefs;
    public RecyclerView bookmarksList;
    public TextView emptyView;
    public BookmarkListAdapter adapter;
    public ArrayList<String> bookmarks;

    /**
     * This is an inner class, so it reads and writes the activity's prefs, bookmarks list and
     * views directly.
     */
    public class LoadBookmarksTask extends AsyncTask<Void, Void, Void> {

        public final Bookmarks owner = Bookmarks.this;

        public LoadBookmarksTask() {
        }

        @Override
        public Void doInBackground(Void[] params) {

            Map<String, ?> map = prefs.getAll();

            // A new list is built on each run, so bookmarks removed since the last resume drop
            // out.
            bookmarks = new ArrayList<>();

            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // This is a substring test: any key with "bookmark" anywhere in it matches, and
                // its value is stored through toString whatever its type.
                if (entry.getKey().contains("bookmark")) {
                    bookmarks.add(entry.getValue().toString());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (bookmarks.isEmpty()) {
                bookmarksList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                bookmarksList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            // The click listener is given this task, whose owner field points back to the
            // activity.
            adapter = new BookmarkListAdapter(Bookmarks.this, bookmarks, new BookmarkItemClickListener(this));
            bookmarksList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        prefs = getSharedPreferences("QuranPak", MODE_PRIVATE);
        prefs.edit();

        emptyView = (TextView) findViewById(R.id.tv_Nothing);
        bookmarksList = (RecyclerView) findViewById(R.id.lv_Bookmarks);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bookmarksList.setLayoutManager(llm);
        bookmarksList.setHasFixedSize(true);

        bookmarksList.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling the home button.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made to the preferences while this screen was
        // not in front.
        new LoadBookmarksTask().execute();
    }


}
