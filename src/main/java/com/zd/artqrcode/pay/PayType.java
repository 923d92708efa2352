package com.zd.artqrcode.pay;

/**
 * 支付类型
 */
public enum PayType {

    /**
     * 支付宝
     */
    ALIPAY,

    /**
     * 微信支付
     */
    WXPAY
}
