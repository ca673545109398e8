/*
 * Shows the paarah list from its string array resource and opens GoToQuran at the page of the
 * chosen paarah. Each array entry must hold at least two fields separated by '|', and the second
 * field is a 1-based page number.
 */
package com.vallaria.alquran.Quran_activities_new;

import app.ui.list.PaarahListAdapter;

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

public class Paarah extends AppCompatActivity {

    public RecyclerView paarahList;
    public PaarahListAdapter adapter;
    public String[] paarahNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paarah);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        paarahNames = getResources().getStringArray(R.array.paarah);
        paarahList = (RecyclerView) findViewById(R.id.lv_Parah);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        paarahList.setLayoutManager(llm);
        paarahList.setHasFixedSize(true);

        adapter = new PaarahListAdapter(Paarah.this, paarahNames, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The regex "[|]" matches a literal pipe; a bare "|" would split between every
                // character. For an entry like "Name|22", strings[1] is "22" and ShowPageNo
                // becomes 21. An entry with no pipe, or with a non-numeric second field, throws.
                String[] strings = paarahNames[position].split("[|]");
                Intent intent = new Intent(Paarah.this, GoToQuran.class);
                intent.putExtra("ShowPageNo", Integer.parseInt(strings[1]) - 1);
                startActivity(intent);
            }
        });

        paarahList.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));

        paarahList.setAdapter(adapter);
    }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == android.R.id.home) {
        onBackPressed();
    }
    // Returns false even when the home button was handled.
    return false;
}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
