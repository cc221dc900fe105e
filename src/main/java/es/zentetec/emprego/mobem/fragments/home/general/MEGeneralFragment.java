/*
 * Home panel that shows the name, administrative situation and next renewal date of the user held
 * in MEData, and offers a renew action and a DARDE PDF download. On each resume, fillData rebuilds
 * the labels and button states from the MEData singleton. Renewal passes through a confirmation
 * dialog, a non-cancelable progress dialog and a worker thread. That thread reports its outcome as
 * a numbered message to the handler field, and mMessage carries server text across that hop. The
 * DARDE path asks for file-system permission and runs this class's run() on a worker thread. The
 * file is then written and opened from the main looper.
 */
package es.zentetec.emprego.mobem.fragments.home.general;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.home.general.MEGeneralInfoActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.datos.MEDatosRenovacion;
import es.zentetec.emprego.mobem.datos.SituacionAdministrativa;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.fragments.BaseFragment;
import es.zentetec.emprego.mobem.service.MEDardeService;
import es.zentetec.emprego.mobem.service.MEDemandanteEmpleoService;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.permission.PermissionHelper;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * View clicks are dispatched on the view id, and the dialog callback serves only the confirm-renew
 * dialog. run() is the DARDE worker body started from generateDarde.
 */
public class MEGeneralFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener, Runnable {
    private MEData mData = MEData.getInstance();
    private TextView mLabelName;
    private TextView mLabelSituation;
    private TextView mLabelNextRenewDate;
    private TextView mLabelHelp;
    private Button mButtonRenew;
    private Button mButtonDarde;
    /**
     * Holds the latest progress dialog; because it cannot be cancelled by the user, each result
     * path below has to dismiss it.
     */
    private ProgressDialog mLoadingDialog;
    private TextView mLabelHelpAtWork;
    private TextView mNextReviewLabel;
    private AlertDialog mConfirmRenewDialog;
    private LinearLayout mContainerRenewInfo;
    /**
     * Codes sent to handler by the worker threads; only the codes that handleMessage lists produce
     * a reaction, and any other code is ignored.
     */
    public static final int MESSAGE_FINISH = 1;
    public static final int MESSAGE_CONNECTION_ERROR = 2;
    public static final int MESSAGE_INVALID_LOGIN = 5;
    public static final int MESSAGE_LOCKED_DEVICE = 6;
    public static final int MESSAGE_UNKNOWN_DEVICE_CANCEL = 8;
    public static final int MESSAGE_INVALID_KEY = 9;
    public static final int MESSAGE_NO_ACTIVE_SERVICE = 10;
    public static final int MESSAGE_CONNECTION_SERVICES_ERROR = 11;
    private static final int MESSAGE_AUTHENTICATION_ERROR = 12;
    /**
     * Written by the renewal worker just before it sends a message, so the handler finds the
     * server text in place when it builds the dialog for MESSAGE_INVALID_KEY or
     * MESSAGE_NO_ACTIVE_SERVICE.
     */
    private String mMessage = "";
    public MEGeneralFragment() {
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_general, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        mLabelName = view.findViewById(R.id.name);
        mLabelSituation = view.findViewById(R.id.situation);
        mLabelNextRenewDate = view.findViewById(R.id.nextRenewDate);
        mLabelHelp = view.findViewById(R.id.help);
        mContainerRenewInfo = view.findViewById(R.id.renew_info_container);
        mLabelHelpAtWork = view.findViewById(R.id.help_at_work);
        mNextReviewLabel = view.findViewById(R.id.nextRenewLabel);
        
        mButtonDarde = view.findViewById(R.id.buttonDarde);
        mButtonRenew = view.findViewById(R.id.buttonRenew);
        
        // The help label doubles as a link to the info screen; all three clicks go to
        // onClick(View).
        mLabelHelp.setOnClickListener(this);
        mButtonDarde.setOnClickListener(this);
        mButtonRenew.setOnClickListener(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume makes changes in MEData show when the user returns to this
        // screen.
        fillData();
    }
    
    /**
     * Sets situation text, panel visibility and button states in two passes: first by
     * administrative situation, then by suspension or renewability. The second pass overrides the
     * DARDE button's visibility from the first.
     */
    public void fillData() {
        // Stays null if the situation matches none of the three cases; setText(null) then shows an
        // empty label and the visibilities are left unchanged.
        String situation = null;
        switch (MEData.getInstance().getUsuario().getSituacionAdministrativa()) {
            case SUSPENSION:
                situation = this.getString(R.string.situation_suspension);
                mContainerRenewInfo.setVisibility(View.VISIBLE);
                mButtonRenew.setVisibility(View.VISIBLE);
                mButtonDarde.setVisibility(View.VISIBLE);
                // A suspended user sees no next-renewal date or label.
                mLabelHelpAtWork.setVisibility(View.GONE);
                mLabelNextRenewDate.setVisibility(View.GONE);
                mNextReviewLabel.setVisibility(View.GONE);
                break;
            // Leaves the next-renewal date and its label with whatever visibility they already
            // have.
            case ALTA:
                situation = this.getString(R.string.situation_active);
                mContainerRenewInfo.setVisibility(View.VISIBLE);
                mButtonRenew.setVisibility(View.VISIBLE);
                mButtonDarde.setVisibility(View.VISIBLE);
                mLabelHelpAtWork.setVisibility(View.GONE);
                break;
            case BAJA:
                situation = this.getString(R.string.situation_inactive);
                mContainerRenewInfo.setVisibility(View.GONE);
                mButtonRenew.setVisibility(View.GONE);
                mButtonDarde.setVisibility(View.GONE);
                mLabelHelpAtWork.setVisibility(View.VISIBLE);
                
                break;
        }
        // Any exception in this block, such as a null name part, is only logged, and the label
        // updates after the failing step are skipped.
        try {
            mLabelName.setText(MEData.getInstance().getUsuario().getNombre().concat(" ").concat(MEData.getInstance().getUsuario().getApellidos()));
            
            mLabelSituation.setText(situation);
            mLabelNextRenewDate.setText(Utils.formatDate(MEData.getInstance().getDatosRenovacion().getFechaProximaRenovacion()));
            
            
            // Suspension wins over renewability: DARDE is shown and renew is disabled whatever
            // isDemandaRenovable returns.
            if(MEData.getInstance().getUsuario().getSituacionAdministrativa() == SituacionAdministrativa.SUSPENSION){
                // Every '@' in the resource text is replaced by the suspension cause from the user
                // data.
                mLabelHelp.setText(this.getString(R.string.general_message_suspension).replace("@", mData.getUsuario().getSituacionAdministrativaCausa()));
                mButtonDarde.setVisibility(View.VISIBLE);
                mButtonRenew.setEnabled(false);
            }else if (mData.getDatosRenovacion().isDemandaRenovable()) {
                mLabelHelp.setText(R.string.general_can_renew);
                mButtonDarde.setVisibility(View.GONE);
                mButtonRenew.setEnabled(true);
            } else {
                mLabelHelp.setText(R.string.general_cant_renew);
                // A non-empty server reason replaces the generic "can't renew" text.
                if(mData.getDatosRenovacion().getMotivoNoRenovacion() != null && !mData.getDatosRenovacion().getMotivoNoRenovacion().isEmpty()) {
                    mLabelHelp.setText(mData.getDatosRenovacion().getMotivoNoRenovacion());
                }
                // When renewal is not possible, DARDE stays visible only for ALTA; for BAJA it
                // stays hidden, as in the switch above.
                mButtonDarde.setVisibility(MEData.getInstance().getUsuario().getSituacionAdministrativa() == SituacionAdministrativa.ALTA ? View.VISIBLE : View.GONE);
                mButtonRenew.setEnabled(false);
            }
        } catch (Exception e) {
            Log.e("Error recuperando datos: "+ e.getMessage());
        }
    }
    
    /**
     * The dialog is built once and cached, so the message argument takes effect only on the first
     * call; later calls reshow the same dialog. Both buttons route to onClick(DialogInterface,
     * int).
     */
    private void showConfirmRenewDialog(int message) {
        if (mConfirmRenewDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            
            builder.setTitle(R.string.dialog_renew);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.dialog_yes, this);
            builder.setNegativeButton(R.string.dialog_no, this);
            
            mConfirmRenewDialog = builder.create();
        }
        mConfirmRenewDialog.show();
    }
    
