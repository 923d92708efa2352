/*
 * Binds StyleData items into item_exhibition_list rows. Each row's template preview is loaded with
 * Glide, and its frame is drawn as selected or unselected from the item's select flag. The
 * styleType given at construction picks one layout for every row: a centered name, a left-aligned
 * name with a use count and an edit button, or a resized card with title and use count. The screen
 * width is read once in the constructor, and only for style 2, the only case that reads it.
 */
package com.zd.artqrcode.gen.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.artqrcode.R;
import com.dortanor.base.bean.StyleData;

import java.util.List;

public class StyleAdapter extends BaseQuickAdapter<StyleData, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime. A value other than 0, 1 or 2 leaves the row's text and
     * visibility untouched, so only the cover and frame are bound.
     */
    private int styleType;
    private int screenWidth;

    public StyleAdapter(List<StyleData> items, int styleType) {
        super(R.layout.item_exhibition_list, items);
        this.styleType = styleType;
        // 样式二计算卡片宽度
        if (styleType == 2) {
            screenWidth = ScreenUtils.getScreenWidth();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleData item) {
        // Null entries are skipped, so their row keeps whatever an earlier bind left in the
        // recycled views.
        if (item == null) {
            return;
        }
        // 模板预览图
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getTemplatePreviewUrl())
                .placeholder(R.mipmap.icon_cover_empty_vertical)
                .error(R.mipmap.icon_cover_empty_vertical)
                .fitCenter()
                .into(iv_cover);
        // 选中样式
        if (item.isSelect()) {
            // Both branches set a background because row views are recycled; setting only the
            // selected frame would leave it on rows that are no longer selected.
            helper.setBackgroundRes(R.id.iv_cover_layout, R.drawable.cover_selected_frame);
        } else {
            helper.setBackgroundRes(R.id.iv_cover_layout, R.drawable.cover_unselected_frame);
        }
        TextView tvName = helper.getView(R.id.tv_name);
        switch (styleType) {
            case 0:
                helper.setText(R.id.tv_name, item.getTemplateName());
                tvName.setGravity(Gravity.CENTER);
                // setGone shows the view when passed true and removes it from the layout when
                // passed false; here only the name stays visible.
                helper.setGone(R.id.tv_name, true);
                helper.setGone(R.id.rl_card_info, false);
                helper.setGone(R.id.v_bottom_black, false);
                break;
            case 1:
                helper.setText(R.id.tv_name, item.getTemplateName());
                tvName.setGravity(Gravity.START);
                helper.setText(R.id.tv_reading, StringUtils.getString(R.string.reading, item.getUseNumber()));
                helper.setGone(R.id.tv_name, true);
                helper.setGone(R.id.rl_card_info, false);
                helper.setGone(R.id.v_bottom_black, true);
                // Taps on the edit button go to the adapter's child-click listener rather than its
                // item-click listener.
                helper.addOnClickListener(R.id.tv_edit);
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getTemplateName());
                helper.setText(R.id.tv_reading_number, StringUtils.getString(R.string.reading, item.getUseNumber()));
                helper.setGone(R.id.tv_name, false);
                helper.setGone(R.id.rl_card_info, true);
                helper.setGone(R.id.v_bottom_black, false);
                // 适配卡片宽度，显示大概2.2张卡片
                View cardView = helper.getView(R.id.iv_cover_layout);
                ViewGroup.LayoutParams cardLayoutParams = cardView.getLayoutParams();
                float coefficient = 2.2f;
                // The 36 dp margin is converted to pixels before subtracting. On a 1080 px screen
                // at density 3 that is 108 px, so the width is (1080 - 108) / 2.2 = 441.8,
                // truncated to 441 px.
                cardLayoutParams.width = (int) ((screenWidth - SizeUtils.dp2px(36f)) / coefficient);
                cardView.setLayoutParams(cardLayoutParams);
                break;
        }
    }
}
