/*
 * Runs the login screen. The user picks a document type from the spinner (DNI, NIE or Email, kept
 * as the codes "D", "E" and ""), enters credentials, and they are format-checked, saved to
 * preferences and handed to MELoginProcessActivity, optionally behind a biometric prompt. Login is
 * gated by two flags: privacy consent accepted for the current version name (mLOPDChecked) and a
 * finished update check (mAppVersionChecked). Both checks can complete later through dialog or
 * update callbacks, so onStart records a pending automatic login in mAutoLogin and whichever check
 * finishes last calls autoLogin. onStart also restores the saved credentials and document type
 * into the form each time the screen starts.
 */
package es.zentetec.emprego.mobem.activities.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.activities.webview.WebViewActivity;
import es.zentetec.emprego.mobem.dialogs.ChangeLanguageDialog;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.RegexUtils;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.biometric.FingerprintManager;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;
import es.zentetec.emprego.mobem.utils.permission.PermissionHelper;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;
import es.zentetec.emprego.mobem.utils.update.AppUpdateHelper;

/**
 * Implements the spinner listener so onItemSelected receives the label of the chosen document
 * type.
 */
public class MELoginActivity extends BaseActivity implements MaterialSpinner.OnItemSelectedListener<String> {

    private LinearLayout contentLayout;
    private View actionBar;
    private Toolbar mToolbar;
    private MaterialSpinner mFieldDocumentType;
    private MaterialEditText mFieldUsername;
    private MaterialEditText mFieldPassword;
    private TextView mlabelVersion;
    /**
     * Becomes true only when the stored consent version equals the current version name or the
     * user accepts the consent dialog; while false, back and dialog cancel close the activity.
     */
    private boolean mLOPDChecked = false;
    /**
     * Set by either update-check callback: directly when no update is found, or when the update
     * dialog's button is pressed.
     */
    private boolean mAppVersionChecked = false;
    /**
     * Marks that onStart found stored credentials before both gates were passed, so the gate
     * callbacks must start the login themselves.
     */
    private boolean mAutoLogin = false;
    /**
     * Codes used throughout: "D" for DNI, "E" for NIE and the empty string for Email; defaults to
     * DNI.
     */
    private String mCurrentDocumentType = "D";
    /**
     * Reference to this activity for anonymous callbacks, where a bare this would mean the
     * callback object.
     */
    private MELoginActivity meLoginActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_login);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mFieldDocumentType = findViewById(R.id.document_type);
        mFieldUsername = findViewById(R.id.user);
        mFieldPassword = findViewById(R.id.passwd);
        mlabelVersion = findViewById(R.id.version);
        mlabelVersion.setText(getString(R.string.version).concat(" ").concat("1.10.1"));
        // The item order fixes the index mapping in onStart (0 DNI, 1 NIE, 2 Email), and the
        // labels are matched literally in onItemSelected.
        mFieldDocumentType.setItems("DNI", "NIE", "Email");
        mFieldDocumentType.setOnItemSelectedListener(this);
        // Must be assigned before checkAppVersion runs, because that method builds its helper and
        // dialog from this reference.
        meLoginActivity = this;

        contentLayout = findViewById(R.id.contentLayout);
        actionBar = findViewById(R.id.actionBar);

        EdgeToEdgeHelper.initWindow(getWindow(), true);
        EdgeToEdgeHelper.applyInsets(actionBar, mToolbar, contentLayout, true);

        // Runs before onStart, so if consent was already given mLOPDChecked is true by the time
        // onStart decides whether to log in at once or defer.
        checkLopd();
        checkAppVersion();
        PermissionHelper.checkAndRequestNotificationPermission(this);
        Log.d("-- Iniciando aplicación: " + getClass().getName() + " --");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the request code and grant results to PermissionHelper, which pairs them with the
        // request made in onCreate.
        PermissionHelper
                .handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Installs inset listeners: the action bar gets top padding equal to the status bar height,
     * the toolbar gets side padding, and the content gets side padding plus bottom padding that
     * grows with the keyboard. Each listener returns the insets unconsumed so child views still
     * receive them.
     */
    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(actionBar, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(mToolbar, (v, insets) -> {
            Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets gestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
            Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // Takes the largest inset of the four kinds per side; for example system 0, navigation
            // 0, gestures 48 and cutout 0 give a left padding of 48.
            int left = max(system.left, nav.left, gestures.left, cutout.left);
            int right = max(system.right, nav.right, gestures.right, cutout.right);

            // Top and bottom padding are kept, so only the horizontal insets change the toolbar.
            mToolbar.setPaddingRelative(
                    left,
                    v.getPaddingTop(),
                    right,
                    v.getPaddingBottom()
            );

            return insets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, (v, insets) -> {
            Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets gestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
            Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

            int left = max(system.left, gestures.left, cutout.left);
            int right = max(system.right, gestures.right, cutout.right);
            // Using the larger of the bar and IME bottom insets keeps the fields above the
            // keyboard; with a 48 px navigation bar and a 700 px keyboard the bottom padding
            // becomes 700.
            int bottom = Math.max(system.bottom, ime.bottom);

            v.setPadding(
                    left,
                    v.getPaddingTop(),
                    right,
                    bottom
            );

            return insets;
        });
    }


    /**
     * Lets the window draw behind the status and navigation bars, makes them transparent, and asks
     * for dark bar icons so they stay readable on a light background.
     */
    private void setupEdgeToEdge() {
        Window window = getWindow();

        // Pedimos EDGE-TO-EDGE real
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Transparentar barras
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(window, window.getDecorView());

        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);

        // Soporte para notch / cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Varargs maximum; starting from Integer.MIN_VALUE means a call with no arguments returns
     * Integer.MIN_VALUE. For example max(0, 24, 16) returns 24.
     */
    private static int max(int... values) {
        int max = Integer.MIN_VALUE;
        for (int v : values) {
            if (v > max) max = v;
        }
        return max;
    }



    @Override
    protected void onStart() {
        super.onStart();
        // A true "fromLoginProcess" extra suppresses the automatic login below, even when a
        // username is stored.
        Bundle intentData = getIntent().getExtras();

        boolean fromLoginProcess = false;
        if (intentData != null) {
            if (intentData.containsKey("fromLoginProcess"))
                fromLoginProcess = intentData.getBoolean("fromLoginProcess");
        }

        // With a stored username, login starts now only if both gates have passed; otherwise
        // mAutoLogin hands that job to the consent or update callback.
        if (!PreferenceManager.getString("username","").isEmpty() && !fromLoginProcess) {
            if (mLOPDChecked && mAppVersionChecked) {
                autoLogin();
            } else {
                mAutoLogin = true;
            }
        }

        // The saved code replaces the current one, so a restart shows the type used at the last
        // successful submit.
        mCurrentDocumentType = PreferenceManager.getString("document", mCurrentDocumentType);

        mFieldUsername.setText(PreferenceManager.getString("username",""));
        mFieldPassword.setText(PreferenceManager.getString("password",""));

        // Maps the code to the spinner index; any code other than "D" or "E", including the empty
        // Email code, selects index 2.
        int docIdx = 0;
        if (mCurrentDocumentType.equals("D")) {
            docIdx = 0;
        } else if (mCurrentDocumentType.equals("E")) {
            docIdx = 1;
        } else {
            docIdx = 2;
        }

        mFieldDocumentType.setSelectedIndex(docIdx);

        // Sets the username hint and input type for the restored type here, mirroring
        // onItemSelected.
        switch(mCurrentDocumentType) {
            case "":
                // Email
                mFieldUsername.setHelperText(getString(R.string.usuario_ejemploEmail));
                mFieldUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "E":
                // NIE
                mFieldUsername.setHelperText(getString(R.string.usuario_ejemploNIE));
                mFieldUsername.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "D":
            default:
                // DNI
                mFieldUsername.setHelperText(getString(R.string.usuario_ejemploNIF));
                mFieldUsername.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        // Registered on every start; setOnTouchListener replaces the earlier listener, so only one
        // is active.
        setUpPasswordField();
    }

    /**
     * While the right-hand drawable is held, the password shows as plain text; on release it is
     * masked again. Any other press moves the cursor to the touched character and shows the
     * keyboard. The cursor position is read first so it can be put back after each input type
     * change.
     */
    private void setUpPasswordField(){
        mFieldPassword.setOnTouchListener((v, event) -> {

            int cursorPos = mFieldPassword.getSelectionEnd();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Touching the right-hand drawable shows the password in clear text
                if (event.getRawX() >= (mFieldPassword.getRight() - mFieldPassword.getCompoundDrawables()[2].getBounds().width())) {

                    mFieldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    mFieldPassword.setSelection(cursorPos);
                    // Consuming the press keeps the text field from also handling it as a cursor
                    // tap.
                    return true;
                } else {

                    TextView textView = (TextView) v;
                    Layout layout = textView.getLayout();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (layout !=null){
                        // Converts the touch point into a line and then a character offset, which
                        // becomes the new cursor position.
                        int line = layout.getLineForVertical(y);
                        int offset = layout.getOffsetForHorizontal(line, x);

                        InputMethodManager imm = (InputMethodManager) meLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (imm != null )
                            imm.showSoftInput(mFieldPassword, InputMethodManager.SHOW_IMPLICIT);

                        mFieldPassword.requestFocus();
                        mFieldPassword.setSelection(offset);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Runs on every release, wherever the press began, so the plain text is
                    // visible only while the finger is down.
                    mFieldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    InputMethodManager imm = (InputMethodManager) meLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null )
                        imm.showSoftInput(mFieldPassword, InputMethodManager.SHOW_IMPLICIT);

                mFieldPassword.setSelection(cursorPos);
            }
            // Returning false lets the text field process the event as usual.
            return false;
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu_top_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the preferences item is handled, by opening the language dialog; returning false
        // leaves other items to default handling.
        if (item.getItemId() != R.id.menu_preferences) {
            return false;
        }

        ChangeLanguageDialog f = new ChangeLanguageDialog();
        f.show(getSupportFragmentManager(), "ChangeLanguageDialog");

        return true;
    }

    private void showErrorDialog(int stringId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle(R.string.dialog_error)
                .setMessage(stringId);

        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton(R.string.dialog_yes, null);
        // Create the AlertDialog
        AlertDialog dialog = builder.create();

        dialog.show();
    }


    /**
     * Runs when the login button is pressed. If either gate is still open it re-runs both checks,
     * which may show the consent dialog again, and stops.
     */
    public void onLoginAction(View w) {

        if (!mLOPDChecked || !mAppVersionChecked) {
            checkLopd();
            checkAppVersion();
            return;
        }

        // Static flag raised as soon as a login attempt passes the gates, before the fields are
        // validated.
        Utils.loginNormal = true;
        // The emptiness check uses the untrimmed text, so a username of only spaces passes here
        // and is trimmed to empty before validation.
        if (!mFieldUsername.getText().toString().isEmpty() && !mFieldPassword.getText().toString().isEmpty()) {
            String usuario = mFieldUsername.getText().toString().trim();
            String passwd = mFieldPassword.getText().toString();

            Integer errorId = null;
            // Each type has its own format check; an unknown code skips validation.
            switch(mCurrentDocumentType) {
                case "E": {
                    if (!RegexUtils.isNIE(usuario)) {
                        errorId = R.string.error_formato_nie;
                    }
                    break;
                }
                case "": {
                    if (!RegexUtils.isEmail(usuario)) {
                        errorId = R.string.error_formato_email;
                    }
                    break;
                }
                case "D": {
                    if (!RegexUtils.isDNI(usuario)) {
                        errorId = R.string.error_formato_dni;
                    }
                    break;
                }
                default:
                    break;
            }

            if (errorId != null) {
                showErrorDialog(errorId);
                return;
            }

            // For DNI and NIE a leading "D" or "E" is removed before saving; Email values are
            // never stripped.
            if (!mCurrentDocumentType.isEmpty() && (usuario.startsWith("D") || usuario.startsWith("E"))) {
                usuario = usuario.substring(1);
            }

            // DNI and NIE values are stored upper-cased, so "abc" becomes "ABC"; email addresses
            // and the password are stored as typed.
            PreferenceManager.saveString("username",!mCurrentDocumentType.isEmpty() ? usuario.toUpperCase() : usuario);
            PreferenceManager.saveString("password",passwd);
            PreferenceManager.saveString("document", mCurrentDocumentType);

            autoLogin();

        } else {
            // Reached when either field is empty.
            showErrorDialog(R.string.error_invalid_login);
        }

    }

    public void onLoginInfoAction(View w){
        // The info page is opened only when its text is in the loaded translations; otherwise the
        // connection error is shown.
        if (TranslationManager.getInstance().hasTranslation("login_info_text"))
            startActivity(new Intent(this, MELoginInfoActivity.class));
        else
            showErrorDialog(R.string.error_connection);
    }

    /**
     * Decides whether consent must be asked again by comparing the stored consent version with the
     * installed versionName. An empty or different stored value shows the dialog, so each new
     * version name requires fresh acceptance. If the package lookup fails the current version
     * stays "-".
     */
    private void checkLopd(){
        String lastCheckedVersion = PreferenceManager.getString("lopdAppVersion", "");

        String versionActual = "-";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionActual = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (lastCheckedVersion.isEmpty() || !versionActual.equals(lastCheckedVersion)) {

            showLopdDialog(versionActual);

        } else {
            mLOPDChecked = true;
        }
    }

    /**
     * Accepting stores the version, sets the flag and starts a pending automatic login if the
     * update check is also done. Declining closes the activity. Cancelling closes it unless
     * consent was already given.
     */
    private void showLopdDialog(final String versionActual) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            // Click listener on the button of dialog
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Aceptar
                        PreferenceManager.saveString("lopdAppVersion", versionActual);
                        mLOPDChecked = true;
                        if (mAutoLogin && mAppVersionChecked) {
                            autoLogin();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Non aceptar
                        finish();
                        break;
                }
            }
        };

        DialogInterface.OnCancelListener cancelListener = dialog -> {
            if (!mLOPDChecked)
                finish();
        };

        // Without the translated consent text no dialog is shown and mLOPDChecked stays false, so
        // the next login press calls checkLopd again.
        if (TranslationManager.getInstance().hasTranslation("lopd_message")) {

            AlertDialog dialog = new AlertDialog.Builder(MELoginActivity.this)
                    .setMessage(TranslationManager.getInstance().translate("lopd_message")) // Set message data
                    .setPositiveButton(R.string.lopd_acepto, listener) // Set Postive button
                    .setNegativeButton(R.string.lopd_non_acepto, listener) // Set Negative button
                    .setOnCancelListener(cancelListener)
                    .show(); // Display dialog

            TextView textView = dialog.findViewById(android.R.id.message);
            textView.setTextSize(14);

           TextView tx = dialog.findViewById(android.R.id.message);
           if(tx != null) {
               // Linkify turns web addresses in the message into links, and the movement method is
               // what makes tapping them open the link.
               Linkify.addLinks(tx, Linkify.WEB_URLS);
               tx.setMovementMethod(LinkMovementMethod.getInstance());
           }


        } else {
            showErrorDialog(R.string.error_connection);
        }

    }


    /**
     * Leaves the screen for MELoginProcessActivity, first asking for a fingerprint when
     * "uses_fingerprint" is set. On success the process screen starts and this one finishes. Any
     * prompt error clears the password field, and the prompt's negative button also logs the user
     * out.
     */
    private void autoLogin() {
        if (PreferenceManager.getBoolean("uses_fingerprint", false)) {
            FingerprintManager.getInstance(meLoginActivity).initFingerPrintPrompt(
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON)
                                Utils.logOut(meLoginActivity, true);

                            mFieldPassword.setText("");
                        }

                        @Override
                        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            startActivity(new Intent(getApplicationContext(), MELoginProcessActivity.class));
                            finish();
                        }
                    }
            );
        } else {
            startActivity(new Intent(getApplicationContext(), MELoginProcessActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before consent is given, back closes the activity; the key is still passed on to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !mLOPDChecked) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onURLAction(View w) {
        Utils.openURLInBrowser(this, "https://emprego.zentetec.gal/mobem/Privacidade");
    }

    public void onDocumentTypeInfoAction(View w) {
        Utils.openURLInBrowser(this, "https://emprego.zentetec.gal/mobem/acceso");
    }

    /**
     * Explains password recovery and opens the recovery form in WebViewActivity. The dialog is not
     * cancelable and has only one button, so it closes only through that button.
     */
    public void onLostPasswordAction(View w) {

        // Use the Builder class for convenient dialog construction
        new AlertDialog.Builder(this).setTitle(R.string.dialog_alert)
            .setMessage(TranslationManager.getInstance().translate("recover_password_info_text"))
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", "https://emprego.zentetec.gal/openampro/restablecer-o-meu-contrasinal/formulario");
                    startActivity(intent);
                    dialog.dismiss();
               }
           }).create().show();
    }


    public void onIssueAccesMobem(View w) {
        Utils.openURLInBrowser(this, "https://emprego.zentetec.es/mobem/ayuda-acceso");
    }

    /**
     * Matches the literal labels from setItems; any other label falls through to DNI. The Email
     * type also adds the email input variation to the username field.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        switch (item) {
            case "Email": {
                // Email
                mCurrentDocumentType = "";
                mFieldUsername.setHelperText(getString(R.string.usuario_ejemploEmail));
                mFieldUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            }
            case "NIE": {
                // NIE
                mCurrentDocumentType = "E";
                mFieldUsername.setHelperText(getString(R.string.usuario_ejemploNIE));
                mFieldUsername.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
            default: {
                // DNI
                mCurrentDocumentType = "D";
                mFieldUsername.setHelperText(getString(R.string.usuario_ejemploNIF));
                mFieldUsername.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
        }
    }

    /**
     * Asks AppUpdateHelper whether an update exists. If one does, a non-cancelable dialog
     * recommends it, and its button only marks the check done and resumes a pending login; no
     * update is started here. If none exists, the flag is set at once. Either path logs in only
     * when consent is also done.
     */
    private void checkAppVersion() {
        new AppUpdateHelper(meLoginActivity).checkUpdateAvailable(new AppUpdateHelper.UpdateCheckCallback() {
            @Override
            public void onUpdateAvailable(AppUpdateInfo info) {
                new AlertDialog.Builder(meLoginActivity).setTitle(R.string.dialog_update_available)
                    .setMessage(R.string.update_app_recomendation)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_yes, (dialog, id) -> {
                        mAppVersionChecked = true;
                        if (mAutoLogin && mLOPDChecked) {
                            autoLogin();
                        }
                        dialog.dismiss();
                    }).show();
            }

            @Override
            public void onNoUpdateAvailable() {
                mAppVersionChecked = true;
                if (mAutoLogin && mLOPDChecked) {
                    autoLogin();
                }
            }
        });
    }
}
