/*
 * Binds the activity_customer_service layout, rooted in a LinearLayout, to typed fields. inflate
 * builds the tree, and bind finds four required children in order, wraps the headerContainer one
 * in a HeaderBinding, and returns them in one object or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class ImageTitleScrollBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView image;
    /**
     * A nested binding built from the headerContainer view, so the header's children are reached
     * through it.
     */
    public final HeaderBinding header;
    public final TextView saveButton;
    public final NestedScrollView scrollView;

    private ImageTitleScrollBinding(LinearLayout root, ImageView image, HeaderBinding header, TextView saveButton, NestedScrollView scrollView) {
        this.root = root;
        this.image = image;
        this.header = header;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTitleScrollBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and attach false, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    public static ImageTitleScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        // attachToRoot stays false; addView is called only when attach is true, and then viewGroup
        // must be non-null.
        View view = layoutInflater.inflate(R.layout.activity_customer_service, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ImageTitleScrollBinding bind(View view) {
        // Because id changes before each lookup, a missing save_button makes the throw name
        // R.id.save_button, and scrollView is never looked up.
        int id = R.id.imageView;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.headerContainer;
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView != null) {
                HeaderBinding header = HeaderBinding.bind(headerView);
                id = R.id.save_button;
                TextView saveButton = ViewBindings.findChildViewById(view, id);
                if (saveButton != null) {
                    id = R.id.scrollView;
                    NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                    if (scrollView != null) {
                        return new ImageTitleScrollBinding((LinearLayout) view, image, header, saveButton, scrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
