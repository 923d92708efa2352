/*
 * Binds the activity_launcher layout to typed fields: inflate builds the view tree and bind looks
 * up the five required children under the root, returning one object holding them or throwing if
 * any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import com.zd.artqrcode.R;

public final class AvatarCardBinding implements ViewBinding {
    /**
     * The inflated view itself, cast to ConstraintLayout in bind and exposed only through getRoot.
     */
    private final ConstraintLayout root;
    public final QMUIRadiusImageView avatar;
    public final FrameLayout frame;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView detailText;

    private AvatarCardBinding(ConstraintLayout root, QMUIRadiusImageView avatar, FrameLayout frame, TextView nameText, TextView titleText, TextView detailText) {
        this.root = root;
        this.avatar = avatar;
        this.frame = frame;
        this.nameText = nameText;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static AvatarCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then calls addView itself when attach is true, so
     * viewGroup must be non-null in that case; the one-argument overload passes null and false.
     */
    public static AvatarCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View view = layoutInflater.inflate(R.layout.activity_launcher, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static AvatarCardBinding bind(View view) {
        // id is updated before each lookup, so when one fails the exception names that resource;
        // for example a missing title child gives the name of R.id.title, and lookups after the
        // first miss are skipped.
        int id = R.id.avatar;
        QMUIRadiusImageView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame != null) {
                id = R.id.name;
                TextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = R.id.title;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = R.id.detail;
                        TextView detailText = ViewBindings.findChildViewById(view, id);
                        if (detailText != null) {
                            return new AvatarCardBinding((ConstraintLayout) view, avatar, frame, nameText, titleText, detailText);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the full package:type/entry
        // name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
