package com.dortanor.base.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import core.ModelContext;
import util.LoadingDialogHelper;

/**
 * A screen with its binding and presenter: the binding's root is the content, then the
 * presenter is made, then initView and initData run. Requests bound to it end when it goes.
 */
public abstract class BaseActivity<P, B extends ViewBinding> extends RxAppCompatActivity implements ModelContext {
    protected P presenter;
    protected B binding;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = createBinding();
        setContentView(binding.getRoot());
        presenter = createPresenter();
        initView();
        initData();
    }

    protected abstract P createPresenter();

    protected abstract B createBinding();

    public abstract void initView();

    public abstract void initData();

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

    public void showLoadingDialog() {
        LoadingDialogHelper.show(this);
    }

    public void cancelLoadingDialog() {
        LoadingDialogHelper.hide();
    }
}
