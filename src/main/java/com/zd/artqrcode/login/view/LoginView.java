/*
 * Callbacks a login screen exposes to its presenter: loading dialog control, toast messages, and
 * delivery of LoginInfo on success.
 */
package com.zd.artqrcode.login.view;

import androidx.annotation.Keep;

import com.dortanor.base.bean.LoginInfo;

import mvp.MvpView;

@Keep
public interface LoginView extends MvpView {

    void showLoadingDialog();

    void cancelLoadingDialog();

    void showToast(String msg);

    void showToast(int resId);

    void loginSuc(LoginInfo loginInfo);
}
