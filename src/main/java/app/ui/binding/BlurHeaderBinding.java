/*
 * Binds the activity_detail layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the view tree and hands it to bind, which looks up fourteen child views in a fixed order
 * plus the headerContainer view, wraps that last one in a nested HeaderBinding, and returns one
 * object holding them all. The first missing child stops the search and raises a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import net.center.blurview.ShapeBlurView;

import com.zd.artqrcode.R;

public final class BlurHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view bind received, cast to
     * RelativeLayout.
     */
    private final RelativeLayout root;
    public final ShapeBlurView blurView;
    public final ConstraintLayout container;
    public final ImageView image;
    public final QMUIRadiusImageView qrCodeImage;
    /**
     * Not a view but a nested binding built by HeaderBinding.bind from the view found under
     * headerContainer; that view's children are reached through it.
     */
    public final HeaderBinding header;
    public final TextView againButton;
    public final TextView subtitle;
    public final TextView price;
    public final TextView date;
    public final TextView count;
    public final TextView status;
    public final TextView remark;
    public final RelativeLayout panel;
    public final NestedScrollView scrollView;
    public final RelativeLayout footer;

    /**
     * Private, so instances come only from bind, which passes each looked-up view only after
     * checking it for null.
     */
    private BlurHeaderBinding(RelativeLayout root, ShapeBlurView blurView, ConstraintLayout container, ImageView image, QMUIRadiusImageView qrCodeImage, HeaderBinding header, TextView againButton, TextView subtitle, TextView price, TextView date, TextView count, TextView status, TextView remark, RelativeLayout panel, NestedScrollView scrollView, RelativeLayout footer) {
        this.root = root;
        this.blurView = blurView;
        this.container = container;
        this.image = image;
        this.qrCodeImage = qrCodeImage;
        this.header = header;
        this.againButton = againButton;
        this.subtitle = subtitle;
        this.price = price;
        this.date = date;
        this.count = count;
        this.status = status;
        this.remark = remark;
        this.panel = panel;
        this.scrollView = scrollView;
        this.footer = footer;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static BlurHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlurHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        // attachToRoot is always false here; when attach is true the view is added with addView
        // afterwards, which needs a non-null viewGroup, and bind then runs on the inflated root
        // either way.
        View view = layoutInflater.inflate(R.layout.activity_detail, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BlurHeaderBinding bind(View view) {
        // id always holds the resource being looked up, so the throw at the end names the first
        // child that came back null. Example: if blurView, container and iv_bg are found but
        // iv_qr_code is not, control falls through with id set to R.id.iv_qr_code and no later
        // lookup runs.
        int id = R.id.blurView;
        ShapeBlurView blurView = ViewBindings.findChildViewById(view, id);
        if (blurView != null) {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = R.id.iv_bg;
                ImageView image = ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = R.id.iv_qr_code;
                    QMUIRadiusImageView qrCodeImage = ViewBindings.findChildViewById(view, id);
                    if (qrCodeImage != null) {
                        id = R.id.headerContainer;
                        // headerContainer is fetched as a plain View and only then wrapped, so a
                        // missing one is reported by this method's own throw like any other child.
                        View headerView = ViewBindings.findChildViewById(view, id);
                        if (headerView != null) {
                            HeaderBinding header = HeaderBinding.bind(headerView);
                            id = R.id.tv_again;
                            TextView againButton = ViewBindings.findChildViewById(view, id);
                            if (againButton != null) {
                                id = R.id.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = R.id.price;
                                    TextView price = ViewBindings.findChildViewById(view, id);
                                    if (price != null) {
                                        id = R.id.date;
                                        TextView date = ViewBindings.findChildViewById(view, id);
                                        if (date != null) {
                                            id = R.id.count;
                                            TextView count = ViewBindings.findChildViewById(view, id);
                                            if (count != null) {
                                                id = R.id.status;
                                                TextView status = ViewBindings.findChildViewById(view, id);
                                                if (status != null) {
                                                    id = R.id.remark;
                                                    TextView remark = ViewBindings.findChildViewById(view, id);
                                                    if (remark != null) {
                                                        id = R.id.panel;
                                                        RelativeLayout panel = ViewBindings.findChildViewById(view, id);
                                                        if (panel != null) {
                                                            id = R.id.scrollView;
                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                            if (scrollView != null) {
                                                                id = R.id.footer;
                                                                RelativeLayout footer = ViewBindings.findChildViewById(view, id);
                                                                if (footer != null) {
                                                                    // Arguments follow the constructor's parameter
                                                                    // order, which matches the lookup order above; the
                                                                    // root cast succeeds only if the layout root is a
                                                                    // RelativeLayout.
                                                                    return new BlurHeaderBinding((RelativeLayout) view, blurView, container, image, qrCodeImage, header, againButton, subtitle, price, date, count, status, remark, panel, scrollView, footer);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
