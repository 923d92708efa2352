/*
 * Binds the activity_forget layout, rooted in a RelativeLayout, to typed fields. inflate produces
 * the view tree and bind looks up twelve required children in order, wrapping the one under
 * headerContainer in a nested HeaderBinding. It then returns a single object holding them, and a
 * missing child raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class EditFormBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the inflated view itself, cast to RelativeLayout when
     * bind builds the object.
     */
    private final RelativeLayout root;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final EditText codeInput;
    public final ImageView eyeIcon;
    public final ImageView clearIcon;
    public final TextView loginButton;
    public final TextView registerText;
    /**
     * A nested binding made from the headerContainer view, not a view, so the header's own
     * children are reached through it.
     */
    public final HeaderBinding header;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final NestedScrollView scrollView;
    public final FrameLayout contentFrame;

    /**
     * Private: instances come only from bind, after each looked-up view has passed its null check.
     */
    private EditFormBinding(RelativeLayout root, EditText accountInput, EditText passwordInput, EditText codeInput, ImageView eyeIcon, ImageView clearIcon, TextView loginButton, TextView registerText, HeaderBinding header, FrameLayout topFrame, FrameLayout bottomFrame, NestedScrollView scrollView, FrameLayout contentFrame) {
        this.root = root;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.eyeIcon = eyeIcon;
        this.clearIcon = clearIcon;
        this.loginButton = loginButton;
        this.registerText = registerText;
        this.header = header;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and attach false, so the returned root is detached and has no layout
     * parameters from a container.
     */
    public static EditFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        // The layout is always inflated with attachToRoot false; when attach is true the code adds
        // it with addView, which requires viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.activity_forget, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static EditFormBinding bind(View view) {
        // Each step stores the next id before its lookup, so after a miss id still names the
        // failed child. Example: with all three inputs and eye_icon present but clear_icon absent,
        // the method throws with the name of R.id.clear_icon and never looks up login_button or
        // anything after it.
        int id = R.id.et_account;
        EditText accountInput = ViewBindings.findChildViewById(view, id);
        if (accountInput != null) {
            id = R.id.et_password;
            EditText passwordInput = ViewBindings.findChildViewById(view, id);
            if (passwordInput != null) {
                id = R.id.et_code;
                EditText codeInput = ViewBindings.findChildViewById(view, id);
                if (codeInput != null) {
                    id = R.id.eye_icon;
                    ImageView eyeIcon = ViewBindings.findChildViewById(view, id);
                    if (eyeIcon != null) {
                        id = R.id.clear_icon;
                        ImageView clearIcon = ViewBindings.findChildViewById(view, id);
                        if (clearIcon != null) {
                            id = R.id.login_button;
                            TextView loginButton = ViewBindings.findChildViewById(view, id);
                            if (loginButton != null) {
                                id = R.id.register_text;
                                TextView registerText = ViewBindings.findChildViewById(view, id);
                                if (registerText != null) {
                                    id = R.id.headerContainer;
                                    View headerView = ViewBindings.findChildViewById(view, id);
                                    if (headerView != null) {
                                        // HeaderBinding.bind runs only after headerContainer
                                        // itself is found, so a missing headerContainer is
                                        // reported by this method's own throw.
                                        HeaderBinding header = HeaderBinding.bind(headerView);
                                        id = R.id.fl_top;
                                        FrameLayout topFrame = ViewBindings.findChildViewById(view, id);
                                        if (topFrame != null) {
                                            id = R.id.fl_bot;
                                            FrameLayout bottomFrame = ViewBindings.findChildViewById(view, id);
                                            if (bottomFrame != null) {
                                                id = R.id.scrollView;
                                                NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                if (scrollView != null) {
                                                    id = R.id.content;
                                                    FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                                                    if (contentFrame != null) {
                                                        // The argument order follows the constructor's
                                                        // parameters, the same order as the lookups above.
                                                        return new EditFormBinding((RelativeLayout) view, accountInput, passwordInput, codeInput, eyeIcon, clearIcon, loginButton, registerText, header, topFrame, bottomFrame, scrollView, contentFrame);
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
        // Reached only after a failed lookup; getResourceName gives the package:type/entry form of
        // id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
