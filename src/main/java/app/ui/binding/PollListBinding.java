package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;
import com.zd.artqrcode.mine.AutoPollRecyclerView;

/**
 * Holds the views of this list screen; every field is resolved in bind and never left null.
 */
public final class PollListBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final ImageView avatarImage;

  @NonNull public final TextView titleLabel;

  @NonNull public final RecyclerView listView;

  @NonNull public final AutoPollRecyclerView pollingList;

  @NonNull public final TextView subtitleLabel;

  @NonNull public final TextView captionLabel;

  @NonNull public final TextView footerLabel;

  @NonNull public final LinearLayout bottomBar;

  @NonNull public final NestedScrollView bodyScroll;

  @NonNull public final LinearLayout leftPanel;

  @NonNull public final LinearLayout rightPanel;

  private PollListBinding(@NonNull RelativeLayout root, @NonNull ImageView avatarImage,
      @NonNull TextView titleLabel, @NonNull RecyclerView listView,
      @NonNull AutoPollRecyclerView pollingList, @NonNull TextView subtitleLabel,
      @NonNull TextView captionLabel, @NonNull TextView footerLabel,
      @NonNull LinearLayout bottomBar, @NonNull NestedScrollView bodyScroll,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.titleLabel = titleLabel;
    this.listView = listView;
    this.pollingList = pollingList;
    this.subtitleLabel = subtitleLabel;
    this.captionLabel = captionLabel;
    this.footerLabel = footerLabel;
    this.bottomBar = bottomBar;
    this.bodyScroll = bodyScroll;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PollListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned root is the layout's own root and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    // Passing true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIcon2;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView10;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast needs the view in the layout to be an AutoPollRecyclerView, not a plain
      // RecyclerView.
      id = R.id.rvAccount;
      AutoPollRecyclerView pollingList = (AutoPollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pollingList == null) {
        break missingId;
      }

      id = R.id.tvAccountDesc;
      TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.tvSessionName;
      TextView captionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.llSeting;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView bodyScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout as the layout root.
      return new PollListBinding((RelativeLayout) rootView, avatarImage, titleLabel, listView,
          pollingList, subtitleLabel, captionLabel, footerLabel, bottomBar, bodyScroll, leftPanel,
          rightPanel);
    }
    // id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
