package base;

import core.ModelContext;

/**
 * A presenter holds the screen's lifecycle binding and its view.
 */
public class BasePresenter<V> {
    protected ModelContext model;
    protected V view;

    public BasePresenter(ModelContext model, V view) {
        this.model = model;
        this.view = view;
    }
}
