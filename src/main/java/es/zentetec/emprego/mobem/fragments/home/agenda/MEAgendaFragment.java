/*
 * Agenda tab that lists events of type APPOINTMENT. onCreateView inflates the layout, and
 * onViewCreated binds its ListView to an EventsAdapter restricted to that event type, so the
 * adapter, not this class, supplies the rows. A fresh adapter is built each time the view is
 * recreated.
 */
package es.zentetec.emprego.mobem.fragments.home.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import es.zentetec.emprego.mobem.EventType;
import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.adapters.EventsAdapter;
import es.zentetec.emprego.mobem.fragments.BaseFragment;

/**
 * Fragment that show the events agenda
 */
public class MEAgendaFragment extends BaseFragment {
	
	private ListView mListView;
	private EventsAdapter mAdapter;
	
	private MEData mData = MEData.getInstance();
		
	public MEAgendaFragment() {
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.me_fragment_agenda, container, false);
    }
	
	 @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         
         mListView = view.findViewById(R.id.list);
         // getActivity() is available here because the view is only created while the fragment is
         // attached.
         mAdapter = new EventsAdapter(getActivity());
         mAdapter.setEventType(EventType.APPOINTMENT);
         mListView.setAdapter(mAdapter);

     }
}
