/*
 * Hosts four bottom-tab screens, switching between them by hiding and showing tagged fragments,
 * and runs startup checks through AppLaunchPresenter. The presenter answers through the
 * AppLaunchView callbacks here, which fetch member info, clear a stale login, or open the update
 * dialog. Member info the presenter returns is copied into UserManager, and login events arriving
 * over EventBus trigger a fresh member fetch. The last update data is kept so onResume can reopen
 * the dialog while the installed version code is lower.
 */
package com.zd.artqrcode.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zd.artqrcode.R;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.UpdateData;

import launch.AppLaunchPresenter;
import launch.AppLaunchView;
import launch.LogoutEvent;

import mine.ui.MineFragment;

import n5.StyleFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.SettingsBinding;

import app.qrcode.ui.QrCodeFragment;

import user.UserManager;

import w4.HomeFragment;

import w5.UpdateDialog;

import x5.AppDownloader;

/**
 * Also serves as the click listener for the four tab rows wired in initView.
 */
public class MainActivity extends BaseActivity<AppLaunchPresenter, SettingsBinding> implements AppLaunchView, View.OnClickListener {

    /**
     * Tags indexed by tab position 0 to 3; showFragment uses the same index both to look up and to
     * add a fragment, so this order must match the position branches there.
     */
    private final String[] fragmentTags = {"home_fragment", "fragment_two", "fragment_three", "mine_fragment"};

    private FragmentManager fragmentManager = null;

    //启动时是否从桌面启动
    private boolean launchedFromLauncher;

    /**
     * Starts at 0, matching the fragment onCreate shows, so an early selectTab(0) is a no-op.
     */
    private int currentTab = 0;
    /**
     * Last update info from the presenter, kept so onResume can offer the update again.
     */
    private UpdateData updateData;
    /**
     * One dialog instance, reused across openings until its cancel listener clears it.
     */
    private UpdateDialog updateDialog;

