package core;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * What a presenter's requests are bound to: a screen that ends their streams when it goes.
 */
public interface ModelContext {
    <T> LifecycleTransformer<T> bindLifecycle();
}
