// Stand-in for the Maps SDK's PatternItem (the Maps SDK cannot run here; see README): one stroke
// pattern element, a Dash or a Gap of some length in pixels.
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
