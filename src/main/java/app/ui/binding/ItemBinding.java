/*
 * Exposes seven children of a LinearLayout-rooted layout: three FrameLayouts, three TextViews and
 * a nested HeaderBinding. The inflate overloads inflate activity_setting and hand the root to
 * bind. bind looks up each id in order and wraps the tabSwitch view in a HeaderBinding. It builds
 * the instance only if nothing is missing, and reports the first absent id in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class ItemBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final FrameLayout leadingFrame;

  @NonNull public final TextView firstLabel;

  @NonNull public final FrameLayout middleFrame;

  @NonNull public final HeaderBinding headerSection;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final FrameLayout trailingFrame;

  /**
   * Private, so every instance comes from bind with all seven views present.
   */
  private ItemBinding(@NonNull LinearLayout root, @NonNull FrameLayout leadingFrame,
      @NonNull TextView firstLabel, @NonNull FrameLayout middleFrame,
      @NonNull HeaderBinding headerSection, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull FrameLayout trailingFrame) {
    this.root = root;
    this.leadingFrame = leadingFrame;
    this.firstLabel = firstLabel;
    this.middleFrame = middleFrame;
    this.headerSection = headerSection;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.trailingFrame = trailingFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leadingContainer;
      FrameLayout leadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (leadingFrame == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      // cbSelect is bound as a FrameLayout, so the view under that id must be a FrameLayout or a
      // subclass. Anything else throws ClassCastException at this assignment, not the missing-view
      // error.
      FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
      if (middleFrame == null) {
        break missingId;
      }

      id = R.id.tabSwitch;
      View fsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fsHeaderView == null) {
        break missingId;
      }
      // Built between lookups, so a failure inside HeaderBinding.bind stops the tv2, tv3 and
      // menuContainer checks.
      HeaderBinding headerSection = HeaderBinding.bind(fsHeaderView);

      id = R.id.tv2;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout trailingFrame = ViewBindings.findChildViewById(rootView, id);
      if (trailingFrame == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemBinding((LinearLayout) rootView, leadingFrame, firstLabel, middleFrame,
          headerSection, secondLabel, thirdLabel, trailingFrame);
    }
    // id still holds the failed lookup, so a missing tv2 gives a message ending in id/tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
