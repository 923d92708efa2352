/*
 * Binds twelve child views of a FrameLayout-rooted layout, among them two AutoSwitchImageView
 * instances, a RecyclerView, a SeekBar and a nested HeaderBinding. Only the three-argument inflate
 * exists; it inflates fragment_gen and passes the root to bind. bind checks each id in order,
 * stops at the first absent one and reports it, and builds the instance only when all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.zd.artqrcode.R;
import com.zd.artqrcode.gen.AutoSwitchImageView;

public final class ImageEditBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final QMUIRadiusImageView2 coverImage;

  @NonNull public final AutoSwitchImageView primaryImage;

  @NonNull public final AutoSwitchImageView secondaryImage;

  @NonNull public final RecyclerView thumbList;

  @NonNull public final SeekBar progressSlider;

  @NonNull public final HeaderBinding headerSection;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView durationText;

  @NonNull public final LinearLayout controlRow;

  @NonNull public final NestedScrollView detailScroll;

  @NonNull public final RelativeLayout infoPanel;

  /**
   * Private and reached only through bind, so the twelve fields are never null. Three TextView and
   * two AutoSwitchImageView parameters sit side by side, so their order must match the call in
   * bind.
   */
  private ImageEditBinding(@NonNull FrameLayout root,
      @NonNull QMUIRadiusImageView2 coverImage, @NonNull AutoSwitchImageView primaryImage,
      @NonNull AutoSwitchImageView secondaryImage, @NonNull RecyclerView thumbList,
      @NonNull SeekBar progressSlider, @NonNull HeaderBinding headerSection,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView durationText,
      @NonNull LinearLayout controlRow, @NonNull NestedScrollView detailScroll,
      @NonNull RelativeLayout infoPanel) {
    this.root = root;
    this.coverImage = coverImage;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.thumbList = thumbList;
    this.progressSlider = progressSlider;
    this.headerSection = headerSection;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.controlRow = controlRow;
    this.detailScroll = detailScroll;
    this.infoPanel = infoPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * There is no one-argument overload, so callers always supply a parent (possibly null) and the
   * attach flag. Passing true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attaching, if requested, is
    // done explicitly next.
    View root = inflater.inflate(R.layout.fragment_gen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coverImage;
      // The result is cast to QMUIRadiusImageView2 on assignment; a view under coverImage of a
      // different class throws ClassCastException rather than the missing-view message.
      QMUIRadiusImageView2 coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.firstImage;
      // firstImage and secondImage share a type but are looked up separately, so each absent one
      // is named by its own id.
      AutoSwitchImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AutoSwitchImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView thumbList = ViewBindings.findChildViewById(rootView, id);
      if (thumbList == null) {
        break missingId;
      }

      id = R.id.skb;
      SeekBar progressSlider = ViewBindings.findChildViewById(rootView, id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.tabSwitch;
      View fsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fsHeaderView == null) {
        break missingId;
      }
      // The header binding is built here, before the text views are checked, so anything
      // HeaderBinding.bind throws preempts the later lookups.
      HeaderBinding headerSection = HeaderBinding.bind(fsHeaderView);

      id = R.id.titleView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.panelGroup;
      LinearLayout controlRow = ViewBindings.findChildViewById(rootView, id);
      if (controlRow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.infoPanel;
      RelativeLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type throws ClassCastException even after
      // all children are found.
      return new ImageEditBinding((FrameLayout) rootView, coverImage, primaryImage, secondaryImage,
          thumbList, progressSlider, headerSection, titleText, subtitleText, durationText,
          controlRow, detailScroll, infoPanel);
    }
    // Only reached by a break. getResourceName turns the failing id into package:type/entry form,
    // so a missing skb yields a message ending in id/skb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
