/*
 * Binds the fragment_home layout to typed fields: inflate builds the view tree, and bind finds the
 * two RecyclerViews below the root, failing with the first missing id, while the root itself must
 * be a NestedScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

/**
 * Holds the home tab of fragment_home: the horizontal row and the grid of gallery materials.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull private final NestedScrollView root;

  @NonNull public final RecyclerView rvStyleOne;

  @NonNull public final RecyclerView rvStyleTwo;

  private FragmentHomeBinding(@NonNull NestedScrollView root, @NonNull RecyclerView rvStyleOne,
      @NonNull RecyclerView rvStyleTwo) {
    this.root = root;
    this.rvStyleOne = rvStyleOne;
    this.rvStyleTwo = rvStyleTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent supply layout params while bind still gets
    // this layout's own root; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a miss it still holds the failing one, e.g.
    // rv_style_two when only rv_style_one exists.
    int id = R.id.rv_style_one;
    RecyclerView rvStyleOne = ViewBindings.findChildViewById(rootView, id);
    if (rvStyleOne != null) {
      id = R.id.rv_style_two;
      RecyclerView rvStyleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleTwo != null) {
        // The cast throws ClassCastException if the layout's root is some other view type.
        return new FragmentHomeBinding((NestedScrollView) rootView, rvStyleOne, rvStyleTwo);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
