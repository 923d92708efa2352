package bindingsupport;

import android.view.View;

/**
 * A class that holds the views of one inflated layout.
 */
public interface BindingHolder {
    View getRoot();
}
