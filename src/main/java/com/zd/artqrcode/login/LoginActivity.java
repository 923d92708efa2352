/*
 * Signs a user in with a phone number and password on a layout shared with the register screen.
 * initView switches the layout to login mode and routes taps to onClick and both inputs to this
 * TextWatcher. Submitting runs attemptLogin, which trims and validates the fields and hands them
 * to the presenter. If the agreement box is unchecked, a singleton dialog appears instead, and its
 * confirm action sends the same values through loginAfterAgreement. The presenter reports success
 * through loginSuc, which stores the session, posts a LoginEvent and closes the screen.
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
import com.umeng.analytics.MobclickAgent;
import com.zd.artqrcode.R;
import com.zd.artqrcode.login.view.LoginView;
import com.zd.artqrcode.mine.activity.WebActivity;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.LoginInfo;

import app.ui.binding.GenerateBinding;

import api.Urls;
import dialog.DialogHelper;
import event.LoginEvent;
import org.greenrobot.eventbus.EventBus;
import presenter.LoginPresenter;
import user.UserManager;
import common.ClickGuard;

public class LoginActivity extends BaseActivity<LoginPresenter, GenerateBinding> implements LoginView, View.OnClickListener, TextWatcher {

    /**
     * 跳转
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected GenerateBinding createBinding() {
        return GenerateBinding.inflate(getLayoutInflater());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // DialogHelper is a singleton, so its dialog may still be one this screen opened; closing
        // it before super.onDestroy keeps it from staying open after the activity is gone.
        if (DialogHelper.getInstance().getDialog() != null) {
            DialogHelper.getInstance().getDialog().close();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Pushes the header below the status bar by setting its top margin to the bar height, so a
        // 24 px bar gives a 24 px margin. The cast throws ClassCastException unless the header's
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) binding.headerSection.getRoot().getLayoutParams();
        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        layoutparams.topMargin = statusBarHeight;
        binding.headerSection.getRoot().setLayoutParams(layoutparams);
        // 默认显示登录页面
        showLoginMode();

        binding.headerSection.backButton.setOnClickListener(view -> {
            goBack(view);
        });
        binding.iconRight.setOnClickListener(this);
        binding.iconLeft.setOnClickListener(this);
        binding.noteInput.addTextChangedListener(this);
        binding.nameInput.addTextChangedListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.labelFour.setOnClickListener(this);
        binding.labelOne.setOnClickListener(this);
        binding.agreementRow.itemUserAgreement.setOnClickListener(this);
        binding.agreementRow.itemPrivacyPolicy.setOnClickListener(this);
        // Flips the password field once at startup. An icon that starts unselected becomes
        // selected and the field is masked, so selected means hidden text and unselected means
        // plain text.
        togglePasswordVisibility(binding.iconLeft, binding.nameInput);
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
        // Swapping the transformation method can move the caret, so it is put back after the last
        // character, at index 6 for a six-character password.
        editText.setSelection(editText.getText().toString().length());
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        // Both values are trimmed, so leading or trailing spaces never reach validation or the
        // presenter.
        String userNameText = binding.noteInput.getText().toString().trim();
        String pwd = binding.nameInput.getText().toString().trim();
        if (!validateLoginInput(userNameText, pwd)) {
            return;
        }
        // Reached only when every check passed, the agreement box included; an unchecked box sends
        // the request through loginAfterAgreement instead.
        presenter.login(userNameText,pwd);
    }

    /**
     * 协议勾选通过后自动进行登录
     */
    private void loginAfterAgreement(String userNameText, String pwd) {
        // A tap rejected as too fast sends nothing and leaves the dialog open.
        if (ClickGuard.getInstance().isFastClick()) return;
        presenter.login(userNameText,pwd);
        DialogHelper.getInstance().getDialog().close();
    }

    /**
     * 验证登录输入
     */
    private boolean validateLoginInput(String userNameText, String pwd) {
        // Checks run in order and stop at the first failure, each showing its own toast.
        if (TextUtils.isEmpty(userNameText)) {
            showToast(R.string.note_input_hint);
            return false;
        }
        // Only the length is checked, so any 11-character value passes. Inner spaces count toward
        // the length because trim strips only the ends.
        if (userNameText.length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.user_name_input_hint);
            return false;
        }
        KeyboardUtils.hideSoftInput(binding.submitButton);
        if (!binding.agreementRow.agreementCheck.isChecked()) {
            // The confirm action captures the already validated values and logs in without ticking
            // the box. Returning false stops attemptLogin from sending a second request.
            DialogHelper.getInstance().showDialog(this, getString(R.string.read_and_agree_msg));
            DialogHelper.getInstance().getDialog().setOnConfirmListener(() -> loginAfterAgreement(userNameText, pwd));
            return false;
        }
        return true;
    }

    // 显示登录界面
    private void showLoginMode() {
        // Shows labelTwo and labelOne and hides labelThree and panelTwo, the reverse of
        // RegisterActivity's register mode on the same layout.
        binding.labelTwo.setVisibility(View.VISIBLE);
        binding.labelThree.setVisibility(View.GONE);
        binding.panelTwo.setVisibility(View.GONE);
        binding.labelOne.setVisibility(View.VISIBLE);
        // 标题
        binding.submitButton.setText(R.string.sign_in);
        String phone = binding.noteInput.getText().toString().trim();
        String password = binding.nameInput.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Applies to every view routed here, so rapid repeat taps on any of them are dropped.
        if (ClickGuard.getInstance().isFastClick()) return;
        int id = view.getId();
        if (id == R.id.iconLeft) {
            // 密码明文显示/密文显示
            togglePasswordVisibility(binding.iconLeft, binding.nameInput);
        } else if (id == R.id.iconRight) {
            // Clearing the text fires onTextChanged, which then hides this clear icon.
            binding.noteInput.getText().clear();
        } else if (id == R.id.itemUserAgreement) {
            WebActivity.start(this, getString(R.string.about_user_pro), Urls.USER_AGREEMENT);
        } else if (id == R.id.submitBtn) {
            attemptLogin();
        } else if (id == R.id.btnForget) {
            ForgetPasswordActivity.start(this);
        } else if (id == R.id.btnRegister) {
            RegisterActivity.launch(this);
        } else if (id == R.id.itemPrivacyPolicy) {
            WebActivity.start(this, getString(R.string.about_privacy_protocol), Urls.PRIVACY_POLICY);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both inputs share this watcher, so each change recomputes both icons from the current
        // text of both fields, whichever one changed.
        String phone = binding.noteInput.getText().toString().trim();
        String password = binding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as text
            // appears or disappears.
            binding.iconRight.setVisibility(View.INVISIBLE);
        } else {
            binding.iconRight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(password)) {
            binding.iconLeft.setVisibility(View.INVISIBLE);
        } else {
            binding.iconLeft.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public void loginSuc(LoginInfo loginInfo) {
        showToast("登录成功");
        MobclickAgent.onProfileSignIn(loginInfo.getUserName());
        // The user data is written before the event is posted, so a subscriber that reads
        // UserManager on receiving LoginEvent can find the new token, name and login flag.
        UserManager.saveToken(loginInfo.getApp_sso_token());

        UserManager.setUserName(loginInfo.getUserName());
        UserManager.setLogin(true);

        EventBus.getDefault().post(new LoginEvent(true));
        finish();
    }

}
