package com.zd.artqrcode.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zd.artqrcode.R;
import com.dortanor.base.bean.QrCodeData;

import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<QrCodeData, BaseViewHolder> {

    public WorksAdapter(List<QrCodeData> data) {
        super(R.layout.item_works, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QrCodeData item) {

        if (item == null) return;

        // Holders are recycled: the cover of the item bound before is cleared, with any load
        // still on its way, so no cell shows another item's image.
        ImageView ivCover = helper.getView(R.id.iv_cover);
        Glide.with(mContext).clear(ivCover);
        ivCover.setImageDrawable(null);

        // The add cell shows only the add icon and hides the name, date, status and failure views,
        // then returns before any cover loading.
        if (item.isAdd()) {
            helper.setVisible(R.id.iv_add, true);
            helper.setVisible(R.id.tv_date, false);
            helper.setVisible(R.id.tv_name, false);
            helper.setGone(R.id.iv_status, false);
            helper.setGone(R.id.layout_failure, false);
            return;
        }

        helper.setText(R.id.tv_name, item.getTemplateName());
        // Every view is reset first because holders are recycled. The switch below then only turns
        // on what this status needs.
        helper.setGone(R.id.iv_add, false);
        helper.setVisible(R.id.tv_name, true);
        helper.setVisible(R.id.tv_date, true);
        helper.setGone(R.id.iv_status, false);
        helper.setGone(R.id.layout_failure, false);

        // Status -1 and 6 mean failed, 0 to 2 mean generating, 3 means done and shows the image,
        // and 4 means waiting. Any other value leaves everything hidden and the cover empty.
        switch (item.getTaskStatus()) {
            // Failed items load no cover; theirs was cleared above.
            case -1:
            case 6:
                helper.setGone(R.id.iv_status, false);
                helper.setGone(R.id.layout_failure, true);
                helper.setText(R.id.tv_failure, R.string.task_failure);
                break;
            case 0:
            case 1:
            case 2:
                helper.setVisible(R.id.iv_status, true);
                helper.setText(R.id.tv_status, R.string.task_generate);
                Glide.with(mContext)
                        .load(R.mipmap.ic_task_status_loading)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(ivCover);
                break;
            // Only the finished status loads the real result image.
            case 3:

                helper.setGone(R.id.iv_status, false);

                Glide.with(mContext)
                        .load(item.getImageUrl())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(ivCover);

                break;
            case 4:

                helper.setVisible(R.id.iv_status, true);
                helper.setText(R.id.tv_status, R.string.task_wait_generate);

                Glide.with(mContext)
                        .load(R.mipmap.ic_task_status_loading)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(ivCover);
                break;
            default:
                break;
        }
    }
}
