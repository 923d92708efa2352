/*
 * Loads one web address into a WebView under a header that shows a title and a back button. start
 * packs the title and the address as intent extras. initView reads the title and wires up the
 * WebView, and only then does initData load the address, so the progress handler is in place
 * before loading begins.
 */
package com.zd.artqrcode.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortanor.base.base.BaseActivity;

import app.ui.binding.WebContentBinding;

/**
 * Shows a web page (the user agreement, the privacy policy) under a top bar with its title.
 */
public class WebActivity extends BaseActivity<Object, WebContentBinding> {
    /**
     * These keys are written by start and read back in initView and initData, so both sides must
     * use the same strings.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected Object createPresenter() {
        return null;
    }

    @Override
    protected WebContentBinding createBinding() {
        return WebContentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.headerSection.title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        binding.headerSection.backButton.setOnClickListener(v -> finish());
        binding.contentWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to an outside browser.
        binding.contentWeb.setWebViewClient(new WebViewClient());
        binding.contentWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.loadingBar.setProgress(newProgress);
                // At 60 the bar shows 60. At 100 the bar is hidden, and it shows again if a later
                // load reports a lower progress.
                binding.loadingBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        binding.contentWeb.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
