/*
 * Drives the profile screen. It shows the member record cached in UserManager at once, then asks
 * UserInfoPresenter for fresh data and rebinds when onMemberInfoLoaded, onLoginError or
 * onMemberError come back. Fresh member data is written back into UserManager and announced with
 * UserChangedEvent, which the embedded WorkFragment listens for. refreshUserInfo reruns this cycle
 * on resume, when the fragment is shown again and on a LoginEvent. The page also holds a
 * four-column menu grid built from ItemType entries and a child works list; initViews registers
 * with EventBus and onDestroy unregisters.
 */
package mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import api.Urls;

import event.LoginEvent;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zd.artqrcode.R;
import com.zd.artqrcode.login.LoginActivity;
import com.zd.artqrcode.mine.ItemType;
import com.zd.artqrcode.mine.activity.CustomerServiceActivity;
import com.zd.artqrcode.mine.activity.FeedbackActivity;
import com.zd.artqrcode.mine.activity.MemberActivity;
import com.zd.artqrcode.mine.activity.SettingActivity;
import com.zd.artqrcode.mine.activity.WebActivity;
import com.zd.artqrcode.mine.activity.WorkActivity;
import com.zd.artqrcode.mine.adapter.MineItemAdapter;
import com.dortanor.base.bean.DictData;
import com.dortanor.base.bean.MemberInfo;
import com.dortanor.base.bean.MineItem;

import common.ClickGuard;

import contract.UserInfoView;

import app.ui.binding.FragmentMineBinding;

import event.UserChangedEvent;

import app.presenter.UserInfoPresenter;

