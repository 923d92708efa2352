/*
 * Maps the activity_member layout, rooted at a RelativeLayout, onto eleven typed fields: an
 * ImageView, four TextViews, a plain RecyclerView, an AutoPollRecyclerView, three LinearLayouts
 * and a NestedScrollView. No nested binding is involved. bind checks each id in a fixed order and
 * returns an instance only when all are present. The first missing id ends the search and is named
 * in a NullPointerException.
 */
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

public final class PollListBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final ImageView backButton;

  @NonNull public final TextView payButton;

  @NonNull public final RecyclerView listView;

  @NonNull public final AutoPollRecyclerView pollingList;

  @NonNull public final TextView alipayText;

  @NonNull public final TextView captionLabel;

  @NonNull public final TextView wxPayText;

  @NonNull public final LinearLayout alipayOption;

  @NonNull public final NestedScrollView bodyScroll;

  @NonNull public final LinearLayout payOptionRow;

  @NonNull public final LinearLayout wxPayOption;

  /**
   * Private and only reached from bind. Four TextView and three LinearLayout parameters are
   * adjacent, so the argument order in bind must match this list exactly or views are silently
   * swapped.
   */
  private PollListBinding(@NonNull RelativeLayout root, @NonNull ImageView backButton,
      @NonNull TextView payButton, @NonNull RecyclerView listView,
      @NonNull AutoPollRecyclerView pollingList, @NonNull TextView alipayText,
      @NonNull TextView captionLabel, @NonNull TextView wxPayText,
      @NonNull LinearLayout alipayOption, @NonNull NestedScrollView bodyScroll,
      @NonNull LinearLayout payOptionRow, @NonNull LinearLayout wxPayOption) {
    this.root = root;
    this.backButton = backButton;
    this.payButton = payButton;
    this.listView = listView;
    this.pollingList = pollingList;
    this.alipayText = alipayText;
    this.captionLabel = captionLabel;
    this.wxPayText = wxPayText;
    this.alipayOption = alipayOption;
    this.bodyScroll = bodyScroll;
    this.payOptionRow = payOptionRow;
    this.wxPayOption = wxPayOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PollListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no parent-derived layout params
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the view is added explicitly, which
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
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
      // The search covers views below rootView. A view under ivIcon2 that is not an ImageView
      // throws ClassCastException at this assignment.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.recyclerView10;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rvAccount;
      // Must be an AutoPollRecyclerView specifically; a plain RecyclerView under rvAccount would
      // pass the lookup but fail the cast here.
      AutoPollRecyclerView pollingList = ViewBindings.findChildViewById(rootView, id);
      if (pollingList == null) {
        break missingId;
      }

      id = R.id.tvAccountDesc;
      TextView alipayText = ViewBindings.findChildViewById(rootView, id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.tvSessionName;
      TextView captionLabel = ViewBindings.findChildViewById(rootView, id);
      if (captionLabel == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView wxPayText = ViewBindings.findChildViewById(rootView, id);
      if (wxPayText == null) {
        break missingId;
      }

      id = R.id.llSeting;
      LinearLayout alipayOption = ViewBindings.findChildViewById(rootView, id);
      if (alipayOption == null) {
        break missingId;
      }

      // scrollView is checked after the tvClear and llSeting lookups, so those ids are reported
      // first when several views are absent.
      id = R.id.scrollView;
      NestedScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout payOptionRow = ViewBindings.findChildViewById(rootView, id);
      if (payOptionRow == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout wxPayOption = ViewBindings.findChildViewById(rootView, id);
      if (wxPayOption == null) {
        break missingId;
      }

      // The root is cast without a lookup; a layout rooted in anything but a RelativeLayout throws
      // ClassCastException here.
      return new PollListBinding((RelativeLayout) rootView, backButton, payButton, listView,
          pollingList, alipayText, captionLabel, wxPayText, alipayOption, bodyScroll, payOptionRow,
          wxPayOption);
    }
    // getResourceName gives package:type/entry, so a missing llRight yields a message ending in
    // id/llRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
