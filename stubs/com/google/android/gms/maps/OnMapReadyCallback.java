// Stand-in for the Maps SDK's OnMapReadyCallback (the Maps SDK cannot run here; see README).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
