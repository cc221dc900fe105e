/*
 * Binds the me_activity_login layout, giving typed access to the user and password fields, the
 * document type spinner and its info icon, the submit button, the forgot-password text and
 * underline, the privacy link, the help text, the version text and the included action bar. Either
 * inflate builds the tree and then delegates to bind, so both paths share the same checks. Bind
 * looks up eleven IDs in a fixed order and keeps the included action bar as a nested binding. The
 * first ID it cannot find aborts the whole bind, so a caller never gets a partly filled instance.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.zentetec.emprego.mobem.R;

public final class MeActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessHelp;

  /**
   * Binding of the included action bar layout; its children are reached through this object rather
   * than through the root.
   */
  @NonNull
  public final MePartialActionbarZentetecBinding actionBar;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView buttonForgotPassword;

  /**
   * Unlike the home layout, this contentLayout is a descendant found by ID, not the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialSpinner documentType;

  @NonNull
  public final ImageView documentTypeInfo;

  @NonNull
  public final MaterialEditText passwd;

  @NonNull
  public final TextView politicasPrivacidadeLink;

  /**
   * Plain View, so only the properties common to all views are available through this field.
   */
  @NonNull
  public final View underlineForgotPassword;

  @NonNull
  public final MaterialEditText user;

  @NonNull
  public final TextView version;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private MeActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView accessHelp,
      @NonNull MePartialActionbarZentetecBinding actionBar, @NonNull Button button1,
      @NonNull TextView buttonForgotPassword, @NonNull LinearLayout contentLayout,
      @NonNull MaterialSpinner documentType, @NonNull ImageView documentTypeInfo,
      @NonNull MaterialEditText passwd, @NonNull TextView politicasPrivacidadeLink,
      @NonNull View underlineForgotPassword, @NonNull MaterialEditText user,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.accessHelp = accessHelp;
    this.actionBar = actionBar;
    this.button1 = button1;
    this.buttonForgotPassword = buttonForgotPassword;
    this.contentLayout = contentLayout;
    this.documentType = documentType;
    this.documentTypeInfo = documentTypeInfo;
    this.passwd = passwd;
    this.politicasPrivacidadeLink = politicasPrivacidadeLink;
    this.underlineForgotPassword = underlineForgotPassword;
    this.user = user;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root, not the parent, comes back and can be bound;
    // attaching, if asked for, is done by hand next.
    View root = inflater.inflate(R.layout.me_activity_login, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each first stores its ID in id; if both user and version
    // are missing, the break happens at user, so user is the name reported.
    missingId: {
      id = R.id.access_help;
      TextView accessHelp = ViewBindings.findChildViewById(rootView, id);
      if (accessHelp == null) {
        break missingId;
      }

      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Built right after its view is found, before the remaining lookups, and kept as the stored
      // field in place of the raw view.
      MePartialActionbarZentetecBinding binding_actionBar = MePartialActionbarZentetecBinding.bind(actionBar);

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.document_type;
      MaterialSpinner documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.document_type_info;
      ImageView documentTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeInfo == null) {
        break missingId;
      }

      id = R.id.passwd;
      MaterialEditText passwd = ViewBindings.findChildViewById(rootView, id);
      if (passwd == null) {
        break missingId;
      }

      id = R.id.politicasPrivacidadeLink;
      TextView politicasPrivacidadeLink = ViewBindings.findChildViewById(rootView, id);
      if (politicasPrivacidadeLink == null) {
        break missingId;
      }

      id = R.id.underline_forgot_password;
      View underlineForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (underlineForgotPassword == null) {
        break missingId;
      }

      id = R.id.user;
      MaterialEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException even
      // though every lookup succeeded.
      return new MeActivityLoginBinding((LinearLayout) rootView, accessHelp, binding_actionBar,
          button1, buttonForgotPassword, contentLayout, documentType, documentTypeInfo, passwd,
          politicasPrivacidadeLink, underlineForgotPassword, user, version);
    }
    // A missing view surfaces as a NullPointerException carrying the resource name, such as
    // "es.zentetec.emprego.mobem:id/user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
