/*
 * Shows an information page for the login flow. It renders a translated HTML string with tappable
 * links, slides in using the given transition, and lays its app bar and content out edge to edge.
 * Two view-handler methods either close the page or open a fixed external page in the browser.
 */
package es.zentetec.emprego.mobem.activities.login;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

public class MELoginInfoActivity extends BaseActivity {

    private TextView mLabelInfoOne;
    private View mContentLayout;
    private View mAppbar;
    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the two animation resources to the transition into this screen, so it has to run
        // while the activity is being created.
        overridePendingTransition(R.anim.bottom_to_top, R.anim.none_1000);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.me_activity_login_info);

        mLabelInfoOne = findViewById(R.id.info_text_one);
        mContentLayout = findViewById(R.id.contentLayout);
        mAppbar = findViewById(R.id.appBar);
        mToolbar = findViewById(R.id.toolbar);
        //Este método encapsula el código que en la versión 24 evita usar la función fromHTML que
        //está deprecada a partir de la versión de android 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLabelInfoOne.setText(Html.fromHtml(TranslationManager.getInstance().translate("login_info_text"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mLabelInfoOne.setText(Html.fromHtml(TranslationManager.getInstance().translate("login_info_text")));
        }
        // Without LinkMovementMethod, anchors in the HTML are drawn as links but do not respond to
        // taps.
        mLabelInfoOne.setMovementMethod(LinkMovementMethod.getInstance());
        EdgeToEdgeHelper.initWindow(getWindow(), true);
        EdgeToEdgeHelper.applyInsets(mAppbar, mToolbar, mContentLayout, true);
    }

    /**
     * Just finishes, returning to whichever screen opened this one.
     */
    public void onCloseLoginInfoAction(View v) {
        finish();
    }

    /**
     * Opens a fixed address through the shared browser helper, and this screen stays open
     * underneath.
     */
    public void onURLAction(View v) {
        String uri = "https://emprego.zentetec.gal/mobem/buscador-oficinas";
        Utils.openURLInBrowser(this, uri);
    }
}
