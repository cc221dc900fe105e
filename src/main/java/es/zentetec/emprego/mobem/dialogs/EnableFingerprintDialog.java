/*
 * Asks the user whether to use the fingerprint and records the answer as the boolean preference
 * "uses_fingerprint". Choosing yes enables it only after a successful biometric prompt, while
 * choosing no stores false at once. The dialog can only be closed through these two buttons.
 * onResume stretches the window to full screen width.
 */
package es.zentetec.emprego.mobem.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.DialogFragment;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.utils.biometric.FingerprintManager;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;

public class EnableFingerprintDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Pressing back or touching outside the dialog no longer closes it, so it ends only
        // through one of its two buttons.
        setCancelable(false);

        // Captured here so the authentication callback can use it later to build the success
        // toast.
        Context context = this.getActivity();

        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.finger_dialog_title))
                .setMessage(getString(R.string.finger_dialog_text))
                .setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        FingerprintManager fingerprintManager = FingerprintManager.getInstance(getContext());
                        // When checkFingerPrintEnabled returns false, nothing is saved and no
                        // message appears, so the preference keeps its previous value.
                        if (fingerprintManager.checkFingerPrintEnabled()){

                            // Only the success callback is overridden, so a failed or cancelled
                            // authentication leaves uses_fingerprint unchanged and shows no toast.
                            fingerprintManager.initFingerPrintPrompt(new BiometricPrompt.AuthenticationCallback() {

                                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

                                    super.onAuthenticationSucceeded(result);
                                    PreferenceManager.saveBoolean("uses_fingerprint", true);
                                    Toast.makeText(context, context.getText(R.string.finger_enable_ok), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        // Stores false explicitly instead of leaving the key unset, so a later
                        // read finds a recorded refusal.
                        PreferenceManager.saveBoolean("uses_fingerprint",false);
                        Toast.makeText(getActivity().getApplicationContext(), context.getString(R.string.finger_enable_ko), Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
    }

    //Esto es para que el alertDialog mantenga el tamaño del layout que tenga asignado
    @Override
    public void onResume() {

        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
}
