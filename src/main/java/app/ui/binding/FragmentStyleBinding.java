/*
 * Binds fragment_style, whose root must be a LinearLayout with an rv_style RecyclerView below it;
 * inflate builds the tree and bind checks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

/**
 * Holds the styles tab of fragment_style: the grid of templates.
 */
public final class FragmentStyleBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final RecyclerView rvStyle;

  private FragmentStyleBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvStyle) {
    this.root = root;
    this.rvStyle = rvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins parent only when attachToParent is
    // true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleBinding bind(@NonNull View rootView) {
    int id = R.id.rv_style;
    // findChildViewById searches below the root, not the root itself, so a root carrying rv_style
    // would not match.
    RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
    if (rvStyle != null) {
      return new FragmentStyleBinding((LinearLayout) rootView, rvStyle);
    }
    // Reached only when rv_style is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
