package bindingsupport;

import android.view.View;

/**
 * Looks up a view of a binding; null when the layout lacks it, which the binding reports by id.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findRequiredView(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
