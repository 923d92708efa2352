/*
 * Holds two strings, tips and captcha, decoded from JSON by objectFromData with Gson and read or
 * replaced through getters and setters without any checks.
 */
package com.dortanor.base.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 验证码
 */
@Keep
public class VerCodeData {

    private String tips;
    private String captcha;

    public static VerCodeData objectFromData(String json) {

        return new Gson().fromJson(json, VerCodeData.class);
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getTips() {
        return tips;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
