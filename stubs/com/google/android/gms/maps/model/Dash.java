// Stand-in for the Maps SDK's Dash pattern item (the Maps SDK cannot run here; see README).
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {

    public Dash(float length) {
        super(Math.max(length, 0.0f));
    }
}
