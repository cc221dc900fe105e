package es.zentetec.emprego.mobem;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Diálogo de un solo botón, que se puede pedir desde cualquier hilo
 */
public class MESuperDialog {

	public static void createDialog(final Context context, final String title, final String message, final String button) {
		new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, null)
				.show());
	}
}
