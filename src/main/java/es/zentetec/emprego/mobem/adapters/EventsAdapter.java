/*
 * Fills a list with either appointments or alerts taken from the shared MEData, depending on the
 * event type set through setEventType. Because the count and view methods switch on that type, it
 * must be set before the list asks for rows. In appointment mode the rows form three sections,
 * each a title row followed by its items: orientation appointments, selection appointments, then
 * upcoming renewal dates. Row positions are worked out from the current list sizes on every call.
 * In alert mode there is one row per alert, and tapping a row passes that alert to the listener. A
 * new view is inflated for every row.
 */
package es.zentetec.emprego.mobem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.zentetec.emprego.mobem.EventType;
import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.R;
import es.zentetec.emprego.mobem.datos.MEAviso;
import es.zentetec.emprego.mobem.datos.MECita;
import es.zentetec.emprego.mobem.datos.TipoCita;
import es.zentetec.emprego.mobem.service.MEDemandanteEmpleoService;
import es.zentetec.emprego.mobem.service.MEDisponibilidadesService;
import es.zentetec.emprego.mobem.utils.Utils;

public class EventsAdapter extends BaseAdapter {
    private final Context mContext;
    private EventType mEventType;
    private MEData mData = MEData.getInstance();
    /**
     * A scratch flag set just before a title row is built and used only within that same getView
     * call.
     */
    private boolean mNoData = false;

    /**
     * The listener is optional; while it is null, taps on alert rows do nothing.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private EventsAdapter.OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(MEAviso item);
    }

    public EventsAdapter(Context context) {
        super();

        mContext = context;
    }

    @Override
    public int getCount() {
        int result = 0;

        switch (mEventType) {
            case APPOINTMENT:
                // The extra 3 are the three title rows. For example, 2 orientation, 1 selection
                // and 0 renewal items give 6 rows.
                result = mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() + mData.getCitas().get(TipoCita.CITA_SELECCION).size() +
                        mData.getDatosRenovacion().getProximasFechasRenovacion().size() + 3;
                break;

            case ALERT:
                // No alert list means an empty list view.
                result = mData.getAvisos() != null ? mData.getAvisos().size() : 0;
                break;
        }

        return result;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the underlying data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mEventType) {
            case APPOINTMENT:
                // With O orientation and S selection items, the rows are: 0 is a title, 1..O are
                // orientation items, O+1 is a title, O+2..O+S+1 are selection items, O+S+2 is a
                // title, and every later row is a renewal date. For O=2 and S=1, row 4 is
                // selection item 4-2-2=0 and row 6 is renewal date 6-3-3=0.
                if (position == 0) {
                    mNoData = mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() == 0;
                    // A service error for this section forces the no-data layout with an error
                    // subtext, whatever the list size.
                    if (MEDemandanteEmpleoService.isErrorCitasOrientacion()) {
                        return getTitleView(parent, R.string.orientation_appointment, R.string.error_individual_citas_orientacion, true);
                    } else {
                        return getTitleView(parent, R.string.orientation_appointment, null, mNoData);
                    }
                } else if ((position < mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() + 1)) {
                    return getAppointmentView(parent, mData.getCitas().get(TipoCita.CITA_ORIENTACION).get(position - 1));
                } else if (position == mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() + 1) {
                    mNoData = mData.getCitas().get(TipoCita.CITA_SELECCION).size() == 0;
                    // The selection section's error state comes from isErrorCitasFormacion.
                    if (MEDemandanteEmpleoService.isErrorCitasFormacion()) {
                        return getTitleView(parent, R.string.selection_appointment, R.string.error_individual_citas_seleccion, true);
                    } else {
                        return getTitleView(parent, R.string.selection_appointment, null, mNoData);
                    }
                } else if (position < (mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() + mData.getCitas().get(TipoCita.CITA_SELECCION).size() + 2)) {
                    return getAppointmentView(parent, mData.getCitas().get(TipoCita.CITA_SELECCION).get(position - 2 - mData.getCitas().get(TipoCita.CITA_ORIENTACION).size()));
                } else if (position == mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() + mData.getCitas().get(TipoCita.CITA_SELECCION).size() + 2) {
                    mNoData = mData.getDatosRenovacion().getProximasFechasRenovacion().size() == 0;
                    return getTitleView(parent, R.string.request_appointment, null, mNoData);
                } else {
                    // Renewal dates use the reduced layout, which shows only the date.
                    return getAppointmentReducedView(parent, mData.getDatosRenovacion().getProximasFechasRenovacion().get(position - 3 - mData.getCitas().get(TipoCita.CITA_ORIENTACION).size() - mData.getCitas().get(TipoCita.CITA_SELECCION).size()));
                }

            case ALERT:
                if (mData.getAvisos().size() == 0) {
                    mNoData = true;
                }

                // When alerts failed to load, row 0 becomes an error title. The other rows still
                // read the alert at their own position.
                if (position == 0 && MEDisponibilidadesService.isErrorAvisos()) {
                    return getTitleView(parent, R.string.availability, R.string.error_individual_avisos, true);
                } else {
                    RelativeLayout item = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.me_item_events_alert, parent, false);
                    MEAviso mAviso = mData.getAvisos().get(position);

                    ((TextView) item.findViewById(R.id.Title)).setText(mAviso.getOcupacionPrincipal());
                    ((TextView) item.findViewById(R.id.Offer)).setText(mAviso.getCodigoOferta());
                    ((TextView) item.findViewById(R.id.Date)).setText(Utils.formatDate(mAviso.getFechaRegistro()));
                    ((TextView) item.findViewById(R.id.Relation)).setText(mAviso.getRelacionContractual());

                    // The lambda captures this row's alert, so a tap reports the alert that was
                    // drawn.
                    item.setOnClickListener( v ->{
                        if (listener != null) {
                            listener.onItemClick(mAviso);
                        }
                    });
                    return item;
                }
        }

        // Reached only if the event type matches neither case.
        return null;
    }

    /**
     * Uses the plain title layout when the section has data. Otherwise it uses the no-data layout
     * with the title, and fills in the subtext only when an id is given.
     */
    private View getTitleView(ViewGroup parent, int titleText, Integer subText, boolean noData) {
        View result;

        if (!noData) {
            LinearLayout header = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.me_item_events_title, parent, false);

            ((TextView) header.findViewById(R.id.Text)).setText(titleText);

            result = header;
        } else {
            LinearLayout header = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.me_item_events_no_data, parent, false);

            ((TextView) header.findViewById(R.id.Text)).setText(titleText);
            if(subText != null)
                ((TextView) header.findViewById(R.id.subText)).setText(subText);

            result = header;
        }

        return result;
    }

    private View getAppointmentView(ViewGroup parent, MECita appointment) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.me_item_events_appointment, parent, false);

        ((TextView) item.findViewById(R.id.DateTime)).setText(Utils.formatDateTime(appointment.getFecha()));
        ((TextView) item.findViewById(R.id.Information)).setText(appointment.getInformacion());

        return item;
    }

    /**
     * Unlike getAppointmentView, this shows only the formatted date, with no time or information
     * text.
     */
    private View getAppointmentReducedView(ViewGroup parent, MECita appointment) {
        LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.me_item_events_appointment_reduced, parent, false);

        ((TextView) item.findViewById(R.id.DateTime)).setText(Utils.formatDate(appointment.getFecha()));

        return item;
    }

    public void setEventType(EventType eventType) {
        mEventType = eventType;
    }

}
