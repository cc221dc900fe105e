/*
 * Shows a full-screen information page whose body text is fetched from the translation manager
 * under "events_info_text" and shown in the me_activity_events_info layout. onCreate sets the
 * entry animation and window features, fills the label, then enables edge-to-edge drawing and pads
 * the app bar, toolbar and content for the system bars. onCloseEventsInfoAction finishes the
 * activity.
 */
package es.zentetec.emprego.mobem.activities.home.offers;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

public class MEOffersInfoActivity extends BaseActivity {

    private TextView mLabelInfoOne;
    private View mAppbar;
    private View mContentLayout;
    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bottom_to_top, R.anim.none_1000);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both features are requested before setContentView, because the window rejects feature
        // requests once content has been installed.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.me_activity_events_info);
        mLabelInfoOne = findViewById(R.id.info_text_one);
        mLabelInfoOne.setText(TranslationManager.getInstance().translate("events_info_text"));
        mContentLayout = findViewById(R.id.contentLayout);
        mAppbar = findViewById(R.id.appBar);
        mToolbar = findViewById(R.id.toolbar);
        EdgeToEdgeHelper.initWindow(getWindow(), true);
        EdgeToEdgeHelper.applyInsets(mAppbar, mToolbar, mContentLayout, true);
    }

    public void onCloseEventsInfoAction(View v) {
        finish();
    }

}
