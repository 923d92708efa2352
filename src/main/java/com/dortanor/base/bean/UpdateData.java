/*
 * Holds version update details decoded from JSON with Gson through objectFromData and exposed by
 * getters and setters without any checks. updateSwitch is kept as a String, so callers compare
 * text rather than a boolean; appSize is a long and stays 0 when its key is absent.
 */
package com.dortanor.base.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 版本更新信息实体对象
 */
@Keep
public class UpdateData {

    private String updateSwitch;
    private String appCode;
    private String appVersionName;
    /**
     * An int, so a JSON value beyond the int range fails to parse rather than wrapping, and an
     * absent key leaves 0.
     */
    private int appVersionCode;
    private String appDescription;
    private String channelAppId;
    private String appDownloadUrl;
    private long appSize;

    /**
     * Each call builds a new Gson; a null argument returns null, malformed JSON throws
     * JsonSyntaxException, and unknown keys are ignored.
     */
    public static UpdateData objectFromData(String json) {

        return new Gson().fromJson(json, UpdateData.class);
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public long getAppSize() {
        return appSize;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getChannelAppId() {
        return channelAppId;
    }

    public String getUpdateSwitch() {
        return updateSwitch;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannelAppId(String channelAppId) {
        this.channelAppId = channelAppId;
    }

    public void setUpdateSwitch(String updateSwitch) {
        this.updateSwitch = updateSwitch;
    }
}
