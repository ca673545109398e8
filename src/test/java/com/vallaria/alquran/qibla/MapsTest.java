/*
 * Robolectric tests of the map screen opened at Karachi: the ready map holds a marker for the user
 * and one for the Kaaba, a dashed line between them and a camera fitted to both. The map object is
 * read through its markers, polylines, camera and map type to check each step. Other tests tap the
 * zoom pair, the map-type menu, the compass button and back. Before each test the home screen's
 * static latitude and longitude are set, since the screen takes the user's position from them.
 */
package com.vallaria.alquran.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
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
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * The Kaaba's coordinates the screen must mark, paired with KARACHI as the user's position.
     */
    private static final LatLng KARACHI = new LatLng(24.8607, 67.0011);
    private static final LatLng KAABA = new LatLng(21.423644, 39.826292);
    private MapsActivity_newactivity a;

    @Before
    public void openAtKarachi() {
        // the home screen keeps the stored "lat//lng" here
        MainActivity_newactivity.latitude = KARACHI.latitude;
        MainActivity_newactivity.longitude = KARACHI.longitude;
        a = Robolectric.buildActivity(MapsActivity_newactivity.class).setup().get();
    }

    @Test
    public void readyMapMarksBothPlacesJoinsThemAndFitsCamera() {
        GoogleMap map = a.map;
        assertEquals(2, map.markers.size());
        assertEquals("My Location", map.markers.get(0).getTitle());
        assertEquals(KARACHI, map.markers.get(0).getPosition());
        // The title carries a trailing space.
        assertEquals("Kaaba ", map.markers.get(1).getTitle());
        assertEquals(KAABA, map.markers.get(1).getPosition());
        assertEquals(1, map.polylines.size());
        PolylineOptions line = map.polylines.get(0);
        assertEquals(Arrays.asList(KARACHI, KAABA), line.getPoints());
        assertEquals(a.getColor(R.color.colorRouteLine), line.getColor());
        assertEquals(5f, line.getWidth(), 0f);
        // The pattern starts with a 20-pixel dash followed by a gap.
        assertTrue(line.getPattern().get(0) instanceof Dash && line.getPattern().get(1) instanceof Gap);
        assertEquals(20f, line.getPattern().get(0).length, 0f);
        CameraUpdate camera = map.camera;
        // The bounds are south-west Kaaba (21.42, 39.83) and north-east Karachi (24.86, 67.00),
        // since the Kaaba is lower in both latitude and longitude; the fit uses a height of 250
        // and padding of 30.
        assertEquals(KAABA, camera.bounds.southwest);
        assertEquals(KARACHI, camera.bounds.northeast);
        assertEquals(250, camera.height);
        assertEquals(30, camera.padding);
    }

    @Test
    public void zoomButtonsSwapAndMoveCamera() {
        View in = a.findViewById(R.id.zoom_in_btn), out = a.findViewById(R.id.zoom_out_btn);
        in.performClick();
        // Zoom in centres on Karachi at zoom 30 and hides itself; zoom out sets zoom 0, brings
        // zoom in back and hides itself.
        assertEquals(30f, a.map.camera.zoom, 0f);
        assertEquals(KARACHI, a.map.camera.latLng);
        assertEquals(View.GONE, in.getVisibility());
        out.performClick();
        assertEquals(0f, a.map.camera.zoom, 0f);
        assertEquals(View.VISIBLE, in.getVisibility());
        assertEquals(View.GONE, out.getVisibility());
    }

    @Test
    public void eachMenuItemSetsItsMapType() {
        a.findViewById(R.id.setting_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        // Expected type per item: item1 gives 2, item2 gives 3, item3 gives 4 and item4 gives 1.
        int[] types = {2, 3, 4, 1};
        for (int i = 0; i < items.length; i++) {
            // Triggers each item on the same popup, so the type after each call comes from that
            // item alone.
            popup.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(types[i], a.map.getMapType());
        }
    }

    @Test
    public void compassButtonOpensQibla() {
        a.findViewById(R.id.compass_brn).performClick();
        // The compass opens the Qibla screen and finishes the map.
        assertEquals(QiblaActivity_newactivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backStoresMapsState() {
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back records "maps_activity" under qibla_last_state in the "com.vallaria.alquran"
        // preferences.
        assertEquals("maps_activity", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.vallaria.alquran", Context.MODE_PRIVATE)
                .getString("qibla_last_state", null));
    }
}
