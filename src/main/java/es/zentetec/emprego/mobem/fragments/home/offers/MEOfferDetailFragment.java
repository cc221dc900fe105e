/*
 * Shows one alert (MEAviso) with its offer data and lets the user answer it as available or not
 * available. The alert is supplied before the view exists, and onViewCreated copies its fields
 * into the labels. Each button tap opens a loading dialog and calls
 * MEDisponibilidadesService.confirmarDisponibilidade on a new thread with the current user from
 * MEData. The worker thread never touches views; it posts a message code to handler, which
 * dismisses the dialog and shows a result or error dialog, or sends the user to login on an
 * authentication failure. Accepting the success dialog pops this screen off the back stack.
 */
package es.zentetec.emprego.mobem.fragments.home.offers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.datos.MEAviso;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.fragments.BaseFragment;
import es.zentetec.emprego.mobem.service.MEDisponibilidadesService;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;

public class MEOfferDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes posted from the worker thread; each what value selects one case in
     * handleMessage. FINISH carries the chosen Boolean in obj, while INVALID_KEY and
     * NO_ACTIVE_SERVICE carry the exception message.
     */
    public static final int MESSAGE_FINISH = 1;
    public static final int MESSAGE_CONNECTION_ERROR = 2;
    public static final int MESSAGE_INVALID_LOGIN = 5;
    public static final int MESSAGE_LOCKED_DEVICE = 6;
    public static final int MESSAGE_INVALID_KEY = 9;
    public static final int MESSAGE_NO_ACTIVE_SERVICE = 10;
    private static final int MESSAGE_AUTHENTICATION_ERROR = 12;


    private TextView txt_alert_relation;
    private TextView txt_alert_date;

    private TextView txt_offer_title;
    private TextView txt_offer;

    private TextView txt_duration;
    private TableRow row_duracion;
    private TextView txt_province;
    private TextView txt_municipality;

    private TextView txt_description;
    private TextView txt_lvl_professional;

    private Button btnAvailabe;
    private Button btnNonAvailable;
    /**
     * Built in onViewCreated and attached only to the success dialog's positive button, so it is
     * null until the view exists.
     */
    private DialogInterface.OnClickListener aceptlistener = null;

    /**
     * Set by showLoadingDialog and dismissed by each handled case in handleMessage, so every
     * request must show it before its message arrives.
     */
    private ProgressDialog mLoadingDialog;
    private MEAviso aviso;

    /**
     * Shared singleton that supplies the logged-in user passed to the service call.
     */
    private MEData mData = MEData.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_offer_detail_frament, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alert arrives as the "aviso" argument set by MEOffersFragment, or through setAviso.
        // One of them must supply it before onViewCreated, which dereferences it without a check.
        // After a recreation, one given through setAviso comes back from the saved state.
        if (getArguments() != null) {
            // Arguments take precedence over saved state, so a fragment created by
            // MEOffersFragment reads the argument again on recreation and never reads savedAviso.
            aviso = (MEAviso) getArguments().getSerializable("aviso");
        } else if (savedInstanceState != null) {
            aviso = (MEAviso) savedInstanceState.getSerializable("savedAviso");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txt_offer_title = view.findViewById(R.id.offer_title);
        txt_offer = view.findViewById(R.id.txt_offer);
        txt_alert_date = view.findViewById(R.id.txt_alert_date);
        txt_alert_relation = view.findViewById(R.id.txt_alert_relation);
        txt_duration = view.findViewById(R.id.txt_duration);
        txt_province = view.findViewById(R.id.txt_province);
        txt_municipality = view.findViewById(R.id.txt_municipality);
        txt_description = view.findViewById(R.id.txt_description);
        txt_lvl_professional = view.findViewById(R.id.txt_lvl_professional);
        row_duracion = view.findViewById(R.id.row_duracion);
        btnAvailabe = view.findViewById(R.id.btn_available);
        btnAvailabe.setOnClickListener(this);
        btnNonAvailable = view.findViewById(R.id.bnt_non_available);
        btnNonAvailable.setOnClickListener(this);

        txt_offer_title.setText(aviso.getOcupacionPrincipal());
        txt_offer.setText(aviso.getCodigoOferta());
        // Utils.formatDate turns the registration date into display text.
        txt_alert_date.setText(Utils.formatDate(aviso.getFechaRegistro()));
        txt_alert_relation.setText(aviso.getRelacionContractual());

        // -1 means the offer has no contract duration
        if (aviso.getDuracionContrato() != -1)
            txt_duration.setText(String.valueOf(aviso.getDuracionContrato()) + " días");
        else
            row_duracion.setVisibility(View.GONE);

        txt_lvl_professional.setText(aviso.getNivelProfesional());
        // getUbicacion() must be non-null, since both the province and municipality labels read
        // through it.
        txt_province.setText(aviso.getUbicacion().getProvincia());
        txt_municipality.setText(aviso.getUbicacion().getMunicipio());
        // The description label is set to empty text whatever the alert holds.
        txt_description.setText("");

        // When the success dialog is accepted, one back stack entry is popped, returning to the
        // screen that pushed this fragment; the count check keeps an empty stack from being
        // popped.
        aceptlistener = (di, i) -> {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
                getActivity().getSupportFragmentManager().popBackStack();
        };
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved under a different key than the "aviso" argument; onCreate reads it only when there
        // are no arguments.
        savedInstanceState.putSerializable("savedAviso", aviso);
    }

    public void setAviso(MEAviso aviso) {
        this.aviso = aviso;
    }


    private void showLoadingDialog() {
        // Indeterminate and not cancelable, so it stays up until a handler case dismisses it.
        mLoadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_making_operation), true, false);
        mLoadingDialog.show();
    }

    private void showConfirmarFinishedDialog(int res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_disponibilidad);
        builder.setMessage(res);
        // The positive button runs aceptlistener, which leaves this screen; showErrorDialog passes
        // null, so its button only closes the dialog.
        builder.setPositiveButton(R.string.dialog_yes, aceptlistener);
        builder.create().show();
    }

    private void showErrorDialog(int res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_error);
        builder.setMessage(res);
        builder.setPositiveButton(R.string.dialog_yes, null);
        builder.create().show();
    }


    @Override
    public void onClick(View value) {
        switch (value.getId()) {
            case R.id.btn_available:
            case R.id.bnt_non_available:
                // The inner switch turns the shared case into a Boolean: true for btn_available,
                // false for bnt_non_available.
                Boolean isDisponible = null;
                switch (value.getId()) {
                    case R.id.btn_available:
                        isDisponible = true;
                        break;
                    case R.id.bnt_non_available:
                        isDisponible = false;
                        break;
                }
                if (isDisponible != null) {
                    // Copied into a final local so the anonymous Runnable can capture it.
                    final boolean finalIsDisponible = isDisponible;
                    // Shown before the thread starts, so mLoadingDialog is already set when any
                    // message reaches handler.
                    showLoadingDialog();

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The network call runs off the main thread. A true result posts
                                // FINISH with the chosen answer; a false result is reported the
                                // same way as a connection exception. For example, tapping not
                                // available posts obj false, and the handler shows the rejection
                                // message.
                                if (MEDisponibilidadesService.confirmarDisponibilidade(mData.getUsuario(), aviso, finalIsDisponible)) {
                                    Message message = handler.obtainMessage(MESSAGE_FINISH);
                                    message.obj = finalIsDisponible;
                                    handler.sendMessage(message);
                                }
                                else {
                                    handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
                                }
                            }
                            catch (MEUsuarioNoValidoException e) {
                                handler.sendEmptyMessage(MESSAGE_INVALID_LOGIN);
                                Log.e(e.getMessage());
                            }
                            catch (MEDispositivoBloqueadoException e) {
                                handler.sendEmptyMessage(MESSAGE_LOCKED_DEVICE);
                                Log.e(e.getMessage());
                            }
                            catch (MEClaveNoValidaException e) {
                                Log.e(e.getMessage());
                                handler.obtainMessage(MESSAGE_INVALID_KEY, e.getMessage()).sendToTarget();
                            }
                            catch (MEServiciosNoActivosException e) {
                                Log.e(e.getMessage());
                                handler.obtainMessage(MESSAGE_NO_ACTIVE_SERVICE, e.getMessage()).sendToTarget();
                            }
                            catch (MEFalloDeAutenticacionException e) {
                                Log.e(e.getMessage());
                                handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
                            }
                            catch (MEConexionServiciosException | MEConexionException e) {
                                Log.e(e.getMessage());
                                handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
                            }
                        }
                    });
                    thread.start();
                }
                break;
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment, so
     * messages posted from the worker are handled there and not on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FINISH:
                    mLoadingDialog.dismiss();
                    // obj is the Boolean set on the worker: true shows the confirmation text and
                    // false the rejection text, both with aceptlistener on the button.
                    if((Boolean)msg.obj)
                        showConfirmarFinishedDialog(R.string.message_confirmar_disponibilidade);
                    else
                        showConfirmarFinishedDialog(R.string.message_rechazar_disponibilidade);
                    break;
                case MESSAGE_CONNECTION_ERROR:
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_connection);
                    break;
                case MESSAGE_INVALID_LOGIN:
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_invalid_login);
                    break;
                case MESSAGE_LOCKED_DEVICE:
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_locked_device);
                    break;
                // obj is the services' message
                case MESSAGE_INVALID_KEY:
                case MESSAGE_NO_ACTIVE_SERVICE:
                    mLoadingDialog.dismiss();
                    // Unlike showErrorDialog, the message shown is the exception's text rather
                    // than a string resource.
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_error)
                            .setMessage((String) msg.obj).setPositiveButton(R.string.dialog_yes, null).show();
                    break;
                case MESSAGE_AUTHENTICATION_ERROR:
                    mLoadingDialog.dismiss();
                    // An authentication failure shows no dialog; it starts the login activity and
                    // finishes the hosting activity, so back does not return here.
                    Intent intent = new Intent(getContext(), MELoginProcessActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    break;
            }
        }
    };

}
