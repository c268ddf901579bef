/*
 * Builds an empty request; the builder takes no settings.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: the ad service is not rebuilt here. Only the builder
 * that the app calls is kept.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
