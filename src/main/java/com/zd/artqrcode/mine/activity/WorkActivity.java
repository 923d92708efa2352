/*
 * Hosts the full works list in a frame under a header titled with the works string, after
 * switching the status bar to light mode. initView puts a WorkFragment created with false into the
 * frame, and initData has nothing to do.
 */
package com.zd.artqrcode.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.dortanor.base.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zd.artqrcode.R;

import app.ui.binding.FrameContainerBinding;
import mine.ui.WorkFragment;

/**
 * 我的作品: the full paged works list under a title bar.
 */
public class WorkActivity extends BaseActivity<Void, FrameContainerBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkActivity.class));
    }

    @Override
    protected Void createPresenter() {
        return null;
    }

    @Override
    protected FrameContainerBinding createBinding() {
        return FrameContainerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.headerSection.title.setText(R.string.text_works);
        binding.headerSection.backButton.setOnClickListener(v -> finish());
        // replace swaps out whatever fragment is already in the frame, so the frame holds a single
        // works list even if initView runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, WorkFragment.newInstance(false)).commit();
    }

    @Override
    public void initData() {
    }
}
