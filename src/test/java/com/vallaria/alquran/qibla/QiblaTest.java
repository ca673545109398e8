/*
 * Robolectric tests of the Qibla compass screen at Karachi, with the home screen's static latitude
 * and longitude set before each test. open() adds an orientation sensor to the shadow
 * SensorManager before setup() so the screen finds it when it starts, or adds none to test the
 * no-compass path. Tests check the bearing text and needle, the compass turn for one sensor
 * reading, the fallback button that opens the map, and the state stored on back.
 */
package com.vallaria.alquran.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.Activities_main.MapsActivity_newactivity;
import com.vallaria.alquran.Activities_main.QiblaActivity_newactivity;
import com.vallaria.alquran.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class QiblaTest {

    @Before
    public void karachi() {
        // the home screen keeps the stored "lat//lng" here
        MainActivity_newactivity.latitude = 24.8607;
        MainActivity_newactivity.longitude = 67.0011;
    }

    /**
     * The sensor must be added before setup(), while the controller's activity is created but not
     * yet started.
     */
    private static QiblaActivity_newactivity open(Sensor orientation) {
        ActivityController<QiblaActivity_newactivity> c = Robolectric.buildActivity(QiblaActivity_newactivity.class);
        if (orientation != null) {
            shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        }
        return c.setup().get();
    }

    @Test
    public void showsKarachiBearingAndTurnsNeedle_mapButtonOpensMap() {
        QiblaActivity_newactivity a = open(null);
        // The bearing 267.74° is shown rounded to whole degrees with a space before the degree
        // sign.
        assertEquals("268 °", a.qiblaAngleText.getText().toString());
        // The needle's rotation keeps the unrounded bearing.
        assertEquals(267.74, a.findViewById(R.id.needle).getRotation(), 0.01);
        a.findViewById(R.id.map_btn_fromqibla).performClick();
        assertEquals(MapsActivity_newactivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void sensorEventTurnsCompassAgainstHeading() {
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        QiblaActivity_newactivity a = open(orientation);
        // With the sensor present the fallback button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.compassSupport).getVisibility());
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        // A heading of 90.4° in the first value, the azimuth.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {90.4f, 0f, 0f}).setTimestamp(1).build());
        assertTrue(a.findViewById(R.id.imageCompass).getAnimation() instanceof RotateAnimation);
        // 90.4 becomes -90: the compass turns against the heading in whole degrees, and both
        // stored angles hold the new value after the first event.
        assertEquals(-90f, a.previousRotation, 0f);
        assertEquals(-90f, a.currentAzimuth, 0f);
    }

    @Test
    public void withoutOrientationSensorSupportButtonShowsAndOpensMap() {
        QiblaActivity_newactivity a = open(null);
        View support = a.findViewById(R.id.compassSupport);
        // With no orientation sensor, the fallback is shown and leads to the map.
        assertEquals(View.VISIBLE, support.getVisibility());
        support.performClick();
        assertEquals(MapsActivity_newactivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backStoresQiblaState() {
        QiblaActivity_newactivity a = open(null);
        a.findViewById(R.id.qibla_back_btn).performClick();
        assertTrue(a.isFinishing());
        // Back stores "qibla_activity" under the same key the map screen writes.
        assertEquals("qibla_activity", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.vallaria.alquran", Context.MODE_PRIVATE)
                .getString("qibla_last_state", null));
    }
}
