/*
 * Robolectric tests that drive the home screen's office, offers and report sections through view
 * clicks, then check list rows, dialog messages and started intents. row and collect flatten one
 * list row into its texts joined by " | ", which is the form every row assertion compares against.
 * inDays builds expected dates from today, so rows with relative dates keep matching on any run.
 * Within a test the steps depend on one another, because each action changes the backend's
 * answers: answering an offer, for example, leaves two offers where there were three.
 */
package es.zentetec.emprego.mobem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import es.zentetec.emprego.mobem.activities.home.MEHomeActivity;
import es.zentetec.emprego.mobem.activities.home.offers.MEOffersInfoActivity;
import es.zentetec.emprego.mobem.service.MEAutenticacionService;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OfficeTest extends AppTest {

    /** The texts of a list row, one per text view */
    static String row(ListView list, int position) {
        // Worked example: a row holding text views "A" and "B" collects "A | B | ", and trim gives
        // "A | B |". A row with a single text still ends in " |".
        StringBuilder texts = new StringBuilder();
        // Passing a null convertView makes the adapter inflate a new view, so the result never
        // depends on recycled rows.
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts.toString().trim();
    }

    /**
     * Depth-first walk in child index order. Views that are neither TextView nor ViewGroup add
     * nothing. A Button is a TextView, so its label is collected too.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Logs in with document type "D" and opens the office tab. The reports button is awaited
     * because the section's views appear only after the tab loads.
     */
    private static MEHomeActivity office(String username, String password) {
        MEHomeActivity home = logIn("D", username, password);
        home.findViewById(R.id.office).performClick();
        waitFor(() -> home.findViewById(R.id.button_reports) != null);
        return home;
    }

    private static String inDays(int days, String pattern) {
        // Uses the device's current date in the default zone, so inDays(4, "dd/MM/yyyy") is the
        // date four days from today.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void agendaListsAppointmentsThenRenewalDates() {
        MEHomeActivity home = office("12345678Z", "Abrente.2026");
        home.findViewById(R.id.button_agenda).performClick();
        waitFor(() -> home.findViewById(R.id.list) != null);
        ListView list = home.findViewById(R.id.list);
        // The nine entries include the section header rows, which are rows 0, 3 and 5. The
        // appointments and renewal dates fill the rows between the headers.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Citas de orientación |", row(list, 0));
        assertEquals(inDays(4, "dd/MM/yyyy") + " 10:30 | Entrevista con tu orientadora en la oficina de Santiago |", row(list, 1));
        assertEquals("Citas de selección |", row(list, 3));
        assertEquals("Próximas fechas de renovación |", row(list, 5));
        assertEquals(inDays(93, "dd/MM/yyyy") + " |", row(list, 7));
    }

    @Test
    public void offerAvailabilityIsAnsweredAndTheListReloads() throws Exception {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        home.findViewById(R.id.offers).performClick();
        // The adapter fills asynchronously, so the test waits until the list exists and holds the
        // three expected offers before it reads a row.
        waitFor(() -> home.findViewById(R.id.list_offers) != null && ((ListView) home.findViewById(R.id.list_offers)).getAdapter().getCount() == 3);
        ListView list = home.findViewById(R.id.list_offers);
        assertEquals("Camarero/a de sala | Oferta | 12/2026/004811 | Fecha | " + inDays(-2, "dd/MM/yyyy") + " | Relación contractual | Temporal |", row(list, 0));
        // Clicking the row view that the adapter returns opens the offer detail, and the
        // availability button appears there.
        list.getAdapter().getView(0, null, list).performClick();
        waitFor(() -> home.findViewById(R.id.btn_available) != null);
        assertEquals("90 días", ((TextView) home.findViewById(R.id.txt_duration)).getText().toString());
        // The alert can go in the saved state of the screen
        home.getSupportFragmentManager().findFragmentByTag("MEOfferDetailFragment").requireArguments().writeToParcel(Parcel.obtain(), 0);

        // While this server is running, the availability call fails with that service fault. The
        // fault's message is then expected as the dialog text.
        HttpServer server = faultServer("ErrorServicioInactivoException");
        home.findViewById(R.id.btn_available).performClick();
        assertEquals("Mensaje", dialogMessage());
        server.stop(0);
        // Sends calls back to the normal backend, so the next click reaches the confirmation
        // dialog instead of the fault.
        useBackend();
        home.findViewById(R.id.btn_available).performClick();
        waitFor(() -> home.getString(R.string.message_confirmar_disponibilidade).equals(dialogMessage()));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming availability makes the list reload, and the answered offer is expected to
        // drop out, leaving two.
        waitFor(() -> home.findViewById(R.id.list_offers) != null && ((ListView) home.findViewById(R.id.list_offers)).getAdapter().getCount() == 2);

        // The alerts of an ended session
        MEAutenticacionService.logout(MEData.getInstance().getUsuario().getToken());
        home.findViewById(R.id.offers).performClick();
        // Once the token has been logged out, opening offers ends in the generic connection error
        // dialog.
        assertEquals(home.getString(R.string.error_connection), dialogMessage());

        home.findViewById(R.id.info).performClick();
        // The info button starts a separate activity, and open() runs the most recent started
        // intent so its views can be read.
        MEOffersInfoActivity info = open(nextActivity());
        assertEquals("Indica si estás disponible para cada oferta que te avisamos.", ((TextView) info.findViewById(R.id.info_text_one)).getText().toString());
    }

    @Test
    public void officeRequestsAnAppointmentAndRenewsAnEndedToken() throws Exception {
        MEHomeActivity home = logIn("D", "12345678Z", "Abrente.2026");
        String token = MEData.getInstance().getUsuario().getToken();
        // Ends the session on the server side while the app still holds the old token.
        MEAutenticacionService.logout(token);
        home.findViewById(R.id.office).performClick();
        // Opening the office has to notice the ended token and fetch a new one. The wait ends only
        // when the stored user's token has changed.
        waitFor(() -> !token.equals(MEData.getInstance().getUsuario().getToken()));
        // The renewed token must also be saved in preferences; getString returns it already
        // deciphered.
        assertEquals(MEData.getInstance().getUsuario().getToken(), PreferenceManager.getString("token", ""));

        assertEquals("Pide cita en tu oficina de empleo", ((TextView) home.findViewById(R.id.label_request_date_info)).getText().toString());
        home.findViewById(R.id.button_request_date).performClick();
        assertEquals("Vas a ir a la página de cita previa de las oficinas de empleo.", dialogMessage());
        // Only the positive button of the confirmation dialog starts the browser intent checked
        // below.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://emprego.zentetec.gal/citaspeg/", nextActivity().getDataString());
        // Unlike the request button, the info button starts its intent with no confirmation
        // dialog.
        home.findViewById(R.id.button_info_date).performClick();
        assertEquals("https://emprego.zentetec.gal/mobem/cita-previa", nextActivity().getDataString());
    }

    @Test
    public void reportSectionOpensPicksADateAndShowsTheAnswer() {
        logIn("D", "12345678Z", "Abrente.2026");
        // A second home activity is built through a controller after login, so the test can pause,
        // resume and destroy it itself.
        ActivityController<MEHomeActivity> controller = Robolectric.buildActivity(MEHomeActivity.class).setup();
        MEHomeActivity home = controller.get();
        home.findViewById(R.id.office).performClick();
        waitFor(() -> home.findViewById(R.id.button_reports) != null);
        home.findViewById(R.id.button_reports).performClick();
        waitFor(() -> home.findViewById(R.id.lay_demandante_emprego_report) != null);
        View section = home.findViewById(R.id.lay_demandante_emprego_report);
        // The report section starts collapsed, with a layout height of zero.
        assertEquals(0, section.getLayoutParams().height);
        home.findViewById(R.id.btn_demandante_emprego_report).performClick();
        // Expanding is animated, so the main looper runs one second ahead before the height is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(0, section.getLayoutParams().height);
        // The section has to stay open after a pause and resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(0, section.getLayoutParams().height);

        home.findViewById(R.id.datePiker_demanda_emprego_report).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 2 shows as 3 in the "d/M/yyyy" text
        // below, with no zero padding.
        picker.updateDate(2026, 2, 5);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5/3/2026", ((TextView) home.findViewById(R.id.datePiker_demanda_emprego_report)).getText().toString());

        home.findViewById(R.id.btn_generate_demanda_emprego_report).performClick();
        // The report answer arrives asynchronously, so the test waits for a dialog whose text
        // starts with "Informe".
        waitFor(() -> dialogMessage().startsWith("Informe"));
        // The language spinner starts at Galego
        assertEquals("Informe de demandante de emprego de Ana Souto Pereira (12345678Z) a data 5/3/2026.\n"
                + home.getString(R.string.dialog_report_mail_sended), dialogMessage());

        home.findViewById(R.id.btn_generate_reg_period).performClick();
        // This other report is expected to fail, and the failure is shown as the generic report
        // error dialog.
        waitFor(() -> home.getString(R.string.error_generating_report).equals(dialogMessage()));

        // Leaving the screen while a report is asked for
        home.findViewById(R.id.btn_generate_demanda_emprego_report).performClick();
        // Keeps the loading dialog that the report request opens, so it can be checked after the
        // activity is gone.
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        waitFor(() -> !loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the activity must dismiss the loading dialog. No result dialog may appear
        // afterwards, so the latest dialog is still the loading one.
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }
}
