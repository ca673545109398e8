/*
 * Shows one name in detail: its image, name, meaning and description. Position is read from the
 * launching intent's "Position" extra and used as the index into four AllahNameData arrays, and
 * the back icon or back key closes the screen.
 */
package com.vallaria.alquran.AllahNames;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import allahnames.AllahNameData;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;

public class Name_Details_new extends AppCompatActivity {

    public ImageView back;
    public ImageView imageView;
    public TextView nameText;
    public TextView mean;
    public TextView desc;
    public int position;



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name__details);
        imageView = findViewById(R.id.imageShow);
        nameText = findViewById(R.id.textName);
        back = findViewById(R.id.allah_name_back_btn);
        mean = findViewById(R.id.textMeaning);
        desc = findViewById(R.id.textDescription);

        Intent intent = getIntent();
        // If the extra is absent, position is -1, which is not a valid index into the arrays
        // below, so the launcher must always supply it.
        position = intent.getIntExtra("Position", -1);

        Log.e("position", String.valueOf(position));


        // One position indexes four separate arrays, so they must keep the same length and order
        // for the image and texts to describe the same name.
        imageView.setImageResource(AllahNameData.images[position]);
        nameText.setText(AllahNameData.names[position]);
        mean.setText(AllahNameData.meanings[position]);
        desc.setText(AllahNameData.descriptions[position]);

        // The back icon does the same as onBackPressed and closes this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });



    }


}
