/*
 * Lets the user pick a QR code image and a style, then submits both with a weight value to the
 * presenter to start a generation task. A picked image passes through the permission check, the
 * gallery, a square crop and a background decode, and then ZXing reads it; only text starting with
 * "http" is kept in qrText. The style list, the selected templateId and the weight string all feed
 * the submit click, which runs only after login, image, style and membership checks pass. The
 * presenter reports back through the QrCodeView callbacks for loaded styles, messages and a
 * submitted task.
 */
package app.qrcode.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zd.artqrcode.R;
import com.zd.artqrcode.gen.ImageSwitcher;
import com.zd.artqrcode.gen.adapter.StyleAdapter;
import com.zd.artqrcode.login.LoginActivity;
import com.zd.artqrcode.mine.activity.DetailActivity;
import com.zd.artqrcode.mine.activity.MemberActivity;
import com.dortanor.base.bean.QrCodeData;
import com.dortanor.base.bean.StyleData;

import app.qrcode.QrCodePresenter;

import permission.PermissionRequester;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.ImageEditBinding;

import dialog.LoadingDialog;

import engine.ImageEngineProvider;

import tools.BitmapHelper;
import tools.BitmapLoader;
import dialog.DialogHelper;

import crop.ImageCropper;

import view.QrCodeView;

import base.BaseFragment;

import user.UserManager;

import common.ClickGuard;
import util.LoadingDialogHelper;

import io.reactivex.schedulers.Schedulers;

/**
 * 二维码生成页面
 */
public class QrCodeFragment extends BaseFragment<QrCodePresenter, ImageEditBinding> implements View.OnClickListener, QrCodeView {
    /**
     * Created in initViews and used only for the gallery read permission.
     */
    private PermissionRequester permissions;
    /**
     * Built in initStyleList over the same list object as styles, so refilling that list in place
     * and notifying is enough to refresh the grid.
     */
    private StyleAdapter styleAdapter;
    private List<StyleData> styles;
    /**
     * May be set from outside before styles arrive; onStylesLoaded then applies the selection once
     * the list is filled.
     */
    private String templateId;
    private StyleData selectedStyle;
    /**
     * Stays empty until a decoded image yields a link, and is cleared at the start of each new
     * load; submit is refused while it is empty.
     */
    private String qrText;
    /**
     * Empty until initWeightSeekBar sets it from the slider, then updated by the slider or by a
     * style's default weight.
     */
    private String weight = "";
    private LoadingDialog loadingDialog;

    /**
     * Returns a fragment with an empty argument bundle.
     */
    public static QrCodeFragment newInstance() {
        Bundle bundle = new Bundle();
        QrCodeFragment fragment = new QrCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews() {
        // The style list and adapter are built before loadStyles is called, so onStylesLoaded
        // always finds an adapter to notify.
        permissions = new PermissionRequester(this);
        initTitleBar();
        initStyleList();

        binding.infoPanel.setOnClickListener(this);
        binding.durationText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);

        // Cycles the six bundled style images across the two image views automatically.
        ImageSwitcher switcher = new ImageSwitcher(binding.primaryImage, binding.secondaryImage);
        int[] images = {
                R.mipmap.style_one,
                R.mipmap.style_two,
                R.mipmap.style_three,
                R.mipmap.style_four,
                R.mipmap.style_five,
                R.mipmap.style_six
        };
        switcher.setImages(images);
        switcher.setAutoSwitch(true);
        switcher.start();
        // Runs before any style is applied, so weight starts from the slider's current progress.
        initWeightSeekBar();

        if (presenter != null) {
            presenter.loadStyles();
        }
    }

    @Override
    protected QrCodePresenter createPresenter() {
        return new QrCodePresenter(this, this);
    }

