/*
 * Runs Alipay's payV2 on a new thread, then posts the result map as message 17 to a Handler. That
 * handler parses the status and calls onSuccess for "9000", or onFailure with the status and a
 * mapped message otherwise. pay must be the entry point, because payInBackground reads the
 * activity stored by pay. The helper holds one callback, so a later pay call replaces the earlier
 * one.
 */
package com.zd.artqrcode.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import payresult.AlipayResult;
import listener.PayCallback;

/**
 * 阿里支付帮助类
 */
@SuppressLint("HandlerLeak")
public class AlipayHelp {
    private Activity activity;

    private PayCallback callback;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so
     * results are delivered on that thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 支付结果消息
                case 17: {

                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();

                    String resultStatus = payResult.getResultStatus();

                    // Any status other than "9000" counts as failure, including "8000"
                    // (processing) and "6004" (unknown).
                    if (!TextUtils.equals(resultStatus, ResultCodeEnum.getValue(ResultCodeEnum.SUCCESS))) {
                        // 按返回码查找失败提示
                        String msg_ = "支付失败";
                        // This is a linear search. For example, "6001" yields "取消支付", while an
                        // unlisted code keeps the default "支付失败".
                        for (int i = 0; i < ResultCodeEnum.values().length; i++) {
                            if (TextUtils.equals(resultStatus, ResultCodeEnum.getValue(ResultCodeEnum.values()[i]))) {
                                msg_ = ResultCodeEnum.getMsg(ResultCodeEnum.values()[i]);
                                break;
                            }
                        }

                        if (callback != null) {
                            callback.onFailure(resultStatus, msg_);
                        }

                    } else {

                        if (callback != null) {
                            callback.onSuccess(ResultCodeEnum.getMsg(ResultCodeEnum.SUCCESS));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 调用 SDK 支付
     */
    public void pay(Activity activity, String orderInfo, final PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // activity and callback are assigned first because the background task and the handler
        // read them.
        payInBackground(orderInfo);
    }

    /**
     * 在新线程中发起支付
     */
    public void payInBackground(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment finishes, which is why it runs off the calling
            // thread.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            // 17 is the only message code the handler acts on; any other code is ignored.
            msg.what = 17;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each constant pairs an Alipay resultStatus code with its message.
     */
    enum ResultCodeEnum {

        /**
         * 返回码
         */
        SUCCESS("9000", "支付成功"),

        HANDLING("8000", "正在处理中"),

        FAIL("4000", "支付失败"),

        REPEAT("5000", "重复请求"),

        CANCEL("6001", "取消支付"),

        NETWORK("6002", "网络连接出错"),

        UNKNOWN("6004", "支付结果未知");

        private final String value;
        private final String msg;

        ResultCodeEnum(String value, String msg) {
            this.value = value;
            this.msg = msg;
        }

        static String getValue(ResultCodeEnum resultCodeEnum) {
            return resultCodeEnum.value;
        }

        static String getMsg(ResultCodeEnum resultCodeEnum) {
            return resultCodeEnum.msg;
        }
    }
}
