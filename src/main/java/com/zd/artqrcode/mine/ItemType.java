package com.zd.artqrcode.mine;

import androidx.annotation.Keep;

import com.zd.artqrcode.App;

/**
 * Settings entries; each title is read from resources when the enum is first loaded, so the App
 * instance must exist by then.
 */
@Keep
public enum ItemType {

    ITEM_MEMBER_CENTER(1, App.getInstance().getString(2131820659)),
    ITEM_ONLINE_KEFU(2, App.getInstance().getString(2131820704)),
    ITEM_FEEDBACK(3, App.getInstance().getString(2131820609)),
    ITEM_USER_AGREEMENT(4, App.getInstance().getString(2131820865)),
    ITEM_PRIVACY_POLICY(5, App.getInstance().getString(2131820717)),
    ITEM_SETTING(6, App.getInstance().getString(2131820804));
    private int typeId;

    private String title;

    ItemType(int typeId, String title) {
        this.typeId = typeId;
        this.title = title;
    }

    /**
     * An unknown typeId falls back to the user agreement entry rather than returning null.
     */
    public static ItemType getByType(int typeId) {
        for (ItemType value : values()) {
            if (value.getTypeId() == typeId) {
                return value;
            }
        }
        return ITEM_USER_AGREEMENT;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }
}
