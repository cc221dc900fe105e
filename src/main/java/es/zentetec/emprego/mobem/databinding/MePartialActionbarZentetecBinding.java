/*
 * Binds the login action bar's root with its info image and its toolbar. bind finds both children
 * inside the given root in that order, stops at the first one missing and throws with that view's
 * resource name.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.zentetec.emprego.mobem.R;

/**
 * Typed references to the views of me_partial_actionbar_zentetec, the login screen's action bar
 * with its info button.
 */
public final class MePartialActionbarZentetecBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView loginInfo;

  @NonNull
  public final Toolbar toolbar;

  private MePartialActionbarZentetecBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView loginInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loginInfo = loginInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MePartialActionbarZentetecBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was absent, and the
    // error message turns it into that view's resource name.
    missingId: {
      id = R.id.login_info;
      ImageView loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views were found; rootView must itself be an AppBarLayout for the
      // cast to succeed.
      return new MePartialActionbarZentetecBinding((AppBarLayout) rootView, loginInfo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
