/*
 * Handles runtime permissions for storage, fine location and notifications. Storage and location
 * go through Dexter. When the permission is already held, or the Android version needs no runtime
 * request, the listener gets true at once. Otherwise Dexter asks the user and PermissionListener
 * passes on the grant or denial. Notifications use the platform request instead, so the activity
 * must pass its permission result to handlePermissionResult. Every notification path ends in
 * checkIfNotificationsEnabled or in the dialog that offers the app's notification settings.
 */
package es.zentetec.emprego.mobem.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * The same code is passed to requestPermissions and checked in handlePermissionResult, and
     * results with any other code are ignored.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1;
    /* --------------------------------------------------------------------------------------------- */

    /* Filesystem permission */

    /** Evento validación de permiso finalizado */
    public interface OnPermissionCheckedListener
    {
        /**
         * true also means that no request was needed on this Android version.
         */
        void onPermissionChecked(boolean granted);
    }

    /** Comprueba que se tenga permiso de escritura en ficheros */
    public static boolean checkFileSystemPermission(Context context)
    {
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // result is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        return false;
    }

    /** Pregunta acerca del permiso de escritura en ficheros (en caso de no tenerlo) */
    public static void askFileSystemPermission(Activity activity, final OnPermissionCheckedListener listener)
    {
        // A storage request is made only on API 23 to 30. For example, on API 33 the else branch
        // reports true without checking WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R)
        {
            if (checkFileSystemPermission(activity))
            {
                if(listener != null) listener.onPermissionChecked(true);
            }
            else
            {
                // Dexter asks asynchronously, so the listener is called later from
                // PermissionListener, not before this method returns.
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener(listener)).check();
            }
        }else{
            if(listener != null) listener.onPermissionChecked(true);
        }
    }

        /* --------------------------------------------------------------------------------------------- */
        /* Location permission */

        public static boolean checkLocationPermission(Context context)
        {
            // Only ACCESS_FINE_LOCATION counts, so a coarse-only grant returns false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED )
            {
                return true;
            }
            return false;
        }

        /* Solicita acceder a Localización por GPS */
        public static void askLocationPermission(Activity activity, final OnPermissionCheckedListener listener)
        {
            // Unlike the storage request, there is no upper API bound, so the request is made on
            // every version from API 23 up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (checkLocationPermission(activity))
                {
                    if(listener != null) listener.onPermissionChecked(true);
                }
                else
                {
                    Dexter.withActivity(activity)
                            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .withListener(new PermissionListener(listener)).check();
                }
            }else{
                if(listener != null) listener.onPermissionChecked(true);
            }
        }


        /**
         * Returns before the user answers, and the answer reaches handlePermissionResult only if
         * the activity forwards onRequestPermissionsResult to it.
         */
        public static void checkAndRequestNotificationPermission(Activity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // Holding the permission does not guarantee notifications are shown, because
                    // the app-level toggle can still be off.
                    checkIfNotificationsEnabled(activity); // Ya tiene el permiso
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    // The user has refused once before, and the request is made again here with no
                    // extra explanation.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            REQUEST_NOTIFICATION_PERMISSION);
                } else {
                    // Nunca pedido, o rechazado para siempre: el sistema responde al momento que no
                    // y handlePermissionResult muestra el diálogo de configuración
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            REQUEST_NOTIFICATION_PERMISSION);
                }
            } else {
                // Below Android 13 there is no notification permission, so only the system toggle
                // is checked.
                checkIfNotificationsEnabled(activity);//no se necesitan permisos en Android menor a 13
            }
        }

        // **Verifica si las notificaciones están habilitadas**
        private static void checkIfNotificationsEnabled(Activity activity) {
            boolean notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            if (!notificationsEnabled) {
                // Nothing is shown when notifications are already enabled.
                showNotificationDialog(activity);
            }
        }

        private static void showNotificationDialog(Activity activity) {
            // Neither button reports a result back. "Sí" only opens settings, and "No" only shows
            // a toast.
            new AlertDialog.Builder(activity)
                    .setTitle("Notificaciones desactivadas")
                    .setMessage("Las notificaciones est\u00e1n desactivadas. \u00bfQuieres activarlas?")
                    .setPositiveButton("S\u00ed", (dialog, which) -> openNotificationSettings(activity))
                    .setNegativeButton("No", (dialog, which) ->
                            Toast.makeText(activity, "Las notificaciones seguir\u00e1n desactivadas", Toast.LENGTH_SHORT).show()
                    )
                    .show();
        }

        private static void openNotificationSettings(Activity activity) {
            // EXTRA_APP_PACKAGE selects this app's own notification page in system settings.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        }

        // **Manejar la respuesta del usuario al permiso**
        public static void handlePermissionResult(Activity activity, int requestCode, int[] grantResults) {
            if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial and leads to the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "Permiso de notificaciones concedido", Toast.LENGTH_SHORT).show();
                    // Re-checks after a grant, because the app-level toggle may still be off.
                    checkIfNotificationsEnabled(activity); // Confirmar si están activadas en ajustes
                } else {
                    Toast.makeText(activity, "Permiso de notificaciones denegado", Toast.LENGTH_SHORT).show();
                    // Goes straight to the settings dialog, since after a permanent denial the
                    // system answers no without asking the user.
                    showNotificationDialog(activity);
                }
            }
        }

        /** Evento peticion permiso(s) finalizado para 1 solo permiso */
        private static class PermissionListener implements com.karumi.dexter.listener.single.PermissionListener
        {
            /** Listener para gestion de respueta a permiso Concedido/Denegado */
            private OnPermissionCheckedListener listener;

            public PermissionListener(OnPermissionCheckedListener listener) {
                this.listener = listener;
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                // With a null listener the result is dropped. The same applies to a denial.
                if(listener != null) listener.onPermissionChecked(true);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                if(listener != null) listener.onPermissionChecked(false);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Continues the request without showing any rationale, so the system dialog
                // appears directly.
                permissionToken.continuePermissionRequest();
            }
        }

        /** Evento peticion permiso(s) finalizado para varios permisos */
        private static class MultiplePermissionListener implements MultiplePermissionsListener
        {
            /** Número de permisos esperados */
            private int count;

            /** Listener para gestion de respueta a permiso Concedido/Denegado */
            private OnPermissionCheckedListener listener;

            /**
             * count is the number of distinct permissions that must all be granted for the result
             * to be true.
             */
            public MultiplePermissionListener(int count, OnPermissionCheckedListener listener) {
                this.count = count;
                this.listener = listener;
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // Verifica que todos lo permisos necesarios se han concedido
                List<String> grantedPermits = new ArrayList<>();

                // Names are kept unique, so a permission reported twice is counted once. For
                // example, with count 2 and CAMERA granted twice, the size is 1 and the result is
                // false.
                for(PermissionGrantedResponse response : multiplePermissionsReport.getGrantedPermissionResponses())
                {
                    if(!grantedPermits.contains(response.getPermissionName()))
                    {
                        grantedPermits.add(response.getPermissionName());
                    }
                }
                // A null listener drops the result, and otherwise it gets true only when at least
                // count distinct permissions were granted.
                if(listener != null) listener.onPermissionChecked(grantedPermits.size() >= count);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                //continua peticion automaticamente
                permissionToken.continuePermissionRequest();
            }
        }
}
