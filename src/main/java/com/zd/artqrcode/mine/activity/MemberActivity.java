/*
 * A membership purchase screen with a grid of plans, a horizontal style list, a plan caption, and
 * Alipay or WeChat Pay options. initView sets up the option buttons and picks the default payment
 * type from UserManager flags. initData creates the lists and the plan adapter, then asks
 * MemberPresenter for plans and styles, which return through showPlanList and showStyleList. The
 * pay button asks the presenter for an order for the selected plan, and the order arrives in
 * startAlipay or startWxPay. Those run the payment helper and, on success, mark the user as VIP
 * and close. The plan adapter holds planList itself, so the list is refilled in place rather than
 * replaced.
 */
package com.zd.artqrcode.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zd.artqrcode.R;
import com.zd.artqrcode.mine.adapter.MemberPlanAdapter;
import com.zd.artqrcode.mine.adapter.MemberRightsAdapter;
import com.zd.artqrcode.pay.PayType;
import com.zd.artqrcode.pay.alipay.AlipayHelp;
import com.zd.artqrcode.pay.wxpay.WxPayHelp;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.AlipayBean;
import com.dortanor.base.bean.MemberPlanData;
import com.dortanor.base.bean.StyleData;
import com.dortanor.base.bean.WxPayBean;

import java.util.ArrayList;
import java.util.List;

import app.presenter.MemberPresenter;
import app.ui.binding.PollListBinding;

import contract.MemberView;

import listener.PayCallback;

import user.UserManager;

import common.ClickGuard;

