/*
 * Lets the user get the device's position and save it as the app's location. The Start button asks
 * a new GpsTracker whether location can be read. While latitude is still 0.0 it shows the spinner,
 * starts a LocationPoller thread and reads coordinates; once latitude is nonzero it shows the
 * coordinates plus the geocoded city and country. Confirm stores the coordinates through
 * PrefsHelper when latitude is nonzero, stops the tracker's updates and closes. onResume checks
 * Google Play services and, when MainActivity_newactivity.locationRefreshPending is set, clears
 * that shared static flag and starts another poller.
 */
package com.vallaria.alquran.Activities_main;

import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;

import app.ui.LocationPoller;

import com.vallaria.alquran.R;

import androidx.appcompat.app.AppCompatActivity;

import gps.GpsTracker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import prefs.PrefsHelper;

public class Location extends AppCompatActivity {
    /**
     * 0.0 is the no-fix-yet marker that both the Start and Confirm buttons test latitude against.
     */
    public double latitude = 0.0;
    public double longitude;
    public Button startUpdatesButton;
    public Button confirmButton;
    public ProgressBar progressBar;
    public boolean firstUpdate = true;
    public GpsTracker gpsTracker;
    /**
     * new Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so anything posted to it runs on the UI thread.
     */
    public Handler handler = new Handler();
    public TextView latitudeText, longitudeText, cityText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        startUpdatesButton = (Button) findViewById(R.id.start_updates_button);
        confirmButton = (Button) findViewById(R.id.confirm);
        latitudeText = (TextView) findViewById(R.id.latitude_text);
        longitudeText = (TextView) findViewById(R.id.longitude_text);
        cityText = (TextView) findViewById(R.id.last_update_time_text);

        startUpdatesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progressBar = (ProgressBar) findViewById(R.id.pb);
                gpsTracker = new GpsTracker(Location.this);
                if (gpsTracker.canGetLocation) {
                    // With no fix yet, this press shows the spinner, starts a poller thread and
                    // takes whatever coordinates a fresh tracker reports right now. A later press,
                    // once latitude is nonzero, shows the address and hides the spinner.
                    if (latitude == 0.0) {
                        progressBar.setVisibility(View.VISIBLE);
                        Thread thread = new Thread(new LocationPoller(Location.this));
                        thread.start();

                        gpsTracker = new GpsTracker(Location.this);
                        latitude = gpsTracker.getLatitude();
                        longitude = gpsTracker.getLongitude();
                    } else {
                        showAddress(latitude, longitude);
                        progressBar.setVisibility(View.GONE);
                        firstUpdate = false;
                    }
                } else {
                    // When the tracker reports that location cannot be read, it is asked to
                    // request location access and no coordinates are read.
                    gpsTracker.requestLocationAccess();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (latitude != 0) {
                    PrefsHelper.init(getApplicationContext());
                    // Both numbers are stored as one string joined by "//", for example
                    // 21.4//39.8, so anything reading the value must split it on that separator.
                    PrefsHelper.putString("location", latitude + "//" + longitude);

                }
                // gpsTracker is null if Start was never pressed. Otherwise its LocationManager
                // stops sending it fixes before the screen closes.
                if (gpsTracker != null) {
                    LocationManager locationManager = gpsTracker.locationManager;
                    if (locationManager != null) {
                        locationManager.removeUpdates(gpsTracker);
                    }
                }
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isGooglePlayServicesAvailable = false;
        int errorcode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // A code of 0 means ConnectionResult.SUCCESS. Any other code shows the Play services
        // resolution dialog with request code 2, and then also a toast.
        if (errorcode != 0) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, errorcode, 2).show();
        } else {
            isGooglePlayServicesAvailable = true;
        }
        if (isGooglePlayServicesAvailable) {
            if (MainActivity_newactivity.locationRefreshPending) {
                // The flag is cleared before the thread starts, so a later resume does not start
                // another poller for the same pending request.
                MainActivity_newactivity.locationRefreshPending = false;
                Thread thread = new Thread(new LocationPoller(this));
                thread.start();
            }
        } else {
            Toast.makeText(this, "Google service are not available on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the raw coordinates first, then asks Geocoder for at most one address. An IOException
     * is printed and leaves the city line as it was.
     */
    public void showAddress(double latitude, double longitude) {
        try {
            latitudeText.setText("" + latitude);
            longitudeText.setText("" + longitude);
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // A position the geocoder cannot name leaves the address line as it was.
            if (addresses != null && addresses.size() > 0) {
                String cityName = addresses.get(0).getLocality();
                String countryName = addresses.get(0).getCountryName();


                cityText.setText(cityName + " " + countryName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving, even when a position has been found.
        finish();
    }
}