    /**
     * Starts this screen as the root of a fresh task: CLEAR_TASK together with NEW_TASK drops
     * every activity already in the task; isLauncher travels as the is_launcher extra read in
     * initData.
     */
    public static void start(Activity context, boolean isLauncher) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("is_launcher", isLauncher);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to false when there is no intent or the is_launcher extra is absent.
        launchedFromLauncher = false;
        if (intent != null) {
            launchedFromLauncher = intent.getBooleanExtra("is_launcher", false);
        }
        // Both checks are skipped when no presenter was created.
        if (presenter != null) {
            // Update check runs before the login check; its result then decides whether member info
            // is fetched or local login is cleared.
            presenter.checkUpdate();
            presenter.checkLogin();
        }
    }

    @Override
    public void initView() {
        // All four rows go to onClick, which maps the clicked view id to a tab position.
        binding.rowOne.setOnClickListener(this);
        binding.rowTwo.setOnClickListener(this);
        binding.rowThree.setOnClickListener(this);
        binding.rowFour.setOnClickListener(this);
    }

    @Override
    protected AppLaunchPresenter createPresenter() {
        return new AppLaunchPresenter(this, this);
    }

    /**
     * Returns the QR code fragment only if tab 2 has already been added by showFragment; otherwise
     * null, and it never creates one.
     */
    public QrCodeFragment getQrCodeFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags[2]);
        if (fragment instanceof QrCodeFragment) {
            return (QrCodeFragment) fragment;
        }
        return null;
    }

    /**
     * 切换Fragment
     */
    private void showFragment(int position) {
        // Hides every tab fragment except the one at position, adding that one under its tag on
        // first use and only showing it afterwards, so each tab is built once and keeps its state.
        // A position outside 0 to 3 matches no index, so all fragments are hidden and none is
        // added.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentTags.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags[i]);
            if (i != position) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                continue;
            }
            // First visit to this tab: create the fragment for its position and add it to the root
            // container under the matching tag.
            if (fragment == null) {
                if (position == 0) {
                    fragment = HomeFragment.newInstance();
                } else if (position == 1) {
                    fragment = StyleFragment.newInstance();
                } else if (position == 2) {
                    fragment = QrCodeFragment.newInstance();
                } else if (position == 3) {
                    fragment = MineFragment.newInstance();
                }
                transaction.add(R.id.root_contaier, fragment, fragmentTags[i]);
            } else {
                transaction.show(fragment);
            }
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved, at the cost that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Applies the transaction at once, so findFragmentByTag, as in getQrCodeFragment, sees the
        // new fragment as soon as this returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected SettingsBinding createBinding() {
        return SettingsBinding.inflate(getLayoutInflater());
    }

    /**
     * 选择tab
     */
    public void selectTab(int position) {
        // Reselecting the current tab does nothing, so icons and fragments are not touched again.
        if (position == currentTab) {
            return;
        }
        // Each branch gives the chosen tab its colored icon and color_7b93ff text and greys the
        // other three with gray icons and color_c2daff; a position outside 0 to 3 changes no
        // styling.
        if (position == 0) {
            binding.imageOne.setImageResource(R.mipmap.ic_tab_home);
            binding.imageFour.setImageResource(R.mipmap.ic_tab_mine_gray);
            binding.imageTwo.setImageResource(R.mipmap.ic_tab_two_gray);
            binding.imageThree.setImageResource(R.mipmap.ic_tab_three_gray);
            binding.textOne.setTextColor(ContextCompat.getColor(this, R.color.color_7b93ff));
            binding.textFour.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textTwo.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textThree.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
        }

        if (position == 1) {
            binding.imageOne.setImageResource(R.mipmap.ic_tab_home_gray);
            binding.imageFour.setImageResource(R.mipmap.ic_tab_mine_gray);
            binding.imageTwo.setImageResource(R.mipmap.ic_tab_two);
            binding.imageThree.setImageResource(R.mipmap.ic_tab_three_gray);
            binding.textOne.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textFour.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textTwo.setTextColor(ContextCompat.getColor(this, R.color.color_7b93ff));
            binding.textThree.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
        }
        if (position == 2) {
            binding.imageOne.setImageResource(R.mipmap.ic_tab_home_gray);
            binding.imageFour.setImageResource(R.mipmap.ic_tab_mine_gray);
            binding.imageTwo.setImageResource(R.mipmap.ic_tab_two_gray);
            binding.imageThree.setImageResource(R.mipmap.ic_tab_three);
            binding.textOne.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textFour.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textTwo.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textThree.setTextColor(ContextCompat.getColor(this, R.color.color_7b93ff));
        }
        if (position == 3) {
            binding.imageOne.setImageResource(R.mipmap.ic_tab_home_gray);
            binding.imageFour.setImageResource(R.mipmap.ic_tab_mine);
            binding.imageTwo.setImageResource(R.mipmap.ic_tab_two_gray);
            binding.imageThree.setImageResource(R.mipmap.ic_tab_three_gray);
            binding.textOne.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textFour.setTextColor(ContextCompat.getColor(this, R.color.color_7b93ff));
            binding.textTwo.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
            binding.textThree.setTextColor(ContextCompat.getColor(this, R.color.color_c2daff));
        }

        // currentTab changes only after the fragment switch, so the same-tab check above compares
        // against the tab still on screen.
        showFragment(position);
        currentTab = position;
    }

    /**
     * Presenter callback for a valid login: loads member info, which comes back through
     * showMemberInfo.
     */
    @Override
    public void onLoginValid() {
        if (presenter != null) {
            presenter.fetchMemberInfo();
        }
    }

    /**
     * Only the message "205" is acted on: the local login is cleared and a LogoutEvent is
     * broadcast for other subscribers, while the login-invalid toast appears only if a token was
     * still stored, so a user who was never logged in sees nothing. Any other message is ignored.
     */
    @Override
    public void onLoginCheckFailed(String msg) {
        if (TextUtils.equals(msg, "205")) {
            if (UserManager.hasToken()) {
                ToastUtils.showShort(R.string.login_invalid);
            }
            UserManager.logout();
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

    /**
     * Maps clicked ids to tabs: cl to 1, ldl to 3, bl to 2, al to 0; each branch repeats
     * selectTab's same-tab check.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl) {
            if (currentTab == 1) {
                return;
            }
            selectTab(1);
        } else if (id == R.id.ldl) {
            if (currentTab == 3) {
                return;
            }
            selectTab(3);
        } else if (id == R.id.bl) {
            if (currentTab == 2) {
                return;
            }
            selectTab(2);
        } else if (id == R.id.al) {
            if (currentTab == 0) {
                return;
            }
            selectTab(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Registration here is undone in onDestroy, tying the refreshLogin subscription to this
        // activity's lifetime.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Shows tab 0 directly because selectTab(0) would return early while currentTab is 0;
        // after recreation, fragments restored under the same tags are found and shown rather than
        // added twice.
        showFragment(currentTab);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sends the user to the home screen instead of finishing this
        // activity, so the task and its tabs stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        super.onResume();
        LogUtils.i("MainActivity", "onResume");
        // Re-offers the update on every resume while the user is logged in and the stored update
        // is newer; for example, installed version code 12 against update code 13 opens the
        // dialog, while 13 against 13 does not.
        if (updateData != null && UserManager.isLoggedIn() && AppUtils.getAppVersionCode() < updateData.getAppVersionCode()) {
            openUpdateDialog(updateData);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        if (launchedFromLauncher) {//从桌面启动时上报开屏数据
            if (presenter != null) {
                // The flag is cleared before reporting so the report goes out once; if the
                // presenter is missing the flag stays set and a later focus gain tries again.
                launchedFromLauncher = false;
                LogUtils.i("MainActivity", "appOpenScreenDataReport");
                presenter.reportOpenScreen("chuanshanjia");
            }
        }
    }

    @Override
    public void showUpdate(UpdateData data) {
        // A null result leaves any earlier updateData in place.
        if (data == null) {
            return;
        }
        updateData = data;
        // The data is stored even when not newer; onResume repeats this comparison later.
        if (AppUtils.getAppVersionCode() < data.getAppVersionCode()) {
            openUpdateDialog(data);
        }
    }

    /**
     * True for the back key on both its down and up events; as a key listener result this consumes
     * back so it does not cancel the dialog.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Cancels the dialog and drops the instance, so the next openUpdateDialog builds a new one.
     */
    private void clearUpdateDialog(DialogInterface dialogInterface) {
        if (updateDialog != null) {
            updateDialog.cancel();
            updateDialog = null;
        }
    }

    /**
     * An existing dialog is reused; a new one is built from data only when none is held.
     */
    private void openUpdateDialog(UpdateData data) {
        if (data == null) {
            return;
        }
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, data);
        }
        updateDialog.dismiss();
        // Back presses are consumed, so back does not close the dialog.
        updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return isBackKey(dialog, keyCode, event);
        });
        updateDialog.setListener(new UpdateDialog.Listener() {

            @Override
            public void onConfirm() {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                AppDownloader.download(activity, data.getAppDownloadUrl());
            }

            @Override
            public void onCancel() {
                if (UserManager.isLoggedIn()) {
                    showToast("您已经取消更新，退出APP");
                    finish();
                } else {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                }
            }
        }).show();

        // When the dialog is cancelled, clearUpdateDialog clears the field so a later call creates
        // a fresh dialog.
        updateDialog.setOnCancelListener(dialogInterface -> {
            clearUpdateDialog(dialogInterface);
        });
    }

    /**
     * Delivered on the main thread for each LoginEvent; only a login, not a logout, refetches
     * member info so UserManager picks up the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginEvent loginEvent) {
        if (loginEvent.isLogin()) {
            if (presenter != null) {
                presenter.fetchMemberInfo();
            }
        }
    }

    @Override
    public void showMemberInfo(MemberInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(UserManager.getMemberId())) {
            UserManager.setMemberId(memberInfo.getAppMemberId());
        }
        UserManager.setMemberId(memberInfo.getAppMemberId());
        UserManager.setUserName(memberInfo.getUserName());
        // VIP only when memberFlag is exactly "1"; putting the literal first also yields false for
        // a null flag.
        UserManager.setVip("1".equals(memberInfo.getMemberFlag()));
        UserManager.setMemberType(memberInfo.getMemberType());
        UserManager.setPhoneNumber(memberInfo.getPhonenumber());
        UserManager.setMemberInfo(memberInfo);
    }
}
