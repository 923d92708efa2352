/*
 * Wraps the activity_web layout, a LinearLayout-rooted tree holding a header section, a
 * ProgressBar and a WebView. bind first wraps the tabSwitch view in a HeaderBinding, then finds
 * the progress and web_content views. It returns an instance only when all are present; the first
 * absent id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class WebContentBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final HeaderBinding headerSection;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final WebView contentWeb;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private WebContentBinding(@NonNull LinearLayout root, @NonNull HeaderBinding headerSection,
      @NonNull ProgressBar loadingBar, @NonNull WebView contentWeb) {
    this.root = root;
    this.headerSection = headerSection;
    this.loadingBar = loadingBar;
    this.contentWeb = contentWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only supplies layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tabSwitch;
      View fsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fsHeaderView == null) {
        break missingId;
      }
      HeaderBinding headerSection = HeaderBinding.bind(fsHeaderView);

      id = R.id.progress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.web_content;
      // A view under web_content that is not a WebView throws ClassCastException here rather than
      // being reported as missing.
      WebView contentWeb = ViewBindings.findChildViewById(rootView, id);
      if (contentWeb == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException.
      return new WebContentBinding((LinearLayout) rootView, headerSection, loadingBar, contentWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
