/*
 * Gives typed access to a LinearLayout-rooted view tree that holds a header section and a content
 * FrameLayout. Both inflate overloads end in bind. bind finds the tabSwitch child and wraps it in
 * a HeaderBinding, then finds the frame child. It builds an instance only when both lookups
 * succeed, and otherwise throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final HeaderBinding headerSection;

  @NonNull public final FrameLayout contentFrame;

  /**
   * Private, so bind is the only caller and every instance holds views that were found under root.
   */
  private FrameContainerBinding(@NonNull LinearLayout root, @NonNull HeaderBinding headerSection,
      @NonNull FrameLayout contentFrame) {
    this.root = root;
    this.headerSection = headerSection;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only supplies layout params and attaching happens
    // by hand below. Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tabSwitch;
      View fsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fsHeaderView == null) {
        break missingId;
      }
      HeaderBinding headerSection = HeaderBinding.bind(fsHeaderView);

      id = R.id.frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new FrameContainerBinding((LinearLayout) rootView, headerSection, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
