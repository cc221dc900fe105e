/*
 * Exercises the login flow through Robolectric against AppTest's backend. It covers the splash
 * screen loading remote texts, privacy consent tied to the app version, identifier format checks,
 * and MELoginProcessActivity with its success, error and retry paths. It also covers fingerprint
 * sign-in, the language switch, help links and the notification permission dialogs. Most tests
 * build an activity, then read the next started intent or the latest dialog. Preferences written
 * by an earlier step of the same test therefore decide what the next screen does. Failing services
 * come from faultServer or from stopping the backend.
 */
package es.zentetec.emprego.mobem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import es.zentetec.emprego.mobem.activities.home.MEHomeActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginInfoActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.activities.splash.MESplashActivity;
import es.zentetec.emprego.mobem.datos.TipoCita;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void splashLoadsTheRemoteTextsThenOpensLogin() {
        // The texts are first set from null, and the check after the splash looks for a key that
        // only the loaded texts hold.
        TranslationManager.getInstance().init(null);
        Robolectric.buildActivity(MESplashActivity.class).setup();
        assertEquals(MELoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(TranslationManager.getInstance().hasTranslation("lopd_message"));
    }

    @Test
    public void privacyConsentIsStoredAndAskedAgainAfterAVersionChange() {
        loadTexts();
        MELoginActivity login = Robolectric.buildActivity(MELoginActivity.class).setup().get();
        // With no stored lopdAppVersion, the notice shows on opening.
        assertTrue(dialogMessage().startsWith("Tus datos se tratan"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Accepting stores the app's current version name as the accepted one.
        assertEquals("1.10.1", PreferenceManager.getString("lopdAppVersion", ""));

        // An older stored version makes the notice show again, and declining it finishes the login
        // screen.
        PreferenceManager.saveString("lopdAppVersion", "1.9.0");
        login = Robolectric.buildActivity(MELoginActivity.class).setup().get();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(login.isFinishing());

        // A stored user signs in only once the notice is accepted
        PreferenceManager.saveString("lopdAppVersion", "1.9.0");
        PreferenceManager.saveString("username", "12345678Z");
        Robolectric.buildActivity(MELoginActivity.class).setup();
        // idleFor advances the looper clock two seconds, so any delayed start would already have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Accepting the notice lets the stored user go on to the login process.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MELoginProcessActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void signInChecksTheFormatThenStartsTheLoginProcess() {
        MELoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.user)).setText("1234567Z");
        ((EditText) login.findViewById(R.id.passwd)).setText("Abrente.2026");
        login.findViewById(R.id.button1).performClick();
        // Seven digits fail the DNI format, which needs eight digits and a letter.
        assertEquals(login.getString(R.string.error_formato_dni), dialogMessage());

        ((EditText) login.findViewById(R.id.user)).setText("12345678z");
        // A lowercase letter passes. The username is stored upper-cased, and the document type D
        // is stored with it.
        login.findViewById(R.id.button1).performClick();
        assertEquals(MELoginProcessActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("12345678Z", PreferenceManager.getString("username", ""));
        assertEquals("D", PreferenceManager.getString("document", ""));

        login = openLogin();
        // Selects the email entry by calling the selector's listener directly with position 2.
        login.onItemSelected(login.findViewById(R.id.document_type), 2, 2, "Email");
        ((EditText) login.findViewById(R.id.user)).setText("Eva.Lema@correo.example");
        login.findViewById(R.id.button1).performClick();
        assertEquals(MELoginProcessActivity.class.getName(), nextActivity().getComponent().getClassName());
        // An email is stored as typed, with its case kept.
        assertEquals("Eva.Lema@correo.example", PreferenceManager.getString("username", ""));
    }

    @Test
    public void loginProcessOpensHomeAndRegistersPushId() {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // A successful login fills MEData with the user and stores a non-empty push id.
        assertEquals("Ana", MEData.getInstance().getUsuario().getNombre());
        assertFalse(PreferenceManager.getString("registration_id", "").isEmpty());
    }

    @Test
    public void loginErrorsShowTheirDialogAndGoBackToLogin() throws Exception {
        PreferenceManager.saveString("document", "D");
        PreferenceManager.saveString("username", "12345678Z");
        PreferenceManager.saveString("password", "wrong");
        MELoginProcessActivity process = Robolectric.buildActivity(MELoginProcessActivity.class).setup().get();
        // The backend refuses the wrong password, and the app shows its own invalid-login text.
        assertEquals(process.getString(R.string.error_invalid_login), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent login = nextActivity();
        assertEquals(MELoginActivity.class.getName(), login.getComponent().getClassName());
        // Confirming returns to login with fromLoginProcess set.
        assertTrue(login.getBooleanExtra("fromLoginProcess", false));

        PreferenceManager.saveString("username", "87654321X");
        PreferenceManager.saveString("password", "Dario.2026");
        process = Robolectric.buildActivity(MELoginProcessActivity.class).setup().get();
        // The backend's data makes this user fail with the locked-device error.
        assertEquals(process.getString(R.string.error_locked_device), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);

        // Authentication failures: the login is tried again a few times, then the error shows
        HttpServer server = faultServer(MEApplication.AUTHENTICATION_FAULT);
        process = Robolectric.buildActivity(MELoginProcessActivity.class).setup().get();
        // After the retries, the app shows the connection error rather than an authentication
        // message.
        assertEquals(process.getString(R.string.error_connection), dialogMessage());
        server.stop(0);
    }

    @Test
    public void unreachableServerShowsTheConnectionError() {
        // The services address still points at the stopped backend's port, so the connection
        // fails.
        backend.stop();
        PreferenceManager.saveString("document", "D");
        PreferenceManager.saveString("username", "12345678Z");
        PreferenceManager.saveString("password", "Abrente.2026");
        MELoginProcessActivity process = Robolectric.buildActivity(MELoginProcessActivity.class).setup().get();
        assertEquals(process.getString(R.string.error_connection), dialogMessage());
    }

    @Test
    public void storedCredentialsSignInAtOnceOrAfterTheFingerprint() {
        loadTexts();
        PreferenceManager.saveString("lopdAppVersion", "1.10.1");
        PreferenceManager.saveString("document", "D");
        PreferenceManager.saveString("username", "12345678Z");
        PreferenceManager.saveString("password", "Abrente.2026");
        Robolectric.buildActivity(MELoginActivity.class).setup();
        // With the notice accepted for this version and credentials stored, the login screen goes
        // straight to the login process.
        assertEquals(MELoginProcessActivity.class.getName(), nextActivity().getComponent().getClassName());

        // With fingerprint use stored, the biometric prompt shows instead, and no activity starts
        // until it is answered.
        PreferenceManager.saveBoolean("uses_fingerprint", true);
        MELoginActivity login = Robolectric.buildActivity(MELoginActivity.class).setup().get();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
        assertNull(shadowOf(login.getApplication()).getNextStartedActivity());
    }

    @Test
    public void languageChangeRestartsAtTheSplashInGalician() {
        MELoginActivity login = openLogin();
        shadowOf(login).clickMenuItem(R.id.menu_preferences);
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.galician)).setChecked(true);
        // Choosing Galician and accepting restarts the app at the splash screen in a cleared task.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent splash = nextActivity();
        assertEquals(MESplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The choice is stored, so getLanguage returns it whatever the device locale is.
        assertEquals("gl", LanguageManager.getLanguage());
        // The remote texts are reloaded in Galician.
        assertTrue(TranslationManager.getInstance().translate("lopd_message").startsWith("Os teus datos"));

        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // After login, both the home help text and the appointment details from MEData come in
        // Galician.
        assertEquals("Xa podes renovar a túa demanda de emprego.", ((TextView) home.findViewById(R.id.help)).getText().toString());
        assertEquals("Entrevista coa túa orientadora na oficina de Santiago",
                MEData.getInstance().getCitas().get(TipoCita.CITA_ORIENTACION).get(0).getInformacion());

        // A new start, with the device in Spanish, keeps the stored Galician
        RuntimeEnvironment.setQualifiers("es");
        // The application's onCreate is rerun as on a new start, and the login screen must still
        // show the stored Galician.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("Esqueciches o teu contrasinal?", ((TextView) openLogin().findViewById(R.id.button_forgot_password)).getText().toString());
    }

    @Test
    public void loginHelpOpensInfoForgottenPasswordAndLinks() {
        MELoginActivity login = openLogin();
        login.findViewById(R.id.login_info).performClick();
        MELoginInfoActivity info = open(nextActivity());
        assertTrue(((TextView) info.findViewById(R.id.info_text_one)).getText().toString().startsWith("Accede con el DNI"));
        // The info screen's url action opens the office finder as a view intent.
        info.onURLAction(null);
        assertEquals("https://emprego.zentetec.gal/mobem/buscador-oficinas", nextActivity().getDataString());

        login.findViewById(R.id.button_forgot_password).performClick();
        assertEquals("Te llevaremos a la página para restablecer tu contraseña.", dialogMessage());
        // Accepting the forgot-password dialog passes the reset page in the url extra, rather than
        // as the data of a view intent.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://emprego.zentetec.gal/openampro/restablecer-o-meu-contrasinal/formulario", nextActivity().getStringExtra("url"));

        login.findViewById(R.id.politicasPrivacidadeLink).performClick();
        // Each of the three remaining links opens as a view intent with its page as the data
        // string.
        assertEquals("https://emprego.zentetec.gal/mobem/Privacidade", nextActivity().getDataString());
        login.findViewById(R.id.document_type_info).performClick();
        assertEquals("https://emprego.zentetec.gal/mobem/acceso", nextActivity().getDataString());
        login.findViewById(R.id.access_help).performClick();
        assertEquals("https://emprego.zentetec.es/mobem/ayuda-acceso", nextActivity().getDataString());
    }

    @Test
    public void notificationPermissionDialogsAtLoginAndOnTheResult() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MELoginActivity login = openLogin();
        // With the permission denied, the login screen requests it on opening.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered by hand with request code 1. A denial shows a toast and then the
        // dialog offering to turn notifications on.
        login.onRequestPermissionsResult(1, new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permiso de notificaciones denegado", ShadowToast.getTextOfLatestToast());
        assertEquals("Las notificaciones están desactivadas. ¿Quieres activarlas?", dialogMessage());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);

        // Allowed, with the notifications off
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted but notifications turned off, the same dialog shows on
        // opening.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Robolectric.buildActivity(MELoginActivity.class).setup();
        assertEquals("Las notificaciones están desactivadas. ¿Quieres activarlas?", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Its positive button opens the app's notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextActivity().getAction());
    }
}
