/*
 * Shows the user's position and the Kaaba on a Google map, joined by a dashed geodesic line, with
 * buttons for zoom, a settings popup, the Qibla compass screen and going back. The user's position
 * is copied from MainActivity_newactivity's static latitude and longitude when this object is
 * created, so later changes to those fields do not move the marker. The map arrives asynchronously
 * in onMapReady, which stores it in map; the zoom buttons use that field. Leaving through the back
 * button or back key writes "maps_activity" as qibla_last_state through PrefsHelper, but the
 * compass button does not write it.
 */
package com.vallaria.alquran.Activities_main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.ui.MapsMenuListener;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import prefs.PrefsHelper;

public class MapsActivity_newactivity extends AppCompatActivity implements OnMapReadyCallback {

    public GoogleMap map;
    /**
     * LatLng is immutable and is built once during field initialization, before onCreate runs.
     */
    public LatLng currentLatLng = new LatLng(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
    public ImageView backButton, compassButton, settingButton, zoomOutButton, zoomInButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        backButton = findViewById(R.id.back_btn_map);
        compassButton = findViewById(R.id.compass_brn);
        settingButton = findViewById(R.id.setting_btn);
        zoomInButton = findViewById(R.id.zoom_in_btn);
        zoomOutButton = findViewById(R.id.zoom_out_btn);
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // registers this activity for the map-ready callback, or queues it until the map exists
        supportMapFragment.getMapAsync(this);
        //  when tapped, display a popup window of setting menu

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper applies the MyPopupMenu style to the popup, and item clicks go to a
                // MapsMenuListener given this activity.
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
                // only one is visible at a time. Both use map, which is set only in onMapReady().
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 0));
                // Zoom 0 shows the whole world, centred on the user's position.
                zoomOutButton.setVisibility(View.GONE);
                zoomInButton.setVisibility(View.VISIBLE);
            }
        });

        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 30 is above the map's highest zoom level, so the camera settles at the closest
                // zoom the map allows, centred on currentLatLng.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 30));
                zoomOutButton.setVisibility(View.VISIBLE);
                zoomInButton.setVisibility(View.GONE);
            }
        });
        //Returns to Compass Activity when the compass icon of this activity is pressed
        compassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapsActivity_newactivity.this, QiblaActivity_newactivity.class);
                startActivity(intent);
                // Finishing makes the compass screen replace this one rather than stack above it,
                // so back from the compass screen does not come back here.
                finish();
            }
        });
        //back button for returning to previous activity
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PrefsHelper is initialised with the application context before the write, just
                // as the back key does below.
                PrefsHelper.init(getApplicationContext());
                PrefsHelper.putString("qibla_last_state", "maps_activity");
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // The Kaaba's position is fixed; only the user's end of the line depends on stored state.
        LatLng kaaba = new LatLng(21.423644, 39.826292);

        // Both marker icons are scaled to the same square, the _30sdp dimension in pixels
        // truncated to an int. Each getDrawable result must be a BitmapDrawable, or its cast
        // throws.
        int height = (int) getResources().getDimension(R.dimen._30sdp);
        int width = (int) getResources().getDimension(R.dimen._30sdp);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.kaba_icon);
        Bitmap kabaIcon = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, false);
        BitmapDrawable locationBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.current_location_icon);
        Bitmap currentLocationIcon = Bitmap.createScaledBitmap(locationBitmapDrawable.getBitmap(), width, height, false);
        MarkerOptions currentLocationMarker = new MarkerOptions();
        currentLocationMarker.position(currentLatLng);
        currentLocationMarker.title("My Location");
        currentLocationMarker.icon(BitmapDescriptorFactory.fromBitmap(currentLocationIcon));
        map.addMarker(currentLocationMarker);
        MarkerOptions kaabaMarker = new MarkerOptions();
        kaabaMarker.position(kaaba);
        kaabaMarker.title("Kaaba ");
        kaabaMarker.icon(BitmapDescriptorFactory.fromBitmap(kabaIcon));
        map.addMarker(kaabaMarker);
        // The builder yields the smallest box holding both points, whichever hemispheres they are
        // in.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(currentLatLng);
        builder.include(kaaba);
        LatLngBounds bounds = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;

        // The bounds are fitted into an area displayWidth by 250 pixels with 30 pixels of padding.
        // Unlike the padding-only form, this form of newLatLngBounds works even before the map
        // view has been laid out.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, displayWidth, 250, 30);
        map.moveCamera(cameraUpdate);

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(getApplicationContext(), R.color.colorRouteLine));
        LatLng[] routePoints = {currentLatLng, kaaba};
        polylineOptions.add(routePoints);
        polylineOptions.width(5.0f);
        // A geodesic line follows the shortest path over the earth's surface, so on the flat map
        // it bends instead of running straight between the markers.
        polylineOptions.geodesic(true);
        polylineOptions.startCap(new RoundCap());
        polylineOptions.endCap(new RoundCap());
        // The dash pattern is the shared static list defined just below.
        polylineOptions.pattern(routePatterns);

        map.addPolyline(polylineOptions);
    }

    /**
     * Dashes and gaps are both 20 pixels long. Arrays.asList returns a fixed-size list, so adding
     * or removing items throws.
     */
    public static final List<PatternItem> routePatterns = Arrays.asList(new Dash(20), new Gap(20));


    @Override

    public void onBackPressed() {

        // Writes the same state as the on-screen back button, so both ways out of this screen
        // leave the same qibla_last_state.
        PrefsHelper.init(getApplicationContext());
        PrefsHelper.putString("qibla_last_state", "maps_activity");
        finish();
    }
}
