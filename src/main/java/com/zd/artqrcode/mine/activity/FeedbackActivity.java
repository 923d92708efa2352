/*
 * Collects a suggestion and a contact string from two inputs and submits them through
 * FeedbackPresenter. initView wires the submit tap to the hint text view. The activity validates
 * the input, and the presenter reports success through onSubmitSuccess, which closes the screen.
 * initData does nothing here.
 */
package com.zd.artqrcode.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zd.artqrcode.R;
import com.dortanor.base.base.BaseActivity;

import app.presenter.FeedbackPresenter;
import app.ui.binding.EditTextPairBinding;

import contract.FeedbackView;

import common.ClickGuard;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, EditTextPairBinding> implements FeedbackView {



    /**
     * The suggestion is read from phoneInput and the contact from nameInput, both trimmed, so
     * whitespace-only input counts as empty. The suggestion is checked first, so with both fields
     * empty only its prompt appears.
     */
    private void submitFeedback(View v) {
        if (ClickGuard.getInstance().isFastClick()) return;
        String suggestion = binding.phoneInput.getText().toString().trim();
        String contact = binding.nameInput.getText().toString().trim();

        if (TextUtils.isEmpty(suggestion)) {
            showToast(R.string.input_suggestion);
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            showToast(R.string.input_contact);
            return;
        }
        // With no presenter the tap does nothing and shows no message.
        if (presenter != null)
            presenter.submitFeedback(suggestion, contact);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void initToolbar() {
        binding.header.title.setText(getString(R.string.help_with_feedback));
        binding.header.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.header.background.setBackgroundColor(Color.WHITE);
        binding.header.title.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_title_one));
        binding.header.backButton.setImageResource(R.mipmap.ic_back);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initToolbar();
        binding.hintText.setOnClickListener(v -> submitFeedback(v));
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this,this);
    }

    @Override
    protected EditTextPairBinding createBinding() {
        return EditTextPairBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSubmitSuccess() {
        showToast("提交成功");
        finish();
    }
}
