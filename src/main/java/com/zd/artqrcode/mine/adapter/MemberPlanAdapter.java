/*
 * Binds each member plan to a card showing its name, actual price, proposed price and description,
 * with the card's colors chosen by the item's selected flag. Both prices pass through a
 * DecimalFormat and are then placed into the money_format string resource.
 */
package com.zd.artqrcode.mine.adapter;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.artqrcode.R;
import com.dortanor.base.bean.MemberPlanData;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.List;

public class MemberPlanAdapter extends BaseQuickAdapter<MemberPlanData, BaseViewHolder> {

    public MemberPlanAdapter(List<MemberPlanData> data) {
        super(R.layout.item_member_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPlanData item) {
        helper.setText(R.id.tv_money_desc, item.getPlanName());
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example,
        // 30.0 shows as "30", 12.5 as "12.5", and 9.999 rounds to "10".
        final Format format = new DecimalFormat("#.##");
        helper.setText(R.id.tv_money_actual, StringUtils.format(mContext.getString(R.string.money_format), format.format(item.getActualPrice()) + ""));
        helper.setText(R.id.tv_money_price, StringUtils.format(mContext.getString(R.string.money_format), format.format(item.getProposedPrice()) + ""));
        helper.setText(R.id.tv_desc, item.getPlanDescription());

        // Both branches set the same five views, so a recycled holder never keeps colors left over
        // from the other state.
        if (item.getSelect()) {
            helper.setBackgroundRes(R.id.fl_item, R.drawable.shape_bg_ff2133_r20);
            helper.setTextColor(R.id.tv_money_actual, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv_money_price, ContextCompat.getColor(mContext, R.color.colorRed));
            helper.setBackgroundColor(R.id.view_line, ContextCompat.getColor(mContext, R.color.colorRed));
            helper.setTextColor(R.id.tv_desc, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.fl_item, R.drawable.shape_bg_fec9ff_r20);
            helper.setTextColor(R.id.tv_money_actual, ContextCompat.getColor(mContext, R.color.a2A2A2A));
            helper.setTextColor(R.id.tv_money_price, ContextCompat.getColor(mContext, R.color.color999999));
            helper.setBackgroundColor(R.id.view_line, ContextCompat.getColor(mContext, R.color.color999999));
            helper.setTextColor(R.id.tv_desc, ContextCompat.getColor(mContext, R.color.color333333));
        }
    }
}
