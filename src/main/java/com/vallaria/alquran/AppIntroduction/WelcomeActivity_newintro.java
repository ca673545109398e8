/*
 * Shows a one-page welcome pager with dot indicators and lets the user reach the main screen
 * through a Start button tied to location permission. onCreate wires the pager, its adapter and
 * the buttons. When the adapter builds the page, it finds the permission button and attaches a
 * PermissionClickListener to it; if the stored LOCATION flag is already set, it also disables that
 * button and reveals Start. onRequestPermissionsResult handles request code 0: on a fine-location
 * grant it stores that flag and makes the same UI changes. Both paths share the ISLAMICPRAYERTIME
 * preferences file, and on API 23 and above Start leaves for the main screen only while both
 * location permissions are held.
 */
package com.vallaria.alquran.AppIntroduction;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallaria.alquran.Activities_main.Introduction_newactivity;
import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.R;

import permission.PermissionClickListener;
import permission.PermissionHost;

public class WelcomeActivity_newintro extends AppCompatActivity implements PermissionHost {
    public static final int DEFAULT_INDEX = 0;

    /**
     * permissionButton stays null until IntroPagerAdapter.instantiateItem finds it in the built
     * page, and onRequestPermissionsResult dereferences it without a check.
     */
    public Button permissionButton, skipButton, nextButton;

    public CustomViewPager_newintro viewPager;
    public LinearLayout dotsLayout;

    /**
     * One layout per page; getCount and updateDots both size themselves from this array.
     */
    public int[] layoutIds;

    public TextView[] dots;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content draw behind the status bar with a stable layout, paired with the
        // transparent status bar set further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);

        skipButton = findViewById(R.id.btn_skip);
        skipButton.setVisibility(View.INVISIBLE);
        nextButton = findViewById(R.id.btn_next);

        // Must be assigned before updateDots, which reads its length; with a single entry the
        // pager has exactly one page.
        layoutIds = new int[]{
                R.layout.welcome_slid
        };
        updateDots(DEFAULT_INDEX);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        IntroPagerAdapter adapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(pageChangeListener);

        // Skip opens the main screen with no permission check; the button is invisible but keeps
        // this listener.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity_newintro.this, MainActivity_newactivity.class));
                finish();
            }
        });

        // Next stays hidden until a location grant is seen, either now in
        // onRequestPermissionsResult or earlier through the stored flag read in instantiateItem.
        nextButton.setVisibility(View.GONE);

        // Below API 23 the permission check is skipped and a click always opens the main screen;
        // finish closes this screen so Back does not return to it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the main screen opens only once both location permissions are granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ((ContextCompat.checkSelfPermission(
                        getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(getBaseContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))) {

                }
                else {
                    startActivity(new Intent(WelcomeActivity_newintro.this, MainActivity_newactivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 with fine location first and coarse location second is handled, and
        // only the first result (fine location) decides the outcome.
        if (requestCode == 0 && permissions.length > 1 && grantResults.length > 0) {
            if ((permissions[0].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) && (permissions[1].equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The LOCATION flag keeps the grant, so on later launches instantiateItem
                    // disables the permission button and shows Start at once.
                    SharedPreferences sharedPref = getSharedPreferences("ISLAMICPRAYERTIME", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("LOCATION", true);
                    // commit writes synchronously, so the flag is stored before the UI changes
                    // below.
                    editor.commit();

                    // These are the same changes instantiateItem makes for a saved grant: a
                    // dimmed, disabled permission button and a visible Start.
                    permissionButton.setEnabled(false);
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getResources().getString(R.string.start));
                    permissionButton.setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * With the single page only index 0 is reachable, where the button reads Start; any other
     * index would show Next.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            updateDots(i);
            if (i == 0)
                nextButton.setText(getString(R.string.start));
            else
                nextButton.setText(getString(R.string.next));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Rebuilds the indicator row from scratch with one bullet per page. Every bullet first gets
     * the inactive color at index currentPage, then the current bullet gets the active color at
     * that same index, so both color arrays need an entry for each page index. Example: on page 0
     * of one page, dot 0 gets inactiveColors[0] and then activeColors[0].
     */
    public final void updateDots(int currentPage) {
        dots = new TextView[layoutIds.length];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first stops repeated calls from appending duplicate bullets.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards an empty layout list, where there is no dot to highlight.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(activeColors[currentPage]);
        }
    }

    /**
     * On the first page, Back opens Introduction_newactivity and closes this screen; on any other
     * page it moves back one page.
     */
    @Override
    public void onBackPressed() {
        int currentPage = viewPager.getCurrentItem();
        if (currentPage == 0) {
            startActivity(new Intent(getBaseContext(), Introduction_newactivity.class));
            finish();
        }
        else {
            viewPager.setCurrentItem(currentPage - 1);
        }
    }

    /**
     * Pages come straight from layoutIds, and the object handed to ViewPager for each page is its
     * root view, which isViewFromObject matches by identity and destroyItem removes.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        public PermissionHost activity;

        public IntroPagerAdapter(PermissionHost homeActivity) {
            this.activity = homeActivity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching and then added by hand, since PagerAdapter expects
            // instantiateItem itself to add the page to the container.
            View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layoutIds[position], container, false);
            container.addView(view);

            // the permission button is looked up in the activity once the page is attached
            WelcomeActivity_newintro host = (WelcomeActivity_newintro) this.activity;
            host.permissionButton = host.findViewById(R.id.audioPermission);

            // The cast above needs the host to be a WelcomeActivity_newintro, as onCreate passes.
            // A page without the button leaves the field null and skips all permission wiring.
            if (host.permissionButton != null) {
                SharedPreferences sharedPref = host.getSharedPreferences("ISLAMICPRAYERTIME", MODE_PRIVATE);
                sharedPref.edit();

                // A grant saved earlier also shows Start, as the grant itself does.
                if (sharedPref.getBoolean("LOCATION", false)) {
                    host.permissionButton.setEnabled(false);
                    host.permissionButton.setAlpha(0.5f);
                    host.nextButton.setVisibility(View.VISIBLE);
                    host.nextButton.setText(getString(R.string.start));
                }

                // Click handling goes to PermissionClickListener with this activity as host, and
                // is set whether or not a grant was saved.
                host.permissionButton.setOnClickListener(new PermissionClickListener(host));
            }
            return view;
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
