/*
 * Describes one purchasable member plan decoded from JSON with Gson, plus a selection flag that
 * callers toggle through setSelect. Prices are BigDecimal so amounts keep their exact decimal
 * digits, while counts and days arrive as Strings and are not converted here.
 */
package com.dortanor.base.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * 会员套餐实体对象
 */
@Keep
public class MemberPlanData {

    /**
     * Gson reads a JSON number such as 9.90 into a BigDecimal with exactly those digits and scale
     * 2, avoiding binary floating-point rounding; proposedPrice is read the same way.
     */
    private BigDecimal actualPrice;
    private String appCode;
    private String memberType;
    private String planContent;
    /**
     * Plain text, not a number: a JSON value of 30 or "30" both end up as the string "30", so any
     * arithmetic needs an explicit parse; planDays behaves the same.
     */
    private String planCount;
    private String planDays;
    private String planDescription;
    private int planId;
    private String planName;
    private String planPlatform;
    private String planType;
    private BigDecimal proposedPrice;
    /**
     * Boxed and initialised to false; Gson runs the no-argument constructor, so it stays false
     * when the JSON omits "isSelect", but an explicit JSON null or setSelect(null) makes getSelect
     * return null, which throws if unboxed.
     */
    private Boolean isSelect = false;
    private String sortNum;

    public static MemberPlanData objectFromData(String json) {

        return new Gson().fromJson(json, MemberPlanData.class);
    }

    public BigDecimal getActualPrice() {
        return actualPrice;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getPlanContent() {
        return planContent;
    }

    public String getPlanCount() {
        return planCount;
    }

    public String getPlanDays() {
        return planDays;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanPlatform() {
        return planPlatform;
    }

    public String getPlanType() {
        return planType;
    }

    public BigDecimal getProposedPrice() {
        return proposedPrice;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setActualPrice(BigDecimal actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public void setPlanCount(String planCount) {
        this.planCount = planCount;
    }

    public void setPlanDays(String planDays) {
        this.planDays = planDays;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanPlatform(String planPlatform) {
        this.planPlatform = planPlatform;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setProposedPrice(BigDecimal proposedPrice) {
        this.proposedPrice = proposedPrice;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }
}
