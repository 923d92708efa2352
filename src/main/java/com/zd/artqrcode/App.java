/*
 * Sets up the process when the application starts: stores itself and the context, registers
 * callbacks that track each activity in ActivityStack, and pre-initializes Umeng every time. Full
 * Umeng setup and push run only if UserManager reports the privacy policy agreed; otherwise
 * nothing here starts them.
 */
package com.zd.artqrcode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;

import app.config.AppConfig;
import app.pay.global.GlobalContext;
import common.ActivityStack;
import user.UserManager;

/**
 * The application: keeps the activity stack and starts the SDKs once the privacy policy is agreed.
 */
public class App extends Application {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Set in onCreate, before any activity exists; null until then.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Set before the callbacks and SDK setup, so code run after this can read the application
        // context.
        GlobalContext.setContext(this);
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        // preInit runs regardless of agreement, with the channel abbreviation as the channel.
        UMConfigure.preInit(this, UMENG_APP_KEY, AppConfig.getChannelAbbreviation());
        if (UserManager.isPrivacyAgreed()) {
            initSdk();
            initPush();
        }
    }

    /**
     * Umeng statistics; called only after the privacy policy is agreed.
     */
    public void initSdk() {
        UMConfigure.init(this, UMENG_APP_KEY, AppConfig.getChannelAbbreviation(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Push messages: this build carries no push SDK, so there is nothing to register.
     */
    public void initPush() {
    }

    /**
     * Only creation and destruction act, so the stack holds activities created and not yet
     * destroyed; other events are ignored.
     */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
