package es.zentetec.emprego.mobem.utils;

/**
 * Escribe en el log de Android con la etiqueta de la aplicación
 */
public final class Log {
	private static final String TAG = "Mobem";

	public static void d(String message) {
		android.util.Log.d(TAG, String.valueOf(message));
	}

	public static void e(String message) {
		android.util.Log.e(TAG, String.valueOf(message));
	}
}
