package com.tordarel.webapp.utility;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and full-screen ads. A full-screen ad is loaded by one call and shown by a later one,
 * so showing it never follows the resume that its own closing causes.
 */
public class AdUtils {
    private static AdUtils adUtils;
    private InterstitialAd interstitialAd;

    /**
     * The context is ignored; the first call creates the one shared instance.
     */
    public static AdUtils getInstance(Context context) {
        if (adUtils == null)
            adUtils = new AdUtils();
        return adUtils;
    }

    public void showBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadFullScreenAd(Activity activity) {
        // An ad loaded by an earlier call is shown and dropped, so the next call loads again.
        // Otherwise a new load replaces any ad still loading: calls alternate load, show, load,
        // show.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd = null;
        } else {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
