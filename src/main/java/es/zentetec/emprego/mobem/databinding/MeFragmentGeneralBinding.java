/*
 * Wraps the views of the me_fragment_general layout so callers reach its two buttons, two linear
 * containers and six text views through typed fields instead of repeated lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind finds each child by id and either
 * throws at the first one absent or returns an instance holding all of them. Callers that already
 * hold an inflated root can call bind directly. Every field is final and set once in the private
 * constructor, so an instance refers to one fixed view tree.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeFragmentGeneralBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonDarde;

  @NonNull
  public final Button buttonRenew;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView helpAtWork;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nextRenewDate;

  @NonNull
  public final TextView nextRenewLabel;

  @NonNull
  public final LinearLayout renewInfoContainer;

  @NonNull
  public final TextView situation;

  /**
   * Private, so instances come only from bind, after all ten lookups have returned a view.
   */
  private MeFragmentGeneralBinding(@NonNull ScrollView rootView, @NonNull Button buttonDarde,
      @NonNull Button buttonRenew, @NonNull LinearLayout contentLayout, @NonNull TextView help,
      @NonNull TextView helpAtWork, @NonNull TextView name, @NonNull TextView nextRenewDate,
      @NonNull TextView nextRenewLabel, @NonNull LinearLayout renewInfoContainer,
      @NonNull TextView situation) {
    this.rootView = rootView;
    this.buttonDarde = buttonDarde;
    this.buttonRenew = buttonRenew;
    this.contentLayout = contentLayout;
    this.help = help;
    this.helpAtWork = helpAtWork;
    this.name = name;
    this.nextRenewDate = nextRenewDate;
    this.nextRenewLabel = nextRenewLabel;
    this.renewInfoContainer = renewInfoContainer;
    this.situation = situation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and the addView below does the attaching. Passing attachToParent as true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.me_fragment_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ten lookups run in this order, so when several views are absent only the first in the
    // sequence is reported. For example, if help and name are both missing, id still equals
    // R.id.help when the block is left, and the message names help.
    missingId: {
      id = R.id.buttonDarde;
      Button buttonDarde = ViewBindings.findChildViewById(rootView, id);
      if (buttonDarde == null) {
        break missingId;
      }

      id = R.id.buttonRenew;
      Button buttonRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenew == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.help_at_work;
      TextView helpAtWork = ViewBindings.findChildViewById(rootView, id);
      if (helpAtWork == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextRenewDate;
      TextView nextRenewDate = ViewBindings.findChildViewById(rootView, id);
      if (nextRenewDate == null) {
        break missingId;
      }

      id = R.id.nextRenewLabel;
      TextView nextRenewLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextRenewLabel == null) {
        break missingId;
      }

      id = R.id.renew_info_container;
      LinearLayout renewInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (renewInfoContainer == null) {
        break missingId;
      }

      id = R.id.situation;
      TextView situation = ViewBindings.findChildViewById(rootView, id);
      if (situation == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast throws ClassCastException if the
      // given root is not a ScrollView.
      return new MeFragmentGeneralBinding((ScrollView) rootView, buttonDarde, buttonRenew,
          contentLayout, help, helpAtWork, name, nextRenewDate, nextRenewLabel, renewInfoContainer,
          situation);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
