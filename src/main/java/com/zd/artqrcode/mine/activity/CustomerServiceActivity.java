/*
 * Shows the customer service WeChat QR image and lets the user save it to the device. initData
 * asks CustomerPresenter for the data, and the presenter calls back showCustomerQr. That callback
 * stores the image URL in wxQrUrl and loads it into the image view with Glide. The save button
 * reads the stored URL, so saving only works after the callback has delivered a non-empty URL.
 * Above API level Q the image is saved directly; otherwise storage write permission is requested
 * first.
 */
package com.zd.artqrcode.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zd.artqrcode.R;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.CustomerData;

import app.presenter.CustomerPresenter;
import app.ui.binding.ImageTitleScrollBinding;

import permission.PermissionRequester;

import contract.CustomerView;

import dialog.DialogHelper;
import helper.ImageSaver;

import common.ClickGuard;

public class CustomerServiceActivity extends BaseActivity<CustomerPresenter, ImageTitleScrollBinding> implements CustomerView, View.OnClickListener {

    /**
     * Created as a field so it is bound to this activity; a permission request is only issued from
     * onClick.
     */
    private final PermissionRequester rxPermissions = new PermissionRequester(this);
    /**
     * Null until showCustomerQr runs; onClick treats null or empty as a failed save and shows a
     * toast.
     */
    private String wxQrUrl;


    /**
     * Receives the outcome of the storage permission request. On denial it shows a tip dialog
     * instead of saving.
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            ImageSaver.saveImage(this, this.wxQrUrl, "");
        } else {
            DialogHelper.getInstance().showTip(this, "需要获取存储权限！");
        }

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void initToolbar() {
        binding.header.title.setText(getString(R.string.contact_customer_service));
        binding.header.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.header.background.setBackgroundColor(Color.WHITE);
        binding.header.title.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_title_one));
        binding.header.backButton.setImageResource(R.mipmap.ic_back);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        presenter.loadCustomerData();
    }

    @Override
    public void initView() {
        initToolbar();

        binding.saveButton.setOnClickListener(this);
    }


    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter(this,this);
    }

    @Override
    protected ImageTitleScrollBinding createBinding() {
        return ImageTitleScrollBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void showCustomerQr(CustomerData data) {
        // A null result returns early, leaving any earlier URL and image in place.
        if (data == null) return;
        this.wxQrUrl = data.getWxQr();
        com.bumptech.glide.Glide.with(CustomerServiceActivity.this)
                .load(data.getWxQr())
                .apply(new com.bumptech.glide.request.RequestOptions())
                .fitCenter()
                .into(binding.image);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard reports as too fast are dropped before any other check.
        if (ClickGuard.getInstance().isFastClick()) return;
        if (v.getId() == R.id.save_button) {
            if (TextUtils.isEmpty(this.wxQrUrl)) {
                showToast("保存失败");
                return;
            }
            // On API 29 (Q), 29 > 29 is false, so the permission path runs; on API 30 and above
            // the image is saved without asking.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                ImageSaver.saveImage(this, this.wxQrUrl, "");
            } else {
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> onStoragePermissionResult(granted));
            }
        }
    }
}
