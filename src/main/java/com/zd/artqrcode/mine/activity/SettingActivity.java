/*
 * The settings screen: on creation it shows the cache size and version and hides the account rows
 * for a logged-out user. Clicks are routed by view id; clearing the cache refreshes the size,
 * logging out clears the user and posts LoginEvent(false), and deletion first asks the presenter
 * to send a code, whose callback onSmsSent opens a confirm dialog that calls deleteAccount, ending
 * in onAccountDeleted.
 */
package com.zd.artqrcode.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.dortanor.base.base.BaseActivity;
import com.zd.artqrcode.R;

import org.greenrobot.eventbus.EventBus;

import app.presenter.SettingsPresenter;
import app.ui.binding.ItemBinding;
import common.ClickGuard;
import contract.SettingView;
import dialog.DialogHelper;
import event.LoginEvent;
import user.UserManager;

/**
 * Settings: the cache size and its clearing, the version, log out and account deletion.
 */
public class SettingActivity extends BaseActivity<SettingsPresenter, ItemBinding> implements SettingView, View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this, this);
    }

    @Override
    protected ItemBinding createBinding() {
        return ItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.headerSection.title.setText(R.string.setting);
        binding.headerSection.backButton.setOnClickListener(v -> onBackPressed());
        // One listener serves all three rows; onClick tells them apart by id.
        binding.leadingFrame.setOnClickListener(this);
        binding.trailingFrame.setOnClickListener(this);
        binding.thirdLabel.setOnClickListener(this);
        // Log out and account deletion only apply to a logged-in user.
        int accountVisibility = UserManager.isLoggedIn() ? View.VISIBLE : View.GONE;
        binding.trailingFrame.setVisibility(accountVisibility);
        binding.thirdLabel.setVisibility(accountVisibility);
    }

    @Override
    public void initData() {
        showCacheSize();
        binding.secondLabel.setText(AppUtils.getAppVersionName());
    }

    private void showCacheSize() {
        // Formats the byte total of the cache directory with one decimal, e.g. 1536 bytes as
        // 1.5KB.
        binding.firstLabel.setText(ConvertUtils.byte2FitMemorySize(FileUtils.getLength(getCacheDir()), 1));
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that ClickGuard reports as too fast, so one double tap cannot run an action
        // twice.
        if (ClickGuard.getInstance().isFastClick()) return;
        int id = v.getId();
        if (id == R.id.leadingContainer) {
            CleanUtils.cleanInternalCache();
            showCacheSize();
            showToast("缓存已清除");
        } else if (id == R.id.tv3) {
            clearLogin();
            showToast("已退出登录");
            finish();
        } else if (id == R.id.menuContainer) {
            // The code goes to the stored phone first; the deletion follows on confirm.
            presenter.sendSmsCode();
        }
    }

    /**
     * Shared by logout and deletion, so both clear the user and post the same event.
     */
    private void clearLogin() {
        UserManager.logout();
        EventBus.getDefault().post(new LoginEvent(false));
    }

    @Override
    public void onSmsSent() {
        DialogHelper.getInstance().showDialog(this, getString(R.string.setting_delete_account_msg));
        // Set after showDialog on the dialog DialogHelper holds, so it applies to the one just
        // shown.
        DialogHelper.getInstance().getDialog().setOnConfirmListener(() -> presenter.deleteAccount());
    }

    @Override
    public void onAccountDeleted() {
        clearLogin();
        showToast("账号已注销");
        finish();
    }
}
