/*
 * Binds fragment_mine to typed fields for the Mine tab. bind looks up eight views in a fixed order
 * inside a labelled block; the first lookup that returns null breaks out with its id still set,
 * and the code after the block turns that id into an error. Only when all eight are found does it
 * build the binding, with the root cast to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

/**
 * Holds the Mine tab's views: title bar, avatar, name, VIP lines, login button, menu grid and the
 * "more" link over the works.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as FrameLayout.
   */
  @NonNull private final FrameLayout root;

  @NonNull public final RelativeLayout titleBar;

  @NonNull public final ImageView avatarImage;

  @NonNull public final TextView userNameText;

  @NonNull public final TextView expireDateText;

  @NonNull public final TextView vipUsageText;

  /**
   * The field type must match the view class in the layout; otherwise the typed lookup in bind
   * fails with ClassCastException.
   */
  @NonNull public final TextView loginButton;

  @NonNull public final RecyclerView menuList;

  @NonNull public final TextView moreButton;

  private FragmentMineBinding(@NonNull FrameLayout root, @NonNull RelativeLayout titleBar,
      @NonNull ImageView avatarImage, @NonNull TextView userNameText,
      @NonNull TextView expireDateText, @NonNull TextView vipUsageText,
      @NonNull TextView loginButton, @NonNull RecyclerView menuList,
      @NonNull TextView moreButton) {
    this.root = root;
    this.titleBar = titleBar;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
    this.expireDateText = expireDateText;
    this.vipUsageText = vipUsageText;
    this.loginButton = loginButton;
    this.menuList = menuList;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The block is left by break on any miss or by return on success, so the code after it runs
    // only for a missing view.
    missingId: {
      id = R.id.mine_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.mine_user_avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.mine_user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.mine_expire_date_text;
      TextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.mine_vip_usage_text;
      TextView vipUsageText = ViewBindings.findChildViewById(rootView, id);
      if (vipUsageText == null) {
        break missingId;
      }

      // The login button carries the id MineFragment's click handler compares for it.
      id = R.id.mine_setting_button_image;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mine_menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.mine_user_more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull fields.
      return new FragmentMineBinding((FrameLayout) rootView, titleBar, avatarImage, userNameText,
          expireDateText, vipUsageText, loginButton, menuList, moreButton);
    }
    // getResourceName gives the full name, such as com.zd.artqrcode:id/mine_menu_list, so the
    // message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
