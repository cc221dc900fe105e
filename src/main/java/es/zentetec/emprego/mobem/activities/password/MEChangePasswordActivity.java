/*
 * Lets the signed-in user change their password. On accept, it checks the typed current password
 * against the one held in memory for the current user, then requires a new password that is
 * non-empty and matches the repeat field. Only when all checks pass does it show a blocking
 * progress dialog and start a background thread, which runs the activity's own run(). That thread
 * never touches the UI: it reports its outcome by sending a message code to the handler, which
 * dismisses the progress dialog and shows the matching dialog or moves to the login process.
 * mNewPassword is written on the UI thread before the thread starts; mMessage is written by the
 * worker before it posts a code to the handler.
 */
package es.zentetec.emprego.mobem.activities.password;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.activities.login.MELoginProcessActivity;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.service.MEDemandanteEmpleoService;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;

public class MEChangePasswordActivity extends BaseActivity implements Runnable {
    public static final String TAG = MEChangePasswordActivity.class.getSimpleName();

    /**
     * Codes sent from run() to the handler; the handler switches on them, so they only need to be
     * distinct from one another.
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

    private EditText mFieldPassword;
    private EditText mFieldNewPassword;
    private EditText mFieldRepeatPassword;

    /**
     * Read by run() on the worker thread; starting the thread after this is assigned makes the
     * value visible there.
     */
    private String mNewPassword;
    // Mensaje de error de los servicios
    private String mMessage = "";

    private MEData mData = MEData.getInstance();

    /**
     * Created by showLoadingDialog before the worker starts; each handled message code dismisses
     * it before showing its result.
     */
    private ProgressDialog mLoadingDialog;
    private Thread mThread;
    private View mContentLayout;
    private View mAppbar;
    private Toolbar mToolbar;

    /**
     * Built while the activity is constructed on the UI thread, so handleMessage runs there and
     * can safely show dialogs and start activities.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FINISH:
                    mLoadingDialog.dismiss();
                    showPasswdChanged();
                    break;
                case MESSAGE_CONNECTION_ERROR:
                    mLoadingDialog.dismiss();
                    showConnectionErrorDialog(R.string.error_connection);
                    break;
                case MESSAGE_INVALID_LOGIN:
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_invalid_login);
                    break;
                case MESSAGE_LOCKED_DEVICE:
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_locked_device);
                    break;
                // Both codes share one dialog with the text stored in mMessage; its button only
                // closes the dialog, so the form stays open for another try.
                case MESSAGE_INVALID_KEY:
                case MESSAGE_NO_ACTIVE_SERVICE:
                    mLoadingDialog.dismiss();
                    new AlertDialog.Builder(MEChangePasswordActivity.this).setTitle(R.string.dialog_error)
                            .setMessage(mMessage).setPositiveButton(R.string.dialog_yes, null).show();
                    break;
                // An authentication failure sends the user to the login process and closes this
                // screen.
                case MESSAGE_AUTHENTICATION_ERROR:
                    mLoadingDialog.dismiss();
                    Intent loginIntent = new Intent(getApplicationContext(), MELoginProcessActivity.class);
                    startActivity(loginIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.bottom_to_top, R.anim.none_1000);

        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.me_activity_change_password);

        mFieldPassword = findViewById(R.id.OldPassword);
        mFieldNewPassword = findViewById(R.id.NewPassword);
        mFieldRepeatPassword = findViewById(R.id.NewPasswordRepeat);

        mContentLayout = findViewById(R.id.contentLayout);
        mAppbar = findViewById(R.id.appBar);
        mToolbar = findViewById(R.id.toolbar);

        EdgeToEdgeHelper.initWindow(getWindow(), true);
        EdgeToEdgeHelper.applyInsets(mAppbar, mToolbar, mContentLayout, true);
    }


    /**
     * Its button finishes the activity, unlike showErrorDialog, whose button only closes the
     * dialog and leaves the form in place.
     */
    private void showConnectionErrorDialog(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_error);
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showErrorDialog(int messageid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_error);
        builder.setMessage(messageid);
        builder.setPositiveButton(R.string.dialog_yes, null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown once the change has been saved; accepting it closes the screen.
     */
    private void showPasswdChanged() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MEChangePasswordActivity.this);
        builder.setTitle(R.string.title_passwd_changed);
        builder.setMessage(R.string.message_passwd_changed);
        builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showLoadingDialog() {
        // Indeterminate and not cancelable, so the user cannot close it or tap the form again
        // while the request runs.
        mLoadingDialog = ProgressDialog.show(MEChangePasswordActivity.this, "", getString(R.string.dialog_loading), true, false);
        mLoadingDialog.show();
    }

    public void onCancelAction(View view) {
        finish();
    }

    /**
     * Each check runs in order and the first one that fails shows its error and stops. For
     * example, if the current password is right, the new one is "abc" and the repeat is "abd", the
     * result is error_passwd_new.
     */
    public void onAcceptAction(View view) {
        String oldPasswd = mFieldPassword.getText().toString();
        mNewPassword = mFieldNewPassword.getText().toString();
        String newPasswdRepeated = mFieldRepeatPassword.getText().toString();

        // The current password is checked against the in-memory user, with no call to the server.
        if (!mData.getUsuario().getContrasena().equals(oldPasswd)) {
            showErrorDialog(R.string.error_passwd_old);
        } else if (mNewPassword.isEmpty()) {
            showErrorDialog(R.string.error_passwd_new_empty);
        } else if (mNewPassword == null || !mNewPassword.equals(newPasswdRepeated)) {
            showErrorDialog(R.string.error_passwd_new);
        } else {
            showLoadingDialog();
            // A new thread is started for each accepted request; the modal progress dialog keeps a
            // second one from starting.
            mThread = new Thread(this);
            mThread.start();
        }
    }

    @Override
    public void run() {
        try {
            // The password is stored in preferences and in memory only after the service call
            // returns without an exception, so any caught failure leaves the stored password
            // unchanged.
            MEDemandanteEmpleoService.modificacionContrasena(mData.getUsuario(), mNewPassword);
            PreferenceManager.saveString("password", this.mNewPassword);
            mData.getUsuario().setContrasena(this.mNewPassword);
            handler.sendEmptyMessage(MESSAGE_FINISH);
        } catch (MEUsuarioNoValidoException e) {
            handler.sendEmptyMessage(MESSAGE_INVALID_LOGIN);
            Log.e(e.getMessage());
        } catch (MEDispositivoBloqueadoException e) {
            handler.sendEmptyMessage(MESSAGE_LOCKED_DEVICE);
            Log.e(e.getMessage());
        } catch (MEClaveNoValidaException e) {
            Log.e(e.getMessage());
            mMessage = e.getMessage();
            handler.sendEmptyMessage(MESSAGE_INVALID_KEY);
        } catch (MEServiciosNoActivosException e) {
            Log.e(e.getMessage());
            mMessage = e.getMessage();
            handler.sendEmptyMessage(MESSAGE_NO_ACTIVE_SERVICE);
        } catch (MEFalloDeAutenticacionException e) {
            Log.e(e.getMessage());
            handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
        } catch (MEConexionServiciosException | MEConexionException e) {
            Log.e(e.getMessage());
            handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
        }
    }

}
