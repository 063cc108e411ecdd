package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: an empty request that its builder makes.
 */
public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            // This builder takes no options, unlike the SDK's.
            return new AdRequest();
        }
    }
}
