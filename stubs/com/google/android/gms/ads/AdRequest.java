package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request, which is not rebuilt here: it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
