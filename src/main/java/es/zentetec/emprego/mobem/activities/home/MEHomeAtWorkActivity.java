/*
 * Runs a second home screen with the same toolbar menu as the main home activity, but its bottom
 * bar has only general, courses and office. Each goTo method sets the bar's tint and then replaces
 * the container's fragment. The info screen clears the bar's selection and tints it black. The
 * navigation listener keeps previousMenuItem to re-check the earlier item, and it refuses the
 * office item when its texts are missing. onCreate captures the original tint list, which later
 * calls depend on.
 */
package es.zentetec.emprego.mobem.activities.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.activities.password.MEChangePasswordActivity;
import es.zentetec.emprego.mobem.activities.webview.WebViewActivity;
import es.zentetec.emprego.mobem.dialogs.ChangeLanguageDialog;
import es.zentetec.emprego.mobem.dialogs.EnableFingerprintDialog;
import es.zentetec.emprego.mobem.fragments.home.general.MEGeneralFragment;
import es.zentetec.emprego.mobem.fragments.home.info.MEInfoFragment;
import es.zentetec.emprego.mobem.fragments.home.office.MEOfficeFragment;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import java.util.HashMap;

public class MEHomeAtWorkActivity extends BaseActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * The bar's own tint, read once in onCreate; every goTo method except the info one reapplies
     * it after the info screen's black tint.
     */
    private ColorStateList bottomNavIconColorList;

    private BottomNavigationView mBottomNavigation;
    private Toolbar mToolbar;

    /**
     * Last bottom item the listener handled; onCreate never sets it, so it is null until the first
     * tap, and the re-check step is skipped on that tap.
     */
    private MenuItem previousMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_activity_home_at_work);

        mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mBottomNavigation = findViewById(R.id.bottom_navigation);

        mBottomNavigation.setOnNavigationItemSelectedListener(this);

        bottomNavIconColorList = mBottomNavigation.getItemIconTintList();

        // This runs on every creation until the preference key has been stored. After a
        // recreation the fragment manager has already brought the open dialog back.
        if (!PreferenceManager.contains("uses_fingerprint")
                && getSupportFragmentManager().findFragmentByTag("FingerPrintDialog") == null) {
            new EnableFingerprintDialog().show(getSupportFragmentManager(), "FingerPrintDialog");
        }

        // Fresh start only, because a recreation already restores the fragment. Unlike the main
        // home activity, no item is checked by hand, so the bar keeps its default selection.
        if (savedInstanceState == null) {
            goToGeneralFragment();
        }
    }

    /**
     * Restores the tint and replaces the container with a new general fragment under its tag;
     * there is no back stack entry, and commit is asynchronous.
     */
    public void goToGeneralFragment() {
        setBottomNavTintColor(bottomNavIconColorList);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEGeneralFragment(), "MEGeneralFragment");
        transaction.commit();
    }

    /**
     * Same sequence as goToGeneralFragment, but with the office fragment.
     */
    public void goToOfficeFragment() {
        setBottomNavTintColor(bottomNavIconColorList);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEOfficeFragment(), "MEOfficeFragment");
        transaction.commit();
    }

    /**
     * Same hand-off as in the main home activity: the locale comes from the current language,
     * cookies are cleared, and the user's token goes in params under ta, so a user must be loaded.
     */
    private void openDiplos() {

        final String lang = LanguageManager.getLanguage();
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("clearCookies", true);
        i.putExtra("url", "https://training.example/portal/mobile?locale=" + lang);
        i.putExtra("params", new HashMap<String, String>() {{ put("ta", MEData.getInstance().getUsuario().getToken()); }});
        startActivity(i);
    }

    /**
     * Toolbar-only destination: the inherited clearMenuSelection unmarks the bar, and plain black
     * makes every item look alike.
     */
    public void goToInfoFragment() {
        clearMenuSelection(mBottomNavigation.getMenu());

        setBottomNavTintColor(ColorStateList.valueOf(Color.BLACK));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEInfoFragment(), "MEInfoFragment");
        transaction.commit();
    }

    /**
     * One list drives both icons and labels.
     */
    private void setBottomNavTintColor(ColorStateList color) {
        mBottomNavigation.setItemIconTintList(color);
        mBottomNavigation.setItemTextColor(color);
    }

    /**
     * The button's null listener means a tap just closes the dialog.
     */
    private void showErrorDialog(int messageResId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(R.string.dialog_error);
        alert.setMessage(messageResId);
        alert.setPositiveButton(R.string.dialog_yes, null);
        alert.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_top_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Items not listed return false and are left to default handling.
        switch (item.getItemId()) {
            case R.id.menu_preferences: {
                new ChangeLanguageDialog().show(getSupportFragmentManager(), "ChangeLanguageDialog");
                return true;
            }

            case R.id.menu_password: {
                startActivity(new Intent(this, MEChangePasswordActivity.class));
                return true;
            }

            case R.id.menu_logout: {
                Utils.logOut(this, false);
                return true;
            }

            case R.id.menu_info: {
                goToInfoFragment();
                return true;
            }

            default: {
                return false;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if(previousMenuItem != null && !item.equals(previousMenuItem) && item.getItemId() != R.id.cursos){
            previousMenuItem.setChecked(true);
        }

        if(!item.equals(previousMenuItem) || item.getItemId() != R.id.cursos){
            previousMenuItem = item;
        }

        // general and a successful office return true at once. Courses breaks out to the final
        // return and gets false. Any id not listed also reaches that return and gets true.
        switch (item.getItemId()) {
            case R.id.general: {
                goToGeneralFragment();
                return true;
            }

            case R.id.cursos:{
                openDiplos();
                break;
            }

            case R.id.office: {
                // Office needs all four texts loaded; if any is missing, the current fragment
                // stays and the error dialog is shown.
                if(TranslationManager.getInstance().hasTranslation("request_date_info_text")
                        && TranslationManager.getInstance().hasTranslation("check_your_turn_info_text")
                        && TranslationManager.getInstance().hasTranslation("request_date_info_label")
                        && TranslationManager.getInstance().hasTranslation("check_your_turn_info_label")) {
                    goToOfficeFragment();
                    return true;
                }
                else{
                    // The office item is not selected, as no fragment changes.
                    showErrorDialog(R.string.error_connection);
                    return false;
                }
            }
        }

        // The courses item opens a separate screen, so it is not shown as selected
        return item.getItemId() != R.id.cursos;
    }
}
