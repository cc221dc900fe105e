/*
 * Static helpers used across the app for stream reading, fixed-pattern date formatting and
 * parsing, session-token checks and renewal, mapping SOAP faults to app exceptions, logout, device
 * ID generation, push-id bookkeeping and opening links or the dialer. Several methods share the
 * static session holder `data` and the preference keys "token", "password" and "registration_id":
 * the token check writes a renewed token to both stores, registerInForeground saves the push id,
 * and pressLogOut reads that id, deletes it on the server, and then clears the keys and the
 * session data. The logout path must be given an Activity, because it shows dialogs, starts the
 * login screen and finishes the caller. The token check and push registration make blocking
 * service calls on the calling thread.
 */
package es.zentetec.emprego.mobem.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.URLUtil;

import androidx.core.app.NotificationManagerCompat;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.MESuperDialog;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.login.MELoginActivity;
import es.zentetec.emprego.mobem.analytics.AnalyticsUtils;
import es.zentetec.emprego.mobem.api.ApiClient;
import es.zentetec.emprego.mobem.api.interfaces.ApiService;
import es.zentetec.emprego.mobem.api.responses.ValidTokenResponse;
import es.zentetec.emprego.mobem.datos.MEUsuario;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.service.MEAutenticacionService;
import es.zentetec.emprego.mobem.service.MEDemandanteEmpleoService;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Clase con m&eacute;todos de uso com&uacute;n
 */
public final class Utils {
	/**
	 * Charset that read uses to decode the incoming bytes into characters.
	 */
	private static final String ENCODING = "UTF-8";
	/**
	 * Locale shared by every date formatter here and by the lowercasing in getUniqueId.
	 */
	private final static Locale LOCALE = new Locale("es_ES");
	/**
	 * SimpleDateFormat keeps mutable parse state, so formatDate locks on this instance while it
	 * formats.
	 */
	private static final SimpleDateFormat DATE = new SimpleDateFormat("dd/MM/yyyy", LOCALE);
	private static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("dd/MM/yyyy HH:mm", LOCALE);
	/**
	 * The SOAP patterns use dashes, unlike the slash patterns above, so a string in one style does
	 * not parse with the other.
	 */
	private static final SimpleDateFormat SOAP_DATE_TIME = new SimpleDateFormat("dd-MM-yyyy HH:mm", LOCALE);
	private static final SimpleDateFormat SOAP_DATE = new SimpleDateFormat("dd-MM-yyyy", LOCALE);
	public static boolean appFocused = false;
	public static boolean loginNormal = false;
	final static String TAG = "Utils";
	/**
	 * Set by logOut before pressLogOut runs, and dismissed in the finally block of pressLogOut's
	 * worker thread, so it must be non-null by then.
	 */
	public static ProgressDialog loadingDialog;
	private static String stRegid;
	/**
	 * Refreshed from LanguageManager on each getErrorMessage call to pick the localized detail
	 * element.
	 */
	private static String language;
	/**
	 * Session holder shared by the token, logout and push methods; logOut re-reads the singleton
	 * before use.
	 */
	public static MEData data = MEData.getInstance();

	/**
	 * Realiza la lectura del flujo de entrada y lo devuelve como cadena de
	 * texto
	 *
	 * @param in
	 * @return
	 * @throws Exception
	 */
	public static String read(InputStream in) throws Exception {
		// Stays null only if reading throws, and in that case nothing is returned.
		String data = null;
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];

		try {
			// Only the StringWriter is closed below; the caller still owns the input stream and
			// must close it.
			final Reader reader = new BufferedReader(new InputStreamReader(in, ENCODING));
			int n;
			// Copies up to 1024 chars per pass until the reader returns -1 at end of stream, so a
			// 2500-char input takes three passes.
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}

