/*
 * Sets a view's alpha from its enabled and pressed states, using theme values for pressed and
 * disabled. Each update takes the view whose state changed and applies the result to the held
 * view. That view is kept only through a weak reference, and updates return early once it is
 * collected.
 */
package widget.alpha;

import android.view.View;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.lang.ref.WeakReference;

public class PressAlphaHelper {
    private WeakReference<View> mViewRef;
    private boolean mClickAlphaEnabled = true;
    private boolean mDisabledAlphaEnabled = true;

    private float mNormalAlpha = 1.0f;
    private float mPressedAlpha = 0.5f;
    private float mDisabledAlpha = 0.5f;

    public PressAlphaHelper(View view) {
        mViewRef = new WeakReference<>(view);
        mPressedAlpha = QMUIResHelper.getAttrFloatValue(view.getContext(), R.attr.qmui_alpha_pressed);
        mDisabledAlpha = QMUIResHelper.getAttrFloatValue(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public void updateEnabledState(View changedView, boolean enabled) {
        View view = mViewRef.get();
        if (view == null) {
            return;
        }
        float alpha = mDisabledAlphaEnabled ? (enabled ? mNormalAlpha : mDisabledAlpha) : mNormalAlpha;
        // Enabled state is copied only when a different view, such as a child, changed and the
        // states differ, so the held view's own change is not applied again.
        if (changedView != view && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
        view.setAlpha(alpha);
    }

    public void updatePressedState(View changedView, boolean pressed) {
        View view = mViewRef.get();
        if (view == null) {
            return;
        }
        if (changedView.isEnabled()) {
            // E.g. a pressed, enabled, clickable view gets mPressedAlpha, but the same view when
            // not clickable stays at mNormalAlpha.
            float alpha = (mClickAlphaEnabled && pressed && changedView.isClickable()) ? mPressedAlpha : mNormalAlpha;
            view.setAlpha(alpha);
        } else {
            // With disabled alpha off, a disabled view's alpha is left unchanged.
            if (mDisabledAlphaEnabled) {
                view.setAlpha(mDisabledAlpha);
            }
        }
    }

    public void setDisabledAlphaEnabled(boolean enabled) {
        // The new setting applies at once through updateEnabledState, whereas setClickAlphaEnabled
        // waits for the next pressed-state update.
        mDisabledAlphaEnabled = enabled;
        View view = mViewRef.get();
        if (view != null) {
            updateEnabledState(view, view.isEnabled());
        }
    }

    public void setClickAlphaEnabled(boolean clickAlphaEnabled) {
        mClickAlphaEnabled = clickAlphaEnabled;
    }
}
