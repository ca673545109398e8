/*
 * Shows a compass that turns with the device's heading and a needle that points toward the Qibla
 * for the coordinates held in MainActivity_newactivity's static latitude and longitude. onCreate
 * computes the Qibla bearing once, prints it and sets it as the needle's base rotation. After
 * that, orientation sensor events drive onSensorChanged, which animates both images to the negated
 * heading so they counter the device's turn. The sensor listener is registered while the activity
 * is resumed and removed in onPause. The map and support buttons hand off to the map screen, and
 * leaving by back records the last screen in preferences.
 */
package com.vallaria.alquran.Activities_main;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Qibla;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vallaria.alquran.R;

import app.ui.QiblaCloser;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsHelper;

public class QiblaActivity_newactivity extends AppCompatActivity implements SensorEventListener {

    public SensorManager sensorManager;
    /**
     * Start angle for the next needle animation; onSensorChanged sets it to the last heading after
     * each event.
     */
    public float currentAzimuth = 0.0f;
    public ImageView compassImage;
    public ImageView needleImage;
    /**
     * Start angle for the next compass animation, kept in step with the heading the same way as
     * currentAzimuth.
     */
    public float previousRotation = 0.0f;
    public InterstitialAd mInterstitialAd;
    public ImageView backButton, mapButton;
    public TextView qiblaAngleText;
    public Button compassSupportButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla);
        qiblaAngleText = findViewById(R.id.qiblaangle);
        compassImage = findViewById(R.id.imageCompass);
        compassSupportButton = findViewById(R.id.compassSupport);
        needleImage = findViewById(R.id.needle);
        backButton = findViewById(R.id.qibla_back_btn);
        mapButton = findViewById(R.id.map_btn_fromqibla);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // An interstitial ad is created and loaded up front, with QiblaCloser receiving its ad
        // events.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.intertisial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new QiblaCloser(this));
        AdView adView = findViewById(R.id.adView);
        AdRequest adrequest = new AdRequest.Builder().build();
        adView.loadAd(adrequest);

        // TYPE_ORIENTATION reports the azimuth in degrees as values[0], which onSensorChanged
        // reads.
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // Without this sensor the support button stays visible so the user can still reach the map
        // screen.
        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
            compassSupportButton.setVisibility(View.GONE);
        } else {
            compassSupportButton.setVisibility(View.VISIBLE);
        }
        // Both this button and the map button start the map screen and finish this one instead of
        // stacking on it.
        compassSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QiblaActivity_newactivity.this, MapsActivity_newactivity.class));
                finish();
            }
        });


        RelativeLayout qiblaMain = findViewById(R.id.qiblaMain);

        // The Adhan library gives the Qibla bearing for these coordinates in degrees clockwise
        // from north.
        Coordinates coordinates = new Coordinates(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
        double qiblaDirection = new Qibla(coordinates).direction;
        // Needle animations turn it on top of its rotation, so the first one starts from no
        // turn, where setRotation placed the needle.
        currentAzimuth = 0f;
        // %.0f rounds to whole degrees, e.g. a bearing of 118.6 is shown as 119 °.
        qiblaAngleText.setText(String.format("%.0f", qiblaDirection) + " °");
        // The bearing is the needle's fixed base, and sensor animations add the negated heading on
        // top. With a bearing of 120 and a heading of 46, the needle ends at 74 degrees from the
        // top of the screen.
        needleImage.setRotation((float) qiblaDirection);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QiblaActivity_newactivity.this, MapsActivity_newactivity.class));
                finish();

            }
        });

        // PrefsHelper is initialised with the application context before writing. The same
        // qibla_last_state value is stored whether the user leaves by this button or by the system
        // back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsHelper.init(getApplicationContext());
                PrefsHelper.putString("qibla_last_state", "qibla_activity");
                QiblaActivity_newactivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        PrefsHelper.init(getApplicationContext());
        PrefsHelper.putString("qibla_last_state", "qibla_activity");
        QiblaActivity_newactivity.this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops sensor events while the screen is hidden. onResume registers again, at the GAME
        // rate rather than the UI rate used in onCreate.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are only printed to standard output and do not affect the drawing.
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                System.out.println("Unreliable");
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                System.out.println("Low Accuracy");
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                System.out.println("Medium Accuracy");
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                System.out.println("High Accuracy");
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The azimuth is rounded to a whole degree and negated, so turning the device clockwise
        // turns the images counterclockwise; e.g. 45.6 becomes 46 and the target angle is -46.
        float degree = Math.round(event.values[0]);
        float heading = -degree;

        //creating rotation animation for the degree changes in the compass
        RotateAnimation rotateAnimation = new RotateAnimation(previousRotation, heading,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        //setting animation duration
        rotateAnimation.setDuration(210);

        //setting the rotation to be fixed for graphic image
        rotateAnimation.setFillAfter(true);

        ///Set the animation to decorate the image
        compassImage.startAnimation(rotateAnimation);
        // fillAfter holds the end angle, but the next animation starts from its own from value, so
        // storing the target lets the next event continue from where this one stops.
        previousRotation = heading;
        // Starts from no turn on the first event, and from the previous heading after that.
        RotateAnimation needleAnimation = new RotateAnimation(currentAzimuth,
                heading,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // 210 ms per step, with fillAfter so the needle holds the heading between events instead
        // of snapping back to its base rotation.
        needleAnimation.setDuration(210);
        needleAnimation.setFillAfter(true);
        needleImage.startAnimation(needleAnimation);
        currentAzimuth = (heading);

    }


}
