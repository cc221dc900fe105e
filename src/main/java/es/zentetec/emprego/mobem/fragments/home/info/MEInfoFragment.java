/*
 * Shows an information screen with a translated intro text, the app's version label and four
 * tappable labels, all routed through one click handler to outside apps. onViewCreated binds the
 * views, registers this fragment as listener for the four labels and fills the texts. onClick then
 * maps the tapped view's id to an email chooser, the phone app or one of two web pages opened in
 * the browser.
 */
package es.zentetec.emprego.mobem.fragments.home.info;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.fragments.BaseFragment;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

public class MEInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView mLabelInfoOne;
    private TextView mLabelInfo;
    private TextView mLabelEmail;
    private TextView mLabelPhone;
    private TextView mLabelUrl;
    private TextView mlabelVersion;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_info, container, false);
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLabelInfoOne = view.findViewById(R.id.info_text_one);
        mLabelInfo = view.findViewById(R.id.info);
        mLabelEmail = view.findViewById(R.id.email);
        mLabelPhone = view.findViewById(R.id.phone);
        mLabelUrl = view.findViewById(R.id.url);
        mlabelVersion = view.findViewById(R.id.version);

        // Only these four labels get the listener, so onClick only sees their ids; the intro and
        // version labels are display-only.
        mLabelInfo.setOnClickListener(this);
        mLabelEmail.setOnClickListener(this);
        mLabelPhone.setOnClickListener(this);
        mLabelUrl.setOnClickListener(this);

        TranslationManager translationManager = TranslationManager.getInstance();
        // The intro text comes from TranslationManager by key rather than from a string resource,
        // so it follows whatever language that manager has loaded.
        mLabelInfoOne.setText(translationManager.translate("info_text"));

        try {
            // Flag 0 asks for the basic package info; versionName is appended after the localized
            // version word with one space, e.g. a versionName of 2.1 gives the resource text
            // followed by " 2.1". Any exception in this block leaves the version label with its
            // layout text.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = getString(R.string.version);
            mlabelVersion.setText(version + " " + pInfo.versionName);
        }
        catch (Exception e) { }
    }

    private void sendEmail() {
        Intent emailAppIntent = new Intent(Intent.ACTION_SEND);
        emailAppIntent.setType("text/plain");
        // EXTRA_EMAIL takes an array of recipients; here it holds the single address from the
        // email_emprego resource, with the subject prefilled and an empty body.
        emailAppIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_emprego)});
        emailAppIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
        emailAppIntent.putExtra(Intent.EXTRA_TEXT, "");
        // The chooser lets the user pick any app that handles plain-text ACTION_SEND, titled with
        // the email_choose_method string.
        startActivity(Intent.createChooser(emailAppIntent, getResources().getString(R.string.email_choose_method)));
    }

    private void openPhoneApp() {
        Utils.openPhoneApp(getContext(), getString(R.string.phone_emprego));
    }

    private void showLOPD() {
        Utils.openURLInBrowser(getContext(), "https://employment.example/app/LOPD");
    }

    private void showPrivacyPolicy() {
        Utils.openURLInBrowser(getContext(), "https://employment.example/app/Privacidade");
    }


    @Override
    public void onClick(View v) {
        // A tap on any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.info:
                showLOPD();
                break;
            case R.id.email:
                sendEmail();
                break;
            case R.id.phone:
                openPhoneApp();
                break;
            case R.id.url:
                showPrivacyPolicy();
                break;
        }
    }
}
