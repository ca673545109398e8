// Stand-in for Google Mobile Ads' AdRequest (the ads SDK cannot run here; see README).
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
