/*
 * Checks for and runs strong biometric authentication through AndroidX BiometricPrompt. One shared
 * instance keeps, in a static field, the Context from the latest getInstance call, and both
 * methods use it. Callers typically call checkFingerPrintEnabled first, and it returns true only
 * when strong biometrics are ready. initFingerPrintPrompt then builds the prompt and shows it at
 * once, sending results to the caller's callback.
 */
package es.zentetec.emprego.mobem.utils.biometric;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import es.zentetec.emprego.mobem.R;

import java.util.concurrent.Executor;

public class FingerprintManager {


    private static FingerprintManager mInstance = null;

    /**
     * Replaced on every getInstance call, so the caller that called getInstance last decides which
     * Context both methods use.
     */
    private static Context context;


    private Executor executor;
    private BiometricPrompt bioPrompt;
    private BiometricPrompt.PromptInfo promptInfo;


    /**
     * The object is created once and returned on every call, but the Context argument is stored
     * each time, even when the instance already exists.
     */
    public static FingerprintManager getInstance(Context c)
    {

        if(mInstance == null)
        {
            mInstance = new FingerprintManager();

        }
        context = c;
        return mInstance;
    }


    public void initFingerPrintPrompt(BiometricPrompt.AuthenticationCallback authCallback)
    {
        // The main executor makes the authentication callback run on the UI thread.
        executor = ContextCompat.getMainExecutor(context);
        // The cast fails with ClassCastException unless the stored Context is a FragmentActivity,
        // so getInstance must have received an activity.
        bioPrompt = new BiometricPrompt((FragmentActivity) context,executor,authCallback);
        // BiometricPrompt requires negative button text when device credentials are not allowed,
        // and build() throws without it.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_access))
                .setDescription(context.getString(R.string.biometric_access_description))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(context.getString(R.string.dialog_no))
                .build();

        bioPrompt.authenticate(promptInfo);
    }

    public boolean checkFingerPrintEnabled() {
        boolean fingerprintEnabled = false;
        // Results with no case here, such as an unsupported or unknown status, fall through
        // silently and the method returns false.
        switch (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                fingerprintEnabled = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(context, "NO BIOMETRIC HARDWARE AVAILABLE", Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(context, "BIOMETRIC FEATURES UNAVAILABLE", Toast.LENGTH_SHORT).show();
                break;

                // Prompts the user to create credentials that your app accepts.
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // The method still returns false after launching enrolment, so the caller has to
                // check again once the user returns.
                final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                context.startActivity(enrollIntent);
                break;
        }
        return fingerprintEnabled;

    }






}
