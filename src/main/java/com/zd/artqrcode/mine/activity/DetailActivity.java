/*
 * Shows a single image item that came from a style template, a gallery item or a generated QR code
 * task, and adapts the header, status button and footer to that source. initView reads the extras
 * set by the three static start methods and takes the title from the first non-null object; only
 * QR code data also supplies the task status and image URL. initData then calls refreshView, so it
 * relies on initView having run first. For the user's works the status button saves the image;
 * otherwise it hands an id to the QR code tab of MainActivity. A resubmitted task comes back from
 * TaskPresenter through onResubmitSuccess, which redraws the screen and posts a RefreshEvent.
 */
package com.zd.artqrcode.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zd.artqrcode.R;
import com.zd.artqrcode.main.MainActivity;
import com.dortanor.base.base.BaseActivity;
import com.dortanor.base.bean.GalleryData;
import com.dortanor.base.bean.QrCodeData;
import com.dortanor.base.bean.StyleData;

import app.presenter.TaskPresenter;
import app.qrcode.ui.QrCodeFragment;
import app.ui.binding.BlurHeaderBinding;

import permission.PermissionRequester;

import contract.TaskView;

import launch.RefreshEvent;
import org.greenrobot.eventbus.EventBus;

import dialog.DialogHelper;
import helper.ImageSaver;

import user.UserManager;

import common.ActivityStack;

public class DetailActivity extends BaseActivity<TaskPresenter, BlurHeaderBinding> implements View.OnClickListener, TaskView {

    /**
     * Taken from whichever source object is present. It is shown in the count view, and in the
     * header unless isWorks is set.
     */
    private String title;
    /**
     * Filled only from qrCodeData, so saving anything that did not come from a QR code task hits
     * the empty check and shows the failure toast.
     */
    private String imageUrl;

    private StyleData styleData;
    private GalleryData galleryData;
    private QrCodeData qrCodeData;

    /**
     * True only when started through start with isWorks true. It selects the save behaviour and
     * the task-status layouts in refreshView.
     */
    private boolean isWorks;
    /**
     * Stays 0 when no QR code data arrived; refreshView treats 0 like 1 and 2.
     */
    private int taskStatus = 0;

    private final PermissionRequester rxPermissions = new PermissionRequester(this);


    /**
     * Finishes a save that waited for the storage permission, using the inherited activity
     * reference, or shows a tip dialog if permission was denied.
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            ImageSaver.saveImage(activity, imageUrl, "");
        } else {
            DialogHelper.getInstance().showTip(this, "需要获取存储权限！");
        }

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Needs a non-empty imageUrl. Above API Q it saves at once; otherwise it requests write
     * storage permission and onStoragePermissionResult completes the save. CheckResult is
     * suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void saveImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            showToast("保存失败");
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            ImageSaver.saveImage(activity, imageUrl, "");
        } else {
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> onStoragePermissionResult(granted));
        }
    }

    /**
     * Loads the same URL into both the large image and the QR code image. On error the large image
     * falls back to a colour and the QR image falls back to the app icon.
     */
    private void loadPreview(String url) {

        com.bumptech.glide.Glide.with(DetailActivity.this)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_default)
                .error(R.color.main_bg)
                .into(binding.image);

