/*
 * Tests of rules the app enforces apart from the main screen flows: login field checks, ciphered
 * preferences and the move of plain or older values, the device id format, the mapping of service
 * faults to app exceptions, the sections of the events adapter, how report names route to
 * requests, translation fallbacks, and the general tab's state for each user situation. The tests
 * work through shared singletons (MEData, PreferenceManager, SoapClient, TranslationManager).
 * Fields such as the language preference or SoapClient's debug flag carry over between steps, so
 * each step sets what it needs before it calls the code.
 */
package es.zentetec.emprego.mobem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import es.zentetec.emprego.mobem.activities.home.MEHomeActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginActivity;
import es.zentetec.emprego.mobem.adapters.EventsAdapter;
import es.zentetec.emprego.mobem.datos.MECita;
import es.zentetec.emprego.mobem.datos.MEUsuario;
import es.zentetec.emprego.mobem.datos.TipoCita;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.service.MEAutenticacionService;
import es.zentetec.emprego.mobem.service.MEInformesService;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.preference.EncryptHelper;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.soap.SoapClient;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTest {

    @Test
    public void loginFormShowsAnErrorForEachWrongField() {
        MELoginActivity login = openLogin();
        // Pressing login with every field empty gives the general invalid-login message.
        login.findViewById(R.id.button1).performClick();
        assertEquals(login.getString(R.string.error_invalid_login), dialogMessage());
        ((EditText) login.findViewById(R.id.passwd)).setText("Brais.2026");
        // The item selection is called directly to choose the NIE document type. A user value in
        // DNI form then fails the NIE format check.
        login.onItemSelected(login.findViewById(R.id.document_type), 1, 1, "NIE");
        ((EditText) login.findViewById(R.id.user)).setText("12345678Z");
        login.findViewById(R.id.button1).performClick();
        assertEquals(login.getString(R.string.error_formato_nie), dialogMessage());
        login.onItemSelected(login.findViewById(R.id.document_type), 2, 2, "Email");
        // Choosing the email type switches the user field to email text input, and the same value
        // then fails the email format check.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ((EditText) login.findViewById(R.id.user)).getInputType());
        login.findViewById(R.id.button1).performClick();
        assertEquals(login.getString(R.string.error_formato_email), dialogMessage());
    }

    @Test
    public void preferencesAreCipheredAndPlainValuesMoveToCiphered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Saved values land under the key plus "_ciphered". Neither the plain key nor the plain
        // value may appear among the stored entries.
        PreferenceManager.saveString("password", "Abrente.2026");
        PreferenceManager.saveString("last_pass", "Abrente.2026");
        Map<String, ?> stored = context.getSharedPreferences("MOBEM_PREFERENCES", Context.MODE_PRIVATE).getAll();
        assertFalse(stored.containsKey("password") || stored.containsValue("Abrente.2026"));
        // Two keys that hold the same value store different ciphered texts, so ciphering the same
        // input twice gives different output.
        assertNotEquals(stored.get("password_ciphered"), stored.get("last_pass_ciphered"));
        assertEquals("Abrente.2026", PreferenceManager.getString("password", ""));

        // A value ciphered in ECB mode, without an IV, as saved before
        Field key = EncryptHelper.class.getDeclaredField("KEY");
        key.setAccessible(true);
        Cipher ecb = Cipher.getInstance("AES/ECB/PKCS5Padding");
        ecb.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((byte[]) key.get(null), "AES"));
        context.getSharedPreferences("MOBEM_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("token_ciphered", Arrays.toString(ecb.doFinal("token".getBytes()))).commit();
        assertEquals("token", PreferenceManager.getString("token", ""));

        // Writes a plain, unciphered entry straight into the preferences file.
        context.getSharedPreferences("MOBEM_PREFERENCES", Context.MODE_PRIVATE).edit().putString("username", "12345678Z").commit();
        assertEquals("12345678Z", PreferenceManager.getString("username", ""));
        // The first read moves the plain entry: it removes "username" and stores
        // "username_ciphered", and the second read is served from the ciphered entry.
        assertFalse(PreferenceManager.contains("username"));
        assertTrue(PreferenceManager.contains("username_ciphered"));
        assertEquals("12345678Z", PreferenceManager.getString("username", ""));
    }

    @Test
    public void deviceIdHasOnePrefix() {
        // The id must be "a-" followed by exactly 32 lowercase hex digits, with the prefix present
        // once.
        assertTrue(Utils.getUniqueId(RuntimeEnvironment.getApplication()).matches("a-[0-9a-f]{32}"));
    }

    @Test
    public void serviceFaultsBecomeTheAppExceptionsWithTheirMessage() throws Exception {
        // Each row holds a fault name, the exception class expected for it and the expected
        // message. "null" is written as text because string concatenation turns a null message
        // into "null".
        String[][] faults = {{"UsuarioNoValidoException", MEUsuarioNoValidoException.class.getName(), "null"},
                {"DispositivoBloqueadoException", MEDispositivoBloqueadoException.class.getName(), "null"},
                {"ErrorClaveNoValidaException", MEClaveNoValidaException.class.getName(), "Mensaje"},
                {"ErrorServicioInactivoException", MEServiciosNoActivosException.class.getName(), "Mensaje"},
                {"ErrorConexionServiciosException", MEConexionServiciosException.class.getName(), "Mensaje"},
                {"OtraException", MEConexionException.class.getName(), "null"},
                {MEApplication.AUTHENTICATION_FAULT, MEFalloDeAutenticacionException.class.getName(), MEApplication.AUTHENTICATION_FAULT}};
        MEUsuario usuario = new MEUsuario();
        usuario.setLogin("D12345678Z");
        usuario.setToken("token");
        // compruebaTokenOpenAM takes the user and logout takes the token, so both are set up here
        // and both calls are checked against the same fault.
        MEData.getInstance().setUsuario(usuario);
        for (String[] fault : faults) {
            HttpServer server = faultServer(fault[0]);
            try {
                MEAutenticacionService.logout("token");
                fail(fault[0]);
            } catch (Exception e) {
                // The fault name is the assertion's failure message, which shows which row failed.
                assertEquals(fault[0], fault[1] + " " + fault[2], e.getClass().getName() + " " + e.getMessage());
            }
            try {
                Utils.compruebaTokenOpenAM(usuario);
                fail(fault[0]);
            } catch (Exception e) {
                assertEquals(fault[0], fault[1] + " " + fault[2], e.getClass().getName() + " " + e.getMessage());
            }
            server.stop(0);
        }
        // With the language set to Galician, the same fault's message is expected in that language
        // ("Mensaxe") instead of "Mensaje".
        PreferenceManager.saveString("language", "gl");
        HttpServer server = faultServer("ErrorClaveNoValidaException");
        try {
            MEAutenticacionService.logout("token");
            fail();
        } catch (MEClaveNoValidaException e) {
            assertEquals("Mensaxe", e.getMessage());
        }
        server.stop(0);
    }

    @Test
    public void eventsAdapterOrdersSectionsAndShowsTheirErrors() {
        MEHomeActivity home = logIn("D", "34567890V", "Xoan.2026");
        // An empty selection list stands in for loaded appointments, so that section shows "No hay
        // datos." while the orientation section shows its load error.
        MEData.getInstance().getCitas().put(TipoCita.CITA_SELECCION, new ArrayList<MECita>());
        ListView list = new ListView(home);
        EventsAdapter adapter = new EventsAdapter(home);
        adapter.setEventType(EventType.APPOINTMENT);
        list.setAdapter(adapter);
        // Here each section's title shares a row with its message, unlike the agenda screen, so
        // the renewal header sits in row 2 and a date follows it in row 3.
        assertEquals(6, adapter.getCount());
        assertEquals("Citas de orientación | No se han podido cargar las citas de orientación. |", OfficeTest.row(list, 0));
        assertEquals("Citas de selección | No hay datos. |", OfficeTest.row(list, 1));
        assertEquals("Próximas fechas de renovación |", OfficeTest.row(list, 2));
        assertTrue(OfficeTest.row(list, 3).matches("\\d\\d/\\d\\d/\\d{4} \\|"));
    }

    @Test
    public void reportNamesSendTheirOwnRequests() throws Exception {
        logIn("D", "12345678Z", "Abrente.2026");
        // Each row holds a report name, the SOAP request element it must send, the element that
        // carries the person's id, and the wording of the period that the answer must contain.
        String[][] reports = {{MEInformesService.INFORME_PERIODOS_INSCRIPCION, "InformePeriodosInscripcionRequest", "identificadorPersona", "del 1/1/2026 al 2/2/2026"},
                {MEInformesService.INFORME_INSCRIPCION_RECHAZO, "InformeInscripcionRequest", "idPersonaFisica", "de los 365 días anteriores al 2/2/2026"},
                {MEInformesService.INFORME_DEMANDANTE_EMPLEO, "InformeDemandanteEmpleoRequest", "identificadorPersona", "a fecha 2/2/2026"},
                {MEInformesService.INFORME_MOVILIDAD_GEOGRAFICA, "InformeMovilidadGeograficaRequest", "identificadorPersona", "del año 2025"}};
        Map<String, Object> params = new HashMap<>();
        params.put("fechaInicio", "1/1/2026");
        params.put("fechaFin", "2/2/2026");
        params.put("fechaMaxima", "2/2/2026");
        params.put("numeroDias", "365");
        params.put("fecha", "2/2/2026");
        params.put("year", "2025");
        params.put("idioma", "es");
        // With debug on, SoapClient keeps the last request in requestDump, which the assertions
        // search.
        SoapClient.getInstance().debug = true;
        for (String[] report : reports) {
            String text = MEInformesService.requestReport(report[0], params);
            assertTrue(text, text.startsWith("Informe") || text.startsWith("Certificado"));
            assertTrue(text, text.contains("Ana Souto Pereira (12345678Z) " + report[3]));
            // The request element is matched as ":" + name + " " (a namespace prefix before it and
            // an attribute after it), while the id element is matched with ">" right after its
            // name.
            assertTrue(SoapClient.getInstance().requestDump.contains(":" + report[1] + " "));
            assertTrue(SoapClient.getInstance().requestDump.contains(":" + report[2] + ">"));
        }
        // Debug is switched off again because SoapClient is a shared instance.
        SoapClient.getInstance().debug = false;
        try {
            // A name that matches no known report must be rejected with IllegalArgumentException.
            MEInformesService.requestReport("informeDesconocido", params);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void translationsFallBackToEmpty() {
        HashMap<String, HashMap<String, String>> texts = new HashMap<>();
        texts.put("es", new HashMap<>());
        texts.get("es").put("info_text", "Texto");
        TranslationManager translations = TranslationManager.getInstance();
        // Only Spanish texts are loaded, so every other language has no table.
        translations.init(texts);
        // Creating the login activity gives translate a current activity to work from; later,
        // nulling sCurrentActivity removes it.
        Robolectric.buildActivity(MELoginActivity.class).create();
        assertEquals("Texto", translations.translate("info_text"));
        assertFalse(translations.hasTranslation("lopd_message"));
        PreferenceManager.saveString("language", "gl");
        // With the language set to Galician there is no table, so translate returns an empty
        // string instead of the Spanish text.
        assertEquals("", translations.translate("info_text"));
        PreferenceManager.saveString("language", "es");
        MEApplication.sCurrentActivity = null;
        // With Spanish selected again but no current activity, translate still returns an empty
        // string.
        assertEquals("", translations.translate("info_text"));
        // Passing null clears the loaded texts, so hasTranslations reports none.
        translations.init(null);
        assertFalse(translations.hasTranslations());
    }

    @Test
    public void generalTabFollowsSituationAndRenewability() {
        // An empty document type logs in with an email. This user's claim is suspended, so the
        // next renewal date is hidden and renewing is disabled, while the Darde button stays
        // visible.
        MEHomeActivity home = logIn("", "carmen.lema@correo.example", "Carmen.2026");
        assertEquals(home.getString(R.string.situation_suspension), ((TextView) home.findViewById(R.id.situation)).getText().toString());
        assertEquals("Tu demanda está suspendida: participación en un curso de formación.", ((TextView) home.findViewById(R.id.help)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.nextRenewDate).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonDarde).getVisibility());
        assertFalse(home.findViewById(R.id.buttonRenew).isEnabled());

        home = logIn("D", "34567890V", "Xoan.2026");
        // This user's renewal date has not come yet, so renewing stays disabled, with a help text
        // that says so.
        assertEquals("Aún no ha llegado tu fecha de renovación.", ((TextView) home.findViewById(R.id.help)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.buttonDarde).getVisibility());
        assertFalse(home.findViewById(R.id.buttonRenew).isEnabled());
    }
}
