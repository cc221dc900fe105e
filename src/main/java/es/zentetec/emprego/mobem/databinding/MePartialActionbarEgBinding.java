/*
 * Binds the action bar layout's root and its toolbar child. bind looks the toolbar up inside the
 * given root and, when it is absent, fails with the missing view's resource name.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.zentetec.emprego.mobem.R;

/**
 * Typed references to the views of me_partial_actionbar_eg, the action bar the home and web
 * screens include.
 */
public final class MePartialActionbarEgBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private MePartialActionbarEgBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MePartialActionbarEgBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block keeps in id the view that was not found, and the exception after
    // the block names it.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be the AppBarLayout, or this cast throws ClassCastException.
      return new MePartialActionbarEgBinding((AppBarLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
