/*
 * Menu entries, each pairing a numeric type id with a title from string resources. Titles are
 * resolved once, when the enum is first used, through App.getInstance(), so the app instance must
 * exist by then and titles do not follow a later language change.
 */
package com.zd.artqrcode.mine;

import androidx.annotation.Keep;

import com.zd.artqrcode.App;
import com.zd.artqrcode.R;

@Keep
public enum ItemType {

    ITEM_MEMBER_CENTER(1, App.getInstance().getString(R.string.member_center)),
    ITEM_ONLINE_KEFU(2, App.getInstance().getString(R.string.online_customer_service)),
    ITEM_FEEDBACK(3, App.getInstance().getString(R.string.help_with_feedback)),
    ITEM_USER_AGREEMENT(4, App.getInstance().getString(R.string.user_agreement)),
    ITEM_PRIVACY_POLICY(5, App.getInstance().getString(R.string.privacy_policy)),
    ITEM_SETTING(6, App.getInstance().getString(R.string.setting));
    private int typeId;

    private String title;

    ItemType(int typeId, String title) {
        this.typeId = typeId;
        this.title = title;
    }

    /**
     * Linear search over the six entries; an unknown id such as 0 or 7 falls back to
     * ITEM_USER_AGREEMENT instead of null.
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
