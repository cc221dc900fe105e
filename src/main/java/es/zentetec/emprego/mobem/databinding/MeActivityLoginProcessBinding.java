/*
 * Binds the me_activity_login_process layout, which holds two image views inside a LinearLayout
 * root. Inflation creates the root unattached, optionally adds it to the given parent, and then
 * binds it. Bind finds both images by ID and uses the root itself as the layout field, failing at
 * once if either image is missing.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeActivityLoginProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as the root, assigned by casting rather than by searching.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Private, so instances only come from bind once both images are known to exist.
   */
  private MeActivityLoginProcessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityLoginProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityLoginProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false resolves layout parameters without attaching, leaving
    // that to the check below.
    View root = inflater.inflate(R.layout.me_activity_login_process, parent, false);
    // When true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityLoginProcessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id first, so a break leaves id naming the image that was not
    // found.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root serves as linearLayout2; a root of another type throws ClassCastException here.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      return new MeActivityLoginProcessBinding((LinearLayout) rootView, imageView1, imageView2,
          linearLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
