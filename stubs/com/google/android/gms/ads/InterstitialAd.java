package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ads SDK's full-screen ad: it loads at once and logs its load and show. */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Loaded at once here; the SDK's ad loads asynchronously and isLoaded stays false until it
     * finishes.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("Ads", "full-screen loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("Ads", "full-screen shown");
    }
}
