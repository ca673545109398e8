package com.vallaria.alquran.Activities_main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.ui.MapsMenuListener;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.vallaria.alquran.R;

import d3.k_2;

import e3.o_2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import prefs.PrefsHelper;

import v3.g_2;

import x3.e_2;
import x3.f_2;
import x3.h_2;
import x3.j_2;
import x3.l_2;
import x3.m_2;

/**
 * Marks the current position and the Kaaba, joins them with a line and fits the camera to both.
 */
public class MapsActivity_newactivity extends AppCompatActivity implements v3.b_2 {

    public k_2 map;
    /**
     * Read once when the activity is constructed, so later changes to MainActivity_newactivity's
     * coordinates are not reflected here.
     */
    public LatLng currentLatLng = new LatLng(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
    public ImageView backButton, compassButton, settingButton, zoomOutButton, zoomInButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        backButton = (ImageView) findViewById(R.id.back_btn_map);
        compassButton = (ImageView) findViewById(R.id.compass_brn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        zoomInButton = (ImageView) findViewById(R.id.zoom_in_btn);
        zoomOutButton = (ImageView) findViewById(R.id.zoom_out_btn);
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                x().H(R.id.map);
        // registers this activity for the map-ready callback, or queues it until the map exists
        o_2.e("getMapAsync must be called on the main thread.");
        g_2 mapFragmentDelegate = supportMapFragment.h0;
        l3.c_2 mapDelegate = mapFragmentDelegate.a;
        if (mapDelegate != null) {
            v3.f_2 mapViewDelegate = (v3.f_2) mapDelegate;
            try {
                mapViewDelegate.b.e1(new v3.e_2(this));
            } catch (RemoteException e) {
                throw new l_2(e);
            }
        } else {
            mapFragmentDelegate.h.add(this);
        }
        //  when tapped, display a popup window of setting menu

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(MapsActivity_newactivity.this, R.style.MyPopupMenu);
                PopupMenu popup = new PopupMenu(wrapper, settingButton);
                popup.getMenuInflater().inflate(R.menu.menu_scrolling, popup.getMenu());
                popup.setOnMenuItemClickListener(new MapsMenuListener(MapsActivity_newactivity.this));
                popup.show();

            }
        });
        // implementing zoom out and zoom in  functionality
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The zoom buttons toggle each other: each hides itself and shows the other, so
                // only one is visible at a time. Both use map, which is set only in o().
                map.d(l0.f_2.s(currentLatLng, 0));
                zoomOutButton.setVisibility(View.GONE);
                zoomInButton.setVisibility(View.VISIBLE);
            }
        });

        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map.d(l0.f_2.s(currentLatLng, 30));
                zoomOutButton.setVisibility(View.VISIBLE);
                zoomInButton.setVisibility(View.GONE);
            }
        });
        //Returns to Compass Activity when the compass icon of this activity is pressed
        compassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back paths, this exit does not write qibla_last_state.
                Intent intent = new Intent(MapsActivity_newactivity.this, QiblaActivity_newactivity.class);
                startActivity(intent);
                finish();
            }
        });
        //back button for returning to previous activity
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keep in step with onBackPressed, which stores the same value.
                PrefsHelper.init(getApplicationContext());
                PrefsHelper.putString("qibla_last_state", "maps_activity");
                finish();
            }
        });
    }

    /**
     * Runs once the map is ready and is the only place map is assigned. Markers, camera and route
     * line are all built here.
     */
    @Override
    public void o(k_2 googleMap) {
        this.map = googleMap;
        LatLng kaaba = new LatLng(21.423644, 39.826292);

        // Both icons are scaled to the same _30sdp square without filtering.
        int height = (int) getResources().getDimension(R.dimen._30sdp);
        int width = (int) getResources().getDimension(R.dimen._30sdp);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.kaba_icon);
        Bitmap kabaIcon = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, false);
        BitmapDrawable locationBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.current_location_icon);
        Bitmap currentLocationIcon = Bitmap.createScaledBitmap(locationBitmapDrawable.getBitmap(), width, height, false);
        h_2 currentLocationMarker = new h_2();
        if (currentLatLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        currentLocationMarker.n = currentLatLng;
        currentLocationMarker.o = "My Location";
        currentLocationMarker.q = k3.a_2.b(currentLocationIcon);
        map.c(currentLocationMarker);
        h_2 kaabaMarker = new h_2();
        kaabaMarker.n = kaaba;
        kaabaMarker.o = "Kaaba ";
        kaabaMarker.q = k3.a_2.b(kabaIcon);
        map.c(kaabaMarker);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(currentLatLng);
        builder.include(kaaba);
        // Passes here because two points were just included.
        o_2.l(!Double.isNaN(builder.c), "no included points");
        LatLngBounds bounds = new LatLngBounds(new LatLng(builder.a, builder.c), new LatLng(builder.b, builder.d));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The full display width in pixels is passed to the camera update below.
        int width1 = size.x;

        k_2 currentMap = map;
        l3.b_2 cameraUpdate;
        try {
            w3.a_2 cameraUpdateFactory = l0.f_2.n_2;
            o_2.j(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            cameraUpdate = cameraUpdateFactory.p1(bounds, width1, 250, 30);

            Objects.requireNonNull(cameraUpdate, "null reference");

        } catch (RemoteException e) {
            throw new l_2(e);
        }
        try {
            ((w3.b_2) currentMap.n).g2(cameraUpdate);
        } catch (RemoteException e) {
            throw new l_2(e);
        }

        j_2 polylineOptions = new j_2();
        polylineOptions.p = b0.a_2.b(getApplicationContext(), R.color.colorRouteLine);
        // The route is a single straight segment from the current position to the Kaaba, in that
        // order.
        LatLng[] routePoints = {currentLatLng, kaaba};
        Collections.addAll(polylineOptions.n, routePoints);
        polylineOptions.o = 5.0f;
        polylineOptions.s = true;
        polylineOptions.u = new m_2();
        polylineOptions.v = new m_2();
        polylineOptions.x = this.routePatterns;

        currentMap = this.map;
        try {
            Objects.requireNonNull(((w3.b_2) currentMap.n).R1(polylineOptions), "null reference");
        } catch (RemoteException e) {
            throw new l_2(e);
        }
    }

    /**
     * Static and shared by every instance. Arrays.asList gives a fixed-size list, so add or remove
     * throws UnsupportedOperationException.
     */
    public static final List<x3.i_2> routePatterns = Arrays.asList(new f_2(20), new e_2(20));


    /**
     * Keep in step with the back button handler, which stores the same "maps_activity" value.
     */
    @Override

    public void onBackPressed() {

        PrefsHelper.init(getApplicationContext());
        PrefsHelper.putString("qibla_last_state", "maps_activity");
        finish();
    }
}
