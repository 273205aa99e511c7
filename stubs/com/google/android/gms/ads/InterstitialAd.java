// Stand-in for the ad service's full-screen ad. No ad service is reached, so loading never
// completes: isLoaded() stays false and the app never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
