/*
 * Ties analytics events to a username with init and clears the stored analytics data with reset.
 */
package es.zentetec.emprego.mobem.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics of the signed-in user
 */
public class AnalyticsUtils {

    public static void init(Context context, String username) {
        FirebaseAnalytics.getInstance(context).setUserId(username);
    }

    public static void reset(Context context) {
        FirebaseAnalytics.getInstance(context).resetAnalyticsData();
    }
}