    private void showErrorDialog(int resid) {

        // The positive button has no listener, so it only closes the dialog.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(R.string.dialog_error);
        b.setMessage(resid);
        b.setPositiveButton(R.string.dialog_yes, null);
        b.create().show();
    }
    
    private void showRenewFinishedDialog(int resid) {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(R.string.dialog_renew);
        b.setMessage(resid);
        b.setPositiveButton(R.string.dialog_yes, null);
        b.create().show();
    }
    
    private void showLoadingDialog() {
        // Indeterminate and not cancelable, so nothing but an explicit dismiss closes it.
        mLoadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_making_operation), true, false);
        mLoadingDialog.show();
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonRenew:
                renewDemand();
                break;
                
            case R.id.buttonDarde:
                generateDarde();
                break;
                
            case R.id.help:
                showInfo();
                break;
        }
    }
    
    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The spinner is shown before the thread starts, so it is already up when any
                // result message arrives.
                showLoadingDialog();
                
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        try {
                            //Renovación de demanda actual
                            MEDemandanteEmpleoService.renovacionDemanda(mData.getUsuario(), "", "");
                            MEDemandanteEmpleoService demandanteEmpleoService = new MEDemandanteEmpleoService(mData.getUsuario(), mLanguage);
                            MEDatosRenovacion datos = demandanteEmpleoService.getDatosRenovacion();
                            // The new data is stored before MESSAGE_FINISH is sent, so fillData in
                            // the handler reads it.
                            mData.setDatosRenovacion(datos);
                            
                            handler.sendEmptyMessage(MESSAGE_FINISH);
                        } catch (MEUsuarioNoValidoException e) {
                            handler.sendEmptyMessage(MESSAGE_INVALID_LOGIN);
                            Log.e(e.getMessage());
                        } catch (MEDispositivoBloqueadoException e) {
                            handler.sendEmptyMessage(MESSAGE_LOCKED_DEVICE);
                            Log.e(e.getMessage());
                        }  catch (MEClaveNoValidaException e) {
                            // The exception text goes into mMessage before the send, because the
                            // handler reads that field for the dialog body.
                            mMessage = e.getMessage();
                            handler.sendEmptyMessage(MESSAGE_INVALID_KEY);
                        } catch (MEServiciosNoActivosException e) {
                            mMessage = e.getMessage();
                            handler.sendEmptyMessage(MESSAGE_NO_ACTIVE_SERVICE);
                        }  catch (MEFalloDeAutenticacionException e) {
                            mMessage = e.getMessage();
                            handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
                        } catch (MEConexionServiciosException e) {
                            mMessage = e.getMessage();
                            handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
                        } catch (MEConexionException e) {
                            mMessage = e.getMessage();
                            handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
                        }
                    }
                }).start();
                
                break;
                
            case DialogInterface.BUTTON_NEGATIVE:
                // AlertDialog buttons close the dialog on their own, so declining needs no action.
                break;
        }
    }
    
    public void renewDemand() {
        showConfirmRenewDialog(R.string.confirm_renew_dialog);
    }
    
    private void generateDarde() {
  
        // If permission is refused, nothing happens and no dialog is shown.
        PermissionHelper.askFileSystemPermission(getActivity(), new PermissionHelper.OnPermissionCheckedListener() {
            @Override
            public void onPermissionChecked(boolean granted) {
                if (granted) {
                    // Posting to the main looper keeps the dialog on the UI thread, whichever
                    // thread delivers the permission result.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog();
                            // Runs this fragment's run() off the main thread, because the DARDE
                            // request is network work.
                            new Thread(MEGeneralFragment.this).start();
                        }
                    });
                }
            }
        });
    }

    public void showInfo() {
        // The info activity opens only when the translation key is available; otherwise the
        // connection-error dialog is shown instead.
        if (TranslationManager.getInstance().hasTranslation("general_info_text")) {
            Intent intent = new Intent(getContext(), MEGeneralInfoActivity.class);

            startActivity(intent);
        } else {
            showErrorDialog(R.string.error_connection);
        }
    }
    
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment; worker threads use it to hand results back to that thread.
     */
    private Handler handler = new Handler (){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FINISH:
                    
                    mLoadingDialog.dismiss();
                    // The labels are refreshed before the success dialog, so the new renewal state
                    // is visible behind it.
                    fillData();
                    showRenewFinishedDialog(R.string.message_renew_finished);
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

                // Both codes show the server text stored in mMessage rather than a fixed resource.
                case MESSAGE_INVALID_KEY:
                case MESSAGE_NO_ACTIVE_SERVICE:
                    mLoadingDialog.dismiss();
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_error)
                            .setMessage(mMessage).setPositiveButton(R.string.dialog_yes, null).show();
                    break;
                case MESSAGE_AUTHENTICATION_ERROR:
                    mLoadingDialog.dismiss();
                    // The login process screen is opened and the host activity finished, which
                    // removes this screen from the back stack.
                    Intent intent = new Intent(MEGeneralFragment.this.getContext(), MELoginProcessActivity.class);
                    MEGeneralFragment.this.startActivity(intent);

                    MEGeneralFragment.this.getActivity().finish();
                    break;
            }
        };
    };
    
    @Override
    public void run() {
        try {
            final String darde = MEDardeService.generarDarde();
            // Gives 14 zero-padded digits: year, month, day, hour, minute, second. File names
            // therefore sort by time, and two downloads in the same second share a name, so the
            // second overwrites the first.
            final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            
            // The spinner is closed before the file step, so errors raised later show only the
            // error dialog.
            mLoadingDialog.dismiss();
            Handler handler = new Handler(Looper.getMainLooper());
            
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Writes to the shared public Downloads folder, and creates it first if it
                        // does not exist.
                        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
           
                        // Produces DARDE_<full DNI>_<timestamp>.pdf.
                        String filename = "DARDE_" + MEData.getInstance().getUsuario().getDni().getFullDni()
                                + "_" + timestamp + ".pdf";
                        File file = new File(directory, filename);
         
                        // An invalid Base64 payload makes decode throw IllegalArgumentException,
                        // which the catch below turns into the DARDE error dialog.
                        byte[] file_data = Base64.decode(darde, Base64.DEFAULT);
                        // Opened with append false, so an existing file of the same name is
                        // truncated; try-with-resources closes the stream even when the write
                        // fails.
                        try (FileOutputStream f = new FileOutputStream(file, false)) {
                            f.write(file_data);
                            f.flush();
                        }

           
                        // The authority is the package name plus a fixed suffix. getUriForFile
                        // throws if no FileProvider with that authority covers the file, and that
                        // also ends in the error dialog.
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".me.package.provider", file);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/pdf");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant lets whichever app the user picks open the content URI
                        // without storage permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // A chooser is always shown, so the user picks the PDF viewer on every
                        // download.
                        Intent chooser = Intent.createChooser(intent, getString(R.string.email_choose_method));

                
                        startActivity(chooser);
               
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(e.getMessage());
                        showErrorDialog(R.string.error_generating_darde);
                    }
                }
            });
      
        } catch (MEFalloDeAutenticacionException e) {
            // The local handler declared in the try block is out of scope here, so this is the
            // fragment's handler field, which dismisses the spinner and routes to login.
            handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
        } catch (final Exception e) {
            // Any other failure is reported through the main looper, because dialogs must be
            // dismissed and shown on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(e.getMessage());
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_generating_darde);
                }
            });
        }
    }
}
