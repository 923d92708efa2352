/*
 * Presents member rights as a list that seems endless. It reports Integer.MAX_VALUE items and
 * folds every position back onto the data with a modulo, so the items repeat. Each cell's
 * container is resized into a square whose side is derived from the screen width.
 */
package com.zd.artqrcode.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.artqrcode.R;
import com.dortanor.base.bean.StyleData;

import java.util.List;

/**
 * 会员权益
 */
public class MemberRightsAdapter extends BaseQuickAdapter<StyleData, BaseViewHolder> {

    public MemberRightsAdapter(List<StyleData> data) {
        super(R.layout.item_member_rights, data);
    }

    @Override
    public int getItemCount() {
        // The huge count lets scrolling go on indefinitely, and getItem and getItemViewType map
        // each position back into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getHeaderLayoutCount() + getData().size();
        // The guard keeps the modulo from dividing by zero when the count is 0. For example, with
        // no header and 3 items, position 7 maps to 7 % 3 = 1.
        return super.getItemViewType(position % (itemCount <= 0 ? 1 : itemCount));
    }

    @Override
    public StyleData getItem(int position) {
        // getData() must hold at least one item, since the position is reduced by its size. Unlike
        // getItemViewType, header count is not added here. With 5 items, position 12 maps to 2.
        position %= getData().size();
        return getData().get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleData item) {

        if (item == null) return;

        helper.setText(R.id.tv_title, item.getTemplateName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(mContext)
                .load(item.getTemplatePreviewUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_load_error)
                .fitCenter()
                .into(ivIcon);

        int screenWidth = ScreenUtils.getScreenWidth();
        View flContainer = helper.getView(R.id.fl_container);
        ViewGroup.LayoutParams params = flContainer.getLayoutParams();
        // The width field temporarily holds the 40dp margin in pixels before being overwritten
        // below.
        params.width = SizeUtils.dp2px(40.0f);
        // For example, on a 1080 px screen at density 3, the margin is 120 px and (1080 - 120) /
        // 4.5 = 213, giving a 213 px square.
        params.width = (int) ((screenWidth - params.width) / 4.5f);
        params.height = params.width;
        flContainer.setLayoutParams(params);
    }
}
