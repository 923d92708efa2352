/*
 * Binds the activity_feedback layout, whose root is a LinearLayout, to typed fields: bind looks up
 * four children in order, wraps the headerContainer one in a HeaderBinding, and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class EditTextPairBinding implements ViewBinding {
    private final LinearLayout root;
    public final EditText nameInput;
    public final EditText phoneInput;
    /**
     * A nested binding made from the headerContainer view, not a view itself.
     */
    public final HeaderBinding header;
    public final TextView hintText;

    private EditTextPairBinding(LinearLayout root, EditText nameInput, EditText phoneInput, HeaderBinding header, TextView hintText) {
        this.root = root;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.header = header;
        this.hintText = hintText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static EditTextPairBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view with addView only when attach is true,
     * which needs a non-null viewGroup.
     */
    public static EditTextPairBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View view = layoutInflater.inflate(R.layout.activity_feedback, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static EditTextPairBinding bind(View view) {
        // id is set before every lookup, so on a miss it names the failed child; for example, if
        // edt_phone is absent the message names R.id.edt_phone and headerContainer is never
        // fetched.
        int id = R.id.edt_name;
        EditText nameInput = ViewBindings.findChildViewById(view, id);
        if (nameInput != null) {
            id = R.id.edt_phone;
            EditText phoneInput = ViewBindings.findChildViewById(view, id);
            if (phoneInput != null) {
                id = R.id.headerContainer;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    HeaderBinding header = HeaderBinding.bind(headerView);
                    id = R.id.edt_hint;
                    TextView hintText = ViewBindings.findChildViewById(view, id);
                    if (hintText != null) {
                        // The root cast succeeds only if the layout's root is a LinearLayout.
                        return new EditTextPairBinding((LinearLayout) view, nameInput, phoneInput, header, hintText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
