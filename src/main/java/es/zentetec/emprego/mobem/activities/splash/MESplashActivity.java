/*
 * Keeps the splash screen up until two things have both happened: the translation download has
 * finished, whether it succeeded or failed, and a minimum delay of DELAY milliseconds has passed.
 * Both completions run on the main thread and share isProcessFinished as a two-party latch.
 * Whichever finishes first only sets the flag; the second finds it already set and calls
 * finishLoading, which opens the login screen. Translations are loaded into TranslationManager
 * only when the response has a non-empty body.
 */
package es.zentetec.emprego.mobem.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.login.MELoginActivity;
import es.zentetec.emprego.mobem.api.ApiClient;
import es.zentetec.emprego.mobem.api.interfaces.ApiService;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

public class MESplashActivity extends AppCompatActivity {
    /**
     * Minimum time in milliseconds that the splash is shown.
     */
    private final Integer DELAY = 1500;
    private boolean isProcessFinished = false;
    protected ApiService mApiService = ApiClient.getClient().create(ApiService.class);
    /**
     * While true, finishLoading checks again every 300 ms instead of leaving.
     */
    private boolean isUpdateDialogActive = false;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_splash);
        isProcessFinished = false;
        startRequest();

        // For example, if the request ends at 400 ms it sets the flag, and the timer at 1500 ms
        // then navigates. If the request takes 3 s, the timer sets the flag at 1500 ms and the
        // request's callback navigates.
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // On the main thread, like the request's callbacks that share the flag
                        runOnUiThread(() -> {
                            if (isProcessFinished) {
                                finishLoading();
                            } else {
                                isProcessFinished = true;

                            }
                        });
                    }
                }
                , DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending task so it cannot run after the activity is destroyed.
        timer.cancel();
    }

    private void startRequest(){
        // The request runs on an io thread, but its results are delivered on the main thread, so
        // the flag is only ever touched from one thread.
        mApiService.getTranslations("https://strings.example/app/strings.json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableSingleObserver<Response<HashMap<String, HashMap<String, String>>>>() {

                @Override
                public void onSuccess(Response<HashMap<String, HashMap<String, String>>> response) {
                    // A missing or empty body leaves the translations as they were, but still
                    // counts as done for the latch.
                    if(response != null && response.body() != null && !response.body().isEmpty()){
                        HashMap<String, HashMap<String, String>> result = response.body();

                        // Guardar en memoria
                        TranslationManager.getInstance().init(result);
                    }
                    if(isProcessFinished){
                        finishLoading();
                    }
                    else {
                        isProcessFinished = true;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(isProcessFinished){
                        finishLoading();
                    }
                    else {
                        isProcessFinished = true;
                    }
                }
            });
    }

    private void finishLoading(){
        if (isUpdateDialogActive) {
            // Esperar hasta que termine el dialog
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::finishLoading, 300);
        } else {
            Intent intent = new Intent(getApplicationContext(), MELoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
