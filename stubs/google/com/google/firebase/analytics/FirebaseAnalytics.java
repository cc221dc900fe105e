/*
 * Stand-in for Firebase Analytics, a Google service that cannot run here: it keeps the user id
 * and sends nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
	private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

	private String userId;

	public static FirebaseAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void resetAnalyticsData() {
		userId = null;
	}
}
