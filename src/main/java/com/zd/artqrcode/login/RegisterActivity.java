/*
 * Creates an account from a phone number, a password and its confirmation, on the same layout as
 * the login screen with the register parts shown. initView switches to register mode, masks both
 * password fields and routes taps to onClick and all three inputs to this TextWatcher.
 * attemptRegister trims and validates the fields and passes the phone and first password to the
 * presenter. While the agreement box is unchecked, the singleton dialog opens instead, and its
 * confirm action registers through registerAfterAgreement. The presenter calls registerSuc on
 * success, which closes the screen without signing in.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.zd.artqrcode.R;
import com.zd.artqrcode.login.view.RegisterView;
import com.zd.artqrcode.mine.activity.WebActivity;
import com.dortanor.base.base.BaseActivity;

import app.ui.binding.GenerateBinding;

import api.Urls;
import dialog.DialogHelper;
import presenter.RegisterPresenter;
import common.ClickGuard;

public class RegisterActivity extends BaseActivity<RegisterPresenter, GenerateBinding> implements RegisterView, View.OnClickListener, TextWatcher {

    /**
     * 启动注册页面的静态方法
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected GenerateBinding createBinding() {
        return GenerateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Moves the header below the status bar, giving it a top margin equal to the bar height.
        // The cast requires a RelativeLayout parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.headerSection.getRoot().getLayoutParams();
        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        lp.topMargin = statusBarHeight;
        binding.headerSection.getRoot().setLayoutParams(lp);
        // 默认显示注册页面
        showRegisterMode();

        binding.headerSection.backButton.setOnClickListener(view -> {
            goBack(view);
        });
        binding.iconRight.setOnClickListener(this);
        binding.iconLeft.setOnClickListener(this);
        binding.iconCenter.setOnClickListener(this);
        binding.noteInput.addTextChangedListener(this);
        binding.nameInput.addTextChangedListener(this);
        binding.phoneInput.addTextChangedListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.labelFour.setOnClickListener(this);
        // The shared layout's labelFour gets the sign-in text on this screen.
        binding.labelFour.setText(R.string.to_sign_in);
        binding.labelOne.setOnClickListener(this);
        binding.agreementRow.itemUserAgreement.setOnClickListener(this);
        binding.agreementRow.itemPrivacyPolicy.setOnClickListener(this);
        // Each eye icon is flipped once, so both password fields start masked with a selected icon
        // whenever the icons start unselected.
        togglePasswordVisibility(binding.iconLeft, binding.nameInput);
        togglePasswordVisibility(binding.iconCenter, binding.phoneInput);
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility(ImageView imageView, EditText editText) {
        if (imageView == null || editText == null) return;
        if (imageView.isSelected()) {
            imageView.setSelected(false);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageView.setSelected(true);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret back after the last character, since swapping the transformation method
        // can move it.
        editText.setSelection(editText.getText().toString().length());
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * 尝试注册
     */
    private void attemptRegister() {
        String userNameText = binding.noteInput.getText().toString().trim();
        String pwd = binding.nameInput.getText().toString().trim();
        // noteInput holds the phone number, nameInput the password and phoneInput its
        // confirmation, as the validation order and toasts show.
        String pwd2 = binding.phoneInput.getText().toString().trim();
        if (!validateRegisterInput(userNameText, pwd, pwd2)) {
            return;
        }
        // Only the first password is sent; the confirmation serves only the equality check.
        presenter.register(userNameText,pwd);
    }

    /**
     * 协议勾选通过后自动进行注册
     */
    private void registerAfterAgreement(String userNameText, String pwd) {
        // A tap rejected as too fast sends nothing and leaves the dialog open.
        if (ClickGuard.getInstance().isFastClick()) return;
        presenter.register(userNameText,pwd);
        DialogHelper.getInstance().getDialog().close();
    }

    /**
     * 验证注册输入
     */
    private boolean validateRegisterInput(String userNameText, String pwd, String pwd2) {
        // Checks run in order and stop at the first failure with its own toast.
        if (TextUtils.isEmpty(userNameText)) {
            showToast(R.string.note_input_hint);
            return false;
        }
        // Only the length is tested, so any 11 characters pass, inner spaces included.
        if (userNameText.length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.user_name_input_hint);
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast(R.string.user_name_sure_input_hint);
            return false;
        }
        // Compares trimmed values, so "abc123 " and "abc123" match, while the comparison stays
        // case-sensitive.
        if (!pwd.equals(pwd2)) {
            showToast("两次输入的密码不一致");
            return false;
        }
        KeyboardUtils.hideSoftInput(binding.submitButton);
        // The confirm action reuses the validated phone and password without ticking the box.
        // Returning false stops attemptRegister from registering a second time.
        if (!binding.agreementRow.agreementCheck.isChecked()) {
            DialogHelper.getInstance().showDialog(this, getString(R.string.read_and_agree_msg_register));
            DialogHelper.getInstance().getDialog().setOnConfirmListener(() -> registerAfterAgreement(userNameText, pwd));
            return false;
        }
        return true;
    }

    // 显示注册界面
    private void showRegisterMode() {
        // Hides labelTwo and labelOne and shows labelThree and the confirm panel panelTwo, the
        // reverse of LoginActivity's login mode.
        binding.labelTwo.setVisibility(View.GONE);
        binding.labelThree.setVisibility(View.VISIBLE);
        binding.panelTwo.setVisibility(View.VISIBLE);
        binding.labelOne.setVisibility(View.GONE);
        // 标题
        binding.submitButton.setText(R.string.sign_up);
        String username = binding.noteInput.getText().toString().trim();
        String password1 = binding.nameInput.getText().toString().trim();
        String password2 = binding.phoneInput.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Drops rapid repeat taps on every view routed here.
        if (ClickGuard.getInstance().isFastClick()) return;
        int id = view.getId();
        if (id == R.id.iconLeft) {
            // 密码明文显示/密文显示
            togglePasswordVisibility(binding.iconLeft, binding.nameInput);
        } else if (id == R.id.iconCenter) {
            // 密码明文显示/密文显示
            togglePasswordVisibility(binding.iconCenter, binding.phoneInput);
        } else if (id == R.id.iconRight) {
            // Clearing triggers onTextChanged, which hides this icon again.
            binding.noteInput.getText().clear();
        } else if (id == R.id.itemUserAgreement) {
            WebActivity.start(this, getString(R.string.about_user_pro), Urls.USER_AGREEMENT);
        } else if (id == R.id.submitBtn) {
            attemptRegister();
        } else if (id == R.id.btnRegister) {
            // Finishes instead of starting a new screen, returning to the one below in the back
            // stack, such as the LoginActivity that launched it.
            finish();
        } else if (id == R.id.itemPrivacyPolicy) {
            WebActivity.start(this, getString(R.string.about_privacy_protocol), Urls.PRIVACY_POLICY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closes the singleton dialog if it is still held, so a dialog this screen opened does not
        // stay open after the activity is destroyed.
        if (DialogHelper.getInstance().getDialog() != null) {
            DialogHelper.getInstance().getDialog().close();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three inputs share this watcher, so every change recomputes all three icons from the
        // current text, whichever field changed.
        String phone = binding.noteInput.getText().toString().trim();
        String password = binding.nameInput.getText().toString().trim();
        String confirmPassword = binding.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            binding.iconRight.setVisibility(View.INVISIBLE);
        } else {
            binding.iconRight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(password)) {
            binding.iconLeft.setVisibility(View.INVISIBLE);
        } else {
            binding.iconLeft.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            binding.iconCenter.setVisibility(View.INVISIBLE);
        } else {
            binding.iconCenter.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void registerSuc() {
        showToast("注册成功");
        // Nothing here stores a token or posts a login event, so the user still has to sign in
        // after registering.
        finish();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
