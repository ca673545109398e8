/*
 * Shows the surah list from its string array resource and opens GoToQuran at the page of the
 * chosen surah. Each entry must hold at least two fields separated by '|', and the second field is
 * a 1-based page number.
 */
package com.vallaria.alquran.Quran_activities_new;

import app.ui.list.SurahListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ItemClickListener;

public class Surah extends AppCompatActivity{

    public RecyclerView surahList;
    public String[] surahNames;
    public SurahListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        surahNames = getResources().getStringArray(R.array.surah);
        surahList = (RecyclerView) findViewById(R.id.lv_Surah);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        surahList.setLayoutManager(llm);
        surahList.setHasFixedSize(true);

        adapter = new SurahListAdapter(Surah.this, surahNames, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The character class "[|]" splits on a literal pipe, because a bare "|" is an
                // empty alternation and would split between every character. "Name|50" gives
                // strings[1] as "50" and ShowPageNo as 49, one less than the listed page. A
                // missing pipe or a non-numeric field throws.
                String[] strings = surahNames[position].split("[|]");
                Intent intent = new Intent(Surah.this, GoToQuran.class);
                intent.putExtra("ShowPageNo", Integer.parseInt(strings[1]) - 1);
                startActivity(intent);
            }
        });

        surahList.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        surahList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false whether or not the home button was handled.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
