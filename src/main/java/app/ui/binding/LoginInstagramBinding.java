/*
 * Binds a login screen whose root FrameLayout holds a WebView and a ProgressBar. inflate builds
 * the layout with no parent and casts the root. It then looks up both children by id and throws
 * with the missing id's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class LoginInstagramBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressWebView;

  @NonNull
  public final WebView webView;

  public LoginInstagramBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar progressWebView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.progressWebView = progressWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_login_instagram, null, false);
    int id;
    missingId: {
      // container is the root itself, not a child found by id, so rootView and container always
      // refer to the same FrameLayout. The cast runs first, so a root that is not a FrameLayout
      // fails before any lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progressWebView;
      ProgressBar progressWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressWebView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LoginInstagramBinding((FrameLayout) rootView, container, progressWebView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
