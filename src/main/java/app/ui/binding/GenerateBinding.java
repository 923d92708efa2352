/*
 * Holds typed references to the eighteen views of the activity_login layout, which is rooted at a
 * RelativeLayout: text inputs, icons, labels, panels, a submit view, a scroll container and two
 * nested bindings. Both inflate overloads end in bind, which checks each id in a fixed order. bind
 * wraps the included topBar and tabSwitch views in InputBarBinding and HeaderBinding. The object
 * is built only after every lookup succeeds; the first missing id stops the search and is the only
 * one reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zd.artqrcode.R;

public final class GenerateBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final EditText nameInput;

  @NonNull public final EditText phoneInput;

  @NonNull public final EditText noteInput;

  @NonNull public final InputBarBinding agreementRow;

  @NonNull public final ImageView iconLeft;

  @NonNull public final ImageView iconCenter;

  @NonNull public final ImageView iconRight;

  @NonNull public final LinearLayout actionRow;

  @NonNull public final TextView submitButton;

  @NonNull public final HeaderBinding headerSection;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelTwo;

  @NonNull public final TextView labelThree;

  @NonNull public final TextView labelFour;

  @NonNull public final FrameLayout panelOne;

  @NonNull public final FrameLayout panelTwo;

  @NonNull public final FrameLayout panelThree;

  @NonNull public final NestedScrollView scrollContainer;

  /**
   * Private and called only from bind, so every public field is a view already confirmed present.
   * Many parameters share a type, so the argument order at the end of bind must match this list; a
   * swap still compiles but binds the wrong view.
   */
  private GenerateBinding(@NonNull RelativeLayout root, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull EditText noteInput,
      @NonNull InputBarBinding agreementRow, @NonNull ImageView iconLeft,
      @NonNull ImageView iconCenter, @NonNull ImageView iconRight,
      @NonNull LinearLayout actionRow, @NonNull TextView submitButton,
      @NonNull HeaderBinding headerSection, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull FrameLayout panelOne, @NonNull FrameLayout panelTwo,
      @NonNull FrameLayout panelThree, @NonNull NestedScrollView scrollContainer) {
    this.root = root;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.noteInput = noteInput;
    this.agreementRow = agreementRow;
    this.iconLeft = iconLeft;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    this.actionRow = actionRow;
    this.submitButton = submitButton;
    this.headerSection = headerSection;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so a given parent only supplies layout params; the view is added
    // by hand when asked. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path. The block itself can
    // only finish by returning, so the code after it runs only on failure.
    missingId: {
      id = R.id.etNickname;
      // findChildViewById searches the views under rootView. A view found with this id but of
      // another type is not reported as missing; the assignment throws ClassCastException instead.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.etPhoneNote;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.topBar;
      View agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }
      // The included view is bound before the next lookup, so anything InputBarBinding.bind throws
      // stops the remaining checks and skips the missing-id message.
      InputBarBinding agreementRow = InputBarBinding.bind(agreementView);

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconCenter;
      ImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tabSwitch;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Same pattern as the topBar include: the header binding is built in place, between lookups,
      // rather than after all checks.
      HeaderBinding headerSection = HeaderBinding.bind(headerView);

      id = R.id.btnForget;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.rb2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.rb3;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.l1;
      FrameLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.l2;
      FrameLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.l3;
      FrameLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      // Checked last, so when this view and an earlier one are both absent, the earlier id is the
      // one named.
      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root itself is never looked up; a layout whose root is not a RelativeLayout throws
      // ClassCastException here even when all eighteen children were found.
      return new GenerateBinding((RelativeLayout) rootView, nameInput, phoneInput, noteInput,
          agreementRow, iconLeft, iconCenter, iconRight, actionRow, submitButton, headerSection,
          labelOne, labelTwo, labelThree, labelFour, panelOne, panelTwo, panelThree,
          scrollContainer);
    }
    // getResourceName gives the full package:type/entry form, so a failed etMobile lookup yields a
    // message ending in id/etMobile. An id unknown to the resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially bound instance escapes; callers either get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
