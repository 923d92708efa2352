/*
 * Collects fourteen children of the activity_main layout, which is rooted at a RelativeLayout:
 * four TextViews, four ImageViews, five LinearLayouts and one FrameLayout. bind looks up each id
 * in a fixed order and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. It builds the instance only when every view is found. No nested binding is
 * involved, so every field comes from a plain view lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final LinearLayout rowOne;

  @NonNull public final LinearLayout rowTwo;

  @NonNull public final TextView textOne;

  @NonNull public final TextView textTwo;

  @NonNull public final TextView textThree;

  @NonNull public final TextView textFour;

  @NonNull public final LinearLayout rowThree;

  @NonNull public final FrameLayout frameHolder;

  @NonNull public final ImageView imageOne;

  @NonNull public final ImageView imageTwo;

  @NonNull public final ImageView imageThree;

  @NonNull public final ImageView imageFour;

  @NonNull public final LinearLayout rowFour;

  @NonNull public final LinearLayout tabBar;

  /**
   * Private, so instances only come from bind with all fourteen views present. Parameters of equal
   * type sit in runs of four, so the argument order at the end of bind must match this list or
   * views are silently swapped.
   */
  private SettingsBinding(@NonNull RelativeLayout root, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull LinearLayout rowThree,
      @NonNull FrameLayout frameHolder, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout tabBar) {
    this.root = root;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.rowThree = rowThree;
    this.frameHolder = frameHolder;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.rowFour = rowFour;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params and attaching is explicit.
    // Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Every break lands after this block. The block itself can only exit by returning, so the
    // error path runs only when a lookup failed.
    missingId: {
      id = R.id.al;
      // A view found under this id that is not a LinearLayout is not treated as missing; the
      // assignment throws ClassCastException instead.
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.cl;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.tal;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tcl;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tel;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tgl;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.bl;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.root_contaier;
      // root_contaier is looked up beneath rootView, so it must be a descendant rather than the
      // root view itself, and it must be a FrameLayout.
      FrameLayout frameHolder = ViewBindings.findChildViewById(rootView, id);
      if (frameHolder == null) {
        break missingId;
      }

      id = R.id.ial;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.icl;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.iel;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.igl;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.ldl;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      // This is the last lookup, so when several views are absent, the earliest one in this
      // sequence is the one reported.
      id = R.id.il;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new SettingsBinding((RelativeLayout) rootView, rowOne, rowTwo, textOne, textTwo,
          textThree, textFour, rowThree, frameHolder, imageOne, imageTwo, imageThree, imageFour,
          rowFour, tabBar);
    }
    // getResourceName turns the stored id into package:type/entry, so a missing igl gives a
    // message ending in id/igl. An id the resources do not know throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
