/*
 * Keeps one lazily made wrapper around the analytics instance and records each tracked name as a
 * screen_view event whose screen_name is that name.
 */
package com.tordarel.webapp.utility;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events.
 */
public class AnalyticsUtils {
    private static AnalyticsUtils analyticsUtils;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsUtils(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static AnalyticsUtils getAnalyticsUtils(Context context) {
        // The first caller's context builds the instance; later contexts are ignored.
        if (analyticsUtils == null)
            analyticsUtils = new AnalyticsUtils(context);
        return analyticsUtils;
    }

    public void trackEvent(String name) {
        Bundle params = new Bundle();
        params.putString("screen_name", name);
        firebaseAnalytics.logEvent("screen_view", params);
    }
}
