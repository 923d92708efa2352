/*
 * A gallery item that can travel in a Parcel: writeToParcel and the Parcel constructor handle the
 * four fields in the same order, and CREATOR lets Android rebuild it.
 */
package com.dortanor.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gallery material: its picture, name, reader count and, as its description, the id of the
 * QR template it was made with.
 */
public class GalleryData implements Parcelable {
    private String materialName;
    private String materialContent;
    private String materialDescription;
    private int materialLearns;

    /**
     * Reads must follow the write order exactly, name, content, description, learns; reordering
     * either side shifts every field.
     */
    protected GalleryData(Parcel in) {
        materialName = in.readString();
        materialContent = in.readString();
        materialDescription = in.readString();
        materialLearns = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild single items and arrays.
     */
    public static final Creator<GalleryData> CREATOR = new Creator<GalleryData>() {
        @Override
        public GalleryData createFromParcel(Parcel in) {
            return new GalleryData(in);
        }

        @Override
        public GalleryData[] newArray(int size) {
            return new GalleryData[size];
        }
    };

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public String getMaterialDescription() {
        return materialDescription;
    }

    public int getMaterialLearns() {
        return materialLearns;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialName);
        dest.writeString(materialContent);
        dest.writeString(materialDescription);
        dest.writeInt(materialLearns);
    }
}
