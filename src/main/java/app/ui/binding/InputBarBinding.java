/*
 * Binds an agreement row that is already in a view tree: bind finds the check box and the two link
 * texts below the root and casts the root to LinearLayout. There is no inflate, so the caller must
 * supply a view that holds the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

/**
 * Holds the agreement row: the agree box and the links to the user agreement and privacy policy.
 */
public final class InputBarBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final CheckBox agreementCheck;

  @NonNull public final TextView itemUserAgreement;

  @NonNull public final TextView itemPrivacyPolicy;

  private InputBarBinding(@NonNull LinearLayout root, @NonNull CheckBox agreementCheck,
      @NonNull TextView itemUserAgreement, @NonNull TextView itemPrivacyPolicy) {
    this.root = root;
    this.agreementCheck = agreementCheck;
    this.itemUserAgreement = itemUserAgreement;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The lookups nest, so each runs only after the previous one succeeds and id ends on the first
   * missing view, e.g. itemUserAgreement when the check box exists but that text does not.
   */
  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    int id = R.id.agreementCheck;
    CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
    if (agreementCheck != null) {
      id = R.id.itemUserAgreement;
      TextView itemUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAgreement != null) {
        id = R.id.itemPrivacyPolicy;
        TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
        if (itemPrivacyPolicy != null) {
          return new InputBarBinding((LinearLayout) rootView, agreementCheck, itemUserAgreement,
              itemPrivacyPolicy);
        }
      }
    }
    // Reached on any miss; getResourceName turns the id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
