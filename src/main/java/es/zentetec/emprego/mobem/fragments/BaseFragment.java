/*
 * Common fragment parent that reloads mLanguage from LanguageManager on every resume, so
 * subclasses read the current code once they have called super.onResume().
 */
package es.zentetec.emprego.mobem.fragments;

import androidx.fragment.app.Fragment;

import es.zentetec.emprego.mobem.utils.language.LanguageManager;

/**
 * Base fragment that updates the language code
 */

public class BaseFragment extends Fragment {

  protected String mLanguage;

  @Override
  public void onResume() {
    super.onResume();
    mLanguage = LanguageManager.getLanguage();
  }


}
