/*
 * Runs the launch screen. It shows a privacy dialog until the user agrees, then asks the presenter
 * for app control settings and waits about two seconds before opening the main screen and
 * finishing. Agreeing stores the flag, starts SDK and push setup, and loads the settings;
 * disagreeing closes the activity. The loaded and error callbacks both end in the same countdown,
 * and a null result only skips saving the switches. So the main screen opens whether or not the
 * request succeeds.
 */
package com.zd.artqrcode.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zd.artqrcode.App;
import com.zd.artqrcode.R;
import com.zd.artqrcode.main.MainActivity;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.AppControlInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import privacy.PrivacyDialog;

import app.ui.binding.AvatarCardBinding;

import launchpresenter.LauncherPresenter;
import launchview.LauncherView;
import user.UserManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Desc: 启动页
 */
public class LauncherActivity extends BaseActivity<LauncherPresenter, AvatarCardBinding> implements LauncherView {
    /**
     * Created lazily and reused across calls; it is only reset to null through the cancel
     * listener.
     */
    private PrivacyDialog dialog;

    /**
     * The countdown emits countdownSeconds + 1 values, from this number down to 0.
     */
    private int countdownSeconds = 2;

    /**
     * The gradient's span is measured from titleText but painted on nameText.
     */
    @Override
    public void initData() {
        // 文字渐变色
        applyGradientText(binding.nameText, binding.titleText);
    }

    @Override
    public void initView() {
        // init also runs from onNewIntent, so a relaunch into this activity repeats the privacy
        // check.
        init();
    }

    @Override
    protected LauncherPresenter createPresenter() {
        return new LauncherPresenter(this, this);
    }

    @Override
    protected AvatarCardBinding createBinding() {
        return AvatarCardBinding.inflate(getLayoutInflater());
    }

    /**
     * APP控制接口回调
     */
    @Override
    public void onAppControlLoaded(AppControlInfo appControlInfo) {
        if (appControlInfo == null) {
            startCountdown();
            return;
        }
        // 保存各项开关
        UserManager.setPaySwitch(appControlInfo.getPaySwitch());
        UserManager.setAliSwitch(appControlInfo.getAliSwitch());
        UserManager.setWxSwitch(appControlInfo.getWxSwitch());
        UserManager.setUpdateSwitch(appControlInfo.getUpdateSwitch());
        startCountdown();
    }

    /**
     * APP控制接口失败
     */
    @Override
    public void onAppControlError() {
        startCountdown();
    }

    private void init() {
        // The dialog is shown when privacy is not agreed, and also when it is agreed but there is
        // no presenter to load settings.
        if (UserManager.isPrivacyAgreed()) {
            if (presenter != null) {
                presenter.loadAppControl();
                return;
            }
        }
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        if (dialog == null) {
            dialog = new PrivacyDialog(LauncherActivity.this);
        }
        // Returning true for every back key event consumes it, so the back key cannot close the
        // dialog.
        dialog.setOnKeyListener((d, keyCode, event) -> isBackKey(d, keyCode, event));
        dialog.setCallback(new PrivacyDialog.Listener() {
            @Override
            public void onAgree() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The flag is saved first so the next launch skips the dialog and goes straight to
                // loading control settings.
                UserManager.setPrivacyAgreed(true);
                App.getInstance().initSdk();
                App.getInstance().initPush();
                if (presenter != null) {
                    presenter.loadAppControl();
                }
            }

            @Override
            public void onDisagree() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        }).show();

        // The cancel listener is attached after show. It cancels the dialog and drops the
        // reference, so the next showPrivacyDialog builds a new one.
        dialog.setOnCancelListener(d -> dismissDialog(d));
    }

    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    private void dismissDialog(DialogInterface d) {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 开启定时任务
     */
    private void startCountdown() {
        // interval(0, 1) emits 0 at once and then one value per second. With countdownSeconds 2,
        // the map and take yield 2, 1, 0 over about two seconds and then complete.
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
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Only completion opens the main screen. onError is empty, so an error in
                        // the stream leaves the launch screen showing.
                        openMainActivity();
                    }
                });
    }

    private Long remainingSeconds(Long interval) throws Exception {
        return countdownSeconds - interval;
    }

    private void openMainActivity() {
        // Finishing right after starting the main screen means back from there does not return to
        // this screen.
        MainActivity.start(this, true);
        finish();
    }

    private void applyGradientText(TextView labelView, TextView sourceView) {
        // The gradient runs horizontally from x 0 to the source text size times its character
        // count. With 40 px text and 6 characters it ends at x 240, and CLAMP paints the end
        // colour beyond that.
        Shader shader = new LinearGradient(
                0,
                0,
                sourceView.getPaint().getTextSize() * sourceView.getText().length(),
                0,
                ContextCompat.getColor(this, R.color.color_291849),
                ContextCompat.getColor(this, R.color.color_291819),
                Shader.TileMode.CLAMP);
        labelView.getPaint().setShader(shader);
        // invalidate redraws the view so the new shader shows.
        labelView.invalidate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from staying up after the activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
