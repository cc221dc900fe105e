package es.zentetec.emprego.mobem.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to create and access to the default SharePreferences related to a Application
 *
 */

public class PreferenceManager {

	public interface Identifiers {
		String LAST_USERNAME = "last_user";
		String LAST_PASSWORD = "last_pass";
		// lopdAppVersion
		String LOPD_VERSION = "lopdAppVersion";
		// messageNotification
		String NOTIFICATION_MESSAGES = "messageNotification";
		// Token
		String TOKEN = "token";
		// Username
		String USERNAME = "username";
		// Document
		String DOCUMENT = "document";
		// Password
		String PASSWORD = "password";
		// Language Selected
		String LANGUAGE = "language";
		// Push Notifications Status
		String ENABLE_NOTIFICATIONS = "enable_notification";
		// Fingerprint status
		String USES_FINGERPRINT = "uses_fingerprint";
		// Registration ID
		String PUSH_ID = "registration_id";
	}

	/**
	 * Shared Preference Manager for default SharedPreference
	 */
	private static SharedPreferences.Editor mDefaultEditor;
	private static SharedPreferences mDefaultPreferences;

	public static void init(Context context) {
		mDefaultPreferences = context.getSharedPreferences("MOBEM_PREFERENCES", Context.MODE_PRIVATE);
		mDefaultEditor = mDefaultPreferences.edit();
	}

	protected static void saveCipherKey(String key) {
		mDefaultEditor.putString("cipher_key", key);
		mDefaultEditor.commit();
	}

	protected static String getCipherKey() {
		return mDefaultPreferences.getString("cipher_key", null);
	}

	// LETS ENCRYPT

	/**
	 * Save a value in the default Shared Preferences
	 * 
	 * @param key
	 * @param value
	 */
	public static void saveString(String key, String value) {
		if (PreferenceManager.contains(key)) {
			// Se existe no estaba cifrado (dados antigos), eliminanos
			remove(key);
		}
		mDefaultEditor.putString(key.concat("_ciphered"), EncryptHelper.encrypt(value));
		mDefaultEditor.commit();
	}

	public static void saveBoolean(String key, boolean value) {
		mDefaultEditor.putBoolean(key, value);
		mDefaultEditor.commit();
	}

	public static void saveInt(String key, int value) {
		mDefaultEditor.putInt(key, value);
		mDefaultEditor.commit();
	}

	/**
	 * Obtain a value from a Shared Preferences
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public static String getString(String key, String defaultValue) {
		String val = defaultValue;
		try {
			// Se existe este, significa que os dados estan cifrados
			if (PreferenceManager.contains(key.concat("_ciphered"))) {
				// A value that can't be deciphered reads as the default
				String decrypted = EncryptHelper.decrypt(mDefaultPreferences.getString(key.concat("_ciphered"), defaultValue));
				val = decrypted != null ? decrypted : defaultValue;
			} else if (PreferenceManager.contains(key)) {
				// Si existe sen cifrar tendremos que devolvelo e almacenalo tamen cifrado.
				val = mDefaultPreferences.getString(key, defaultValue);
				PreferenceManager.saveString(key, val);
			}
		} catch (Exception e) {
			e.printStackTrace();
			val = defaultValue;
		}
		return val;
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return mDefaultPreferences.getBoolean(key, defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		return mDefaultPreferences.getInt(key, defaultValue);
	}

	/**
	 * Check if there is a value saved in the SharedPreference
	 * 
	 * @param key
	 */
	public static boolean contains(String key) {
		return mDefaultPreferences.contains(key);
	}

	public static void remove(String key) {
		mDefaultEditor.remove(key);
		mDefaultEditor.remove(key.concat("_ciphered"));
		mDefaultEditor.commit();
	}

	public static void clear() {
		mDefaultEditor.clear();
		mDefaultEditor.commit();
	}
}
