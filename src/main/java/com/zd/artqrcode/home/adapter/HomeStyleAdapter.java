/*
 * Binds GalleryData items into item_home_style rows. Each row loads the material content as a
 * horizontal cover with Glide and fills in the name and the learn count, formatted through the
 * reading string. Every row uses the same layout, with no per-item mode or sizing.
 */
package com.zd.artqrcode.home.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.artqrcode.R;
import com.dortanor.base.bean.GalleryData;

import java.util.List;

/**
 * Desc: 首页样式适配器
 */
public class HomeStyleAdapter extends BaseQuickAdapter<GalleryData, BaseViewHolder> {

    public HomeStyleAdapter(List<GalleryData> items) {
        super(R.layout.item_home_style, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, GalleryData item) {
        // Null items are skipped and leave the recycled row as it was.
        if (item == null) {
            return;
        }
        // 展品图片
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getMaterialContent())
                .placeholder(R.mipmap.icon_cover_empty_horizontal)
                .error(R.mipmap.icon_cover_empty_horizontal)
                .fitCenter()
                .into(iv_cover);
        helper.setText(R.id.tv_name, item.getMaterialName());
        helper.setText(R.id.tv_reading_number, StringUtils.getString(R.string.reading, item.getMaterialLearns()));
    }
}
