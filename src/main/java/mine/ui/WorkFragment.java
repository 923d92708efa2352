/*
 * Shows a user's QR code works in a two-column grid fed by QrCodePresenter. requestPage asks for a
 * page, and the answer arrives in onWorksLoaded or onWorksError, which merge it into worksList,
 * the same list WorksAdapter displays. An add tile is kept as the last entry of that list. Page 0
 * is requested again when the fragment is shown, on pull-to-refresh and on UserChangedEvent or
 * RefreshEvent, while load-more requests the next page. initViews must choose recyclerView before
 * setupRecyclerView uses it, and both run before the first request.
 */
package mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zd.artqrcode.R;
import com.zd.artqrcode.main.MainActivity;
import com.zd.artqrcode.mine.activity.DetailActivity;
import com.zd.artqrcode.mine.activity.WorkActivity;
import com.zd.artqrcode.mine.adapter.WorksAdapter;
import com.dortanor.base.bean.QrCodeData;

import common.ActivityStack;

import contract.QrCodeView;

import app.ui.binding.FragmentWorksBinding;

import event.UserChangedEvent;
import launch.RefreshEvent;

import app.presenter.QrCodePresenter;

import widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * With isMine (profile), it shows up to maxMineWorks works plus an add tile, with no paging or
 * refresh. Otherwise it shows the full paged list with pull-to-refresh and load-more.
 */
