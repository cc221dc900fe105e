/*
 * Shows a dialog with Galician and Spanish radio buttons and preselects the one that matches
 * LanguageManager's current language. Pressing the apply button stores the chosen locale. When the
 * language actually changes, the app restarts at the splash screen in a fresh task, so every
 * screen is rebuilt in the new language. onResume widens the dialog to full screen width.
 */
package es.zentetec.emprego.mobem.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.splash.MESplashActivity;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;

public class ChangeLanguageDialog extends DialogFragment {

    private RadioButton mRadioGalician;
    private RadioButton mRadioSpanish;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.preferences_category_language))
                .setPositiveButton(getString(R.string.language_apply), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        apply();
                    }
                });

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.me_dialog_change_language, null, false);

        mRadioGalician = v.findViewById(R.id.galician);
        mRadioSpanish = v.findViewById(R.id.spanish);

        // Only "es" and "gl" are matched; any other current language leaves both buttons
        // unchecked.
        switch (LanguageManager.getLanguage()){
            case "es":
                mRadioSpanish.setChecked(true);
                break;
            case "gl":
                mRadioGalician.setChecked(true);
                break;
        }

        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onResume() {

        super.onResume();
        //Se hace de forma manual para poder controlar el ancho de la alerta
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    private void apply(){

        // Read before setNewLocale, so the comparison below can tell whether the chosen language
        // differs from the one in use.
        String actual = LanguageManager.getLanguage();

        // If neither button is checked, no locale is set and nothing restarts.
        if (mRadioGalician.isChecked())
            LanguageManager.setNewLocale(getContext(),"gl");
        else if (mRadioSpanish.isChecked())
            LanguageManager.setNewLocale(getContext(),"es");

        if (!actual.equals(LanguageManager.getLanguage())){
            // NEW_TASK together with CLEAR_TASK removes every existing activity, so no screen
            // keeps the old locale. Choosing the language already in use skips this restart.
            startActivity(new Intent(getContext(), MESplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
