/*
 * Runs the login in the background and then loads the user's start-up data, reporting each outcome
 * back through a Handler on the main thread. Every resume shows a loading dialog and starts a
 * login thread. On success, further threads replace the push registration and fetch renewal data,
 * appointments and notices into the shared MEData. The Handler closes the dialog and then does one
 * of four things: opens a home screen picked by the user's administrative situation, retries after
 * an authentication failure, checks for an app update, or shows an error dialog that leads back to
 * the login screen. Worker threads write mMessage and the counters, and the Handler reads them.
 */
package es.zentetec.emprego.mobem.activities.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.activities.home.MEHomeActivity;
import es.zentetec.emprego.mobem.activities.home.MEHomeAtWorkActivity;
import es.zentetec.emprego.mobem.analytics.AnalyticsUtils;
import es.zentetec.emprego.mobem.datos.MECita;
import es.zentetec.emprego.mobem.datos.MEDatosRenovacion;
import es.zentetec.emprego.mobem.datos.MEUsuario;
import es.zentetec.emprego.mobem.datos.TipoCita;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.service.MEAutenticacionService;
import es.zentetec.emprego.mobem.service.MEDemandanteEmpleoService;
import es.zentetec.emprego.mobem.service.MEDisponibilidadesService;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.NotificationUtils;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.update.AppUpdateHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Pantalla de proceso de login mediante servicios
 */
public class MELoginProcessActivity extends BaseActivity implements OnClickListener {

   static final String LOG_TAG = "MELoginProcessActivity";

   //Constantes para los mensajes de los Handler
   public static final int MESSAGE_FINISH = 1;
   /**
    * The MESSAGE_* values are msg.what codes posted with sendEmptyMessage. For the codes whose
    * dialog shows mMessage (invalid key, no active service, services connection error), the worker
    * stores the exception text before posting.
    */
   public static final int MESSAGE_CONNECTION_ERROR = 2;
   public static final int MESSAGE_INVALID_LOGIN = 5;
   public static final int MESSAGE_LOCKED_DEVICE = 6;
   public static final int MESSAGE_UNKNOWN_DEVICE_CANCEL = 8;
   public static final int MESSAGE_INVALID_KEY = 9;
   public static final int MESSAGE_NO_ACTIVE_SERVICE = 10;
   public static final int MESSAGE_CONNECTION_SERVICES_ERROR = 11;
   /**
    * Answered by another login attempt instead of a dialog, up to the retry limit.
    */
   private static final int MESSAGE_AUTHENTICATION_ERROR = 12;

   // Mensaje de error
   private String mMessage = "";

   // Diálogo de carga durante el login del usuario
   private ProgressDialog mLoadingDialog;

   // Datos
   private MEData mData = MEData.getInstance();

   // control del número de veces que se intenta el login
   private static final int LOGIN_RETRY_CONNECTIONS = 5;
   /**
    * counterLogin counts connection retries within one chain of loginItSelf calls. RunnableLogin
    * sets it to 0 before each chain, and the int overload of showErrorDialog clears it too.
    */
   private int counterLogin = 0;
   // control del número de veces que se repite el login tras un fallo de autenticación
   private int counterAuthentication = 0;

   // Delay entre de cada conexión
   private static final int TIME_BETWEEN_CONNECTIONS = 1000;

   // Bandera para saber si se ha echo en login correctamente
   private boolean isLoginDone = false;
   /**
    * Gives the anonymous update callback and its lambdas a direct handle on this activity.
    */
   private MELoginProcessActivity activity = this;

