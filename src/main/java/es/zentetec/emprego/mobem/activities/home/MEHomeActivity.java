/*
 * Runs the home screen: a toolbar with an options menu, and a bottom navigation bar whose items
 * either swap fragments in one container or, for the courses item, open a web page in
 * WebViewActivity. Each goTo method sets the bar's tint and then replaces the container's
 * fragment. The info screen is reached from the toolbar menu; it clears the bar's selection and
 * tints the bar black, and the other goTo methods restore the original tint. The navigation
 * listener tracks previousMenuItem so it can re-check the earlier item and refuse the office item
 * when its texts are missing. onCreate must run first, because it captures the tint list that the
 * later calls restore.
 */
package es.zentetec.emprego.mobem.activities.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.activities.password.MEChangePasswordActivity;
import es.zentetec.emprego.mobem.activities.webview.WebViewActivity;
import es.zentetec.emprego.mobem.dialogs.ChangeLanguageDialog;
import es.zentetec.emprego.mobem.dialogs.EnableFingerprintDialog;
import es.zentetec.emprego.mobem.fragments.home.agenda.MEAgendaFragment;
import es.zentetec.emprego.mobem.fragments.home.general.MEGeneralFragment;
import es.zentetec.emprego.mobem.fragments.home.info.MEInfoFragment;
import es.zentetec.emprego.mobem.fragments.home.offers.MEOffersFragment;
import es.zentetec.emprego.mobem.fragments.home.office.MEOfficeFragment;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;
import es.zentetec.emprego.mobem.utils.permission.PermissionHelper;
import es.zentetec.emprego.mobem.utils.preference.PreferenceManager;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import java.util.HashMap;

public class MEHomeActivity extends BaseActivity implements
        NavigationBarView.OnItemSelectedListener {

    /**
     * Read from the layout's bottom bar in onCreate before anything changes it, so it keeps the
     * original tint that goTo methods put back after the info screen has set plain black.
     */
    private ColorStateList bottomNavIconColorList;

    private BottomNavigationView mBottomNavigation;
    private Toolbar mToolbar;

    private View mActionBar;
    private View mContentLayout;

    /**
     * Last bottom item the listener handled; after a recreation it stays null until the first tap,
     * since onCreate sets it only on a fresh start.
     */
    private MenuItem previousMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_activity_home);

        mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        // Called right after setSupportActionBar has installed the toolbar, so there is an action
        // bar to configure.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mBottomNavigation = findViewById(R.id.bottom_navigation);

        mBottomNavigation.setOnItemSelectedListener(this);

        bottomNavIconColorList = mBottomNavigation.getItemIconTintList();

        // Shown until the preference key exists. After a recreation, such as a rotation, the
        // fragment manager has already brought the open dialog back.
        if (!PreferenceManager.contains("uses_fingerprint")
                && getSupportFragmentManager().findFragmentByTag("FingerPrintDialog") == null) {
            new EnableFingerprintDialog().show(

                    getSupportFragmentManager(), "FingerPrintDialog");
        }

        mContentLayout = findViewById(R.id.fragment_container);

        mActionBar = findViewById(R.id.actionBar);

        // Window and inset handling is delegated to EdgeToEdgeHelper with the action bar, toolbar
        // and fragment container, so those lookups must come first.
        EdgeToEdgeHelper.initWindow(getWindow(), true);

        EdgeToEdgeHelper.applyInsets(mActionBar, mToolbar, mContentLayout, false);

        // Only on a fresh start: after a recreation the fragment manager restores the shown
        // fragment, and adding a new one here would replace it.
        if (savedInstanceState == null) {
            // No tap has happened yet, so general is checked by hand and previousMenuItem starts
            // from it, which lets the first tap compare against it.
            previousMenuItem = mBottomNavigation.getMenu().findItem(R.id.general);

            previousMenuItem.setChecked(true);

            goToGeneralFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission outcomes go to PermissionHelper with this activity and the request code,
        // after the base handling.
        PermissionHelper
                .handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Restores the original tint, then puts a new general fragment in the container under its tag.
     * No back stack entry is added, so Back does not step through tabs, and commit applies the
     * change asynchronously.
     */
    public void goToGeneralFragment() {
        setBottomNavTintColor(bottomNavIconColorList);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEGeneralFragment(), "MEGeneralFragment");
        transaction.commit();
    }

    public void goToAgendaFragment() {
        setBottomNavTintColor(bottomNavIconColorList);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEAgendaFragment(), "MEAgendaFragment");
        transaction.commit();
    }

    /**
     * Courses open in WebViewActivity instead of a fragment. The extras ask for cookies to be
     * cleared and carry a params map with the user's token under the key ta. getUsuario must
     * return a user here, because its token is read without a check.
     */
    private void openDiplos() {

        final String lang = LanguageManager.getLanguage();
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("clearCookies", true);
        // The current language becomes the locale query value; with language es the url ends in
        // ?locale=es.
        i.putExtra("url", "https://training.example/portal/mobile?locale=" + lang);
        i.putExtra("params", new HashMap<String, String>() {{ put("ta", MEData.getInstance().getUsuario().getToken()); }});
        startActivity(i);
    }

    public void goToOfficeFragment() {
        setBottomNavTintColor(bottomNavIconColorList);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEOfficeFragment(), "MEOfficeFragment");
        transaction.commit();
    }

    /**
     * Reached from the toolbar menu rather than the bar. The inherited clearMenuSelection unmarks
     * every bar item, and the black tint shows every item the same, so none looks current.
     */
    public void goToInfoFragment() {
        clearMenuSelection(mBottomNavigation.getMenu());

        setBottomNavTintColor(ColorStateList.valueOf(Color.BLACK));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEInfoFragment(), "MEInfoFragment");
        transaction.commit();
    }

    public void goToOffersFragment() {
        setBottomNavTintColor(bottomNavIconColorList);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, new MEOffersFragment(), "MEOffersFragment");
        transaction.commit();
    }

    /**
     * Icons and labels get the same list, so both share one tint.
     */
    private void setBottomNavTintColor(ColorStateList color) {
        mBottomNavigation.setItemIconTintList(color);
        mBottomNavigation.setItemTextColor(color);
    }

    /**
     * The positive button has no listener, so tapping it only dismisses the dialog.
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

        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_top_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handled items return true; any other id returns false so the default handling can run.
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

        switch (item.getItemId()) {
            case R.id.general: {
                goToGeneralFragment();

                break;
            }

            case R.id.cursos: {
                openDiplos();

                break;
            }

            case R.id.office: {
                // The office screen needs all four texts to be loaded. If any is missing, the
                // error is shown, the current fragment stays and the office item is not selected.
                if(TranslationManager.getInstance().hasTranslation("request_date_info_text")
                        && TranslationManager.getInstance().hasTranslation("check_your_turn_info_text")
                        && TranslationManager.getInstance().hasTranslation("request_date_info_label")
                        && TranslationManager.getInstance().hasTranslation("check_your_turn_info_label")){
                    goToOfficeFragment();

                    break;
                }
                else{
                    showErrorDialog(R.string.error_connection);
                    return false;
                }
            }

            // This case has no break and falls out of the switch, so the final return gives true.
            case R.id.offers:{
                goToOffersFragment();
            }
        }

        // The courses item opens a separate screen, so it is not shown as selected
        return item.getItemId() != R.id.cursos;
    }
}
