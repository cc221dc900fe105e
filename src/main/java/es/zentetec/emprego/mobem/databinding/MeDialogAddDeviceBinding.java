/*
 * Binds the me_dialog_add_device layout, exposing an info icon, an email input and an error text
 * as typed fields. Inflation creates the root unattached, adds it to the parent only on request,
 * and then binds it. Bind looks up the three IDs in order and throws at the first one missing, so
 * a returned instance always has all three.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rengwuxian.materialedittext.MaterialEditText;

import es.zentetec.emprego.mobem.R;

public final class MeDialogAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessInfo;

  @NonNull
  public final MaterialEditText email;

  /**
   * Text view kept alongside the email field; nothing in this binding sets its text or visibility.
   */
  @NonNull
  public final TextView errorMessage;

  /**
   * Private, so each instance comes from bind after its three lookups succeed.
   */
  private MeDialogAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessInfo, @NonNull MaterialEditText email,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.accessInfo = accessInfo;
    this.email = email;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeDialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout parameters; attaching happens in the
    // branch below.
    View root = inflater.inflate(R.layout.me_dialog_add_device, parent, false);
    // When true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeDialogAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view, which the
    // code after the block reports.
    missingId: {
      id = R.id.access_info;
      ImageView accessInfo = ViewBindings.findChildViewById(rootView, id);
      if (accessInfo == null) {
        break missingId;
      }

      id = R.id.email;
      MaterialEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new MeDialogAddDeviceBinding((LinearLayout) rootView, accessInfo, email, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
