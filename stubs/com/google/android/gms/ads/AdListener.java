// Stand-in for Google Mobile Ads' AdListener (the ads SDK cannot run here; see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