@SuppressLint("NonConstantResourceId")
public class MemberActivity extends BaseActivity<MemberPresenter, PollListBinding>

        implements MemberView, View.OnClickListener {

    /**
     * Starts as ALIPAY. initView and the option taps switch it between the two types.
     */
    private PayType payType = PayType.ALIPAY;

    /**
     * Refilled by showStyleList and handed to a new MemberRightsAdapter each time.
     */
    private List<StyleData> styleList;
    private List<MemberPlanData> planList;

    private MemberPlanAdapter memberTypeAdapter;
    private MemberRightsAdapter memberRightsAdapter;

    /**
     * Null until showPlanList gets a non-empty list or a plan is tapped; submitPayment refuses to
     * order while it is null.
     */
    private MemberPlanData selectData;


    /**
     * Sets the select flag only on the tapped plan, redraws the whole grid, then updates the
     * caption. Tapping position 1 of 3 gives flags false, true, false and the quarter caption.
     */
    private void onPlanSelected(BaseQuickAdapter adapter, View v, int position) {
        for (int i = 0; i < planList.size(); i++) {
            planList.get(i).setSelect(position == i);
        }
        memberTypeAdapter.notifyDataSetChanged();
        selectData = planList.get(position);
        updatePriceText(position);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Checks the payment type, then the plan, then the presenter, and only then requests an order
     * matching the chosen type.
     */
    private void submitPayment() {

        if (payType == null) {
            showToast("请选择支付方式");
            return;
        }

        if (selectData == null) {
            LogUtils.e("mSelectData is null");
            showToast("未选择套餐");
            return;
        }
        LogUtils.e("mSelectData id " + selectData.getPlanId());

        if (this.presenter == null) {
            LogUtils.e("presenter null");
            return;
        }

        if (payType == PayType.ALIPAY) {
            presenter.createAlipayOrder(selectData.getPlanId());
        } else if (payType == PayType.WXPAY) {
            presenter.createWxPayOrder(selectData.getPlanId());
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void initPlanList() {

        // Three plans per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.listView.setLayoutManager(layoutManager);
        // Replaces the list made in initData with a new one shared with the adapter. The caption
        // is set for position 0 before any plans load.
        planList = new ArrayList<>();
        memberTypeAdapter = new MemberPlanAdapter(planList);
        binding.listView.setAdapter(memberTypeAdapter);
        memberTypeAdapter.setOnItemClickListener((adapter, view, position) -> onPlanSelected(adapter, view, position));
        updatePriceText(0);
    }

    /**
     * The caption depends only on position: 0 is year, 1 is quarter and 2 is month. Any other
     * position leaves the caption unchanged.
     */
    private void updatePriceText(int position) {

        switch (position) {
            case 0:
                binding.captionLabel.setText(StringUtils.getString(R.string.plan_description, StringUtils.getString(R.string.plan_year_description)));
                break;
            case 1:
                binding.captionLabel.setText(StringUtils.getString(R.string.plan_description, StringUtils.getString(R.string.plan_quarter_description)));
                break;
            case 2:
                binding.captionLabel.setText(StringUtils.getString(R.string.plan_description, StringUtils.getString(R.string.plan_month_description)));
                break;
        }
    }

    private void initBackButton() {
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
    }

    private void initRightsList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.pollingList.setLayoutManager(linearLayoutManager);
        // A new adapter wraps the current styleList on every call.
        memberRightsAdapter = new MemberRightsAdapter(styleList);
        binding.pollingList.setAdapter(memberRightsAdapter);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        // Both lists are emptied before the presenter is asked to reload them.
        if (styleList == null)
            styleList = new ArrayList<>();
        styleList.clear();

        if (planList == null)
            planList = new ArrayList<>();
        planList.clear();

        initPlanList();

        // Results come back through showPlanList and showStyleList.
        if (presenter != null) {
            presenter.loadMemberPlans();
            presenter.loadStyles();
        }
    }

    @Override
    public void initView() {

        initBackButton();

        // Moves the scroll body below the status bar; the cast requires a RelativeLayout parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bodyScroll.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        binding.bodyScroll.setLayoutParams(params);

        binding.payButton.setOnClickListener(this);
        binding.alipayOption.setOnClickListener(this);
        binding.wxPayOption.setOnClickListener(this);

        //显示是否支持
        binding.alipayOption.setVisibility(UserManager.isAlipayEnabled() ? View.VISIBLE : View.GONE);
        binding.wxPayOption.setVisibility(UserManager.isWxPayEnabled() ? View.VISIBLE : View.GONE);
        // WeChat Pay becomes the default only when Alipay is off and WeChat Pay is on. Every other
        // combination highlights and selects Alipay, including both on or both off.
        if (!UserManager.isAlipayEnabled() && UserManager.isWxPayEnabled()) {//只支持微信，作为默认支付方式
            binding.alipayOption.setBackgroundResource(R.drawable.bg_conner16_left_424651);
            binding.wxPayOption.setBackgroundResource(R.drawable.bg_conner16_left_stroke_gradient_main);
            binding.alipayText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_d2dff4));
            binding.wxPayText.setTextColor(Color.WHITE);
            payType = PayType.WXPAY;
        } else {
            binding.alipayOption.setBackgroundResource(R.drawable.bg_conner16_left_stroke_gradient_main);
            binding.wxPayOption.setBackgroundResource(R.drawable.bg_conner16_left_424651);
            binding.alipayText.setTextColor(Color.WHITE);
            binding.wxPayText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_d2dff4));
            payType = PayType.ALIPAY;
        }

    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this,this);
    }

    @Override
    protected PollListBinding createBinding() {
        return PollListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showStyleList(List<StyleData> list) {

        // A null list is ignored; an empty list still rebuilds the adapter and starts polling.
        if (list == null)
            return;

        if (styleList == null)
            styleList = new ArrayList<>();
        styleList.clear();
        styleList.addAll(list);
        initRightsList();

        if (binding.pollingList != null)
            binding.pollingList.startPolling();
    }

    @Override
    public void startAlipay(AlipayBean bean) {

        // On success the user is marked VIP with member type "01" before closing; a failure only
        // shows the status text.
        AlipayHelp alipayHelp = new AlipayHelp();
        alipayHelp.pay(this, bean.getPayBody(), new PayCallback() {

            @Override
            public void onSuccess(String status) {
                showToast(status);
                UserManager.setVip(true);
                UserManager.setMemberType("01");
                finish();
            }

            @Override
            public void onFailure(String code, String status) {
                showToast(status);
            }
        });
    }

    @Override
    public void startWxPay(WxPayBean bean) {
        // Mirrors the Alipay flow, but passes the whole bean to the WeChat Pay helper.
        WxPayHelp wxPayHelp = new WxPayHelp();
        wxPayHelp.pay(this, bean, new PayCallback() {

            @Override
            public void onSuccess(String status) {
                showToast(status);
                UserManager.setVip(true);
                UserManager.setMemberType("01");
                finish();
            }

            @Override
            public void onFailure(String code, String status) {
                showToast(status);
            }
        });
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showPlanList(List<MemberPlanData> list) {

        // A null list is ignored.
        if (list == null)
            return;

        if (planList == null)
            planList = new ArrayList<>();
        planList.clear();
        planList.addAll(list);

        // Preselects the first plan, matching the position 0 caption set in initPlanList. An empty
        // list leaves selectData as it was.
        if (planList != null && planList.size() > 0) {
            planList.get(0).setSelect(true);
            selectData = planList.get(0);
        }

        if (memberTypeAdapter != null)
            memberTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // The pay tap is guarded against fast clicks. The two option taps repaint only when the
        // payment type actually changes.
        switch (v.getId()) {
            case R.id.tvAccountName:

                if (ClickGuard.getInstance().isFastClick()) return;

                submitPayment();

                break;
            case R.id.llRight:

                // Moves the highlight from Alipay to WeChat Pay and records the choice.
                if (payType != PayType.WXPAY) {

                    binding.alipayOption.setBackgroundResource(R.drawable.bg_conner16_left_424651);
                    binding.wxPayOption.setBackgroundResource(R.drawable.bg_conner16_left_stroke_gradient_main);
                    binding.alipayText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_d2dff4));
                    binding.wxPayText.setTextColor(Color.WHITE);

                    payType = PayType.WXPAY;
                }

                break;
            case R.id.llSeting:

                // Moves the highlight back to Alipay and records the choice.
                if (payType != PayType.ALIPAY) {

                    binding.alipayOption.setBackgroundResource(R.drawable.bg_conner16_left_stroke_gradient_main);
                    binding.wxPayOption.setBackgroundResource(R.drawable.bg_conner16_left_424651);
                    binding.alipayText.setTextColor(Color.WHITE);
                    binding.wxPayText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_d2dff4));

                    payType = PayType.ALIPAY;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