			data = writer.toString();
		} catch (final Exception e) {
			throw e;
		} finally {
			writer.flush();
			writer.close();
		}

		return data;
	}

	/**
	 * M&eacute;todo para comprobar si el usuario tiene el token v&aacute;lido
	 * Si no tiene el token v&aacute;lido pide uno nuevo
	 * 
	 * @throws MEUsuarioNoValidoException
	 * @throws MEDispositivoBloqueadoException
	 * @throws MEConexionException
	 * @throws MEClaveNoValidaException
	 * @throws MEServiciosNoActivosException
	 * @throws MEConexionServiciosException
	 * @throws MEFalloDeAutenticacionException
	 */
	public static void compruebaTokenOpenAM(final MEUsuario usuario)
			throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEConexionException,
			MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException,
			MEFalloDeAutenticacionException{

		try {
			// The user's token is put into the path template, so the same token that the renew
			// call replaces is the one validated.
			String baseurl = "https://emprego.zentetec.gal/openampro/json/sessions/{token}?_action=validate";
			baseurl = baseurl.replace("{token}", usuario.getToken());
			final ApiService service = ApiClient.getClient().create(ApiService.class);
			final Call<ValidTokenResponse> call = service.openAMValidToken(baseurl);
			Response<ValidTokenResponse> response = call.execute();
			Boolean isTokenActivo = null;

			// A failed HTTP response or an empty or missing "valid" field leaves isTokenActivo
			// null, and no renewal happens in that case.
			if (response != null && response.isSuccessful() && response.body().valid != null && !response.body().valid.isEmpty()) {
				// parseBoolean gives true only for "true" in any case, so any other non-empty
				// value, such as "no", counts as inactive.
				isTokenActivo = Boolean.parseBoolean(response.body().valid);
			}

			// Renews only on an explicit false, using the password saved in preferences (empty if
			// none) and this device's ID.
			if (isTokenActivo != null && !isTokenActivo) {
				final String password = PreferenceManager.getString("password", "");
				final MEUsuario renewUsuario = MEAutenticacionService.renewToken(usuario.getLogin(), password,
						data.getIdDispositivo());

				//Guarda el nuevo token en los datos de la sesión y en las preferencias
				final String newToken = renewUsuario.getToken();
				// Both the in-memory session and the "token" preference get the new token, so
				// later calls and later launches use it.
				data.setTokenUsuario(newToken);
				PreferenceManager.saveString("token", newToken);
			}
		} catch (final SoapFault e) {
			// A fault from the renewal call is turned into a specific app exception by
			// throwServiceException.
			throwServiceException(e);
		} catch (final MEFalloDeAutenticacionException e) {
			Log.e("Fallo de autenticaci\u00f3n");
			// Rethrown as a new instance with the same message, so callers can treat
			// authentication failure apart from connection errors.
			throw new MEFalloDeAutenticacionException(e.getMessage());
		} catch (final Exception e) {
			Log.e("Error desconocido: " + e.getMessage());
			// Any other failure, including network errors from execute, ends up as
			// MEConexionException, and its message is only logged.
			throw new MEConexionException();
		}
	}

	/**
	 * Throws the app's exception for a service fault
	 */
	public static void throwServiceException(final SoapFault e)
			throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEConexionException,
			MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException {
		// The fault string must match one of the names below exactly; anything else becomes
		// MEConexionException.
		Log.e("Message: " + e.getMessage());

		if ("UsuarioNoValidoException".equals(e.getMessage())) {
			throw new MEUsuarioNoValidoException();
		} else if ("DispositivoBloqueadoException".equals(e.getMessage())) {
			throw new MEDispositivoBloqueadoException();
		} else if ("ErrorClaveNoValidaException".equals(e.getMessage())) {
			// The fault string carries an "Error" prefix, but the detail child element is named
			// without it, so "ErrorClaveNoValidaException" looks up "ClaveNoValidaException".
			String errMessage = getErrorMessage(e.detail, "ClaveNoValidaException");
			throw new MEClaveNoValidaException(errMessage);
		} else if ("ErrorServicioInactivoException".equals(e.getMessage())) {
			String errMessage = getErrorMessage(e.detail, "ServicioInactivoException");
			throw new MEServiciosNoActivosException(errMessage);
		} else if ("ErrorConexionServiciosException".equals(e.getMessage())) {
			String errMessage = getErrorMessage(e.detail, "ConexionServiciosException");
			throw new MEConexionServiciosException(errMessage);
		} else {
			throw new MEConexionException();
		}
	}

	/**
	 * Walks detail, then the namespaced service element, then a message element chosen by
	 * language, and returns its first text child. Any failure along the path returns an empty
	 * string, so the thrown exception then has an empty message.
	 */
	public static String getErrorMessage(Node node, String service) {
		Node element;
		try {
			element = node.getElement("", "detail");
			Element errorElement = element.getElement("http://auth.wsdl.mobem.emprego.zentetec.es/", service);

			language = LanguageManager.getLanguage();
			// Galician ("gl") reads mensajeErrorGA, and every other language falls back to the
			// Spanish mensajeErrorES.
			if (language.equals("gl")) {
				element = errorElement.getElement("", "mensajeErrorGA");
			} else {
				element = errorElement.getElement("", "mensajeErrorES");
			}
		} catch (Exception e) {
			return "";
		}
		return element.getText(0);
	}

	/**
	 * Formatea un fecha en texto con el formato: "dd/MM/yyyy"
	 *
	 * @param date
	 * @return
	 */
	public static String formatDate(final Date date) {
		String dateAux = null;
		// A null date gives null rather than an empty string, so callers must check for null
		// before showing the text.
		if (date != null) {
			synchronized (Utils.DATE) {
				dateAux = Utils.DATE.format(date);
			}
		}

		return dateAux;
	}

	/**
	 * Formatea un fecha en texto con el formato: "dd/MM/yyyy HH:mm"
	 *
	 * @param date
	 * @return
	 */
	public static String formatDateTime(final Date date) {
		String dateAux = null;
		if (date != null) {
			// Uses the shared DATE_TIME formatter for "dd/MM/yyyy HH:mm" output, and returns null
			// for a null date.
			dateAux = Utils.DATE_TIME.format(date);
		}

		return dateAux;
	}

	/**
	 * Genera un objeto {@link Date} en el formato: "dd-MM-yyyy HH:mm"
	 *
	 * @param date
	 * @return
	 */
	public static Date parseSoapDateTime(final String date) {
		Date dateAux = null;
		try {
			// On a string that does not match the pattern, the ParseException is logged and null
			// is returned, so callers must handle null.
			dateAux = Utils.SOAP_DATE_TIME.parse(date);
		} catch (final ParseException e) {
			Log.e(e.getLocalizedMessage());
		}

		return dateAux;
	}

	/**
	 * Genera un objeto {@link Date} de acuerdo al formato pasado por
	 * par&aacute;metro
	 *
	 * @param date
	 * @param format
	 *            : Patr&oacute;n del formato
	 * @return {@link Date}
	 */
	public static Date parseSoapDateTime(final String date, String format) {
		Date dateAux = null;
		try {
			// Builds a new formatter on each call, so no state is shared, but an invalid pattern
			// throws IllegalArgumentException, which is not caught here.
			dateAux = new SimpleDateFormat(format, LOCALE).parse(date);
		} catch (final ParseException e) {
			Log.e(e.getLocalizedMessage());
		}

		return dateAux;
	}

	/**
	 * Genera un objeto {@link Date} en el formato: "dd-MM-yyyy"
	 *
	 * @param date
	 * @return
	 */
	public static Date parseSoapDate(final String date) {
		Date dateAux = null;
		try {
			// Date-only counterpart of the SOAP parser above, with the same null-on-failure rule.
			dateAux = Utils.SOAP_DATE.parse(date);
		} catch (final ParseException e) {
			Log.e(e.getLocalizedMessage());
		}

		return dateAux;
	}

	/**
	 * M&eacute;todo para realizar el cierre de sesi&oacute;n del usuario y
	 * redirigir a la pantalla de login
	 */
	public static void logOut(Activity context, boolean externalCall) {
		// Re-reads the singleton so the logout uses the current session and not a stale reference.
		data = MEData.getInstance();
		String messageNotification = context.getText(R.string.confirm_logout_notificacion).toString();
		// Calls from outside skip the confirmation and go straight to the progress dialog and
		// logout.
		if (externalCall) {
			loadingDialog = ProgressDialog.show(context, "", context.getString(R.string.dialog_loading), true, true);
			pressLogOut(context);
		} else {
			// When notifications are enabled, a different confirmation text is shown.
			String message = PreferenceManager.getBoolean("enable_notification", false) ?
					messageNotification : context.getText(R.string.confirm_logout).toString();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.menu_logout);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.menu_logout, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The progress dialog must exist before pressLogOut, because the worker thread
					// dismisses it in its finally block.
					loadingDialog = ProgressDialog.show(context, "", context.getString(R.string.dialog_loading), true, true);
					pressLogOut(context);
				}
			});
			builder.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			final AlertDialog alert = builder.create();
			alert.show();
		}
	}

	private static void pressLogOut(Activity context) {
		// The push id is read before local unregistration, so the server copy can still be deleted
		// afterwards.
		String stOldRegid = PreferenceManager.getString("registration_id", "");
		stRegid = stOldRegid;

		NotificationUtils.unregister(context);

		// A worker thread is used because both service calls block.
		new Thread() {
			@Override
			public void run() {
				try{
					// Any stored push id is removed on the server before the session is closed.
					// If either call fails, local data is kept and an error dialog is shown.
					if (!"".equals(stOldRegid)) {
						// Skipped when no push id was ever stored, which is marked by the empty
						// default.
						MEDemandanteEmpleoService.borradoIdPushService(data.getUsuario(), stOldRegid, true);
					}
					MEAutenticacionService.logout(data.getUsuario().getToken());

					// Local credentials, the push id and the fingerprint flag are removed only
					// after the server logout has succeeded.
					PreferenceManager.remove("username");
					PreferenceManager.remove("password");
					PreferenceManager.remove("token");
					PreferenceManager.remove("document");
					PreferenceManager.remove("last_user");
					PreferenceManager.remove("last_pass");
					PreferenceManager.remove("registration_id");
					PreferenceManager.remove("uses_fingerprint");
					data.setUsuario(null);
					data.setDatosRenovacion(null);
					data.setCitas(null);
					data.setAvisos(null);

					AnalyticsUtils.reset(context);

					// Opens the login screen and finishes the current Activity, so Back does not
					// return to the logged-in screen.
					Intent mIntent = new Intent(context, MELoginActivity.class);
					context.startActivity(mIntent);
					context.finish();
				} catch (final MEConexionException | MEFalloDeAutenticacionException | MEUsuarioNoValidoException | MEDispositivoBloqueadoException | MEClaveNoValidaException | MEServiciosNoActivosException | MEConexionServiciosException e) {
					MESuperDialog.createDialog(context, "",
							context.getText(R.string.error_connection).toString(),
							context.getText(R.string.dialog_yes).toString());
				} finally {
					// Runs on success and on failure, so the spinner is always removed once the
					// attempt ends.
					loadingDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Gets the unique ID for the device, an MD5 hash of device data prefixed with "a-".
	 * @param context {@link Context}
	 * @return the device ID
	 */
	public static String getUniqueId(Context context) {
		StringBuilder sb = new StringBuilder();
		StringBuilder uuid = new StringBuilder();
		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		final String wifiMAC = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		// "35" followed by 13 digits, each the length of a Build field mod 10; for example, a
		// BOARD of length 12 adds "2" and a BRAND of length 7 adds "7".
		String devIdShort = "35" +
				Build.BOARD.length()%10 + Build.BRAND.length()%10 +
				Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
				Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
				Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
				Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
				Build.TAGS.length()%10 + Build.TYPE.length()%10 +
				Build.USER.length()%10;
		// The Android ID and Wi-Fi MAC are appended only when non-null, so a missing value just
		// shortens the hashed input.
		devIdShort += (androidId==null) ? "" : androidId;
		devIdShort += (wifiMAC==null) ? "" : wifiMAC;

		try {
			sb.append(devIdShort);
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(sb.toString().getBytes(), 0, sb.toString().length());
			byte md5Data[] = md.digest();

			for (int i=0;i<md5Data.length;i++) {
				// Masking with 0xFF turns the signed byte into 0..255, and values up to 15 get a
				// leading zero, so 0x0A becomes "0a" and each byte gives two hex digits.
				int b = (0xFF & md5Data[i]);
				if (b <= 0xF) {
					uuid.append("0");
				}
				uuid.append(Integer.toHexString(b));
			}
			// The result is "a-" plus 32 lowercase hex digits, 34 chars in all.
			uuid = new StringBuilder("a-".concat(uuid.toString()).toLowerCase(LOCALE));
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, uuid is still empty and the method returns an empty string.
			Log.e(e.getMessage() + ": " + e.getCause());
		}

		return uuid.toString();
	}

	/**
	 * Registers in foreground the device.
	 * @param regId push registration token
	 * @throws MEUsuarioNoValidoException
	 * @throws MEDispositivoBloqueadoException
	 * @throws MEConexionException
	 * @throws MEClaveNoValidaException
	 * @throws MEServiciosNoActivosException
	 * @throws MEConexionServiciosException
	 * @throws MEFalloDeAutenticacionException
	 */
	public static void registerInForeground(Context context, String regId)
			throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException,
			MEConexionException, MEClaveNoValidaException, MEServiciosNoActivosException,
			MEConexionServiciosException, MEFalloDeAutenticacionException {
		// The server registration comes first, so the id is stored locally only if that call does
		// not throw.
		MEDemandanteEmpleoService.registroIdPushService(data.getUsuario(), regId);
		storeRegistrationId(context, regId);
	}

	/**
	 * Stores the registration ID in the application's preferences.
	 * @param context application's context.
	 * @param regId registration ID
	 */
	private static void storeRegistrationId(Context context, String regId) {
		// The app version is only written to the log; the preference holds just the id under
		// "registration_id", which pressLogOut later reads.
		final int appVersion = getAppVersion(context);
		android.util.Log.i(TAG, "Saving regId on app version " + appVersion);
		PreferenceManager.saveString("registration_id", regId);
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	public static int getAppVersion(Context context) {
		try {
			// Reads this app's own package, so a lookup failure is turned into an unchecked
			// RuntimeException instead of being returned.
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Check whether the application has push notification to show
	 */
	public static void checkNotifications(Context context) {
		// Clears every notification shown by the app and resets the notification id counter before
		// checking for a saved message.
		NotificationManagerCompat.from(context).cancelAll();
		NotificationUtils.resetNotificationsIds();


		String messageNotification = PreferenceManager.getString("messageNotification", "");
		// A saved message is shown once and then overwritten with an empty string, so it does not
		// appear again on the next check.
		if (!messageNotification.isEmpty()) {
			MESuperDialog.createDialog(context, context.getString(R.string.title_notification),
					messageNotification, context.getString(R.string.dialog_yes));
			PreferenceManager.saveString("messageNotification", "");
		}
	}


	/**
	 * Builds the "key" and "service" HTTP headers, in that order, for ksoap2 transport calls.
	 */
	public static List<HeaderProperty> getHttpHeaderList(String keyValue, String serviceName) {
		HeaderProperty key = new HeaderProperty("key", keyValue);
		HeaderProperty service = new HeaderProperty("service", serviceName);
		List<HeaderProperty> httpHeader = new ArrayList<HeaderProperty>();
		httpHeader.add(key);
		httpHeader.add(service);
		return httpHeader;
	}

	/**
	 * Open an external URL in Android default browser
	 */
	public static void openURLInBrowser(Context context, String url) {
		try {
			// isValidUrl rejects strings without a recognized scheme, and those get the error
			// dialog instead of an intent.
			boolean isValid = URLUtil.isValidUrl(url);

			if (isValid) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW);
				myIntent.setData(Uri.parse(url));
				context.startActivity(myIntent);
			} else {
				showErrorMessage(context, context.getString(R.string.error_opening_link));
			}

		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage(context, context.getString(R.string.error_opening_link));
		}
	}

	/**
	 * Open an external URL for phone default application
	 */
	public static void openPhoneApp(Context context, String phoneNumber) {
		try {
			// The number is not checked; it is appended to the "tel:" scheme as given, and the
			// dialer gets whatever the caller passed.
			String url = "tel:" + phoneNumber;

			Intent myIntent = new Intent(Intent.ACTION_VIEW);
			myIntent.setData(Uri.parse(url));
			context.startActivity(myIntent);

		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage(context, context.getString(R.string.error_opening_link));
		}
	}

	/**
	 * Show message dialog
	 */
	private static void showErrorMessage(Context context, String message) {
		try {
			// Shows a dialog with a title and a single button; the null listener means the button
			// just closes it.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.dialog_error);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.dialog_yes, null);
			final AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
