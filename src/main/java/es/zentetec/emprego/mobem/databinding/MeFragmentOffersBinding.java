/*
 * Binds the me_fragment_offers layout, a LinearLayout holding an info text, an offers list and an
 * availability text, to typed final fields. The inflate overloads create the layout and pass its
 * root to bind. bind looks up the three children in turn and either builds the binding or throws
 * naming the first one not found. Callers then use listOffers and the text views directly, with no
 * further lookups.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeFragmentOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final ListView listOffers;

  @NonNull
  public final TextView txtAvailability;

  private MeFragmentOffersBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull ListView listOffers, @NonNull TextView txtAvailability) {
    this.rootView = rootView;
    this.info = info;
    this.listOffers = listOffers;
    this.txtAvailability = txtAvailability;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent. The inflater is never told to
    // attach, so a parent only lends layout parameters before addView attaches the root.
    View root = inflater.inflate(R.layout.me_fragment_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentOffersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checked order is info, list_offers, txt_availability. If only the list is absent, id
    // still equals R.id.list_offers when the break leaves the block, and that name goes into the
    // message.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list_offers;
      ListView listOffers = ViewBindings.findChildViewById(rootView, id);
      if (listOffers == null) {
        break missingId;
      }

      id = R.id.txt_availability;
      TextView txtAvailability = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailability == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new MeFragmentOffersBinding((LinearLayout) rootView, info, listOffers,
          txtAvailability);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
