/*
 * Runs the password reset screen. The user enters a phone number, requests a verification code,
 * then submits phone, code and new password to the presenter. Clicks pass through ClickGuard and
 * are dispatched by view id, and edits to any field update the clear and eye icons. When the
 * presenter reports a code, a 60 second countdown locks the code button, any returned captcha
 * fills the code field and any tips are shown. A successful reset shows a toast and closes the
 * screen. Throughout, passwordInput holds the phone number and accountInput the new password.
 */
package com.zd.artqrcode.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.zd.artqrcode.R;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.VerCodeData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.ui.binding.EditFormBinding;

import passwordpresenter.ForgetPasswordPresenter;
import verifycode.VerCodeView;
import common.ClickGuard;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Desc: 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter, EditFormBinding> implements VerCodeView, View.OnClickListener, TextWatcher {
    /**
     * Seconds before the code button works again. The countdown emits this number down to 0, which
     * is 61 values.
     */
    private int countdownSeconds = 60;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // 顶部栏下移状态栏高度
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) binding.header.getRoot().getLayoutParams();
        // A top margin equal to the status bar height keeps the header from drawing under the
        // status bar.
        headerLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        binding.header.getRoot().setLayoutParams(headerLayoutParams);
        // 返回键
        binding.header.backButton.setOnClickListener(v -> onBackClick(v));
        // 获取验证码
        binding.loginButton.setOnClickListener(this);
        // 提交修改
        binding.registerText.setOnClickListener(this);
        // 手机号清除键
        binding.clearIcon.setOnClickListener(this);
        // 密码眼睛键
        binding.eyeIcon.setOnClickListener(this);
        // 实时监听输入框变化
        binding.passwordInput.addTextChangedListener(this);
        binding.accountInput.addTextChangedListener(this);
        // All three fields report to onTextChanged, so a change in any of them re-evaluates both
        // icons.
        binding.codeInput.addTextChangedListener(this);
        // 初始化密码为隐藏状态
        togglePasswordVisible(binding.eyeIcon, binding.accountInput);
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, this);
    }

    @Override
    protected EditFormBinding createBinding() {
        return EditFormBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks on any of the four buttons are dropped before dispatch.
        if (ClickGuard.getInstance().isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.eye_icon:
                // 密码眼睛键
                togglePasswordVisible(binding.eyeIcon, binding.accountInput);
                break;
            // Clears the phone field, held in passwordInput; onTextChanged then hides this clear
            // icon.
            case R.id.clear_icon:
                // 清空输入框内容
                binding.passwordInput.getText().clear();
                break;
            case R.id.login_button:
                //1、获取相关控件信息
                String phone = binding.passwordInput.getText().toString().trim();
                //2、输入值是否合法判断
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                // Only the trimmed length is checked, so any 11 characters pass and sendCode is
                // called.
                if (phone.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The countdown starts only when the presenter answers through onVerCodeReceived,
                // so the button stays clickable while the request is pending.
                presenter.sendCode(phone);
                break;
            case R.id.register_text:
                submitReset();
                break;
        }
    }

    /**
     * 提交修改
     */
    private void submitReset() {
        //1、获取相关控件信息
        String phone = binding.passwordInput.getText().toString().trim();
        // The new password comes from accountInput and the phone from passwordInput.
        String newPassword = binding.accountInput.getText().toString().trim();
        String verCode = binding.codeInput.getText().toString().trim();
        //2、输入值是否合法判断
        if (!validateInput(phone, verCode, newPassword)) {
            return;
        }
        presenter.resetPassword(phone, verCode, newPassword);
    }

    /**
     * Checks run in the order phone, length, code, password, and only the first failure is shown
     * as a toast.
     */
    private boolean validateInput(String phone, String verCode, String newPwd) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(verCode)) {
            showToast("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read, but only the phone and password values decide which icons are
        // visible.
        String phone = binding.passwordInput.getText().toString().trim();
        String pwd = binding.accountInput.getText().toString().trim();
        String code = binding.codeInput.getText().toString().trim();

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (TextUtils.isEmpty(phone)) {
            binding.clearIcon.setVisibility(View.INVISIBLE);
        } else binding.clearIcon.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(pwd)) {
            binding.eyeIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.eyeIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换密码可见与不可见
     */
    private void togglePasswordVisible(ImageView bt, EditText et) {
        // Selected means masked: a selected icon is cleared and the text shown plain, while an
        // unselected one is selected and the text masked. Called from initView, an icon that
        // starts unselected ends up masking the password. Afterwards the cursor is placed after
        // the last character.
        if (bt == null || et == null) {
            return;
        }
        //隐藏或可见密码
        if (bt.isSelected()) {
            // 设置编辑框密码可见
            bt.setSelected(false);
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //设置编辑框密码不可见
            bt.setSelected(true);
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //移动光标到最后
        et.setSelection(et.getText().toString().length());
    }

    /**
     * 返回点击
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 开启定时任务
     */
    private void startCountdown() {
        //设置不可点击
        binding.loginButton.setClickable(false);
        // The button is made unclickable before the stream starts, so it cannot be pressed while
        // the countdown runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .map(interval -> remainingSeconds(interval))
                .take(countdownSeconds + 1)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long secondsLeft) {
                        // With 60 seconds the label counts from 60 down to 1. The value 0 restores
                        // the get-code text and makes the button clickable again.
                        if (secondsLeft == 0) {
                            binding.loginButton.setText(R.string.login_get_code);
                            binding.loginButton.setClickable(true);
                        } else {
                            binding.loginButton.setText(secondsLeft + "秒后重新获取");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Repeats the reset done for the last value, so the button ends up
                        // restored when take ends the stream.
                        binding.loginButton.setText(R.string.login_get_code);
                        binding.loginButton.setClickable(true);
                    }
                });
    }

    private Long remainingSeconds(Long interval) throws Exception {
        // Tick n maps to countdownSeconds - n, so the fifth tick, n = 4, gives 56.
        return countdownSeconds - interval;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onVerCodeReceived(VerCodeData verCodeData) {
        // The countdown starts before the null checks, so it runs even when verCodeData is null.
        startCountdown();
        if (verCodeData != null && !TextUtils.isEmpty(verCodeData.getCaptcha())) {
            binding.codeInput.setText(verCodeData.getCaptcha());
        }
        if (verCodeData != null && !TextUtils.isEmpty(verCodeData.getTips())) {
            showToast(verCodeData.getTips());
        }
    }

    @Override
    public void onPasswordReset() {
        // The success toast is shown before finish returns to the previous screen.
        ToastUtils.showShort("修改成功");
        finish();
    }
}