public class WorkFragment extends BaseFragment<QrCodePresenter, FragmentWorksBinding>
        implements View.OnClickListener, QrCodeView{

    private boolean isMine;
    private RecyclerView recyclerView;
    /**
     * Expected size of a full page; a shorter page marks the end of the list.
     */
    private final int pageSize = 30;
    /**
     * Profile mode keeps at most this many works from page 0.
     */
    private final int maxMineWorks = 5;
    private WorksAdapter worksAdapter;
    /**
     * Shared with the adapter; the add tile, when present, is its last element.
     */
    private ArrayList<QrCodeData> worksList;

    private View createEmptyView(){
        return LayoutInflater.from(activity)
                .inflate(R.layout.layout_mine_works_empty_view,null);
    }

    private void loadFirstPage() {
        requestPage(0);
    }

    private void loadNextPage() {
        // Derives the page from the list length; the add tile does not change the result while
        // pages are full. Example: 30 works plus the tile give 31 / 30 = 1, and 60 works plus the
        // tile give 2.
        requestPage(worksList.size() / pageSize);
    }

    private void onWorkClick(BaseQuickAdapter adapter, View view, int position){
        // The position indexes worksList, the list the adapter shows, so it can also land on the
        // add tile.
        QrCodeData qrCodeData = worksList.get(position);
        if (qrCodeData == null){
            return;
        }
        // The add tile switches the main screen to tab 2. From WorkActivity it switches the
        // MainActivity that ActivityStack holds as the oldest, then closes this screen.
        if (qrCodeData.isAdd()){
            if (activity instanceof MainActivity){
                ((MainActivity)activity).selectTab(2);
            }else if (activity instanceof WorkActivity){
                Activity targetActivity = ActivityStack.getInstance().oldestActivity();
                if (targetActivity instanceof MainActivity){
                    ((MainActivity) targetActivity).selectTab(2);
                }
                activity.finish();
            }
            return;
        }

        // Any other item opens its detail screen.
        DetailActivity.start(activity,qrCodeData,true);
    }

    public static WorkFragment newInstance(boolean isMine){
        Bundle args = new Bundle();
        WorkFragment fragment = new WorkFragment();
        // Stored in the arguments so initViews can read the mode back, including when the fragment
        // is recreated.
        args.putBoolean("key_is_mine",isMine);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestPage(int page) {
        // Without a presenter the request is dropped silently.
        if(presenter != null) {
            presenter.loadQrCodes(page);
        }
    }

    private void handleWorks(int page, List<QrCodeData> pageWorks) {
        // Stops the refresh spinner first, whatever the outcome.
        binding.refreshLayout.setRefreshing(false);
        // A null page leaves the list untouched and only finishes the pending load-more.
        if(pageWorks == null) {
            if(worksAdapter != null) {
                worksAdapter.loadMoreComplete();
            }
            return;
        }
        if(page == 0) {
            this.worksList.clear();
            // Example: in profile mode a page of 12 keeps works 0 to 4, and with the tile the list
            // holds 6 items.
            if (isMine && pageWorks.size() > maxMineWorks){
                this.worksList.addAll(pageWorks.subList(0,maxMineWorks));
            }else {
                this.worksList.addAll(pageWorks);
            }
            // In the full list the tile is added only when there is at least one work, so an empty
            // result leaves the list empty and the adapter's empty view shows.
            if (isMine || this.worksList.size() > 0) {
                QrCodeData addNewData = new QrCodeData();
                addNewData.setAdd(true);
                this.worksList.add(addNewData);
            }
        } else {
            // Example: with 30 works plus the tile, a second page of 30 is inserted at index 30,
            // so the tile ends at index 60.
            if(this.worksList.size() > 0) {
                //插入到倒数第二个原素
                this.worksList.addAll(this.worksList.size() - 1, pageWorks);
            }else {
                // An empty list has no tile to insert before, so the page is appended and the tile
                // is added after it when needed.
                this.worksList.addAll(pageWorks);
                if (isMine || this.worksList.size() > 0) {
                    QrCodeData addNewData = new QrCodeData();
                    addNewData.setAdd(true);
                    this.worksList.add(addNewData);
                }
            }
        }

        if (worksAdapter != null){
            worksAdapter.notifyDataSetChanged();

            // This tests the received page, not the total. A page
            // of 30 allows more; fewer than 30 ends paging.
            if (pageWorks.size() < pageSize){
                worksAdapter.loadMoreEnd();
            }else {
                worksAdapter.loadMoreComplete();
            }
        }
    }

    private void setupRecyclerView(){
        if (worksList == null){
            worksList = new ArrayList<>();
        }
        // The same list instance is kept and emptied, because the adapter created below holds a
        // reference to it.
        worksList.clear();

        // Two columns here; maxMineWorks limits only how many works the profile keeps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        recyclerView.setLayoutManager(gridLayoutManager);

        worksAdapter = new WorksAdapter(worksList);
        // The empty view, load-more and refresh apply only to the full list.
        if (!isMine) {
            worksAdapter.setEmptyView(createEmptyView());
        }

        recyclerView.setAdapter(worksAdapter);

        if (!isMine) {
            worksAdapter.setEnableLoadMore(true);
            worksAdapter.setLoadMoreView(new CustomLoadMoreView());
            // Each load-more asks for the page that loadNextPage derives from the current list
            // length.
            worksAdapter.setOnLoadMoreListener(() -> this.loadNextPage(), recyclerView);
        }

        worksAdapter.setOnItemClickListener((adapter, view, position) -> {
            onWorkClick(adapter,view,position);
        });
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // Missing arguments leave isMine false, which is the full-list mode.
            isMine = getArguments().getBoolean("key_is_mine");
        }
        // Each mode shows one of the two recycler views; profile mode also hides the refresh
        // layout.
        if (isMine){
            binding.worksRecyclerView.setNestedScrollingEnabled(false);
            recyclerView = binding.mineRecyclerView;
            binding.mineRecyclerView.setVisibility(View.VISIBLE);
            binding.worksRecyclerView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.GONE);
        }else {
            recyclerView = binding.worksRecyclerView;

            binding.mineRecyclerView.setVisibility(View.GONE);
            binding.worksRecyclerView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(activity,R.color.primary));
            binding.refreshLayout.setOnRefreshListener(() -> {
                loadFirstPage();
            });
        }
        setupRecyclerView();
        // The first request comes after setupRecyclerView, since handleWorks needs worksList and
        // worksAdapter in place.
        requestPage(0);
    }

    @Override
    protected QrCodePresenter createPresenter() {
        return new QrCodePresenter(this,this);
    }

    @Override
    protected FragmentWorksBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWorksBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the register in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            // Reloads page 0 each time the fragment becomes visible; MineFragment also calls this
            // directly.
            requestPage(0);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWorksLoaded(int page, List<QrCodeData> pageWorks) {
        handleWorks(page, pageWorks);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UserChangedEvent event){
        requestPage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event){
        requestPage(0);
    }

    @Override
    public void onWorksError(int page) {
        binding.refreshLayout.setRefreshing(false);
        // A failed first page empties the list, leaving just the add tile in profile mode; a
        // failed later page keeps what was already loaded.
        if (page == 0){
            worksList.clear();
            if (isMine) {
                QrCodeData addNewData = new QrCodeData();
                addNewData.setAdd(true);
                worksList.add(addNewData);
            }
        }

        if (worksAdapter != null){
            worksAdapter.notifyDataSetChanged();
            // Uses loadMoreComplete rather than loadMoreEnd, so load-more can trigger again after
            // the error.
            worksAdapter.loadMoreComplete();
        }
    }
}
