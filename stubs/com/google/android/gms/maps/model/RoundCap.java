// Stand-in for the Maps SDK's RoundCap (the Maps SDK cannot run here; see README): a round end
// for a polyline.
package com.google.android.gms.maps.model;

public final class RoundCap {
}
