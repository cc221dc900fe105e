/*
 * Wraps the me_activity_home layout so callers reach its action bar, bottom navigation and
 * fragment container as typed fields instead of repeated lookups. Callers either inflate, which
 * builds the view tree and then binds it, or call bind on a root that is already inflated. Binding
 * resolves each required view once and stops at the first one absent, so a returned instance holds
 * only non-null references.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.zentetec.emprego.mobem.R;

public final class MeActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included action bar layout, not the raw view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final MePartialActionbarEgBinding actionBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Same object as the root: bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private MeActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MePartialActionbarEgBinding actionBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomNavigation = bottomNavigation;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it; attaching
    // happens separately below, never inside the inflater.
    View root = inflater.inflate(R.layout.me_activity_home, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The found view is handed to the included layout's binding, and that binding is what the
      // instance keeps.
      MePartialActionbarEgBinding binding_actionBar = MePartialActionbarEgBinding.bind(actionBar);

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than reaching
      // the missing-view path.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new MeActivityHomeBinding((LinearLayout) rootView, binding_actionBar,
          bottomNavigation, contentLayout, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
