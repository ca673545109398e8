// Stand-in for the Maps SDK's Gap pattern item (the Maps SDK cannot run here; see README).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {

    public Gap(float length) {
        super(Math.max(length, 0.0f));
    }
}
