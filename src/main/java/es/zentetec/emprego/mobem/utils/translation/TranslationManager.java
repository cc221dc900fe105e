/*
 * Holds one shared map from language to key to text, filled by init. It looks keys up in the
 * language that LanguageManager reports. A missing language or key, or any failure, yields an
 * empty string, which hasTranslation treats as no entry.
 */
package es.zentetec.emprego.mobem.utils.translation;

import es.zentetec.emprego.mobem.MEApplication;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;

import java.util.HashMap;

public class TranslationManager {

	private static TranslationManager mInstance;

	private HashMap<String, HashMap<String, String>> mTranslations;

	public static TranslationManager getInstance() {
		if (mInstance == null) {
			mInstance = new TranslationManager();
		}
		return mInstance;
	}

	public void init(HashMap<String, HashMap<String, String>> translations) {
		mTranslations = translations;
	}

	public boolean hasTranslations() {
		return mTranslations != null && !mTranslations.isEmpty();
	}
	
	public boolean hasTranslation(String key) {
		// A key mapped to an empty string also counts as untranslated.
		return hasTranslations() && !translate(key).isEmpty();
	}

	public String translate(String key) {
		String text = "";
		try {
			// A null current activity throws here, and the catch returns "".
			if (hasTranslations() && MEApplication.sCurrentActivity.getApplicationContext() != null) {
				String language = LanguageManager.getLanguage();
				if (mTranslations.containsKey(language) && mTranslations.get(language).containsKey(key)) {
					text = mTranslations.get(language).get(key);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = "";
		}
		return text;
	}
}
