package es.zentetec.emprego.mobem;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.soap.SoapClient;
import es.zentetec.emprego.mobem.utils.soap.SoapRequestInterceptor;

import org.ksoap2.SoapFault;

/**
 * Application of the app: opens the preferences, applies the stored language, registers the SOAP interceptors and keeps the
 * activity in front in sCurrentActivity.
 */
public class MEApplication extends Application implements Application.ActivityLifecycleCallbacks {

	/**
	 * Fault string of the services' answer to a call with an unknown or expired session token
	 */
	public static final String AUTHENTICATION_FAULT = "FalloDeAutenticacionException";

	/**
	 * Turns the services' authentication failure into MEFalloDeAutenticacionException
	 */
	private static final SoapRequestInterceptor AUTHENTICATION_INTERCEPTOR = (response, envelope) -> {
		if (envelope.bodyIn instanceof SoapFault && AUTHENTICATION_FAULT.equals(((SoapFault) envelope.bodyIn).faultstring)) {
			return new MEFalloDeAutenticacionException(AUTHENTICATION_FAULT);
		}
		return null;
	};

	public static Activity sCurrentActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.init(this);
		LanguageManager.setNewLocale(this, LanguageManager.getLanguage());
		SoapClient.getInstance().addInterceptor(AUTHENTICATION_INTERCEPTOR);
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		sCurrentActivity = activity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		sCurrentActivity = activity;
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
