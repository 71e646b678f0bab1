// Stand-in for the ad SDK's interstitial: loaded once asked for with an ad unit id; shown, it displays
// nothing, is used up and closes at once, telling its listener as a real one would on a device.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Set before returning, whereas the SDK loads over the network and reports later.
        loaded = adUnitId != null;
        Log.i("Ads", "interstitial " + (loaded ? "loaded" : "not loaded: no ad unit id"));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown");
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
