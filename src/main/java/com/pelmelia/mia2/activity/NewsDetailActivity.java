/*
 * Shows one news item. onCreate reads "news_id" from the launching intent, sets up pull-to-refresh
 * and a WebView, then requests the item from newsDetailUrl with the id appended. On success, the
 * title and a yyyy-MM-dd date go into text views, and the body is loaded into the WebView as HTML
 * after a style block that fits images to the width and colors paragraph and div text with the
 * primary color. Pulling to refresh sends the same request again, and onDestroy detaches and
 * destroys the WebView.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.bean.NewsDetail;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.pelmelia.mia2.util.OtherUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;
import com.pelmelia.mia2.widget.MyWebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsDetailActivity extends AbstractActivity {
    /**
     * Set once in onCreate and reused by each refresh.
     */
    String newsId;
    TextView title;
    TextView new_date;
    WebView mWebView;
    ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initTitleView(getResources().getString(R.string.news_detail));
        initRefresh();
        Intent intent = getIntent();
        // If the extra is absent this is null, and concatenation then puts the text "null" at the
        // end of the request URL.
        newsId = intent.getStringExtra("news_id");
        // initView runs before loadData so the views the response callback writes to already
        // exist.
        initView();
        loadData(newsId);
        initBottomNavigation(3);
    }

    private void initView() {
        title = findViewById(R.id.news_title);
        new_date = findViewById(R.id.news_date);
        progressBar = findViewById(R.id.progressBar1);
        mWebView = findViewById(R.id.wv);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Network images and loads are allowed, and DOM storage and JavaScript are switched on for
        // the article HTML.
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setBlockNetworkLoads(false);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown at each page start and hidden again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);//网页开始加载的时候
            }

            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);//网页加载结束的时候
                super.onPageFinished(view, url);
            }
            // Returning true tells the WebView the link is handled, and nothing here opens it, so
            // tapping a link inside the article leaves the page as it is.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    private void loadData(String newsId) {
        try {
            HttpUtil.getInstance().request(ConstantUtil.newsDetailUrl + newsId, param, new HttpCallBack<NewsDetail>() {
                @Override
                public void onSuccess(NewsDetail data) {
                    // A null body changes nothing, so any content already shown stays.
                    if (data == null) {
                        return ;
                    }
                    title.setText(data.getTitle());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The timestamp is taken as seconds and multiplied by 1000 into milliseconds,
                    // in long arithmetic. For example, 1,000,000 becomes 1,000,000,000 ms, which
                    // is 1970-01-12 in UTC; the format uses the device's default time zone.
                    Long time = new Long(data.getTimestamp());
                    Date date1 = new Date(time*1000);
                    new_date.setText(sdf.format(date1));
                    // The style rules make each image full width with proportional height and
                    // color p and div text with the value OtherUtil.changeColor builds from
                    // colorPrimary.
                    String content = "<style>img{width:100% !important;height:auto !important}  p,div{color:"+OtherUtil.changeColor(R.color.colorPrimary, getResources())+"}</style>";
                    // With a null base URL, relative links in the content have no base to resolve
                    // against; the text is loaded as UTF-8 HTML.
                    mWebView.loadDataWithBaseURL(null, content + data.getContent(), "text/html", "UTF-8", null);
                }

                @Override
                public void onFail(String result) {
                    // On failure the views keep what they showed and the user sees a network error
                    // toast.
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    LogUtil.e("http fail");
                }
            });
        } catch (Exception e) {
            // An exception thrown while sending the request is only printed, so the screen simply
            // shows no new data.
            e.printStackTrace();
        }
    }

    void initRefresh(){
        final SwipeRefreshLayout refreshLayout = findViewById(R.id.swiperefreshlayout);
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,  android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(newsId);
                // The spinner is turned off as soon as the request is sent, not when its answer
                // arrives.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from the refresh layout and its children removed before it
            // is destroyed, all before super.onDestroy.
            SwipeRefreshLayout ll = this.findViewById(R.id.swiperefreshlayout);
            ll.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
