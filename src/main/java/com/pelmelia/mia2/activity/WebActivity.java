/*
 * Opens the page given by the "url" extra in a WebView, under the "title" extra. Links tapped in
 * the page stay in the WebView unless their URL contains "type=browser", in which case they go to
 * another app through ACTION_VIEW. A progress bar shows while each page loads, and onDestroy
 * removes and destroys the WebView.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.widget.MyWebViewClient;

public class WebActivity extends AbstractActivity {
    WebView mWebView;
    ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        initTitleView(title);
        // initView runs before loadUrl, so the link handling and progress bar apply from the very
        // first page.
        initView();
        initBottomNavigation(1);
        mWebView.loadUrl(url);
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar1);
        mWebView = findViewById(R.id.wv);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setBlockNetworkLoads(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a plain substring test: a URL ending in "?id=5&type=browser" opens
                // outside, and so does one containing "type=browser2".
                if (url.contains("type=browser")) {
                    Uri uri = Uri.parse(url); // 声明一个Uri对象，指向需要跳转的网页
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);    // 启用Intent
                } else
                    view.loadUrl(url);
                // true is returned in both branches because the else branch loads the URL into the
                // WebView itself.
                return true;
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);//网页开始加载的时候
            }

            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);//网页加载结束的时候
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its wv_parent layout and its children removed before
            // destroy.
            LinearLayout ll = this.findViewById(R.id.wv_parent);
            ll.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
