/*
 * Binds the me_fragment_office layout, a ScrollView holding three buttons, three image views, a
 * card view and three text labels, to typed final fields. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up the ten children by id in a fixed order and
 * either returns the filled binding or throws with the resource name of the first view not found.
 * Callers then reach each view through its field without further lookups, and the fields never
 * change after construction.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeFragmentOfficeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonAgenda;

  /**
   * Declared and looked up as an ImageView, not a Button, so any click handling set on it goes
   * through the View methods that ImageView inherits.
   */
  @NonNull
  public final ImageView buttonInfoAgenda;

  /**
   * Also an ImageView despite its name, like buttonInfoAgenda.
   */
  @NonNull
  public final ImageView buttonInfoDate;

  @NonNull
  public final Button buttonReports;

  @NonNull
  public final Button buttonRequestDate;

  /**
   * The only field whose type comes from androidx.cardview rather than android.widget.
   */
  @NonNull
  public final CardView cardAgenda;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelAgendaInfo;

  @NonNull
  public final TextView labelRepots;

  @NonNull
  public final TextView labelRequestDateInfo;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has returned a
   * view, so no field is null.
   */
  private MeFragmentOfficeBinding(@NonNull ScrollView rootView, @NonNull Button buttonAgenda,
      @NonNull ImageView buttonInfoAgenda, @NonNull ImageView buttonInfoDate,
      @NonNull Button buttonReports, @NonNull Button buttonRequestDate,
      @NonNull CardView cardAgenda, @NonNull ImageView imageView, @NonNull TextView labelAgendaInfo,
      @NonNull TextView labelRepots, @NonNull TextView labelRequestDateInfo) {
    this.rootView = rootView;
    this.buttonAgenda = buttonAgenda;
    this.buttonInfoAgenda = buttonInfoAgenda;
    this.buttonInfoDate = buttonInfoDate;
    this.buttonReports = buttonReports;
    this.buttonRequestDate = buttonRequestDate;
    this.cardAgenda = cardAgenda;
    this.imageView = imageView;
    this.labelAgendaInfo = labelAgendaInfo;
    this.labelRepots = labelRepots;
    this.labelRequestDateInfo = labelRequestDateInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. A non-null parent only provides layout parameters,
    // and addView attaches it afterwards. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.me_fragment_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentOfficeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ten lookups run top to bottom. For example, if both card_agenda and imageView are
    // absent, the break after card_agenda leaves id holding R.id.card_agenda, so only that view is
    // reported.
    missingId: {
      id = R.id.button_agenda;
      Button buttonAgenda = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgenda == null) {
        break missingId;
      }

      id = R.id.button_info_agenda;
      ImageView buttonInfoAgenda = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoAgenda == null) {
        break missingId;
      }

      id = R.id.button_info_date;
      ImageView buttonInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoDate == null) {
        break missingId;
      }

      id = R.id.button_reports;
      Button buttonReports = ViewBindings.findChildViewById(rootView, id);
      if (buttonReports == null) {
        break missingId;
      }

      id = R.id.button_request_date;
      Button buttonRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestDate == null) {
        break missingId;
      }

      id = R.id.card_agenda;
      CardView cardAgenda = ViewBindings.findChildViewById(rootView, id);
      if (cardAgenda == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_agenda_info;
      TextView labelAgendaInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelAgendaInfo == null) {
        break missingId;
      }

      id = R.id.label_repots;
      TextView labelRepots = ViewBindings.findChildViewById(rootView, id);
      if (labelRepots == null) {
        break missingId;
      }

      id = R.id.label_request_date_info;
      TextView labelRequestDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelRequestDateInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ScrollView.
      return new MeFragmentOfficeBinding((ScrollView) rootView, buttonAgenda, buttonInfoAgenda,
          buttonInfoDate, buttonReports, buttonRequestDate, cardAgenda, imageView, labelAgendaInfo,
          labelRepots, labelRequestDateInfo);
    }
    // Turns the id kept from the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