        com.bumptech.glide.Glide.with(DetailActivity.this)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_app)
                .into(binding.qrCodeImage);
    }

    private void initToolbar() {
        // Works get a fixed label; templates and gallery items show their own name.
        binding.header.title.setText(isWorks ? getString(R.string.text_works) : title);
        binding.header.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.header.background.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Redraws visibility and images from isWorks and taskStatus; it is called on first load and
     * again after a resubmit.
     */
    private void refreshView() {

        // Non-works path: it shows the date and a status button labelled for generating the same
        // style. The preview comes from the style, else the gallery item, else an empty string.
        if (!isWorks) {
            binding.footer.setVisibility(View.GONE);
            binding.panel.setVisibility(View.GONE);
            binding.date.setVisibility(View.VISIBLE);
            binding.price.setVisibility(View.GONE);
            binding.status.setVisibility(View.VISIBLE);
            binding.status.setText(R.string.gen_same_style);
            if (styleData != null) {
                loadPreview(styleData.getTemplatePreviewUrl());
            } else if (galleryData != null) {
                loadPreview(galleryData.getMaterialContent());
            } else {
                loadPreview("");
            }
            return;
        }
        // Works layouts are chosen by task status. For example, status 3 shows a save button and
        // the task image; 5, or any value not listed, hits default and leaves the views as they
        // were.
        switch (taskStatus) {
            case -1:
            case 6:
                binding.footer.setVisibility(View.GONE);
                binding.panel.setVisibility(View.VISIBLE);
                binding.date.setVisibility(View.GONE);
                binding.price.setVisibility(View.GONE);
                binding.status.setVisibility(View.GONE);
                // The failure subtitle differs for VIP and non-VIP users.
                if (UserManager.isVip()) {
                    binding.subtitle.setText(R.string.text_gen_fail);
                } else {
                    binding.subtitle.setText(R.string.text_gen_fail_no_pay);
                }
                break;

            case 0:
            case 1:
            case 2:
                binding.footer.setVisibility(View.VISIBLE);
                binding.panel.setVisibility(View.GONE);
                binding.date.setVisibility(View.GONE);
                binding.price.setVisibility(View.VISIBLE);
                binding.status.setVisibility(View.GONE);
                binding.remark.setText(getString(R.string.on_turn_detail));
                binding.price.setText(getString(R.string.on_turn_detail));
                // Statuses 0 to 2 show a local default drawable in place of the task image.
                com.bumptech.glide.Glide.with(DetailActivity.this)
                        .load(R.mipmap.ic_gen_default)
                        .placeholder(R.mipmap.ic_gen_default)
                        .error(R.mipmap.ic_gen_default)
                        .into(binding.qrCodeImage);

                break;
            case 3:
                binding.footer.setVisibility(View.GONE);
                binding.panel.setVisibility(View.GONE);
                binding.date.setVisibility(View.VISIBLE);
                binding.price.setVisibility(View.GONE);
                binding.status.setVisibility(View.VISIBLE);
                binding.status.setText(R.string.text_save);
                // Without QR code data the status 3 layout loads no image.
                if (qrCodeData != null) {
                    loadPreview(qrCodeData.getImageUrl());
                }
                break;
            case 4:
                binding.footer.setVisibility(View.VISIBLE);
                binding.panel.setVisibility(View.GONE);
                binding.date.setVisibility(View.GONE);
                binding.price.setVisibility(View.VISIBLE);
                binding.status.setVisibility(View.GONE);
                binding.remark.setText(getString(R.string.on_turn_retry_detail));
                binding.price.setText(getString(R.string.on_turn_retry_detail));
                // The same as statuses 0 to 2 apart from the retry text and the placeholder
                // drawable.
                com.bumptech.glide.Glide.with(DetailActivity.this)
                        .load(R.mipmap.ic_gen_default)
                        .placeholder(R.mipmap.ic_default)
                        .error(R.mipmap.ic_gen_default)
                        .into(binding.qrCodeImage);
                break;
            default:
                break;
        }
    }


    /**
     * Each starter puts one parcelable under its own key. initView checks style, then gallery,
     * then QR code, so only the first one found would be used.
     */
    public static void startFromGallery(Context context, GalleryData data) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("KEY_GALLERY_DATA", data);
        context.startActivity(intent);
    }

    /**
     * This is the only starter that sets is_works; when it is absent, the extra reads as false.
     */
    public static void start(Context context, QrCodeData data, boolean isWorks) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("is_works", isWorks);
        intent.putExtra("KEY_QRCODE_DATA", data);
        context.startActivity(intent);
    }

    public static void startFromStyle(Context context, StyleData data) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("KEY_STYLE_DATA", data);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        binding.count.setText(title);
        refreshView();
    }

    @Override
    public void initView() {
        // Pushes the header below the status bar by the status bar height. The cast requires the
        // header's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.header.getRoot().getLayoutParams();
        params.topMargin = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        binding.header.getRoot().setLayoutParams(params);

        Intent intent = getIntent();
        if (intent != null) {
            isWorks = intent.getBooleanExtra("is_works", false);
            styleData = intent.getParcelableExtra("KEY_STYLE_DATA");
            galleryData = intent.getParcelableExtra("KEY_GALLERY_DATA");
            qrCodeData = intent.getParcelableExtra("KEY_QRCODE_DATA");
        }

        // Only the QR code branch fills taskStatus and imageUrl; the other branches leave them at
        // their defaults.
        if (styleData != null) {
            title = styleData.getTemplateName();
        } else if (galleryData != null) {
            title = galleryData.getMaterialName();
        } else if (qrCodeData != null) {
            title = qrCodeData.getTemplateName();
            taskStatus = qrCodeData.getTaskStatus();
            imageUrl = qrCodeData.getImageUrl();
        }

        initToolbar();

        // The status and again buttons both route to onClick.
        binding.status.setOnClickListener(this);
        binding.againButton.setOnClickListener(this);
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter(this,this);
    }

    @Override
    protected BlurHeaderBinding createBinding() {
        return BlurHeaderBinding.inflate(getLayoutInflater());
    }


    /**
     * Looks for MainActivity first as the oldest entry in ActivityStack, then at position 3.
     * Either way it selects tab 2 and passes styleId to the QR code fragment. In the second case
     * the oldest activity is also finished.
     */
    private void navigateToMain(String styleId) {

        Activity mainActivity = ActivityStack.getInstance().oldestActivity();
        Activity taskActivity = ActivityStack.getInstance().getActivityAt(3);
        if (mainActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) mainActivity;
            activity.selectTab(2);
            QrCodeFragment fragment = activity.getQrCodeFragment();
            if (fragment != null) {
                fragment.setTemplateId(styleId);
            }
        } else if (taskActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) taskActivity;
            activity.selectTab(2);
            QrCodeFragment fragment = activity.getQrCodeFragment();
            if (fragment != null) {
                fragment.setTemplateId(styleId);
            }
            if (mainActivity != null) {
                mainActivity.finish();
            }
        }

        // This is the activity field from BaseActivity, because the MainActivity locals are scoped
        // to their if blocks. The detail screen closes whether or not a MainActivity was found.
        activity.finish();
    }

    /**
     * Setting status 1 locally makes refreshView show the in-progress layout without a reload. The
     * RefreshEvent lets EventBus subscribers reload their own data.
     */
    @Override
    public void onResubmitSuccess(String taskCode) {
        showToast("重新提交任务成功！");
        taskStatus = 1;
        refreshView();

        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.status) {
            // Works save their image. Templates pass their template id, gallery items their
            // material description, and anything else an empty id.
            if (isWorks) {
                saveImage();
            } else {
                if (styleData != null) {
                    navigateToMain(styleData.getTemplateId());
                } else if (galleryData != null) {
                    navigateToMain(galleryData.getMaterialDescription());
                } else {
                    navigateToMain("");
                }
            }
        } else if (v.getId() == R.id.tv_again) {
            // Needs both a presenter and QR code data; the outcome arrives in onResubmitSuccess.
            if (presenter != null && qrCodeData != null) {
                presenter.submitTask(DetailActivity.this, qrCodeData.getTaskCode());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
