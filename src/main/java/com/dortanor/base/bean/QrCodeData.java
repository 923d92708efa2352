/*
 * Carries one task record, decoded from JSON with Gson by objectFromData and passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle the same thirteen fields in the same order and with the same types, because a Parcel
 * stores no field names; the CREATOR field is what the platform calls to rebuild an instance.
 * Field values are never checked or derived, apart from isAdd being packed into one byte.
 */
package com.dortanor.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 任务列表详情实体对象
 */
@Keep
public class QrCodeData implements Parcelable {

    private String taskType;
    private String finishTime;
    private String submitTime;
    private String taskCode;
    private String imageUrl;
    private String sortNumber;

    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    private int tryCount;
    private String startTime;
    private long taskId;
    private int taskStatus;
    private String errorMsg;
    /**
     * Gson fills this from a JSON key named "isAdd"; in the parcel it is the last entry.
     */
    private boolean isAdd;

    private String templateName;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * A fresh Gson maps matching keys onto a new instance by field name; unknown keys are skipped,
     * absent ints and longs stay 0, a null argument returns null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static QrCodeData objectFromData(String json) {

        return new Gson().fromJson(json, QrCodeData.class);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public int getTryCount() {
        return tryCount;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    public QrCodeData() {
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: six strings, then tryCount as int, startTime, taskId as
        // long, taskStatus as int, errorMsg, templateName and isAdd last. Changing or inserting an
        // entry without the same change in the Parcel constructor shifts every later read onto the
        // wrong bytes.
        dest.writeString(this.taskType);
        dest.writeString(this.finishTime);
        dest.writeString(this.submitTime);
        dest.writeString(this.taskCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.sortNumber);
        dest.writeInt(this.tryCount);
        dest.writeString(this.startTime);
        dest.writeLong(this.taskId);
        dest.writeInt(this.taskStatus);
        dest.writeString(this.errorMsg);
        dest.writeString(this.templateName);
        // true is stored as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
    }

    protected QrCodeData(Parcel in) {
        this.taskType = in.readString();
        this.finishTime = in.readString();
        this.submitTime = in.readString();
        this.taskCode = in.readString();
        this.imageUrl = in.readString();
        this.sortNumber = in.readString();
        this.tryCount = in.readInt();
        this.startTime = in.readString();
        this.taskId = in.readLong();
        this.taskStatus = in.readInt();
        this.errorMsg = in.readString();
        this.templateName = in.readString();
        this.isAdd = in.readByte() != 0;
    }

    public static final Creator<QrCodeData> CREATOR = new Creator<QrCodeData>() {
        @Override
        public QrCodeData createFromParcel(Parcel source) {
            return new QrCodeData(source);
        }

        @Override
        public QrCodeData[] newArray(int size) {
            return new QrCodeData[size];
        }
    };
}