import user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<UserInfoPresenter, FragmentMineBinding>
        implements UserInfoView, View.OnClickListener{
    /**
     * The menu adapter receives this same list instance, so menu positions index straight into it.
     */
    private ArrayList<MineItem> menuItems;
    private MineItemAdapter menuAdapter;
    /**
     * The child list in profile mode, kept so onHiddenChanged can tell it to reload.
     */
    private WorkFragment worksFragment;

    /**
     * Ignores taps that ClickGuard reports as too fast, then maps the item's type id back to an
     * ItemType and opens its screen. The member center sends a logged-out user to login instead.
     */
    private void handleMenuClick(int typeId){
        if (ClickGuard.getInstance().isFastClick()){
            return;
        }
        ItemType itemType = ItemType.getByType(typeId);
        switch (itemType){
            case ITEM_MEMBER_CENTER:
                if (!UserManager.isLoggedIn()) {
                    LoginActivity.launch(activity);
                }else {
                    MemberActivity.start(activity);
                }
                break;
            case ITEM_ONLINE_KEFU:
                CustomerServiceActivity.start(activity);
                break;
            case ITEM_USER_AGREEMENT:
                WebActivity.start(activity, getString(R.string.user_agreement),
                        Urls.USER_AGREEMENT);
                break;
            case ITEM_PRIVACY_POLICY:
                WebActivity.start(activity,getString(R.string.privacy_policy),
                        Urls.PRIVACY_POLICY);
                break;
            case ITEM_FEEDBACK:
                FeedbackActivity.start(activity);
                break;
            case ITEM_SETTING:
                SettingActivity.start(activity);
                break;
        }
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position){
        // The adapter was built on this same list, so the clicked position addresses the same
        // item.
        MineItem mineItem = menuItems.get(position);
        if (mineItem == null){
            return;
        }
        handleMenuClick(mineItem.getTypeId());
    }

    /**
     * Takes no arguments; the empty bundle only gives the fragment an arguments object.
     */
    public static MineFragment newInstance(){
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the cached data first so the screen updates at once. It then asks the presenter to
     * check the login and, if logged in, to fetch fresh member data, whose callback binds again. A
     * logged-out user gets the default avatar.
     */
    private void refreshUserInfo() {
        MemberInfo memberInfo = UserManager.getMemberInfo();
        bindUserInfo(memberInfo);
        updateVipVisibility(memberInfo);
        if(presenter != null) {
            presenter.checkLogin();
            if (UserManager.isLoggedIn()){
                presenter.loadMemberInfo();
            }
        }
        if (!UserManager.isLoggedIn()){
            Glide.with(this)
                    .load(R.mipmap.common_default_avatar)
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .circleCrop()
                    .into(binding.avatarImage);
        }
    }

    private void loadMenuItems(){
        // Reuses the existing list rather than replacing it, because the adapter holds this
        // instance and a new list would leave it showing stale items.
        if (menuItems == null){
            menuItems = new ArrayList<>();
        }
        menuItems.clear();
        // The member center comes first, and only when VIP is enabled. That gives six items, a row
        // of four and a row of two in the four-column grid, or five items otherwise.
        if (UserManager.isVipEnabled()) {
            ItemType itemType = ItemType.ITEM_MEMBER_CENTER;
            menuItems.add(new MineItem(itemType.getTitle(),
                    R.mipmap.mine_mine_vip_white_ic_close,itemType.getTypeId()
                ));
        }

        ItemType kefuType = ItemType.ITEM_ONLINE_KEFU;
        menuItems.add(new MineItem(kefuType.getTitle(),R.mipmap.mine_service_ic_close,kefuType.getTypeId()));

        ItemType feedbackType = ItemType.ITEM_FEEDBACK;
        menuItems.add(new MineItem(feedbackType.getTitle(),R.mipmap.mine_feedback_ic_close,feedbackType.getTypeId()));

        ItemType userAgreementType = ItemType.ITEM_USER_AGREEMENT;
        menuItems.add(new MineItem(userAgreementType.getTitle(),R.mipmap.mine_user_agreement_ic_close,userAgreementType.getTypeId()));

        ItemType privateType = ItemType.ITEM_PRIVACY_POLICY;
        menuItems.add(new MineItem(privateType.getTitle(),R.mipmap.mine_private_ic_close,privateType.getTypeId()));

        ItemType settingType = ItemType.ITEM_SETTING;
        menuItems.add(new MineItem(settingType.getTitle(),R.mipmap.mine_setting_ic_close,settingType.getTypeId()));

        // The adapter is created after the first call from initMenu, so only later calls need to
        // notify it.
        if (menuAdapter != null){
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With VIP disabled both VIP lines are hidden; otherwise bindVipInfo decides from the login
     * and VIP state.
     */
    private void updateVipVisibility(MemberInfo memberInfo) {
        if(!UserManager.isVipEnabled()) {
            binding.expireDateText.setVisibility(View.GONE);
            binding.vipUsageText.setVisibility(View.GONE);
        } else {
            bindVipInfo(memberInfo);
        }
    }

    private void initMenu(){
        loadMenuItems();
        // Four columns for the menu tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        binding.menuList.setLayoutManager(gridLayoutManager);
        menuAdapter = new MineItemAdapter(menuItems,activity);
        binding.menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) ->
                onMenuItemClick(adapter,view,position));
    }

    private void initWorksFragment() {
        // Passing true puts the child in profile mode, with a capped number of works plus an add
        // tile.
        worksFragment = WorkFragment.newInstance(true);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.work_fragment_container, worksFragment).commit();
    }

    private void bindUserInfo(MemberInfo memberInfo){
        // Expects a non-null memberInfo, since its expiry time is read even when logged out.
        // Logged-out users see the login prompt text in place of a name.
        binding.userNameText.setText(UserManager.isLoggedIn()? memberInfo.getUserName() :
                getString(R.string.login_mine_login_button_text));
        binding.loginButton.setVisibility(UserManager.isLoggedIn()? View.GONE : View.VISIBLE);

        // A missing expiry time is formatted as an empty string, so the template never receives
        // null.
        String time = memberInfo.getVipExpirationTime();
        if (TextUtils.isEmpty(time)){
            time = "";
        }
        binding.expireDateText.setText(String.format(getString(R.string.mine_expired_date_text),
                time));

        bindVipInfo(memberInfo);
    }

    private void bindVipInfo(MemberInfo memberInfo) {
        // Both VIP lines show only when the user is logged in and VIP is enabled; otherwise they
        // are hidden and nothing is formatted.
        if(UserManager.isLoggedIn() && UserManager.isVipEnabled()) {
            binding.expireDateText.setVisibility(View.VISIBLE);
            binding.vipUsageText.setVisibility(View.VISIBLE);
        }else {
            binding.expireDateText.setVisibility(View.GONE);
            binding.vipUsageText.setVisibility(View.GONE);
            return;
        }
        // A VIP sees usage counts and a non-VIP sees the upgrade tip text.
        if (UserManager.isVip()){
            String freeCount = "";
            long beforeLockCount = 0;
            // A null memberInfo leaves the count empty and beforeLockCount at 0, which falls to
            // the single-count format.
            if (memberInfo != null){
                freeCount = String.valueOf(memberInfo.getVipUsageCount());
                beforeLockCount = memberInfo.getBeforeLockCount();
            }
            // Example: a usage count of 3 with beforeLockCount 2 fills the two-value template with
            // "3" and "2". With beforeLockCount 0, only "3" is formatted into the other template.
            if (beforeLockCount > 0){
                binding.vipUsageText.setText(String.format(getString(R.string.mine_vip_use_count_beforehand_text),
                        freeCount,String.valueOf(beforeLockCount)));
            }else {
                binding.vipUsageText.setText(String.format(getString(R.string.mine_vip_use_count_text),
                        freeCount));
            }
        }else {
            binding.vipUsageText.setText(getString(R.string.qrcode_save_vip_tips_title));
        }
    }

    @Override
    protected void initViews() {
        // Registration here is paired with unregister in onDestroy, and it lets refreshLogin
        // receive LoginEvent.
        EventBus.getDefault().register(this);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.titleBar.getLayoutParams();
        // Adds the status bar height as a top margin, so the title bar starts below the status bar
        // area.
        layoutParams.topMargin = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        binding.titleBar.setLayoutParams(layoutParams);


        MemberInfo memberInfo = UserManager.getMemberInfo();
        bindUserInfo(memberInfo);

        // Fresh data is fetched only for a logged-in user. The stored avatar is loaded only when
        // one exists; otherwise onMemberInfoLoaded later fetches or loads one.
        if (presenter != null && UserManager.isLoggedIn()) {
            presenter.loadMemberInfo();

            if(!TextUtils.isEmpty(UserManager.getAvatar())) {
                Glide.with(this)
                        .load(UserManager.getAvatar())
                        .placeholder(R.mipmap.common_default_avatar)
                        .error(R.mipmap.common_default_avatar)
                        .circleCrop()
                        .into(binding.avatarImage);
            }
        }

        // Logged-out users always get the bundled default avatar, circle-cropped like the real
        // one.
        if (!UserManager.isLoggedIn()){
            Glide.with(this)
                    .load(R.mipmap.common_default_avatar)
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .circleCrop()
                    .into(binding.avatarImage);
        }
        // Runs after bindUserInfo, so when VIP is disabled the VIP lines end up hidden whatever
        // bindUserInfo showed.
        updateVipVisibility(memberInfo);
        //设置监听
        binding.userNameText.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        //菜单栏
        initMenu();

        // Also reapplied in onResume and onHiddenChanged, so the light status bar style returns
        // each time this page comes back into view.
        QMUIStatusBarHelper.setStatusBarLightMode(activity);

        // The child works list is added last, into work_fragment_container.
        initWorksFragment();
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this,this);
    }

    @Override
    protected FragmentMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container,false);
    }

    @Override
    public void hideLoginButton() {
        binding.loginButton.setVisibility(View.GONE);
    }

    @Override
    public void onLoginError(String code) {
        // Only the code "205" resets the screen to the logged-out state and ends the session. The
        // toast appears only if the user was still logged in, which is checked before logout
        // clears it.
        if (TextUtils.equals(code,"205")){
            binding.userNameText.setText(getString(R.string.login_mine_login_button_text));
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.expireDateText.setVisibility(View.GONE);
            binding.vipUsageText.setVisibility(View.GONE);
            if (UserManager.isLoggedIn()) {
                ToastUtils.showShort(R.string.error_login_text);
            }
            UserManager.logout();
            // UserChangedEvent makes subscribers such as WorkFragment reload their first page for
            // the now logged-out user.
            EventBus.getDefault().post(new UserChangedEvent());
        }
        // Runs for every error code, so any error that leaves the user logged out restores the
        // default avatar.
        if (!UserManager.isLoggedIn()){
            Glide.with(this)
                    .load(R.mipmap.common_default_avatar)
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .circleCrop()
                    .into(binding.avatarImage);
        }
    }

    @Override
    public void onMemberError(String code) {
        // Unlike onLoginError, this only resets the views; it neither logs out nor posts an event.
        if (TextUtils.equals(code,"205")){
            binding.userNameText.setText(getString(R.string.login_mine_login_button_text));
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.vipUsageText.setVisibility(View.GONE);
            binding.expireDateText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Same fast-click guard as the menu, so a double tap opens at most one screen.
        if (ClickGuard.getInstance().isFastClick()){
            return;
        }
        switch (view.getId()) {
            // The setting button requires login. The name and avatar open settings for a logged-in
            // user and login otherwise.
            case R.id.mine_setting_button_image:
                if (!UserManager.isLoggedIn()) {
                    LoginActivity.launch(activity);
                }else {
                    SettingActivity.start(activity);
                }
                break;
            //个人资料
            case R.id.mine_user_name_text:
            case R.id.mine_user_avatar_image:
                if (!UserManager.isLoggedIn()) {
                    LoginActivity.launch(activity);
                    break;
                }
                SettingActivity.start(activity);
                break;
            //查看更多
            case R.id.mine_user_more_button:
                // The more button opens the full paged works list.
                WorkActivity.start(activity);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Must match the register in initViews; otherwise EventBus keeps a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The child's onHiddenChanged is called directly, so it reloads its first page whenever
        // this page is shown.
        if (!hidden) {
            if (worksFragment != null) {
                worksFragment.onHiddenChanged(false);
            }
        }
        if(!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
            refreshUserInfo();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, so changes made on screens opened from here show on return.
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        refreshUserInfo();
        super.onResume();
    }

    @Override
    public void onAvatarsLoaded(List<DictData> datas) {
        // Shuffles the received list in place and takes the first entry, giving a random avatar. A
        // null or empty list leaves the avatar as it is.
        if(datas != null && datas.size() > 0) {
            Collections.shuffle(datas);
            DictData data = datas.get(0);
            if(data == null) {
                return;
            }
            Glide.with(this)
                    .load(data.getDictValue())
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .circleCrop()
                    .into(binding.avatarImage);
            // Storing the choice makes later onMemberInfoLoaded calls reuse it instead of
            // requesting the list again.
            UserManager.setAvatar(data.getDictValue());
        }
    }

    /**
     * MAIN thread mode runs this on the UI thread because it touches views. An event whose isLogin
     * is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginEvent event){
        if (event.isLogin()){
            //登录执行一次刷新操作
            refreshUserInfo();
        }
    }

    @Override
    public void onMemberInfoLoaded(MemberInfo memberInfo) {
        // A null result falls back to the cached record and rebinds, without changing UserManager
        // or posting an event.
        if(memberInfo == null) {
            memberInfo = UserManager.getMemberInfo();

            bindUserInfo(memberInfo);
            updateVipVisibility(memberInfo);
            return;
        }
        bindUserInfo(memberInfo);

        UserManager.setMemberId(memberInfo.getAppMemberId());
        UserManager.setUserName(memberInfo.getUserName());
        // VIP status is true only for a member flag of "1"; any other value, including null,
        // counts as not VIP.
        UserManager.setVip("1".equals(memberInfo.getMemberFlag()));
        UserManager.setMemberType(memberInfo.getMemberType());
        UserManager.setPhoneNumber(memberInfo.getPhonenumber());
        UserManager.setMemberInfo(memberInfo);
        // Runs after setVip, so bindVipInfo reads the updated status.
        updateVipVisibility(memberInfo);
        // Posting after UserManager is updated lets WorkFragment reload its first page for the
        // current user.
        EventBus.getDefault().post(new UserChangedEvent());
        // With no stored avatar the presenter fetches the app_user_avatar list, whose result
        // arrives in onAvatarsLoaded.
        if(TextUtils.isEmpty(UserManager.getAvatar())) {
            presenter.loadDictData("app_user_avatar");
        }else {
            Glide.with(this)
                    .load(UserManager.getAvatar())
                    .placeholder(R.mipmap.common_default_avatar)
                    .error(R.mipmap.common_default_avatar)
                    .circleCrop()
                    .into(binding.avatarImage);
        }
    }
}
