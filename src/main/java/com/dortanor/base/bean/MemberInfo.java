/*
 * Holds one member account record decoded from JSON by Gson through objectFromData, then read and
 * changed through plain getters and setters with no validation or derived values. Gson fills the
 * fields by reflection, matching JSON keys to field names exactly, so @Keep is what keeps those
 * names intact under code shrinking. Every date and time field stays a raw String, and the three
 * counters are long values that stay 0 when their keys are absent.
 */
package com.dortanor.base.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 会员信息实体对象
 */
@Keep
public class MemberInfo {

    private String avatar;
    /**
     * Primitive long, so a missing or JSON-null key leaves 0 rather than null; the same holds for
     * vipTotalCount and vipUsageCount.
     */
    private long beforeLockCount;
    private String delFlag;
    private String deviceUniqueCode;
    private String email;
    /**
     * Kept as whatever text the JSON carries, with no parsing or checking here, so callers must
     * parse it before comparing or ordering dates; pwdUpdateDate and vipExpirationTime work the
     * same way.
     */
    private String loginDate;
    private String loginIp;
    private String loginName;
    private String memberFlag;
    private String memberType;
    private String password;
    /**
     * The key is matched case-sensitively, so the JSON must spell it "phonenumber"; a key such as
     * "phoneNumber" is ignored and leaves this field null.
     */
    private String phonenumber;
    private String pwdUpdateDate;
    private String sex;
    private String status;
    private String userName;
    private String vipExpirationTime;
    private long vipTotalCount;
    private long vipUsageCount;
    private String appCode;
    private String appMemberId;

    /**
     * Builds a fresh Gson per call and maps the whole JSON object onto a new instance; keys with
     * no matching field are skipped, a null argument yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static MemberInfo objectFromData(String json) {

        return new Gson().fromJson(json, MemberInfo.class);
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppMemberId() {
        return appMemberId;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBeforeLockCount() {
        return beforeLockCount;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDeviceUniqueCode() {
        return deviceUniqueCode;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberFlag() {
        return memberFlag;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getPassword() {
        return password;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPwdUpdateDate() {
        return pwdUpdateDate;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public long getVipTotalCount() {
        return vipTotalCount;
    }

    public long getVipUsageCount() {
        return vipUsageCount;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppMemberId(String appMemberId) {
        this.appMemberId = appMemberId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeforeLockCount(long beforeLockCount) {
        this.beforeLockCount = beforeLockCount;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDeviceUniqueCode(String deviceUniqueCode) {
        this.deviceUniqueCode = deviceUniqueCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMemberFlag(String memberFlag) {
        this.memberFlag = memberFlag;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPwdUpdateDate(String pwdUpdateDate) {
        this.pwdUpdateDate = pwdUpdateDate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    public void setVipTotalCount(long vipTotalCount) {
        this.vipTotalCount = vipTotalCount;
    }

    public void setVipUsageCount(long vipUsageCount) {
        this.vipUsageCount = vipUsageCount;
    }

}
