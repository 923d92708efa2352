/*
 * Binds GalleryData items into item_exhibition_list rows, loading the material content as the
 * cover image. The mode chosen at construction picks one of two layouts: a left-aligned name with
 * a learn count and edit button, or a card sized so about 2.2 fit across the screen. It has no
 * centered-name layout.
 */
package com.zd.artqrcode.home.adapter;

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
import com.dortanor.base.bean.GalleryData;

import java.util.List;

/**
 * Desc: 首页数据适配器
 */
public class HomeAdapter extends BaseQuickAdapter<GalleryData, BaseViewHolder> {
    /**
     * Only 1 and 2 have layouts; any other value binds the cover image alone and leaves text and
     * visibility as they were.
     */
    private int mode;
    private int screenWidth;

    public HomeAdapter(List<GalleryData> items, int mode) {
        super(R.layout.item_exhibition_list, items);
        this.mode = mode;
        // 样式二计算卡片宽度
        if (mode == 2) {
            // Stays 0 for other modes, which is harmless because only the mode 2 branch reads it.
            screenWidth = ScreenUtils.getScreenWidth();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GalleryData item) {
        if (item == null) {
            return;
        }
        // 展品图片
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The material content is used as the image source. The vertical empty cover shows while
        // the image loads and stays if loading fails.
        Glide.with(mContext)
                .load(item.getMaterialContent())
                .placeholder(R.mipmap.icon_cover_empty_vertical)
                .error(R.mipmap.icon_cover_empty_vertical)
                .fitCenter()
                .into(iv_cover);

        TextView tvName = helper.getView(R.id.tv_name);
        switch (mode) {
            case 1:
                helper.setText(R.id.tv_name, item.getMaterialName());
                tvName.setGravity(Gravity.START);
                // The reading string resource is formatted with the learn count as its argument.
                helper.setText(R.id.tv_reading, StringUtils.getString(R.string.reading, item.getMaterialLearns()));
                helper.setGone(R.id.tv_name, true);
                helper.setGone(R.id.rl_card_info, false);
                helper.setGone(R.id.v_bottom_black, true);
                helper.addOnClickListener(R.id.tv_edit);
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getMaterialName());
                helper.setText(R.id.tv_reading_number, StringUtils.getString(R.string.reading, item.getMaterialLearns()));
                helper.setGone(R.id.tv_name, false);
                helper.setGone(R.id.rl_card_info, true);
                helper.setGone(R.id.v_bottom_black, false);
                // 适配卡片宽度，显示大概2.2张卡片
                View cardView = helper.getView(R.id.iv_cover_layout);
                ViewGroup.LayoutParams cardLayoutParams = cardView.getLayoutParams();
                float coefficient = 2.2f;
                // Example: on a 720 px screen at density 2, 36 dp is 72 px, giving (720 - 72) /
                // 2.2 = 294.5, stored as 294.
                cardLayoutParams.width = (int) ((screenWidth - SizeUtils.dp2px(36f)) / coefficient);
                cardView.setLayoutParams(cardLayoutParams);
                break;
        }
    }
}