   /**
    * Manejador de eventos correspondiente al proceso de login
    */
   Handler handler = new Handler() {

      // The no-argument Handler binds to the looper of the thread that builds this activity, which
      // is the main thread. So handleMessage can touch dialogs and start activities, while workers
      // only post codes.
      @Override
      public void handleMessage(Message msg) {

         // Every outcome first closes the loading dialog. The authentication retry below opens a
         // new one.
         if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
         }

         Intent myIntent = null;

         switch (msg.what) {

            // *******************************************
            // DATOS DE INICIO CARGADOS CORRECTAMENTE
            // *******************************************
            case MESSAGE_FINISH:

               // Obtenelmos el tipo de posiión de usario y según esa posición mandamos a una home u otra.
               switch (mData.getUsuario().getSituacionAdministrativa()) {
                  // ALTA and SUSPENSION both lead to MEHomeActivity, and BAJA leads to
                  // MEHomeAtWorkActivity. The user was stored in MEData by loginItSelf before this
                  // message could be posted.
                  case ALTA:
                     myIntent = new Intent(MELoginProcessActivity.this, MEHomeActivity.class);
                     break;
                  case BAJA:
                     myIntent = new Intent(MELoginProcessActivity.this, MEHomeAtWorkActivity.class);
                     break;
                  case SUSPENSION:
                     myIntent = new Intent(MELoginProcessActivity.this, MEHomeActivity.class);
                     break;
               }

               // Finishing here keeps the login process out of the back stack, so Back from the
               // home screen does not run it again.
               MELoginProcessActivity.this.startActivity(myIntent);
               MELoginProcessActivity.this.finish();

               break;

            // *******************************************
            // ERROR DE CONEXIÓN
            // *******************************************
            case MESSAGE_CONNECTION_ERROR:
               // A connection failure first checks for an app update. The plain error dialog
               // appears only when no update is found.
               checkUpdateAvailable(getString(R.string.error_connection));
               break;

            // *******************************************
            // LOGIN INVÁLIDO DEL USUARIO
            // *******************************************
            case MESSAGE_INVALID_LOGIN:
               mLoadingDialog.dismiss();
               showErrorDialog(R.string.error_invalid_login);
               break;

            // *******************************************
            // DISPOSITIVO BLOQUEADO
            // *******************************************
            case MESSAGE_LOCKED_DEVICE:
               mLoadingDialog.dismiss();
               showErrorDialog(R.string.error_locked_device);
               break;

            // *******************************************
            // Selección para un dispositivo desconocido por parte del usuario
            // *******************************************
            case MESSAGE_UNKNOWN_DEVICE_CANCEL:
               // The dialog was already dismissed at the top, so this case leaves the screen as it
               // is with nothing shown.
               mLoadingDialog.dismiss();
               break;

            // *******************************************
            // CLAVE INVÁLIDA
            // *******************************************
            case MESSAGE_INVALID_KEY:
               // Shows the server's text from mMessage rather than a fixed string, after the same
               // update check.
               checkUpdateAvailable(mMessage);
               break;

            // *******************************************
            // NINGÚN SERVICIO ACTIVO
            // *******************************************
            case MESSAGE_NO_ACTIVE_SERVICE:
               showErrorDialog(mMessage);
               break;

            // The String overload of showErrorDialog is used here, so counterLogin is not cleared,
            // unlike with the resource-based errors.
            case MESSAGE_CONNECTION_SERVICES_ERROR:
               showErrorDialog(mMessage);
               break;
            // ===============================================
            case MESSAGE_AUTHENTICATION_ERROR:
               // The post-increment compares the old value. With the limit at 5, failures arriving
               // while the counter reads 0 to 4 each start a new login thread, and the sixth shows
               // the connection error. This counter is not reset anywhere in this class.
               if (counterAuthentication++ >= LOGIN_RETRY_CONNECTIONS) {
                  showErrorDialog(R.string.error_connection);
                  break;
               }
               // The retry restarts from RunnableLogin, so on success the push and initial-data
               // steps run again as well.
               showLoadingDialog();
               Runnable myRunnable = new RunnableLogin();
               Thread myThread = new Thread(myRunnable);
               myThread.start();
               break;
         }
      }
   };


   /*
    * (non-Javadoc)
    * @see android.app.Activity#onCreate(android.os.Bundle)
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);

      // These calls must come before any setContentView, which this class makes later in onResume.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      requestWindowFeature(Window.FEATURE_PROGRESS);

   }

   /*
    * (non-Javadoc)
    * @see android.app.Activity#onResume()
    */
   @Override
   public void onResume() {
      super.onResume();

      // Because the login starts from onResume, each return to the foreground sets the layout
      // again and starts a fresh login thread with its own loading dialog. onPause dismisses the
      // previous dialog.
      setContentView(R.layout.me_activity_login_process);
      showLoadingDialog();

      Runnable myRunnable = new RunnableLogin();
      Thread myThread = new Thread(myRunnable);
      myThread.start();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();

      // mLoadingDialog stays null if showLoadingDialog never created one, for example when the
      // activity was already finishing.
      if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
         mLoadingDialog.cancel();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 1001 is the request code passed to launchImmediateUpdateFlow in checkUpdateAvailable. Any
      // result other than RESULT_OK shows a toast and closes this screen.
      if (requestCode == 1001) {
         if (resultCode != RESULT_OK) {
            Toast.makeText(this, "Debes actualizar la app para continuar.", Toast.LENGTH_LONG).show();
            finish();
         }
      }
   }

   /**
    * Runs on the main thread from the Handler. If the helper reports an update, a non-cancelable
    * dialog offers it. Confirming starts the in-app immediate update when update info was
    * supplied, or redirects to the store otherwise. Declining finishes the activity. With no
    * update, the given message goes to the usual error dialog.
    */
   private void checkUpdateAvailable(final String message) {
      AppUpdateHelper updateHelper = new AppUpdateHelper(activity);
      updateHelper.checkUpdateAvailable(new AppUpdateHelper.UpdateCheckCallback() {
         @Override
         public void onUpdateAvailable(@Nullable AppUpdateInfo appUpdateInfo) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_update_available)
                    .setMessage(getString(R.string.update_app_message))
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm_update, (dialog, which) -> {
                       if (appUpdateInfo != null) {
                          updateHelper.launchImmediateUpdateFlow(appUpdateInfo, 1001);
                       } else {
                          updateHelper.redirectToPlayStore(activity);
                       }
                    })
                    .setNegativeButton(R.string.dialog_no, (dialog, which) -> finish()).show();
         }

         @Override
         public void onNoUpdateAvailable() {
            showErrorDialog(message);
         }
      });
   }

   /**
    * Muestra el diálogo específico para el tipo de error
    */
   private void showErrorDialog(int errorMessage) {
      // Resource-based errors clear the connection retry count before showing the text.
      counterLogin = 0;
      showErrorDialog(getString(errorMessage));
   }

   /**
    * The only button uses this activity as its listener, so closing any error dialog runs onClick
    * and returns to the login screen. Making it non-cancelable stops Back or outside taps from
    * skipping that step. Any exception while building or showing the dialog is printed and
    * ignored.
    */
   private void showErrorDialog(String errorMessage) {
      try {
         AlertDialog myDialog = new AlertDialog.Builder(this).setPositiveButton(R.string.dialog_yes, this).create();

         myDialog.setTitle(R.string.dialog_error);
         myDialog.setMessage(errorMessage);
         myDialog.setCancelable(false);
         if (!myDialog.isShowing()) {
            myDialog.show();
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Muestra un diálogo de carga
    */
   public void showLoadingDialog() {

      // No dialog is created while the activity is finishing. mLoadingDialog then keeps whatever
      // it held before.
      if (!isFinishing()) {

         // ProgressDialog.show already displays the dialog. It is indeterminate and not
         // cancelable, so the user cannot close it while a worker runs.
         mLoadingDialog = ProgressDialog.show(this, "", getString(R.string.dialog_loading), true, false);
         mLoadingDialog.show();
      }
   }

   @Override
   public void onPause() {

      super.onPause();

      // Dismissed on pause. The next onResume creates a new dialog and starts a new login.
      if (mLoadingDialog != null) {
         mLoadingDialog.dismiss();
      }
   }

   // ***************************************************************************************

   // HILOS RUNNABLE

   // ***************************************************************************************

   /**
    * Ejecuta el login real en el hilo
    */
   public boolean loginItSelf(int intentNumber) {
      // Runs on a worker thread. Reads document, username, password and token from preferences and
      // logs in. Stores the returned user in MEData and its token back in preferences, then sets
      // isLoginDone. The result is that shared flag, so a nested retry that succeeds also makes
      // the outer calls return true.
      try {

         // IDENTIFICADOR DEL DISPOSITIVO
         mData.setIdDispositivo(Utils.getUniqueId(getApplicationContext()));

         String dni = PreferenceManager.getString("document", "");
         String username = PreferenceManager.getString("username", "");
         String password = PreferenceManager.getString("password", "");
         String token = PreferenceManager.getString("token", "");

         // The login string is the document followed directly by the username, for example "123"
         // and "abc" give "123abc".
         MEUsuario meUsuario = MEAutenticacionService.login(dni.concat(username), password, token, mData.getIdDispositivo());
         mData.setUsuario(meUsuario);
         // Se guarda el token para reusar en caso de merecerlo
         PreferenceManager.saveString("token", meUsuario.getToken());

         // Analytics are set up with the username only once authentication has succeeded.
         AnalyticsUtils.init(this, username);

         isLoginDone = true;

      } catch (MEUsuarioNoValidoException e) {
         // Non-connection failures post their own code right away and are not retried.
         handler.sendEmptyMessage(MESSAGE_INVALID_LOGIN);
         Log.e(e.getMessage());

      } catch (MEDispositivoBloqueadoException e) {
         handler.sendEmptyMessage(MESSAGE_LOCKED_DEVICE);
         Log.e(e.getMessage());

      } catch (MEClaveNoValidaException e) {
         // mMessage is written before the post, so the Handler finds the exception text when it
         // runs.
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_INVALID_KEY);

      } catch (MEServiciosNoActivosException e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_NO_ACTIVE_SERVICE);
      } catch (MEFalloDeAutenticacionException e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
      } catch (MEConexionServiciosException | MEConexionException e) {
         try {
            // Example: the first call has intentNumber 0 and fails. counterLogin goes to 1, the
            // thread sleeps 1000 ms, and the method recurses with 1. This repeats until the call
            // with intentNumber 5 fails and finds counterLogin at 5. That innermost call alone
            // posts MESSAGE_CONNECTION_ERROR, after six attempts and five sleeps. Outer calls,
            // with intentNumber below 5, post nothing as the stack unwinds.
            if (counterLogin < LOGIN_RETRY_CONNECTIONS) {
               counterLogin++;

               Thread.sleep(TIME_BETWEEN_CONNECTIONS);
               loginItSelf(counterLogin);
            }

         } catch (Exception exAlt) {
            // Text stored here is replaced just below by the outer exception's message.
            mMessage = exAlt.getMessage();

         }

         mMessage = e.getMessage();
         if (intentNumber >= LOGIN_RETRY_CONNECTIONS) {
            handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
         }

      }
      return isLoginDone;
   }

   /**
    * Ejecuta del login contra los servicios
    */
   private class RunnableLogin implements Runnable {
      /**
       * Resets the retry count and runs the login. Only on success does it move to the push step
       * on a new thread. On failure, loginItSelf has already posted the matching Handler code.
       */
      @Override
      public void run() {

         // Cada login empieza su propia cuenta de reintentos de conexión
         counterLogin = 0;
         if (loginItSelf(0)) {
            // Se intenta registrar al usuario para las notificaciones push
            Runnable myRunnable = new RunnablePushManagement();
            Thread myThread = new Thread(myRunnable);
            myThread.start();
            counterLogin = 0;
         }
      }
   }

   /**
    * Gestiona el ID de notificaciones push
    */
   private class RunnablePushManagement implements Runnable {

      /**
       * Keeps gestionIdPush, which can call the remote service, off the main thread.
       */
      @Override
      public void run() {

         gestionIdPush();
      }
   }

   public void gestionIdPush() {
      // If a previous registration_id exists, asks the service to delete it using the last user,
      // password and token saved in preferences. A connection error there is printed and the flow
      // continues. Then it either requests a new push token, whose callback continues the chain,
      // or goes straight to the initial request. Any other exception posts a connection error with
      // its message.
      try {
         // Si hay un identificador push anterior, se da de baja en el servicio
         String oldToken = PreferenceManager.getString("registration_id", "");
         if (!oldToken.isEmpty()) {
            MEUsuario usuario = new MEUsuario();
            usuario.setLogin(PreferenceManager.getString("last_user", ""));
            usuario.setContrasena(PreferenceManager.getString("last_pass", ""));
            usuario.setToken(PreferenceManager.getString("token", ""));
            try {
               MEDemandanteEmpleoService.borradoIdPushService(usuario, oldToken, false);
            } catch (MEConexionException e) {
               e.printStackTrace();
            }
         }

         // The flag is written as true just before it is read, so the check below depends only on
         // whether the services are available.
         PreferenceManager.saveBoolean("enable_notification", true);

         if (NotificationUtils.areServicesAvailable(MELoginProcessActivity.this) && PreferenceManager.getBoolean("enable_notification", false)) {
            NotificationUtils.getToken(MELoginProcessActivity.this, new NotificationUtils.OnTokenRetrievedCallback() {
               @Override
               public void onTokenRetrieved(String token) {
                  // A token continues to registration and then the initial request. A null token
                  // ends the flow with a connection error, and the data is not loaded.
                  if (token != null) {
                     Runnable myRunnable = new RunnableSendPushToken(token);
                     Thread myThread = new Thread(myRunnable);
                     myThread.start();
                  } else {
                     Log.d("Unable to register device for notifications");
                     handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
                  }
               }
            });

            // Saved right after the token request, whose callback may still be pending, so the
            // next login's unregister step uses this user's credentials.
            PreferenceManager.saveString("last_user", mData.getUsuario().getLogin());
            PreferenceManager.saveString("last_pass", mData.getUsuario().getContrasena());

         } else {
            android.util.Log.i(LOG_TAG, "No valid Google Play Services APK found.");
            // Sin notificaciones push, la consulta inicial se hace igualmente
            Runnable myRunnable = new RunnableInitialRequest();
            Thread myThread = new Thread(myRunnable);
            myThread.start();
         }
      } catch (Exception e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
      }

   }

   /**
    * Registers the new push token and, only if that succeeds, starts the initial data request.
    * Exceptions map to the same Handler codes as in loginItSelf.
    */
   private class RunnableSendPushToken implements Runnable {
      private String token;

      public RunnableSendPushToken(String token) {
         this.token = token;
      }

      @Override
      public void run() {
         try {
            Utils.registerInForeground(MELoginProcessActivity.this, token);
            Runnable myRunnable = new RunnableInitialRequest();
            Thread myThread = new Thread(myRunnable);
            myThread.start();
         } catch (MEUsuarioNoValidoException e) {
            handler.sendEmptyMessage(MESSAGE_INVALID_LOGIN);
            mMessage = e.getMessage();
         } catch (MEDispositivoBloqueadoException e) {
            handler.sendEmptyMessage(MESSAGE_LOCKED_DEVICE);
            mMessage = e.getMessage();
         } catch (MEClaveNoValidaException e) {
            mMessage = e.getMessage();
            handler.sendEmptyMessage(MESSAGE_INVALID_KEY);

         } catch (MEServiciosNoActivosException e) {
            mMessage = e.getMessage();
            handler.sendEmptyMessage(MESSAGE_NO_ACTIVE_SERVICE);
         } catch (MEFalloDeAutenticacionException e) {
            mMessage = e.getMessage();
            handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
         } catch (MEConexionServiciosException | MEConexionException e) {
            // Unlike in loginItSelf, a connection failure here is not retried.
            mMessage = e.getMessage();
            handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
         }
      }
   }


   /**
    * Ejecuta la consulta inicial necesaria (citas, avisos, etc.)
    */
   private class RunnableInitialRequest implements Runnable {

      @Override
      public void run() {
         consultaInicial();
      }
   }

   public void consultaInicial() {
      // Fetches renewal data, orientation and formation appointments, then notices, storing each
      // in MEData in that order. MESSAGE_FINISH is posted only after all of them succeed. An
      // exception stops the remaining steps, and whatever was already stored stays in MEData.
      try {

         // SERVICIO DE DEMANDANTE DE EMPLEO
         MEDemandanteEmpleoService meService = new MEDemandanteEmpleoService(mData.getUsuario(), mLanguage);

         // DATOS DE RENOVACIÓN
         MEDatosRenovacion datosRenovacion = meService.getDatosRenovacion();
         mData.setDatosRenovacion(datosRenovacion);
         // CITAS
         HashMap<TipoCita, List<MECita>> mapCitas = new HashMap<TipoCita, List<MECita>>();
         mapCitas.put(TipoCita.CITA_ORIENTACION, meService.getCitasOrientacion());
         // Formation appointments are stored under the CITA_SELECCION key.
         mapCitas.put(TipoCita.CITA_SELECCION, meService.getCitasFormacion());
         mData.setCitas(mapCitas);
         // AVISOS
         MEDisponibilidadesService meDisponibilidadService = new MEDisponibilidadesService(mData.getUsuario(), mLanguage);
         mData.setAvisos(meDisponibilidadService.getAvisos());

         handler.sendEmptyMessage(MESSAGE_FINISH);
      } catch (MEUsuarioNoValidoException e) {
         handler.sendEmptyMessage(MESSAGE_INVALID_LOGIN);
         Log.e(e.getMessage());
      } catch (MEDispositivoBloqueadoException e) {
         handler.sendEmptyMessage(MESSAGE_LOCKED_DEVICE);
         Log.e(e.getMessage());
      } catch (MEClaveNoValidaException e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_INVALID_KEY);
      } catch (MEServiciosNoActivosException e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_NO_ACTIVE_SERVICE);
      } catch (MEFalloDeAutenticacionException e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_AUTHENTICATION_ERROR);
      } catch (MEConexionServiciosException | MEConexionException e) {
         mMessage = e.getMessage();
         handler.sendEmptyMessage(MESSAGE_CONNECTION_ERROR);
      }
   }

   // ***************************************************************************************
   // DIÁLOGOS DE ERROR
   // ***************************************************************************************

   //Listener para los diálogos de error
   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Only the error dialogs from showErrorDialog use this listener, so their one button always
      // leads back to the login screen.
      goToLogin();
   }

   /**
    * Navega hasta el login
    */
   private void goToLogin() {
      // The intent carries fromLoginProcess set to true. This screen then finishes, so it does not
      // stay behind the login screen.
      Intent intent = new Intent(MELoginProcessActivity.this, MELoginActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBoolean("fromLoginProcess", true);
      intent.putExtras(bundle);
      MELoginProcessActivity.this.startActivity(intent);
      MELoginProcessActivity.this.finish();
   }
}
