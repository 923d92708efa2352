/*
 * Binds layout_base_top: the root RelativeLayout serves as both root and background, and bind
 * looks up only the back button and the title beneath it, reporting the first missing one by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

/**
 * Holds the top bar of layout_base_top: its background (the root), back button and title.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  /**
   * The same object as root, so changing background changes the whole bar; it is never looked up
   * by id.
   */
  @NonNull public final RelativeLayout background;

  @NonNull public final ImageView backButton;

  @NonNull public final TextView title;

  private HeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView backButton,
      @NonNull TextView title) {
    this.root = root;
    this.background = root;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; the root joins parent only when attachToParent is true,
    // which then needs parent non-null.
    View root = inflater.inflate(R.layout.layout_base_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The back button is checked first, so a layout lacking both views reports ic_back.
    int id = R.id.ic_back;
    ImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton != null) {
      id = R.id.top_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        return new HeaderBinding((RelativeLayout) rootView, backButton, title);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
