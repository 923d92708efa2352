package widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zd.artqrcode.R;

/**
 * The works list footer: a spinner while the next page loads, a line once the last page is in.
 */
public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_load_more;
    }

    /**
     * These ids must exist inside layout_custom_load_more, because the base class finds its
     * loading and end views by them.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
