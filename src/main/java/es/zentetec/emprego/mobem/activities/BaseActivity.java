/*
 * Base screen that rereads the language on each resume and can clear a menu's check marks.
 */
package es.zentetec.emprego.mobem.activities;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import es.zentetec.emprego.mobem.utils.language.LanguageManager;

/**
 * Base activity that updates the language code
 */
public class BaseActivity extends AppCompatActivity {

    protected String mLanguage;

    @Override
    protected void onResume() {
        super.onResume();
        mLanguage = LanguageManager.getLanguage();
    }

    /**
     * Leaves no item of the menu checked
     */
    protected void clearMenuSelection(Menu menu) {
        // Group 0 is made non-exclusive first, since an exclusive group keeps one item checked;
        // exclusivity is restored after the loop so that later selections check a single item
        // again.
        menu.setGroupCheckable(0, true, false);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
        menu.setGroupCheckable(0, true, true);
    }
}
