/*
 * Wraps the me_fragment_info layout, whose root is a FrameLayout and which exposes no child views,
 * so the binding holds only that root. Both inflate overloads build the layout and pass its root
 * to bind, which casts it and returns the wrapper.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.emprego.mobem.R;

public final class MeFragmentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MeFragmentInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.me_fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentInfoBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked here. The cast below
    // throws ClassCastException for any root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MeFragmentInfoBinding((FrameLayout) rootView);
  }
}
