/*
 * Wraps the Play Core update manager of one activity. checkUpdateAvailable asks for the update
 * info asynchronously and calls back once, with either the info or no update. The caller then
 * hands that info to launchImmediateUpdateFlow, whose result comes back to the activity's
 * onActivityResult under the given request code.
 */
package es.zentetec.emprego.mobem.utils.update;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import es.zentetec.emprego.mobem.utils.Log;

/**
 * Checks on the Play Store whether an immediate update of the app is available
 */
public class AppUpdateHelper {

    public interface UpdateCheckCallback {
        void onUpdateAvailable(AppUpdateInfo appUpdateInfo);

        void onNoUpdateAvailable();
    }

    private final Activity mActivity;
    private final AppUpdateManager mAppUpdateManager;

    public AppUpdateHelper(Activity activity) {
        mActivity = activity;
        mAppUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /**
     * When the Play Store cannot be reached, there is no update
     */
    public void checkUpdateAvailable(UpdateCheckCallback callback) {
        mAppUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    // Both conditions are required: an update that is available but allowed only
                    // as a flexible one is reported as no update.
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        callback.onUpdateAvailable(info);
                    } else {
                        callback.onNoUpdateAvailable();
                    }
                })
                .addOnFailureListener(e -> {
                    // The failure is logged before the callback, so the caller sees nothing of the
                    // cause.
                    Log.e("Comprobaci\u00f3n de actualizaci\u00f3n: " + e.getMessage());
                    // A failed lookup takes the same path as no update, so the caller can carry on
                    // as usual.
                    callback.onNoUpdateAvailable();
                });
    }

    public void launchImmediateUpdateFlow(AppUpdateInfo appUpdateInfo, int requestCode) {
        try {
            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, mActivity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            // A failed start is only logged, and the caller gets no callback for it.
            Log.e(e.getMessage());
        }
    }

    /**
     * Opens the app's page in the Play Store
     */
    public void redirectToPlayStore(Activity activity) {
        // Needs an app that handles the market scheme; without one, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
