// Stand-in for the Maps SDK's CameraUpdate (the Maps SDK cannot run here; see README): it keeps
// the target it was made for (a point and zoom, or bounds with the view size and padding).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    public final LatLng latLng;
    public final float zoom;
    public final LatLngBounds bounds;
    public final int width, height, padding;

    CameraUpdate(LatLng latLng, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
