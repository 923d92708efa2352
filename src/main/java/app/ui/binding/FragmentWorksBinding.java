/*
 * Binds fragment_works to typed fields: inflate builds the tree, and bind finds the refresh layout
 * and both RecyclerViews in that order. A labelled block keeps the id of the first view not found,
 * and the code after it reports that id; the root must be a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

/**
 * Holds the works list views: the paged list inside its pull-to-refresh, and the short list the
 * Mine tab shows instead.
 */
public final class FragmentWorksBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  /**
   * Each field comes from its own lookup from the root, so how the views nest in the layout does
   * not change how they are found.
   */
  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final RecyclerView worksRecyclerView;

  @NonNull public final RecyclerView mineRecyclerView;

  private FragmentWorksBinding(@NonNull FrameLayout root, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView worksRecyclerView, @NonNull RecyclerView mineRecyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.worksRecyclerView = worksRecyclerView;
    this.mineRecyclerView = mineRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added to it only when attachToParent is
    // true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookup order decides the error: with two views missing, the earlier one is named, e.g.
    // works_refresh_layout before mine_recycler_view.
    missingId: {
      id = R.id.works_refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.works_recycler_view;
      RecyclerView worksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (worksRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_recycler_view;
      RecyclerView mineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentWorksBinding((FrameLayout) rootView, refreshLayout, worksRecyclerView,
          mineRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
