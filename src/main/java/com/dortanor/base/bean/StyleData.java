/*
 * Holds one template entry, built either from JSON through Gson or from a Parcel when handed
 * between Android components. Its parcel layout does not follow the field declaration order:
 * writeToParcel starts with isSelect, and the protected Parcel constructor must read the same
 * eight values in exactly that sequence. The isSelect flag is an ordinary field, so it is read
 * from JSON when present and is carried across parcels.
 */
package com.dortanor.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 模板数据对象类
 */
@Keep
public class StyleData implements Parcelable {

    public StyleData() {
    }

    private String templateCode;
    private String templateId;
    private long useNumber;
    private String templateName;
    /**
     * An int rather than a boolean, so the JSON must supply a number here; the code itself gives
     * its values no meaning.
     */
    private int disabled;
    private String templatePreviewUrl;
    private float defaultWeight;
    private boolean isSelect;

    public static StyleData objectFromData(String json) {

        return new Gson().fromJson(json, StyleData.class);
    }


    public float getDefaultWeight() {
        return defaultWeight;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplatePreviewUrl() {
        return templatePreviewUrl;
    }

    public long getUseNumber() {
        return useNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDefaultWeight(float defaultWeight) {
        this.defaultWeight = defaultWeight;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplatePreviewUrl(String templatePreviewUrl) {
        this.templatePreviewUrl = templatePreviewUrl;
    }

    public void setUseNumber(long useNumber) {
        this.useNumber = useNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first byte is isSelect (1 for true, 0 for false), followed by useNumber,
        // templateName, disabled, the code, id and preview URL strings, then defaultWeight; the
        // Parcel constructor mirrors this list entry for entry, so both must change together.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeLong(this.useNumber);
        dest.writeString(this.templateName);
        dest.writeInt(this.disabled);
        dest.writeString(this.templateCode);
        dest.writeString(this.templateId);
        dest.writeString(this.templatePreviewUrl);
        dest.writeFloat(this.defaultWeight);
    }

    protected StyleData(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.useNumber = in.readLong();
        this.templateName = in.readString();
        this.disabled = in.readInt();
        this.templateCode = in.readString();
        this.templateId = in.readString();
        this.templatePreviewUrl = in.readString();
        this.defaultWeight = in.readFloat();
    }

    /**
     * The platform looks up this field by the name CREATOR to rebuild instances and typed arrays
     * from a parcel.
     */
    public static final Creator<StyleData> CREATOR = new Creator<StyleData>() {
        @Override
        public StyleData createFromParcel(Parcel source) {
            return new StyleData(source);
        }

        @Override
        public StyleData[] newArray(int size) {
            return new StyleData[size];
        }
    };
}