    @Override
    protected ImageEditBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ImageEditBinding.inflate(inflater, container, false);
    }

    private void onLoadingCancel(DialogInterface dialog) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onMessage(String code) {
        // Any other code is ignored.
        if ("700".equals(code)) {
            showLoadingDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads styles when the fragment is shown again and the list is still empty, for
            // example after an earlier load failed or returned nothing.
            if (styles == null || styles.size() <= 0) {
                presenter.loadStyles();
            }
        }
    }

    @Override
    public void onStylesLoaded(List<StyleData> remoteStyles) {
        // A null reply keeps the current list; an empty reply clears it.
        if (remoteStyles == null) return;
        if (styles == null) {
            styles = new ArrayList<>();
        }

        // Refills the existing list instead of replacing it, because the adapter holds this same
        // list.
        styles.clear();
        styles.addAll(remoteStyles);

        // If templateId matches no item, every item is deselected but selectedStyle keeps its
        // earlier value.
        if (!TextUtils.isEmpty(templateId)) {
            for (int i = 0; i < styles.size(); i++) {
                StyleData item = styles.get(i);
                if (item != null) {
                    if (templateId.equals(item.getTemplateId())) {
                        item.setSelect(true);
                        applyStyleWeight(item);
                        selectedStyle = item;
                    } else {
                        item.setSelect(false);
                    }
                }
            }
        }
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskSubmitted(String taskId) {
        // Opens the detail screen with a new record that has status 0 and the selected style's
        // name, or an empty name when no style is selected.
        showToast("提交任务成功！");
        QrCodeData qrCodeData = new QrCodeData();
        qrCodeData.setTaskStatus(0);
        qrCodeData.setTemplateName(selectedStyle != null ? selectedStyle.getTemplateName() : "");
        DetailActivity.start(activity, qrCodeData, true);
    }

    /**
     * An empty id is ignored. Without loaded styles only the id is stored, and onStylesLoaded
     * marks the matching item later.
     */
    public void setTemplateId(String templateId) {
        if (TextUtils.isEmpty(templateId)) return;
        this.templateId = templateId;

        if (styles != null) {
            for (int i = 0; i < styles.size(); i++) {
                StyleData item = styles.get(i);
                if (item != null) {
                    if (this.templateId.equals(item.getTemplateId())) {
                        item.setSelect(true);
                        applyStyleWeight(item);
                        selectedStyle = item;
                    } else {
                        item.setSelect(false);
                    }
                }
            }
            if (styleAdapter != null) {
                styleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks only the tapped position as selected, then copies that style's default weight, the
     * style itself and its id into the fields the submit click reads.
     */
    private void onStyleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        for (int i = 0; i < styles.size(); i++) {
            StyleData item = styles.get(i);
            if (item != null) {
                item.setSelect(position == i);
            }
        }
        styleAdapter.notifyDataSetChanged();
        StyleData selected = styles.get(position);
        if (selected == null) return;
        applyStyleWeight(selected);
        selectedStyle = selected;
        templateId = selected.getTemplateId();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks run in this order: fast click, login, uploaded QR text, chosen style, then
        // membership. The member screen opens only when there is no free trial and the membership
        // has expired.
        if (id == R.id.infoPanel) {
            if (ClickGuard.getInstance().isFastClick())
                return;
            if (!UserManager.isLoggedIn()) {
                LoginActivity.launch(activity);
                return;
            }
            if (TextUtils.isEmpty(qrText)) {
                showToast("请上传二维码");
                return;
            }
            if (TextUtils.isEmpty(templateId)) {
                showToast("请选择风格");
                return;
            }

            if (!UserManager.hasFreeTrial() && UserManager.isMemberExpired()) {
                MemberActivity.start(activity);
                return;
            }
            if (presenter != null) {
                presenter.createQrCode(activity, qrText, templateId, weight);
            }
        } else if (id == R.id.timeTv || id == R.id.subTitleView) {
            if (ClickGuard.getInstance().isFastClick())
                return;
            requestReadPermission();
        }
    }

    @SuppressLint("CheckResult")
    private void requestReadPermission() {
        // Android 13 and later read photos through READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        permissions.request(permission).subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openGalleryPicker();
        } else {
            DialogHelper.getInstance().showTip(activity, "需要读取照片权限！");
        }
    }

    /**
     * Written on the io thread by the decode steps and read afterwards on the main thread; the
     * scan steps treat null as a failed load.
     */
    private Bitmap qrBitmap;

    @SuppressLint("CheckResult")
    private void loadCroppedImage(Uri croppedUri) {
        LoadingDialogHelper.show(activity);
        qrBitmap = null;
        qrText = "";

        // The boolean emitted is always true and carries no result; the next step reads qrBitmap
        // to decide.
        Observable.<Boolean>create(emitter -> decodeUriImage(croppedUri, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> scanLoadedImage(croppedUri, success));
    }

    private void decodeUriImage(Uri croppedUri, ObservableEmitter<Boolean> emitter) throws Exception {
        // Any decode or normalize exception is swallowed, which leaves qrBitmap null so the
        // main-thread step reports failure.
        try {
            Bitmap source = BitmapFactory.decodeFile(croppedUri.getPath());
            qrBitmap = BitmapHelper.normalize(source);
        } catch (Exception ignored) {
        }
        emitter.onNext(true);
    }

    /**
     * The cover image is hidden first and shown again only if a link is read.
     */
    private void scanLoadedImage(Uri croppedUri, Boolean success) throws Exception {
        binding.coverImage.setVisibility(View.GONE);

        if (qrBitmap == null) {
            LoadingDialogHelper.hide();
            showToast("二维码识别失败,请重新上传！");
            return;
        }

        Result decoded = decodeQrCode(qrBitmap);
        // If ZXing finds no code, the file is loaded again through BitmapLoader. The loading
        // dialog stays up here because loadImagePath shows it again and decodeAndScan hides it.
        if (decoded == null) {
            // retry by loading the file through the path-based loader
            loadImagePath(croppedUri.getPath());
            return;
        }

        LoadingDialogHelper.hide();
        showQrResult(decoded);
    }

    @SuppressLint("CheckResult")
    private void loadImagePath(String imagePath) {
        LoadingDialogHelper.show(activity);
        qrBitmap = null;
        qrText = "";

        Observable.<Boolean>create(emitter -> decodeImageFile(imagePath, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::decodeAndScan);
    }

    /**
     * Exceptions are swallowed the same way as in decodeUriImage; a null qrBitmap signals failure.
     */
    private void decodeImageFile(String imagePath, ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            qrBitmap = BitmapLoader.load(imagePath);
        } catch (Exception ignored) {
        }
        emitter.onNext(true);
    }

    /**
     * This second path has no further fallback: a missing bitmap or a failed decode both end with
     * the failure toast.
     */
    private void decodeAndScan(Boolean result) throws Exception {
        LoadingDialogHelper.hide();
        binding.coverImage.setVisibility(View.GONE);

        if (qrBitmap == null) {
            showToast("二维码识别失败,请重新上传！");
            return;
        }

        Result decoded = decodeQrCode(qrBitmap);
        if (decoded == null) {
            showToast("二维码识别失败,请重新上传！");
            return;
        }

        showQrResult(decoded);
    }

    /**
     * Only text whose trimmed form starts with "http" is accepted; text starting with "ftp" or
     * blank text gets the not-a-link toast. Accepted text is stored trimmed, and the decoded
     * bitmap is shown in the cover image.
     */
    private void showQrResult(Result decoded) {
        String resultText = decoded.getText();
        if (TextUtils.isEmpty(resultText)
                || TextUtils.isEmpty(resultText.trim())
                || !resultText.trim().startsWith("http")) {
            showToast("二维码非链接,请重新上传！");
            return;
        }

        qrText = resultText.trim();
        LogUtils.i("mQrCodeText", qrText);
        binding.coverImage.setImageResource(R.color.main_bg);
        binding.coverImage.setImageBitmap(qrBitmap);
        binding.coverImage.setVisibility(View.VISIBLE);
    }

    private void openGalleryPicker() {
        // Single-image gallery with a camera tile; the chosen image goes to a square crop.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.create())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.size() <= 0) {
                            showToast("二维码图片地址有误,请重新上传！");
                            return;
                        }

                        LocalMedia image = result.get(0);
                        if (image == null) {
                            showToast("二维码图片地址有误,请重新上传！");
                            return;
                        }

                        String path = image.getRealPath();
                        if (path == null) {
                            showToast("二维码图片地址有误,请重新上传！");
                            return;
                        }

                        // The crop is limited to the screen width on both sides. Its output always
                        // goes to the same file in the cache directory, so each crop overwrites
                        // the previous one.
                        int size = ScreenUtils.getScreenWidth();
                        ImageCropper.of(Uri.fromFile(new File(path)),
                                        Uri.fromFile(new File(BitmapHelper.cacheDir, "crop_picture.png")))
                                .withAspectRatio(1, 1)
                                .withMaxSize(size, size)
                                .start(activity, QrCodeFragment.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop with a non-null output starts decoding; other results with
        // RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageCropper.REQUEST_CROP) {
            Uri croppedUri = ImageCropper.getOutput(data);
            if (croppedUri != null) {
                loadCroppedImage(croppedUri);
            }
        } else if (resultCode == ImageCropper.RESULT_ERROR) {
            ImageCropper.handleError(data);
        }
    }

    /**
     * Example: a default weight of 0.5 gives weight "0.5", slider progress 50 and the label "5".
     * The label shows ten times the weight.
     */
    private void applyStyleWeight(StyleData style) {
        DecimalFormat df = new DecimalFormat("#.##");
        float defaultWeight = style.getDefaultWeight();
        weight = String.valueOf(df.format(defaultWeight));
        // The cast truncates, so the slider keeps two decimal places of the weight at most.
        binding.progressSlider.setProgress((int) (defaultWeight * 100));
        binding.titleText.setText(String.valueOf(df.format(defaultWeight * 10)));
    }

    private void initWeightSeekBar() {
        DecimalFormat df = new DecimalFormat("#.##");
        // The slider maps progress 0..max to weight progress/100, formatted to at most two
        // decimals without trailing zeros.
        weight = df.format(binding.progressSlider.getProgress() / 100.0f);
        binding.progressSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 73 gives value 0.73, weight "0.73" and the label "7.3".
                float value = progress / 100.0f;
                weight = String.valueOf(df.format(value));
                binding.progressSlider.setProgress((int) (value * 100));
                binding.titleText.setText(String.valueOf(df.format(value * 10)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initTitleBar() {
        binding.headerSection.title.setText(R.string.text_qr_code_gen);
        binding.headerSection.backButton.setVisibility(View.GONE);
        binding.headerSection.title.setTextColor(ContextCompat.getColor(activity, R.color.color_d2dff4));
        // The cast assumes the header sits in a LinearLayout. Its top margin is set to the status
        // bar height so the title clears the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.headerSection.getRoot().getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        binding.headerSection.getRoot().setLayoutParams(params);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initStyleList() {
        if (styles == null) {
            styles = new ArrayList<>();
        }
        styles.clear();

        // Styles are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        binding.thumbList.setLayoutManager(layoutManager);

        styleAdapter = new StyleAdapter(styles, 0);
        binding.thumbList.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onStyleClick(adapter, view, position);
        });
    }

    /**
     * Returns null for a null bitmap or on any decode failure, so callers need only a null check.
     */
    private Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies every ARGB pixel row by row, with the stride equal to the width, as
        // RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Decodes the payload as UTF-8 and asks ZXing to search harder, which trades speed for a
        // better chance on hard images.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showLoadingDialog() {
        // Reuses the existing dialog unless onLoadingCancel has cleared it. The cancel listener is
        // set after showing, and each call sets it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        loadingDialog.setOnCancelListener(this::onLoadingCancel);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before the view goes away so it does not outlive its window; the
        // field keeps the instance.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
