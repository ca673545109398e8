/*
 * Colour settings screen for the Quran pages. onCreate loads the saved font, page preset and
 * overlay colours, with their names, from "QuranPak" into swatches and labels. It then checks the
 * page colours radio and attaches listeners. updatePreview redraws a sample image for whichever
 * mode is checked. The three arrays are index-aligned, so one index picks a name and its colour in
 * both value arrays.
 */
package com.vallaria.alquran.Quran_activities_new;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;

import clicks.FontColorClickListener;
import clicks.ModeCheckedListener;
import clicks.OverlayClickListener;
import clicks.PagePresetClickListener;

public class Settings_quran extends AppCompatActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public RadioGroup modeGroup;
    public RadioButton pageColorsRadio;
    public LinearLayout fontColorLayout, pagePresetLayout, pageOverlayLayout;
    public View overlayPreview;
    public ImageView previewImage;
    public View fontColorSwatch;
    public TextView fontColorLabel;
    public View pagePresetSwatch;
    public TextView pagePresetLabel;
    public View overlaySwatch;
    public TextView overlayLabel;
    /**
     * Index 0 pairs with the "Select..." name and holds 0, which is fully transparent; the last
     * entry is the custom colour named SUNNY.
     */
    public final int[] colorValues = new int[] { 0, Color.BLACK, Color.BLUE, Color.CYAN, Color.GRAY, Color.LTGRAY, Color.DKGRAY, Color.GREEN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW, 0xfffec67a };
    /**
     * Subtracting 0x77000000 from each opaque colour lowers only its alpha byte, from 0xFF to
     * 0x88. So BLACK, 0xFF000000, becomes 0x88000000, about 53% opaque. Entry 0 stays 0.
     */
    public final int[] overlayColorValues = new int[] { 0, Color.BLACK - 0x77000000, Color.BLUE - 0x77000000, Color.CYAN - 0x77000000, Color.GRAY - 0x77000000, Color.LTGRAY - 0x77000000, Color.DKGRAY - 0x77000000, Color.GREEN - 0x77000000, Color.MAGENTA - 0x77000000, Color.RED - 0x77000000, Color.WHITE - 0x77000000, Color.YELLOW - 0x77000000, 0xfffec67a - 0x77000000 };
    public final String[] colorNames = new String[] { "Select...", "BLACK", "BLUE", "CYAN", "GRAY", "LTGRAY", "DKGRAY", "GREEN", "MAGENTA", "RED", "WHITE", "YELLOW", "SUNNY" };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_quran);

        prefs = getSharedPreferences("QuranPak", MODE_PRIVATE);
        editor = prefs.edit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        modeGroup = (RadioGroup) findViewById(R.id.rbGroup);
        pageColorsRadio = (RadioButton) findViewById(R.id.rb_PageColors);
        fontColorLayout = (LinearLayout) findViewById(R.id.layout_Font_Color);
        pagePresetLayout = (LinearLayout) findViewById(R.id.layout_PagePreset_Color);
        pageOverlayLayout = (LinearLayout) findViewById(R.id.layout_PageOverlay_Color);
        overlayPreview = findViewById(R.id.v_Preview_Overlay);
        previewImage = (ImageView) findViewById(R.id.iv_Preview);
        fontColorSwatch = findViewById(R.id.view_Font_Color);
        fontColorLabel = (TextView) findViewById(R.id.tv_Font_Color);
        pagePresetSwatch = findViewById(R.id.view_PagePreset_Color);
        pagePresetLabel = (TextView) findViewById(R.id.tv_PagePreset_Color);
        overlaySwatch = findViewById(R.id.view_PageOverlay_Color);
        overlayLabel = (TextView) findViewById(R.id.tv_PageOverlay_Color);

        // When nothing is saved, the defaults are GREEN for the font, GRAY for the page preset and
        // SUNNY for the overlay; each name comes from the same index as its colour.
        fontColorLabel.setText(prefs.getString("fontcolorname", colorNames[7]));
        fontColorSwatch.setBackgroundColor(prefs.getInt("fontcolor", colorValues[7]));
        pagePresetLabel.setText(prefs.getString("pagepresetcolorname", colorNames[4]));
        pagePresetSwatch.setBackgroundColor(prefs.getInt("pagepresetcolor", colorValues[4]));
        overlayLabel.setText(prefs.getString("overlaycolorname", colorNames[12]));
        overlaySwatch.setBackgroundColor(prefs.getInt("overlaycolor", overlayColorValues[12]));

        pageColorsRadio.setChecked(true);

        modeGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));
        // The radio was checked before its listener, so the preview takes the saved colours here.
        updatePreview();

        fontColorLayout.setOnClickListener(new FontColorClickListener(this));
        pagePresetLayout.setOnClickListener(new PagePresetClickListener(this));
        pageOverlayLayout.setOnClickListener(new OverlayClickListener(this));
    }

    /**
     * Redraws the preview for the checked mode, reading the saved colours fresh from prefs, so it
     * can be called again after any colour is saved. If neither radio id is checked, nothing
     * changes.
     */
    public void updatePreview() {
        switch (modeGroup.getCheckedRadioButtonId()) {

            case R.id.rb_OverlayColors: {
                // In overlay mode, the saved overlay colour fills the overlay view above a plain
                // white, unfiltered image. With no saved value, it falls back to index 0, which is
                // transparent.
                overlayPreview.setBackgroundColor(prefs.getInt("overlaycolor", overlayColorValues[0]));
                previewImage.setColorFilter(null);
                previewImage.setBackgroundColor(Color.WHITE);
                overlayPreview.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.rb_PageColors: {
                // SRC_ATOP paints the font colour only over the image's non-transparent pixels and
                // keeps their alpha, so the drawn content takes that colour. Without saved values,
                // these fall back to BLACK for the font and transparent for the page.
                previewImage.setColorFilter(prefs.getInt("fontcolor", colorValues[1]), PorterDuff.Mode.SRC_ATOP);
                previewImage.setBackgroundColor(prefs.getInt("pagepresetcolor", colorValues[0]));
                overlayPreview.setVisibility(View.GONE);
            }
            break;
        }
    }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       if(item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            // Returns false even after handling the home button.
            return false;
            }



}
