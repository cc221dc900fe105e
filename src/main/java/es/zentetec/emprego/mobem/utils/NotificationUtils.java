package es.zentetec.emprego.mobem.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push notifications: the device's push token and the ids of the shown notifications
 */
public class NotificationUtils {

	public interface OnTokenRetrievedCallback {
		void onTokenRetrieved(String token);
	}

	/**
	 * Id of the last notification shown
	 */
	private static int sNotificationId = 0;

	public static boolean areServicesAvailable(Context context) {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	/**
	 * Hands the push token, or null when it cannot be had, to the callback
	 */
	public static void getToken(Context context, OnTokenRetrievedCallback callback) {
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task ->
				callback.onTokenRetrieved(task.isSuccessful() ? task.getResult() : null));
	}

	/**
	 * Drops the device's push token
	 */
	public static void unregister(Context context) {
		FirebaseMessaging.getInstance().deleteToken();
	}

	public static void resetNotificationsIds() {
		sNotificationId = 0;
	}
}
