/*
 * Starts a WeChat Pay request. pay stores the bean and callback, creates and registers the shared
 * static IWXAPI, and publishes this helper as the static instance. sendPayRequest then checks that
 * the client is installed and supports payment, copies the bean's fields into a PayReq and sends
 * it. The result comes back later through onPayResponse, which maps errCode 0 to success, -2 to
 * cancel, and passes any other code through. Because api and instance are static, the most recent
 * pay call replaces both.
 */
package com.zd.artqrcode.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortanor.base.bean.WxPayBean;

import listener.PayCallback;

public class WxPayHelp {
    /**
     * Readable from any class. Each pay call replaces it with a new instance built for the bean's
     * appid.
     */
    public static IWXAPI api;

    public static WxPayHelp instance;

    private Activity activity;

    private WxPayBean payBean;

    private PayCallback callback;

    enum ResultCodeEnum {

        /**
         * 返回码
         */
        SUCCESS("0", "支付成功"),

        FAIL("-1", "支付失败"),

        CANCEL("-2", "取消支付"),

        NO_INSTALLED("-5", "未安装微信"),

        /**
         * Shares "-5" with NO_INSTALLED, so a callback can only tell the two failures apart by
         * their message.
         */
        UN_SUPPORT("-5", "不支持微信支付");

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

    /**
     * 支付
     */
    public void pay(Activity activity, WxPayBean payBean, final PayCallback callback) {

        this.activity = activity;
        this.callback = callback;
        this.payBean = payBean;

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, payBean.getAppid());

        // 将该app注册到微信
        api.registerApp(payBean.getAppid());

        // Assigned before the request is sent, so it already points at this helper when a response
        // arrives.
        instance = this;

        sendPayRequest(api);
    }

    /**
     * 发起支付
     */
    private void sendPayRequest(IWXAPI api) {

        // Pre-check failures are reported synchronously, inside the pay call itself.
        if (!api.isWXAppInstalled()) {
            // 未安装客户端
            if (callback != null) {
                callback.onFailure(ResultCodeEnum.getValue(ResultCodeEnum.NO_INSTALLED), ResultCodeEnum.getMsg(ResultCodeEnum.NO_INSTALLED));
            }
            return;
        }

        // Clients whose reported support level is below this threshold fail with UN_SUPPORT before
        // any request is built.
        if (api.getWXAppSupportAPI() < 570425345) {
            // 版本不支持
            if (callback != null) {
                callback.onFailure(ResultCodeEnum.getValue(ResultCodeEnum.UN_SUPPORT), ResultCodeEnum.getMsg(ResultCodeEnum.UN_SUPPORT));
            }
            return;
        }

        PayReq request = new PayReq();

        // 应用的APPID
        request.appId = payBean.getAppid();

        // 商户号
        request.partnerId = payBean.getPartnerid();

        // 预支付交易会话ID
        request.prepayId = payBean.getPrepayid();

        // 扩展字段
        request.packageValue = payBean.getPackageX();

        // 随机字符串
        request.nonceStr = payBean.getNoncestr();

        // 时间戳
        request.timeStamp = payBean.getTimestamp();

        // 签名
        request.sign = payBean.getSign();

        api.sendReq(request);
    }

    /**
     * 处理支付结果
     */
    public void onPayResponse(BaseResp response) {

        // Without a callback, the result is dropped.
        if (callback == null) return;

        if (response.errCode == 0) {

            callback.onSuccess(ResultCodeEnum.getMsg(ResultCodeEnum.SUCCESS));

        } else if (response.errCode == -2) {

            callback.onFailure(ResultCodeEnum.getValue(ResultCodeEnum.CANCEL), ResultCodeEnum.getMsg(ResultCodeEnum.CANCEL));

        } else {

            // Any other errCode is turned into a string and passed along with the response's own
            // errStr.
            callback.onFailure(response.errCode + "", response.errStr);
        }
    }
}
