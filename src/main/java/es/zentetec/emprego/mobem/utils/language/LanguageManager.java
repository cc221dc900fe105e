package es.zentetec.emprego.mobem.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;

import java.util.Locale;

/**
 * Idioma de la aplicación: "es" o "gl"
 */
public class LanguageManager {

	/**
	 * The stored language, else Galician when the device is in Galician, else Spanish
	 */
	public static String getLanguage() {
		String language = PreferenceManager.getString(PreferenceManager.Identifiers.LANGUAGE, "");
		if (language.isEmpty()) {
			language = "gl".equals(Locale.getDefault().getLanguage()) ? "gl" : "es";
		}
		return language;
	}

	/**
	 * Stores the language and applies its locale to the resources
	 */
	public static void setNewLocale(Context context, String language) {
		PreferenceManager.saveString(PreferenceManager.Identifiers.LANGUAGE, language);
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = new Configuration(resources.getConfiguration());
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}
}
