/*
 * Callbacks a registration screen exposes to its presenter: loading dialog control, toast
 * messages, and a success signal.
 */
package com.zd.artqrcode.login.view;

import androidx.annotation.Keep;

import mvp.MvpView;

@Keep
public interface RegisterView extends MvpView {

    void showLoadingDialog();

    void cancelLoadingDialog();

    void showToast(String msg);

    void showToast(int resId);

    void registerSuc();
}
