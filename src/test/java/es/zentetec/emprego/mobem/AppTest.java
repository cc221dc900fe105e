package es.zentetec.emprego.mobem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import es.zentetec.emprego.backend.Backend;
import es.zentetec.emprego.mobem.activities.login.MELoginActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.api.ApiClient;
import es.zentetec.emprego.mobem.api.interfaces.ApiService;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each test against a fresh backend stand-in on a free port, with mobem.services.url
 * pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start(0, Paths.get(Backend.DEFAULT_DATA));
        useBackend();
        // As on a device where the user allowed notifications
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Points the app at the backend stand-in */
    public void useBackend() {
        System.setProperty("mobem.services.url", "http://127.0.0.1:" + backend.getPort());
    }

    /** A server that answers every SOAP call with the fault, and every token as not valid */
    public static HttpServer faultServer(String fault) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String name = fault.replaceFirst("^Error", "");
            byte[] body = (exchange.getRequestURI().getPath().startsWith("/openampro") ? "{\"valid\": \"false\"}"
                    : "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Server</faultcode><faultstring>"
                    + fault + "</faultstring><detail><e:" + name + " xmlns:e=\"http://auth.wsdl.mobem.emprego.zentetec.es/\">"
                    + "<mensajeErrorES>Mensaje</mensajeErrorES><mensajeErrorGA>Mensaxe</mensajeErrorGA></e:" + name
                    + "></detail></s:Fault></s:Body></s:Envelope>").getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/openampro") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("mobem.services.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Runs the main looper until the condition holds */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next activity the app starts */
    public static Intent nextActivity() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Loads the remote texts as the splash screen does */
    public static void loadTexts() {
        TranslationManager.getInstance().init(ApiClient.getClient().create(ApiService.class)
                .getTranslations("https://strings.example/app/strings.json").blockingGet().body());
    }

    /** Opens the login screen with the remote texts loaded and this version's privacy notice accepted */
    public static MELoginActivity openLogin() {
        loadTexts();
        PreferenceManager.saveString("lopdAppVersion", "1.10.1");
        return Robolectric.buildActivity(MELoginActivity.class).setup().get();
    }

    /** Starts the activity of an intent the app sent */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message of the dialog shown last, once one that is not a progress dialog shows */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the dialog shown last */
    public static void clickDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a seed person in through MELoginProcessActivity and opens the home screen it starts */
    public static <T extends Activity> T logIn(String document, String username, String password) {
        PreferenceManager.saveString("document", document);
        PreferenceManager.saveString("username", username);
        PreferenceManager.saveString("password", password);
        PreferenceManager.saveBoolean("uses_fingerprint", false);
        loadTexts();
        Robolectric.buildActivity(MELoginProcessActivity.class).setup();
        return open(nextActivity());
    }
}
