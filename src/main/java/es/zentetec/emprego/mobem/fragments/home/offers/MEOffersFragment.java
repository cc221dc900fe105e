/*
 * Lists the user's alerts and opens the detail screen for a tapped one. onViewCreated sets up an
 * EventsAdapter for ALERT events and starts an AsyncTask. The task fetches the alerts from
 * MEDisponibilidadesService in the background, stores them in the shared MEData singleton and then
 * calls notifyDataSetChanged on the adapter. Tapping a row replaces fragment_container with an
 * MEOfferDetailFragment that carries the alert as its "aviso" argument, and pushes it on the back
 * stack. The help label opens an info activity only when the translation it needs is loaded.
 */
package es.zentetec.emprego.mobem.fragments.home.offers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import es.zentetec.emprego.mobem.EventType;
import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.activities.home.offers.MEOffersInfoActivity;
import es.zentetec.emprego.mobem.adapters.EventsAdapter;
import es.zentetec.emprego.mobem.datos.MEAviso;
import es.zentetec.emprego.mobem.fragments.BaseFragment;
import es.zentetec.emprego.mobem.service.MEDisponibilidadesService;
import es.zentetec.emprego.mobem.utils.language.LanguageManager;
import es.zentetec.emprego.mobem.utils.translation.TranslationManager;

import java.util.List;

public class MEOffersFragment extends BaseFragment implements View.OnClickListener {

    private ListView mListView;
    private EventsAdapter mAdapter;
    private TextView mLabelHelp;

    private MEData mData = MEData.getInstance();
    private ProgressDialog mLoadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_offers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mLanguage is not declared here, so it comes from a superclass; it must be set before
        // actualizarAvisos, which passes it to the service constructor.
        mLanguage = LanguageManager.getLanguage();

        mLabelHelp = view.findViewById(R.id.info);
        mLabelHelp.setOnClickListener(this);

        mAdapter = new EventsAdapter(getActivity());
        mAdapter.setEventType(EventType.ALERT);
        mAdapter.setListener(setOfferClickListener());

        mListView = view.findViewById(R.id.list_offers);
        mListView.setAdapter(mAdapter);

        // Runs on every view creation, so coming back from the detail screen through the back
        // stack fetches the list again.
        actualizarAvisos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoadingDialog.dismiss();
    }


    private void actualizarAvisos() {
        AsyncTask<Void, Void, List<MEAviso>> task = new AsyncTask<Void, Void, List<MEAviso>>() {
            // Holds a failure from the background thread so onPostExecute, on the main thread, can
            // choose between the error dialog and the update.
            private Exception error;

            @Override
            protected void onPreExecute() {
               showLoadingDialog();
            }

            @Override
            protected List<MEAviso> doInBackground(Void... nothing) {
                try {
                    new MEDisponibilidadesService(mData.getUsuario(), mLanguage);
                    return MEDisponibilidadesService.getAvisos();
                }
                catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<MEAviso> avisos) {
                // On failure MEData keeps its previous alerts and the adapter is not notified.
                if (error != null) {
                    error.printStackTrace();
                    mLoadingDialog.dismiss();
                    showErrorDialog(R.string.error_connection);
                }
                else {
                    mLoadingDialog.dismiss();
                    mData.setAvisos(avisos);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        task.execute();
    }
    private EventsAdapter.OnItemClickListener setOfferClickListener() {
        return new EventsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MEAviso aviso) {
                MEOfferDetailFragment fragment = new MEOfferDetailFragment();
                Bundle mBundle = new Bundle();
                // The key "aviso" must match the one MEOfferDetailFragment.onCreate reads.
                mBundle.putSerializable("aviso", aviso);
                fragment.setArguments(mBundle);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // replace plus addToBackStack(null) lets back return to this list; the detail
                // screen's success dialog pops the same entry.
                transaction.replace(R.id.fragment_container, fragment, "MEOfferDetailFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        };
    }


    private void showLoadingDialog() {
        mLoadingDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialog_making_operation), true, false);
        mLoadingDialog.show();
    }


    private void showInfo() {
        TranslationManager translationManager = TranslationManager.getInstance();
        // Without the events_info_text translation the info activity is not opened, and the
        // connection error dialog is shown instead.
        if (translationManager.hasTranslation("events_info_text")) {
            Intent intent = new Intent(getContext(), MEOffersInfoActivity.class);
            startActivity(intent);
        }
        else {
            showErrorDialog(R.string.error_connection);
        }
    }

    private void showErrorDialog(int res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_error);
        builder.setMessage(res);
        builder.setPositiveButton(R.string.dialog_yes, null);
        builder.create().show();
    }


    @Override
    public void onClick(View v) {
        // Only the help label is registered with this listener, so no other id reaches here.
        if (v.getId() == R.id.info) {
            showInfo();
        }
    }
}
