/*
 * Shows every QR code style template in a two-column grid and opens a template's detail when it is
 * tapped. initViews builds the adapter over this fragment's styles list and then asks the
 * presenter to load. onStylesLoaded replaces the list's contents in place and notifies the
 * adapter.
 */
package n5;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dortanor.base.bean.StyleData;
import com.zd.artqrcode.gen.adapter.StyleAdapter;
import com.zd.artqrcode.mine.activity.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FragmentStyleBinding;
import base.BaseFragment;

/**
 * 风格页：全部二维码风格模板，两列网格；点击打开详情
 */
public class StyleFragment extends BaseFragment<StylePresenter, FragmentStyleBinding> implements StyleView {
    /**
     * This list is handed to the adapter and read by the click handler, so it is changed in place
     * and never reassigned.
     */
    private final List<StyleData> styles = new ArrayList<>();
    private StyleAdapter styleAdapter;

    public static StyleFragment newInstance() {
        return new StyleFragment();
    }

    @Override
    protected StylePresenter createPresenter() {
        return new StylePresenter(this, this);
    }

    @Override
    protected FragmentStyleBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStyleBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        styleAdapter = new StyleAdapter(styles, 1);
        // The click reads styles at the moment of the tap, so it always matches the latest loaded
        // data.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> DetailActivity.startFromStyle(activity, styles.get(position)));
        binding.rvStyle.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rvStyle.setAdapter(styleAdapter);

        // Loading starts only after the adapter is set, so a reply never finds styleAdapter null.
        presenter.loadStyles();
    }

    @Override
    public void onStylesLoaded(List<StyleData> list) {
        // A null list keeps the current grid; an empty list clears it.
        if (list == null) {
            return;
        }
        styles.clear();
        styles.addAll(list);
        styleAdapter.notifyDataSetChanged();
    }
}
