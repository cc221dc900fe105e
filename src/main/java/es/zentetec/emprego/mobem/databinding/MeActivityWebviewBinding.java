/*
 * Binds the me_activity_webview layout, exposing an included app bar, a content layout and a
 * WebView as typed fields. Either inflate builds the view tree unattached, optionally adds it to
 * the parent, and then binds it. Bind searches the IDs in order, wraps the included app bar in its
 * own binding, and throws naming the first ID it cannot find.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

public final class MeActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout, not the raw view, so the app bar's children are
   * reached through it.
   */
  @NonNull
  public final MePartialActionbarEgBinding appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances only come from bind after all three views are found.
   */
  private MeActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull MePartialActionbarEgBinding appBar, @NonNull LinearLayout contentLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment, if requested, is done by the
    // branch below.
    View root = inflater.inflate(R.layout.me_activity_webview, parent, false);
    // A null parent with this flag true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so the message after the block names the
    // first view missing.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built as soon as the included view is found, before the remaining lookups run.
      MePartialActionbarEgBinding binding_appBar = MePartialActionbarEgBinding.bind(appBar);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new MeActivityWebviewBinding((LinearLayout) rootView, binding_appBar, contentLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
