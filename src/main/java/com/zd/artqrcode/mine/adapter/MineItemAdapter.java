/*
 * Binds "mine" menu items to a title, with an optional icon drawn above the text and loaded from
 * the resources of the context passed in.
 */
package com.zd.artqrcode.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.artqrcode.R;
import com.dortanor.base.bean.MineItem;

import java.util.List;

public class MineItemAdapter extends BaseQuickAdapter<MineItem, BaseViewHolder> {

    /**
     * Kept only for resource lookups in setTitleIcon.
     */
    private Context context;

    public MineItemAdapter(List<MineItem> list, Context context) {
        super(R.layout.item_mine_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItem item) {

        if (item == null) return;

        helper.setText(R.id.tv_item_title, item.getItemTitle());
        setTitleIcon(helper.getView(R.id.tv_item_title), item.getItemIcon());
    }

    /**
     * TextView设置顶部图标
     */
    private void setTitleIcon(TextView textView, int iconResId) {

        if (textView == null) return;
        // An icon id of 0 means the item has no icon; a recycled title drops the one it showed.
        if (iconResId == 0) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the next line sets
        // them to the drawable's minimum size.
        Drawable drawable = context.getResources().getDrawable(iconResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
