/*
 * Plain value holder pairing a title string with two int values, itemIcon and typeId, filled
 * either by the three-argument constructor or by the setters after the empty constructor; it
 * declares no JSON or Parcel conversion of its own.
 */
package com.dortanor.base.bean;

import androidx.annotation.Keep;

@Keep
public class MineItem {

    private String itemTitle;
    private int itemIcon;
    private int typeId;

    public MineItem() {
    }

    public MineItem(String itemTitle, int itemIcon, int typeId) {
        this.itemTitle = itemTitle;
        this.itemIcon = itemIcon;
        this.typeId = typeId;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
