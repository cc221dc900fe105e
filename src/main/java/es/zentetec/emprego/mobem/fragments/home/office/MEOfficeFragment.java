/*
 * Shows the office screen and routes its four controls through one click handler. Depending on the
 * control, it shows an appointment prompt, opens an information page in the browser, or swaps the
 * shared fragment container to the reports or agenda screen. When the view is created, it hides
 * the agenda card for users whose administrative situation is BAJA. It also starts a background
 * thread that runs the token check for the current user.
 */
package es.zentetec.emprego.mobem.fragments.home.office;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.datos.SituacionAdministrativa;
import es.zentetec.emprego.mobem.fragments.BaseFragment;
import es.zentetec.emprego.mobem.fragments.home.agenda.MEAgendaFragment;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

/**
 * The fragment is both the click listener for its controls and the Runnable for the background
 * token check.
 */
public class MEOfficeFragment extends BaseFragment implements View.OnClickListener, Runnable {

	private Button mButtonRequestDate;
	// Información cita previa
	private ImageView mButtonInfoDate;
	private TextView mLabelRequestDateButton;
	private Button buttonReports;
	private Button buttonAgenda;
	private CardView cardAgenda;


	public MEOfficeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.me_fragment_office, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mLabelRequestDateButton = view.findViewById(R.id.label_request_date_info);
		mButtonRequestDate = view.findViewById(R.id.button_request_date);
		// Información cita previa
		mButtonInfoDate = view.findViewById(R.id.button_info_date);
		mButtonRequestDate.setOnClickListener(this);
		// Información cita previa
		mButtonInfoDate.setOnClickListener(this);
		// The label text comes from a TranslationManager key rather than from a string resource.
		mLabelRequestDateButton.setText(TranslationManager.getInstance().translate("request_date_info_label"));

		buttonReports = view.findViewById(R.id.button_reports);
		buttonReports.setOnClickListener(this);

		buttonAgenda = view.findViewById(R.id.button_agenda);
		buttonAgenda.setOnClickListener(this);

		cardAgenda = view.findViewById(R.id.card_agenda);

		// The card is hidden only for BAJA; for any other situation the layout's own visibility
		// stands.
		if (MEData.getInstance().getUsuario().getSituacionAdministrativa().equals(SituacionAdministrativa.BAJA)) {
			cardAgenda.setVisibility(View.GONE);
		}

		// Every call here starts a new thread, so recreating the view repeats the token check off
		// the main thread.
		new Thread(this).start();
	}

	/**
	 * Builds a one-button error dialog from a string resource id; the null listener means the
	 * button only closes it.
	 */
	private void showErrorDialog(int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_error);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.dialog_yes, null);
		builder.create().show();
	}

	/**
	 * Exceptions are caught and logged by message, so a failed check ends the thread quietly
	 * instead of escaping as uncaught.
	 */
	public void run() {
		try {
			Utils.compruebaTokenOpenAM(MEData.getInstance().getUsuario());
		} catch (Exception e){
			Log.e(e.getMessage());
		}
    }


	private void goToReports() {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		// The transaction is added to the back stack, so Back returns here instead of leaving the
		// container empty.
		transaction.addToBackStack(null);
		transaction.replace(R.id.fragment_container, new MEReportsFragment(), "MEReportsFragment");
		transaction.commit();
	}

	/**
	 * Works like goToReports but shows the agenda screen under its own tag.
	 */
	private void goToAgenda() {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.addToBackStack(null);
		transaction.replace(R.id.fragment_container, new MEAgendaFragment(), "MEAgendaFragment");
		transaction.commit();
	}

	@Override
	public void onClick(View view) {
		// Views whose id is not listed fall through the switch and do nothing.
		switch (view.getId()) {
			case R.id.button_request_date:
				// The dialog is not cancelable and has only the positive button, so the user
				// leaves it only by opening the browser.
				new AlertDialog.Builder(getContext())
						.setTitle(R.string.dialog_alert)
						.setMessage(TranslationManager.getInstance().translate("request_date_info_text"))
						.setCancelable(false)
						.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Ir a la página web
								Utils.openURLInBrowser(getContext(),"https://emprego.zentetec.gal/citaspeg/");
								dialog.dismiss();
							}
						})
						.create()
						.show();

				break;
			// Información cita previa
			case R.id.button_info_date:
				// The information page opens immediately, with no confirmation dialog.
				Utils.openURLInBrowser(getContext(), "https://emprego.zentetec.gal/mobem/cita-previa");
				break;

			case R.id.button_reports:
				goToReports();
				break;

			case R.id.button_agenda:
				goToAgenda();
				break;
		}
	}

}
