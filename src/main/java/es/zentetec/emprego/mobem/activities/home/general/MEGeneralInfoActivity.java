/*
 * Shows a full-screen general information page whose body text is looked up in the translation
 * manager under "general_info_text". onCreate sets the entry animation and window features,
 * inflates the layout and fills the label. It then enables edge-to-edge drawing and pads the app
 * bar, toolbar and content for the system bars. onCloseGeneralInfoAction just finishes the
 * activity.
 */
package es.zentetec.emprego.mobem.activities.home.general;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

public class MEGeneralInfoActivity extends BaseActivity {

    private TextView mLabelInfo;
    private View mContentLayout;
    private View mAppbar;
    private Toolbar mToolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bottom_to_top, R.anim.none_1000);
        // Window features must be requested before setContentView; calling requestWindowFeature
        // after the content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.me_activity_general_info);
        mLabelInfo = findViewById(R.id.info_text);
        mLabelInfo.setText(TranslationManager.getInstance().translate("general_info_text"));
        mContentLayout = findViewById(R.id.contentLayout);
        mAppbar = findViewById(R.id.appBar);
        mToolbar = findViewById(R.id.toolbar);
        EdgeToEdgeHelper.initWindow(getWindow(), true);
        EdgeToEdgeHelper.applyInsets(mAppbar, mToolbar, mContentLayout, true);
    }

    /**
     * Takes the clicked View so it can serve as a view click handler; the argument is ignored.
     */
    public void onCloseGeneralInfoAction(View v) {
        finish();
    }

}
