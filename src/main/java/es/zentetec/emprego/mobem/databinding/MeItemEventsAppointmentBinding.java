/*
 * Holds references to the two TextViews of one appointment item, DateTime and Information, under a
 * LinearLayout root. inflate builds R.layout.me_item_events_appointment, optionally attaches it,
 * and passes it to bind. bind looks up both IDs and throws a NullPointerException naming the first
 * one it cannot find.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeItemEventsAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DateTime;

  @NonNull
  public final TextView Information;

  /**
   * Private, so instances come only from bind, which ensures both text views are non-null.
   */
  private MeItemEventsAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DateTime, @NonNull TextView Information) {
    this.rootView = rootView;
    this.DateTime = DateTime;
    this.Information = Information;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeItemEventsAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeItemEventsAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value on the new root. With attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.me_item_events_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeItemEventsAppointmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.DateTime;
      TextView DateTime = ViewBindings.findChildViewById(rootView, id);
      if (DateTime == null) {
        break missingId;
      }

      id = R.id.Information;
      TextView Information = ViewBindings.findChildViewById(rootView, id);
      if (Information == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The cast throws ClassCastException otherwise, and it runs
      // only after both lookups succeed.
      return new MeItemEventsAppointmentBinding((LinearLayout) rootView, DateTime, Information);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
