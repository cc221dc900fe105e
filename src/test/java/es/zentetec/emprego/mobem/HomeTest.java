/*
 * Drives the home screens of logged-in users through Robolectric against the backend that AppTest
 * starts. Each test logs in with a user from the backend's data, then checks views, dialogs,
 * started intents and stored preferences. Failing services come from faultServer, which repoints
 * mobem.services.url at itself; useBackend points it back. The order of those calls within a test
 * therefore decides which server a click reaches. Expected renewal dates are offsets from today,
 * as the screen shows them.
 */
package es.zentetec.emprego.mobem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import es.zentetec.emprego.mobem.activities.home.MEHomeActivity;
import es.zentetec.emprego.mobem.activities.home.MEHomeAtWorkActivity;
import es.zentetec.emprego.mobem.activities.home.general.MEGeneralInfoActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.activities.password.MEChangePasswordActivity;
import es.zentetec.emprego.mobem.activities.webview.WebViewActivity;
import es.zentetec.emprego.mobem.service.MEAutenticacionService;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has that id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Renders today plus the given days with two-digit day and month, matching the on-screen
     * format. inDays(3) is three days ahead.
     */
    private static String inDays(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    @Test
    public void firstHomeOffersFingerprintSignIn() {
        // logIn stores uses_fingerprint as false. Removing it afterwards makes the next home
        // screen behave as on a first visit and offer fingerprint sign-in.
        logIn("D", "12345678Z", "Abrente.2026");
        PreferenceManager.remove("uses_fingerprint");
        MEHomeActivity home = Robolectric.buildActivity(MEHomeActivity.class).setup().get();
        assertEquals(home.getString(R.string.finger_dialog_text), dialogMessage());
        // Declining stores false, so the default of true in the check below can only fail if
        // nothing was written, and a not-enabled toast shows.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferenceManager.getBoolean("uses_fingerprint", true));
        assertEquals(home.getString(R.string.finger_enable_ko), ShadowToast.getTextOfLatestToast());

        ((ShadowBiometricManager) Shadow.extract(home.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Removed again so the second home screen also asks.
        PreferenceManager.remove("uses_fingerprint");
        MEHomeActivity again = Robolectric.buildActivity(MEHomeActivity.class).setup().get();
        dialogMessage();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The prompt fragment is added asynchronously, so the test polls for it by its androidx
        // tag.
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
    }

    @Test
    public void generalTabShowsNameSituationAndNextRenewal() {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        assertEquals("Ana Souto Pereira", text(home, R.id.name));
        assertEquals(home.getString(R.string.situation_active), text(home, R.id.situation));
        // This user's next renewal falls three days from today, and the help text and enabled
        // button show that renewal is open.
        assertEquals(inDays(3), text(home, R.id.nextRenewDate));
        assertEquals(home.getString(R.string.general_can_renew), text(home, R.id.help));
        assertTrue(home.findViewById(R.id.buttonRenew).isEnabled());
    }

    @Test
    public void renewingMovesTheRenewalDate() throws Exception {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // Refusals of the services show their error
        String[][] faults = {{"UsuarioNoValidoException", home.getString(R.string.error_invalid_login)}, {"ErrorClaveNoValidaException", "Mensaje"}};
        for (String[] fault : faults) {
            // From here the renewal request reaches the fault server. stop(0) closes it at once,
            // without waiting for open exchanges.
            HttpServer server = faultServer(fault[0]);
            home.findViewById(R.id.buttonRenew).performClick();
            // The confirm dialog must be accepted before the request is sent.
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            assertEquals(fault[1], dialogMessage());
            server.stop(0);
        }
        // Points the services address back at the backend for the real renewal.
        useBackend();
        home.findViewById(R.id.buttonRenew).performClick();
        assertEquals(home.getString(R.string.confirm_renew_dialog), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The reply arrives off the main thread, so the check repeats until the finished message
        // is the latest dialog's.
        waitFor(() -> home.getString(R.string.message_renew_finished).equals(dialogMessage()));
        // A successful renewal moves the next date to 93 days from today, shows it in the help
        // text and disables the button.
        assertEquals(inDays(93), text(home, R.id.nextRenewDate));
        assertEquals("Ya has renovado tu demanda. Próxima renovación: " + inDays(93) + ".", text(home, R.id.help));
        assertFalse(home.findViewById(R.id.buttonRenew).isEnabled());
    }

    @Test
    public void dardeIsWrittenToDownloadsAndOfferedToAViewer() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // On a device the public folders lie in the external storage, as FileProvider expects
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // This user's data gives a visible DARDE button.
        MEHomeActivity home = logIn("D", "34567890V", "Xoan.2026");
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonDarde).getVisibility());
        home.findViewById(R.id.buttonDarde).performClick();
        // The app wraps its view intent in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        // The file is shared through the app's FileProvider authority rather than as a file uri.
        assertEquals("es.zentetec.emprego.mobem.me.package.provider", uri.getAuthority());
        // The file name starts with DARDE_ and the document number.
        assertTrue(uri.getLastPathSegment().startsWith("DARDE_34567890V_"));
        // ISO-8859-1 maps each byte to one char, so the PDF header and the accented name in its
        // text can be compared as strings.
        String pdf = new String(Files.readAllBytes(new File(downloads, uri.getLastPathSegment()).toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Nombre: Xoán Rial Novo"));
    }

    @Test
    public void helpLabelOpensTheGeneralInfo() {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        home.findViewById(R.id.help).performClick();
        // open builds whatever activity the intent names, here the general info screen.
        MEGeneralInfoActivity info = open(nextActivity());
        assertEquals("Renueva tu demanda en las fechas que te indicamos para no perder tu inscripción.", text(info, R.id.info_text));
    }

    @Test
    public void coursesTabOpensThePortalWithTheToken() {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // The courses tab does not switch fragments; it starts the web view screen.
        home.findViewById(R.id.cursos).performClick();
        Intent portal = nextActivity();
        assertEquals(WebViewActivity.class.getName(), portal.getComponent().getClassName());
        assertEquals("https://training.example/portal/mobile?locale=es", portal.getStringExtra("url"));
        // The portal is opened with cookies cleared, and the session token from MEData is passed
        // in the params map under the key ta.
        assertTrue(portal.getBooleanExtra("clearCookies", false));
        assertEquals(MEData.getInstance().getUsuario().getToken(), ((HashMap<?, ?>) portal.getSerializableExtra("params")).get("ta"));
        // Starting the intent shows that the web view screen accepts these extras.
        assertNotNull(open(portal).findViewById(R.id.web_view));
    }

    @Test
    public void infoScreenShowsVersionAndOpensContacts() {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // clickMenuItem sends the item to the activity as if it were chosen from the options menu.
        shadowOf(home).clickMenuItem(R.id.menu_info);
        // The info screen is a fragment added after the click, so its version view is polled for.
        waitFor(() -> home.findViewById(R.id.version) != null);
        assertEquals("Versión 1.10.1", text(home, R.id.version));
        Menu tabs = ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu();
        // No bottom tab stays checked while the info screen shows, since it is not one of them.
        for (int i = 0; i < tabs.size(); i++) {
            assertFalse(tabs.getItem(i).isChecked());
        }
        assertEquals("Mobem es la aplicación del servicio de empleo para las personas demandantes.", text(home, R.id.info_text_one));
        home.findViewById(R.id.email).performClick();
        // The email link also goes through a chooser, and the address is the first entry of
        // EXTRA_EMAIL.
        Intent email = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.email_emprego), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        home.findViewById(R.id.phone).performClick();
        // The phone, notice and privacy links each start a view intent whose data string is
        // checked.
        assertEquals("tel:900000000", nextActivity().getDataString());
        home.findViewById(R.id.info).performClick();
        assertEquals("https://employment.example/app/LOPD", nextActivity().getDataString());
        home.findViewById(R.id.url).performClick();
        assertEquals("https://employment.example/app/Privacidade", nextActivity().getDataString());
    }

    @Test
    public void changePasswordChecksTheFieldsAndStoresTheNewOne() throws Exception {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        shadowOf(home).clickMenuItem(R.id.menu_password);
        MEChangePasswordActivity change = open(nextActivity());
        ((EditText) change.findViewById(R.id.OldPassword)).setText("Abrente");
        // An old password that differs from the stored one is refused before any request is sent.
        change.onAcceptAction(null);
        assertEquals(change.getString(R.string.error_passwd_old), dialogMessage());
        ((EditText) change.findViewById(R.id.OldPassword)).setText("Abrente.2026");
        ((EditText) change.findViewById(R.id.NewPassword)).setText("Nova.2027");
        ((EditText) change.findViewById(R.id.NewPasswordRepeat)).setText("Nova.2028");
        // New passwords that do not match are refused the same way.
        change.onAcceptAction(null);
        assertEquals(change.getString(R.string.error_passwd_new), dialogMessage());
        ((EditText) change.findViewById(R.id.NewPasswordRepeat)).setText("Nova.2027");
        // With valid fields the request goes out, and the fault server's Spanish detail message
        // shows.
        HttpServer server = faultServer("ErrorClaveNoValidaException");
        change.onAcceptAction(null);
        waitFor(() -> "Mensaje".equals(dialogMessage()));
        server.stop(0);
        useBackend();
        change.onAcceptAction(null);
        // Polls because the change request completes asynchronously.
        waitFor(() -> change.getString(R.string.message_passwd_changed).equals(dialogMessage()));
        // On success the new password replaces the stored one, and the backend also accepts it for
        // a direct login. Here the document letter is prefixed to the number.
        assertEquals("Nova.2027", PreferenceManager.getString("password", ""));
        assertEquals("Ana", MEAutenticacionService.login("D12345678Z", "Nova.2027", "", "device").getNombre());
        Robolectric.buildActivity(MELoginProcessActivity.class).setup();
        // MELoginProcessActivity reads the stored credentials, so reaching home shows they were
        // updated.
        assertEquals(MEHomeActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void logoutDropsThePushIdAndClearsTheStoredData() {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // The token is kept before logging out, because logout clears the user from MEData.
        String token = MEData.getInstance().getUsuario().getToken();
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        assertEquals(home.getString(R.string.confirm_logout_notificacion), dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MELoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Logout clears the stored username, the push id and the session user.
        assertEquals("", PreferenceManager.getString("username", ""));
        assertEquals("", PreferenceManager.getString("registration_id", ""));
        assertEquals(null, MEData.getInstance().getUsuario());
        // Reusing the old token must fail with the authentication exception, which proves the
        // server ended the session. The AssertionError thrown on success is an Error, so the catch
        // for Exception below does not swallow it.
        try {
            MEAutenticacionService.logout(token);
            throw new AssertionError("the token still works");
        } catch (es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException expected) {
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        // Without a push id
        home = logIn("D", "12345678Z", "Abrente.2026");
        // Without a stored push id, logout must still complete and return to login.
        PreferenceManager.remove("registration_id");
        shadowOf(home).clickMenuItem(R.id.menu_logout);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MELoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("", PreferenceManager.getString("username", ""));
    }

    @Test
    public void expiredSessionGoesThroughTheLoginProcessAgain() throws Exception {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        // The session is ended on the server while the app still holds the token, so the next call
        // is refused.
        MEAutenticacionService.logout(MEData.getInstance().getUsuario().getToken());
        home.findViewById(R.id.buttonRenew).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The app answers the refused token by starting the login process again and finishing the
        // home screen.
        assertEquals(MELoginProcessActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeAtWorkHasGeneralCoursesAndOfficeWithoutAgenda() {
        // This user's data gives the at-work home screen, which has three tabs.
        MEHomeAtWorkActivity home = logIn("E", "X1234567L", "Brais.2026");
        assertEquals(3, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu().size());
        assertEquals(home.getString(R.string.situation_inactive), text(home, R.id.situation));
        assertEquals(View.VISIBLE, home.findViewById(R.id.help_at_work).getVisibility());
        home.findViewById(R.id.office).performClick();
        // The office fragment loads after the click, and its agenda card exists but is hidden.
        waitFor(() -> home.findViewById(R.id.card_agenda) != null);
        assertEquals(View.GONE, home.findViewById(R.id.card_agenda).getVisibility());
        // The courses tab here also starts the web view screen.
        home.findViewById(R.id.cursos).performClick();
        assertEquals(WebViewActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
