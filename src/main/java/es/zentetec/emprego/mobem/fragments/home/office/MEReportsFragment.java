/*
 * Builds a screen of four collapsible forms, each gathering dates or a year, a language and, in
 * one case, a number of days, and asking a report service to produce a report. Every generate
 * button goes through onClick. onClick copies the form's current text and the stored language code
 * into a map under the service's field names and hands it to requestReport. requestReport shows a
 * blocking progress dialog, calls the service on a new thread, and returns to the UI through the
 * handler field and main-looper posts. Success closes the dialog and shows the service's reply, an
 * authentication failure sends the user to the login activity, and any other failure shows an
 * error. The init methods need langAdapter to exist first, and toggleDropdownWithAnimation starts
 * every section collapsed.
 */
package es.zentetec.emprego.mobem.fragments.home.office;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.fragments.BaseFragment;
import es.zentetec.emprego.mobem.service.MEInformesService;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the four generate buttons only; header buttons and input fields
 * get their own lambdas or anonymous listeners.
 */
public class MEReportsFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Codes carried in Message.what to the handler field; the worker thread sends FINISH on
	 * success and AUTHENTICATION_ERROR on a login failure, and the handler's switch maps each code
	 * to its UI action.
	 */
	private static final int MESSAGE_AUTHENTICATION_ERROR = 12;
	/**
	 * When received, this code makes the handler close the progress dialog and show the connection
	 * error message.
	 */
	public static final int MESSAGE_CONNECTION_ERROR = 2;
	public static final int MESSAGE_FINISH = 1;
	
	/**
	 * Collapsible body of each section; its layout params height is the open or closed state that
	 * toggleDropdownWithAnimation reads, with 0 meaning closed.
	 */
	private LinearLayout layRegistrationPeriodReport;
	private LinearLayout layRegistrationNoRejectReport;
	private LinearLayout layDemandaEmpregoReport;
	private LinearLayout layMobilidadeGeoReport;
	
	/**
	 * Generate buttons are told apart in onClick by view id; the header buttons further down only
	 * open or close their section.
	 */
	private Button btnGenerateRegPeriodReport;
	private Button btnGenerateRegNoRejectReport;
	private Button btnGenerateDemandaReport;
	private Button btnGenerateMobilidadeGeoReport;
	private Button btnRegistrationNoRejectReport;
	private Button btnDemandaEmpregoReport;
	private Button btnMobilidadeGeoReport;
	private Button btnRegistrationPeriodReport;
	
	/**
	 * The text of these fields is sent to the service exactly as shown, whether it came from a
	 * default or from a picker.
	 */
	private EditText datePikerStartRegistrationPeriodReport;
	private EditText datePikerEndRegistrationPeriodReport;
	private EditText datePikerRegistrationNoRejectReport;
	private EditText datePikerDemandaReport;
	private EditText datePikerMobilidadeGeoReport;
	private EditText editNumberOfDaysRegistrationNoRejectReport;
	
	private TextView lblDateNoReject;
	private TextView lblNumDaysNoReject;
	private TextView lblYearMobilidadeGeoReport;
	private TextView lblDateDemanda;
	
	private MaterialSpinner spinnerLanguage;
	private MaterialSpinner spinnerLangDemandaReport;
	private MaterialSpinner spinnerLanguageMobilidadGeoReport;
	private MaterialSpinner spinnerLangRegistrationNoRejectReport;
	
	/**
	 * One adapter built from the language_options array backs all four spinners, so they list the
	 * same labels.
	 */
	private ArrayAdapter<CharSequence> langAdapter;
	
	/**
	 * Language codes, one per section, derived from spinner labels by getLangCode and read by
	 * onClick; each spinner's listener keeps its own field current.
	 */
	private String  selectedLanguage;
	private String selectedLanguageDemandaReport;
	private String selectedLanguageMobilidadeGeoReport;
	private String selectedLanguageRegistrationNoRejectReport;
	
	/**
	 * Holds the dialog of the latest request; the handler and the error path dismiss whatever
	 * instance this holds when they run.
	 */
	private ProgressDialog mLoadingDialog;
	
	@Override
	public View onCreateView (LayoutInflater inflater,
							  ViewGroup container,
							  Bundle savedInstanceState){
		
		return inflater.inflate(R.layout.me_fragment_reports, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Must be created before the init calls below, which hand it to their spinners.
		langAdapter =
				ArrayAdapter.createFromResource(getActivity(), R.array.language_options, R.layout.support_simple_spinner_dropdown_item);
		
		initRegistrationPeriodReport(view);
		initDemandaEmpregoReport(view);
		initMobilidadeGeoReport(view);
		initRegistrationNoRejectReport(view);
		
		// A duration of 0 applies the toggle at once. Each call flips the section to the opposite
		// of the state its params height shows, so the new view starts with all of them closed.
		toggleDropdownWithAnimation(layRegistrationPeriodReport, 0);
		toggleDropdownWithAnimation(layRegistrationNoRejectReport, 0);
		toggleDropdownWithAnimation(layDemandaEmpregoReport, 0);
		toggleDropdownWithAnimation(layMobilidadeGeoReport, 0);
	}
	
	private void initRegistrationPeriodReport(View view) {
		layRegistrationPeriodReport = view.findViewById(R.id.lay_registration_periods_report);
		btnRegistrationPeriodReport = view.findViewById(R.id.btn_registration_periods_report);
		btnGenerateRegPeriodReport = view.findViewById(R.id.btn_generate_reg_period);
		
		btnGenerateRegPeriodReport.setOnClickListener(this);
		
		datePikerStartRegistrationPeriodReport = view.findViewById(R.id.datePikerStart_registration_period_report);
		datePikerEndRegistrationPeriodReport = view.findViewById(R.id.datePikerEnd_registration_period_report);
		
		spinnerLanguage = view.findViewById(R.id.spinner_language_registration_period_report);
		spinnerLanguage.setAdapter(langAdapter);
		
		// Reads the label shown at start so the stored code matches the display even if the user
		// never changes the spinner; the label Galego, for example, gives gl.
		selectedLanguage = getLangCode(spinnerLanguage.getItems().get(spinnerLanguage.getSelectedIndex()).toString());
		
		// An empty code falls back to the app language from LanguageManager.
		if (selectedLanguage.isEmpty()) {
			selectedLanguage = LanguageManager.getLanguage();
		}
		
		// Listener de cambios de idioma
		spinnerLanguage.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
				
				selectedLanguage = getLangCode(item.toString());
				
			}
		});
		
		// Tapping a date field opens the date picker, and the chosen date overwrites that field's
		// text.
		datePikerStartRegistrationPeriodReport.setOnClickListener(v -> {
			
			showDatePicker(datePikerStartRegistrationPeriodReport);
			
		});
		
		datePikerEndRegistrationPeriodReport.setOnClickListener(v -> {
			
			showDatePicker(datePikerEndRegistrationPeriodReport);
			
		});
		
		// The header button flips the section open or closed over 500 ms.
		btnRegistrationPeriodReport.setOnClickListener(v -> {
			
			toggleDropdownWithAnimation(layRegistrationPeriodReport,  500);
			
		});
		
	}
	
	private void initRegistrationNoRejectReport(View view) {
		layRegistrationNoRejectReport = view.findViewById(R.id.lay_registration_no_reject);
		btnRegistrationNoRejectReport = view.findViewById(R.id.btn_registration_no_reject);
		btnGenerateRegNoRejectReport = view.findViewById(R.id.btn_generate_reg_no_reject);
		
		btnGenerateRegNoRejectReport.setOnClickListener(this);
		
		datePikerRegistrationNoRejectReport = view.findViewById(R.id.datePiker_registration_no_reject_report);
		editNumberOfDaysRegistrationNoRejectReport = view.findViewById(R.id.numdays_registration_no_reject_report);
		lblDateNoReject = view.findViewById(R.id.lbl_date_no_reject);
		lblNumDaysNoReject = view.findViewById(R.id.lbl_numdays_no_reject);
		
		// Inicializa y poblar el MaterialSpinner
		spinnerLangRegistrationNoRejectReport = view.findViewById(R.id.spinner_language_registration_no_reject_report);
		spinnerLangRegistrationNoRejectReport.setAdapter(langAdapter);
		
		selectedLanguageRegistrationNoRejectReport = getLangCode(spinnerLangRegistrationNoRejectReport.getItems().get(spinnerLangRegistrationNoRejectReport.getSelectedIndex()).toString());
		
		if (selectedLanguageRegistrationNoRejectReport.isEmpty()) {
			selectedLanguageRegistrationNoRejectReport = LanguageManager.getLanguage();
		}
		
		spinnerLangRegistrationNoRejectReport.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
				
				selectedLanguageRegistrationNoRejectReport = getLangCode(item.toString());
			}
		});
		
		// Required-field labels are built in code as an asterisk, the localised text and a colon.
		lblDateNoReject.setText("*" + getText(R.string.date) + ":");
		
		lblNumDaysNoReject.setText("*" + getText(R.string.number_of_days) + ":");
		
		datePikerRegistrationNoRejectReport.setOnClickListener(v -> {
			
			
			showDatePicker(datePikerRegistrationNoRejectReport);
			
		});
		
		// Obtener la fecha actual y establecerla como fecha en el DatePiker
		Date currentDate = Calendar.getInstance().getTime();
		// Defaults to today in Utils.formatDate's format, while a picked date uses the d/M/yyyy
		// text built in showDatePicker.
		datePikerRegistrationNoRejectReport.setText(Utils.formatDate(currentDate));
		
		// 365 is the default number of days; onClick forwards this text unparsed, so whatever is
		// typed reaches the service as a string.
		editNumberOfDaysRegistrationNoRejectReport.setText("365");
		
		btnRegistrationNoRejectReport.setOnClickListener(v -> {
			
			toggleDropdownWithAnimation(layRegistrationNoRejectReport,  500);
			
		});
		
	}
	
	private void initDemandaEmpregoReport(View view) {
		layDemandaEmpregoReport = view.findViewById(R.id.lay_demandante_emprego_report);
		btnDemandaEmpregoReport = view.findViewById(R.id.btn_demandante_emprego_report);
		btnGenerateDemandaReport = view.findViewById(R.id.btn_generate_demanda_emprego_report);
		
		btnGenerateDemandaReport.setOnClickListener(this);
		
		datePikerDemandaReport = view.findViewById(R.id.datePiker_demanda_emprego_report);
		lblDateDemanda = view.findViewById(R.id.lbl_date_demanda_report);
		
		// Inicializa y poblar el MaterialSpinner
		spinnerLangDemandaReport = view.findViewById(R.id.spinner_language_demanda_emprego_report);
		spinnerLangDemandaReport.setAdapter(langAdapter);
		
		selectedLanguageDemandaReport = getLangCode(spinnerLangDemandaReport.getItems().get(spinnerLangDemandaReport.getSelectedIndex()).toString());
		
		if (selectedLanguageDemandaReport.isEmpty()) {
			selectedLanguageDemandaReport = LanguageManager.getLanguage();
		}
		
		spinnerLangDemandaReport.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
				
				selectedLanguageDemandaReport = getLangCode(item.toString());
			}
		});
		
		lblDateDemanda.setText("*" + getText(R.string.date) + ":");
		
		datePikerDemandaReport.setOnClickListener(v -> {
			
			showDatePicker(datePikerDemandaReport);
			
		});
		
		// Obtener la fecha actual y establecerla como fecha en el DatePiker
		Date currentDate = Calendar.getInstance().getTime();
		// Same default as the no-reject section: today's date formatted by Utils.formatDate.
		datePikerDemandaReport.setText(Utils.formatDate(currentDate));
		
		btnDemandaEmpregoReport.setOnClickListener(v -> {
			
			toggleDropdownWithAnimation(layDemandaEmpregoReport,  500);
			
		});
		
	}
	
	private void initMobilidadeGeoReport(View view) {
		layMobilidadeGeoReport = view.findViewById(R.id.lay_mobilidade_geo_report);
		btnMobilidadeGeoReport = view.findViewById(R.id.btn_mobilidade_geo_report);
		
		btnGenerateMobilidadeGeoReport = view.findViewById(R.id.btn_generate_mobilidade_geo_report);
		btnGenerateMobilidadeGeoReport.setOnClickListener(this);
		
		datePikerMobilidadeGeoReport = view.findViewById(R.id.datePiker_mobilidade_geo_report);
		lblYearMobilidadeGeoReport = view.findViewById(R.id.lbl_year_mobilidade_geo_report);
		
		// Inicializa y poblar el MaterialSpinner
		spinnerLanguageMobilidadGeoReport = view.findViewById(R.id.spinner_language_mobilidade_geo_report);
		spinnerLanguageMobilidadGeoReport.setAdapter(langAdapter);
		
		selectedLanguageMobilidadeGeoReport = getLangCode(spinnerLanguageMobilidadGeoReport.getItems().get(spinnerLanguageMobilidadGeoReport.getSelectedIndex()).toString());
		
		if (selectedLanguageMobilidadeGeoReport.isEmpty()) {
			selectedLanguageMobilidadeGeoReport = LanguageManager.getLanguage();
		}
		
		spinnerLanguageMobilidadGeoReport.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
				
				selectedLanguageMobilidadeGeoReport = getLangCode(item.toString());
			}
		});
		
		lblYearMobilidadeGeoReport.setText("*" + getText(R.string.year) + ":");
		
		btnMobilidadeGeoReport.setOnClickListener(v -> {
			
			toggleDropdownWithAnimation(layMobilidadeGeoReport,  500);
			
		});
		
		// Establecer el año actual en el datePiker por defecto
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// The year field holds only the year as text and is filled from a NumberPicker rather than
		// a date picker.
		datePikerMobilidadeGeoReport.setText(String.valueOf(currentYear));
		
		datePikerMobilidadeGeoReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showYearPickerDialog declares reflection exceptions; they are rethrown
				// unchecked, so one raised here would surface as an uncaught exception from the
				// click.
				try {
					showYearPickerDialog(datePikerMobilidadeGeoReport);
				} catch (NoSuchFieldException e) {
					throw new RuntimeException(e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		});
		
	}
	
	/**
	 * Maps the two spinner labels to language codes by exact, case-sensitive match; any other
	 * label, castellano included, gets the app's current language from LanguageManager.
	 */
	private String getLangCode(String language) {
		
		switch (language) {
			case "Galego":
				return "gl";
			case "Castellano":
				return "es";
			default:
				return LanguageManager.getLanguage();
		}
	}
	
	@Override
	public void onClick(View view) {
		
		// Every case builds a fresh map keyed by the service's field names, and the first argument
		// to requestReport names the report; the values are raw field text plus that section's
		// stored language code.
		switch (view.getId()) {
			
			case R.id.btn_generate_reg_period:
				Map<String, Object> param = new HashMap<>();
				// The start and end fields get no default text, so a form left untouched sends
				// empty strings for both.
				param.put("fechaInicio", datePikerStartRegistrationPeriodReport.getText().toString());
				param.put("fechaFin", datePikerEndRegistrationPeriodReport.getText().toString());
				param.put("idioma", selectedLanguage);
				
				requestReport("informePeriodoInscripcion", param);
				break;
				
			case R.id.btn_generate_reg_no_reject:
				
				Map<String, Object> param2 = new HashMap<>();
				param2.put("fechaMaxima", datePikerRegistrationNoRejectReport.getText().toString());
				param2.put("numeroDias", editNumberOfDaysRegistrationNoRejectReport.getText().toString());
				param2.put("idioma", selectedLanguageRegistrationNoRejectReport);
				
				requestReport("certificadoInscripcionRechazo", param2);
				break;
				
			case R.id.btn_generate_demanda_emprego_report:
				
				Map<String, Object> param3 = new HashMap<>();
				param3.put("fecha", datePikerDemandaReport.getText().toString());
				param3.put("idioma", selectedLanguageDemandaReport);
				
				requestReport("informeDemandanteEmpleo", param3);
				break;
				
			case R.id.btn_generate_mobilidade_geo_report:
				
				Map<String, Object> param4 = new HashMap<>();
				// The year goes as text under the key year, for example the current year when the
				// picker was never used.
				param4.put("year", datePikerMobilidadeGeoReport.getText().toString());
				param4.put("idioma", selectedLanguageMobilidadeGeoReport);
				
				requestReport("informeMovilidadGeografica", param4);
				
				break;
		}
	}
	
	/**
	 * Runs on the UI thread to show the progress dialog, then makes the service call on a new
	 * thread, since that call blocks. Results come back two ways: handler messages close the
	 * dialog or handle a login failure, and main-looper posts handle anything that needs the
	 * response or the exception.
	 */
	private void requestReport(String reportType, Map<String, Object> formData) {
		
		showLoadingDialog();
		
		new Thread(new Runnable() {
			public void run() {
				try {
					
					// Blocks this worker thread until the service returns the reply text that
					// becomes the success dialog's message.
					final String reponseReport = MEInformesService.requestReport(reportType, formData);
					
					// When handler runs on the main looper, this message is queued before the post
					// below, so the progress dialog closes before the result dialog opens.
					handler.sendEmptyMessage(MESSAGE_FINISH);
					
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// Nothing shows once the user has left the screen
							if (isAdded()) {
								showReportSendedDialog(reponseReport);
							}
						}
					});
					
				} catch (MEFalloDeAutenticacionException e1) {
					
					// The authentication failure is caught ahead of the general catch, so it gets
					// the login redirect instead of the error dialog.
					handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
					
				} catch (final Exception e) {
					
					// Everything here touches views, so it is posted to the main looper rather
					// than run on the worker thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							
							Log.e(e.getMessage());
							
							// Dismissed before the isAdded check, so the progress dialog closes
							// even when no error dialog can be shown.
							mLoadingDialog.dismiss();
							if (isAdded()) {
								showErrorDialog(R.string.error_generating_report);
							}
						}
					});
				}
				
			}
			
		}).start();
		
	}
	
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * the fragment, and messages from the worker thread are handled there.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
				
				case MESSAGE_FINISH:
					mLoadingDialog.dismiss();
					break;
					
				case MESSAGE_CONNECTION_ERROR:
					mLoadingDialog.dismiss();
					showErrorDialog(R.string.error_connection);
					break;
					
				case MESSAGE_AUTHENTICATION_ERROR:
					
					mLoadingDialog.dismiss();
					// Opens the login activity and finishes the host, so going back does not
					// return to this screen.
					Intent it = new Intent(getContext(), MELoginProcessActivity.class);
					startActivity(it);
					getActivity().finish();
					
					break;
			}
		}
	};
	
	
	/**
	 * Indeterminate and not cancelable, so the user cannot close it; only the handler or the error
	 * path in requestReport dismisses it.
	 */
	private void showLoadingDialog() {
		mLoadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_making_operation), true, false);
		mLoadingDialog.show();
	}
	
	
	/**
	 * The message is the service's reply followed, on a new line, by the mail-sent text; the
	 * positive button has no listener, so it only closes the dialog.
	 */
	private void showReportSendedDialog(String reportResponse) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_report_sended);
		builder.setMessage(reportResponse + "\n" +  getString(R.string.dialog_report_mail_sended));
		builder.setPositiveButton(R.string.dialog_yes, null);
		
		AlertDialog dialog = builder.create();
		
		dialog.show();
	}
	
	
	/**
	 * Shows the given string resource under the error title with a single closing button.
	 */
	private void showErrorDialog(int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_error);
		builder.setMessage(messageId);
		builder.setPositiveButton(R.string.dialog_yes, null);
		
		AlertDialog dialog = builder.create();
		
		dialog.show();
	}
	
	
	/**
	 * Opens on today's date whatever the field currently holds, and writes the choice back into
	 * the given field as day/month/year.
	 */
	private void showDatePicker(EditText datePikerEditText) {
		// Obtener el color primario de tu tema
		int primaryColor = getResources().getColor(R.color.colorPrimary);
		
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				requireContext(), // Contexto del fragmento
				(view, year1, month1, dayOfMonth) -> {
					// month1 is zero-based, hence the +1; numbers are not padded, so day 5 with
					// month index 2 gives 5/3/ followed by the year.
					String selectedDate = dayOfMonth + "/" + (month1 + 1) + "/" + year1;
					datePikerEditText.setText(selectedDate);
				},
				year, month, day
		);
		
		// Colouring waits for the show listener because the dialog's views and buttons are only
		// available once it is shown.
		datePickerDialog.setOnShowListener(dialog -> {
			// Cambiar color del header
			int headerId = getResources().getIdentifier("date_picker_header", "id", "android");
			View header = datePickerDialog.findViewById(headerId);
			if (header != null) {
				header.setBackgroundColor(primaryColor);
			}
			
			// Cambiar color del día seleccionado
			int dayId = getResources().getIdentifier("selected_day", "id", "android");
			View selectedDay = datePickerDialog.findViewById(dayId);
			if (selectedDay != null) {
				selectedDay.setBackgroundColor(primaryColor);
			}
			
			// Cambiar color de los textos de los botones
			final Button positiveButton = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			final Button negativeButton = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			if (positiveButton != null) {
				positiveButton.setTextColor(primaryColor);
			}
			if (negativeButton != null) {
				negativeButton.setTextColor(primaryColor);
			}
		});
		
		datePickerDialog.show();
	}
	
	
	/**
	 * Shows a year-only chooser that opens on the current year, not on the field's text, and
	 * Aceptar writes the chosen year into the geographic-mobility year field.
	 */
	private void showYearPickerDialog(EditText datePikerEditText) throws NoSuchFieldException, IllegalAccessException {
		// Obtener el color primario de tu tema
		int primaryColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimary);
		
		// Recuperar el tamaño del espacio desde dimens.xml
		int spaceMedium = getResources().getDimensionPixelSize(R.dimen.space_medium);
		
		// Crear un título personalizado
		TextView title = new TextView(requireContext());
		title.setTextColor(primaryColor); // Cambiar color del texto
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_alert_title));
		title.setPadding(spaceMedium, spaceMedium, spaceMedium, spaceMedium);
		title.setText(getString(R.string.select_year));
		
		// Crear el NumberPicker
		final NumberPicker numberPicker = new NumberPicker(requireContext());
		// Allowed years run from 1900 to 2100 inclusive.
		numberPicker.setMinValue(1900);
		numberPicker.setMaxValue(2100);
		numberPicker.setValue(Calendar.getInstance().get(Calendar.YEAR)); // Año actual por defecto
		
		// Cambiar color del texto del NumberPicker para versiones mayores o iguales a Android 10 (API 29)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			numberPicker.setTextColor(primaryColor);
		}
		
		// Configurar el diálogo
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		builder.setCustomTitle(title); // Asignar el título personalizado
		builder.setView(numberPicker);
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int selectedYear = numberPicker.getValue();
				datePikerMobilidadeGeoReport.setText(String.valueOf(selectedYear));
			}
		});
		builder.setNegativeButton("Cancelar", null);
		
		AlertDialog dialog = builder.create();
		
		// Cambiar color de los botones
		dialog.setOnShowListener(dialogInterface -> {
			Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			
			if (positiveButton != null) {
				positiveButton.setTextColor(primaryColor);
			}
			if (negativeButton != null) {
				negativeButton.setTextColor(primaryColor);
			}
		});
		
		dialog.show();
	}
	
	
	/**
	 * Decides by the layout params height alone: exactly 0 means closed and expands, and any other
	 * value, WRAP_CONTENT included, collapses. For example, a body that measures 300 px animates
	 * from 0 to 300 over the given duration, with each frame writing the height into the params.
	 */
	private void toggleDropdownWithAnimation(final LinearLayout layout, int duration) {
		
		if (layout.getLayoutParams().height == 0) {
			
			// Expandir el contenido
			layout.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			
			final int targetHeight = layout.getMeasuredHeight();
			
			// Configurar la altura inicial a 0
			layout.getLayoutParams().height = 0;
			layout.requestLayout();
			
			// Animación de expansión
			ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
			animator.addUpdateListener(animation -> {
				int value = (Integer) animation.getAnimatedValue();
				ViewGroup.LayoutParams params = layout.getLayoutParams();
				params.height = value;
				layout.setLayoutParams(params);
			});
			
			// Restaurar a WRAP_CONTENT al finalizar
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Returning to WRAP_CONTENT lets the open section resize with its content and
					// leaves a non-zero height, so the next toggle collapses it.
					ViewGroup.LayoutParams params = layout.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					layout.setLayoutParams(params);
					layout.invalidate();
				}
			});
			
			animator.setDuration(duration);
			animator.start();
			
		} else {
			// Contraer el contenido
			ValueAnimator animator = ValueAnimator.ofInt(layout.getHeight(), 0);
			animator.addUpdateListener(animation -> {
				int value = (Integer) animation.getAnimatedValue();
				ViewGroup.LayoutParams params = layout.getLayoutParams();
				params.height = value;
				layout.setLayoutParams(params);
			});
			
			animator.setDuration(duration);
			animator.start();
		}
	}
	
}
