/*
 * Binds the me_dialog_change_language layout, whose root is a RadioGroup holding a Galician and a
 * Spanish radio button. Inflation and binding work as in the other bindings, but here the root
 * doubles as the radioGroup field and only the two buttons are looked up. A missing button aborts
 * the bind with its ID in the message.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeDialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton galician;

  /**
   * Same object as the root, which bind casts instead of searching for.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton spanish;

  private MeDialogChangeLanguageBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton galician, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton spanish) {
    this.rootView = rootView;
    this.galician = galician;
    this.radioGroup = radioGroup;
    this.spanish = spanish;
  }

  /**
   * Returns RadioGroup rather than LinearLayout, because this layout's root is the group itself.
   */
  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MeDialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeDialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; any attaching is done below.
    View root = inflater.inflate(R.layout.me_dialog_change_language, parent, false);
    // When true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeDialogChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.galician;
      RadioButton galician = ViewBindings.findChildViewById(rootView, id);
      if (galician == null) {
        break missingId;
      }

      // The root is used as the group; a root of another type throws ClassCastException here,
      // after galician was already found.
      RadioGroup radioGroup = (RadioGroup) rootView;

      // id is overwritten before this search, so a missing spanish button is the ID reported.
      id = R.id.spanish;
      RadioButton spanish = ViewBindings.findChildViewById(rootView, id);
      if (spanish == null) {
        break missingId;
      }

      return new MeDialogChangeLanguageBinding((RadioGroup) rootView, galician, radioGroup, spanish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
