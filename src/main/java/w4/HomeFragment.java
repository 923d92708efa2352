/*
 * Shows the gallery materials twice from one shared list: a horizontal strip and a two-column
 * grid. A tap on either opens the detail screen for that item. The presenter is created against
 * this fragment as both model context and view. It loads the first page and calls onGalleryLoaded,
 * which refills the shared list and refreshes both adapters.
 */
package w4;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortanor.base.bean.GalleryData;
import com.zd.artqrcode.home.adapter.HomeAdapter;
import com.zd.artqrcode.home.adapter.HomeStyleAdapter;
import com.zd.artqrcode.mine.activity.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FragmentHomeBinding;
import base.BaseFragment;

/**
 * 首页：画廊素材，上方横向一排，下方两列网格，同一份列表；点击打开详情
 */
public class HomeFragment extends BaseFragment<HomePresenter, FragmentHomeBinding> implements HomeView {
    /**
     * The one list both adapters are built with, and that the click handlers index into.
     */
    private final List<GalleryData> gallery = new ArrayList<>();
    private HomeStyleAdapter styleAdapter;
    private HomeAdapter homeAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this, this);
    }

    @Override
    protected FragmentHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        styleAdapter = new HomeStyleAdapter(gallery);
        // The position is looked up in the shared list, so it must stay in step with what the
        // adapter shows.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> DetailActivity.startFromGallery(activity, gallery.get(position)));
        binding.rvStyleOne.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvStyleOne.setAdapter(styleAdapter);

        homeAdapter = new HomeAdapter(gallery, 1);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> DetailActivity.startFromGallery(activity, gallery.get(position)));
        binding.rvStyleTwo.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rvStyleTwo.setAdapter(homeAdapter);

        // Called only after both adapters exist, because onGalleryLoaded notifies them.
        presenter.loadGallery();
    }

    @Override
    public void onGalleryLoaded(List<GalleryData> list) {
        // A null result is ignored, so the items already shown stay.
        if (list == null) {
            return;
        }
        // Changes the list in place rather than replacing it, so the adapters built on it see the
        // new items when notified.
        gallery.clear();
        gallery.addAll(list);
        styleAdapter.notifyDataSetChanged();
        homeAdapter.notifyDataSetChanged();
    }
}
