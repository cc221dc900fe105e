/*
 * Binds the me_activity_login_info layout, exposing its app bar, toolbar, text view, button and
 * content area as typed fields. Inflation always creates the root unattached, optionally adds it
 * to the parent, and then runs the same bind used for views inflated elsewhere. Bind searches for
 * five IDs in order and throws as soon as one is absent, so a returned instance has every field
 * set.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.zentetec.emprego.mobem.R;

public final class MeActivityLoginInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button button1;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView infoTextOne;

  /**
   * An androidx appcompat Toolbar, not the framework android.widget.Toolbar; the layout must
   * declare that class for the typed lookup to match.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance passes through bind and its null checks.
   */
  private MeActivityLoginInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button button1, @NonNull LinearLayout contentLayout,
      @NonNull TextView infoTextOne, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button1 = button1;
    this.contentLayout = contentLayout;
    this.infoTextOne = infoTextOne;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout parameters apply while leaving
    // attachment to the branch below.
    View root = inflater.inflate(R.layout.me_activity_login_info, parent, false);
    // With this flag true a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityLoginInfoBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the ID being searched, so after a break it names the view that
    // was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_text_one;
      TextView infoTextOne = ViewBindings.findChildViewById(rootView, id);
      if (infoTextOne == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new MeActivityLoginInfoBinding((LinearLayout) rootView, appBar, button1, contentLayout,
          infoTextOne, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
