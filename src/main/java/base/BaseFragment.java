/*
 * Base for fragments built from a view binding and a presenter. The lifecycle fixes the order:
 * onAttach stores the context and activity, onCreateView makes the binding and returns its root,
 * and onViewCreated makes the presenter before initViews, so both are ready when subclasses set up
 * their views.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import core.ModelContext;

/**
 * A tab or page with its binding and presenter: the binding's root is the view, then the
 * presenter is made and initViews runs. Requests bound to it end when it goes.
 */
public abstract class BaseFragment<P, B extends ViewBinding> extends RxFragment implements ModelContext {
    protected P presenter;
    protected B binding;
    protected FragmentActivity activity;
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // getActivity at attach time gives the host activity, stored once here.
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is set before any presenter exists, so createPresenter may already read it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        initViews();
    }

    protected abstract P createPresenter();

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }
}
