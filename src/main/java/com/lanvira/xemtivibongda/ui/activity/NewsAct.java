/*
 * Shows one news post. It reads the NewsObj "post" extra, shows its title and loads a page into
 * the VideoWebView's inner WebView, with a progress bar visible between page start and finish. The
 * page is the post's contentUrl when that looks like a web address, and otherwise a page built
 * from the post id. Back goes through the WebView's history before leaving the screen.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltenex.commonLibs.view.VideoWebView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.NewsObj;

/**
 * News detail screen
 */

public class NewsAct extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.layoutVideoFull)
    RelativeLayout layoutVideoFull;

    private NewsObj newsObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news);
        // The extra is read before binding, but it is used only after ButterKnife.bind has filled
        // the views.
        newsObj = (NewsObj) getIntent().getSerializableExtra("post");
        ButterKnife.bind(this);

        titleView.setText(newsObj.title);
        videoWebView.webView.setBackgroundColor(Color.TRANSPARENT);
        // Gives the view a layout to use for full-screen video playback.
        videoWebView.setVideoFullLayout(layoutVideoFull);
        videoWebView.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // startsWith("http") accepts both http and https addresses. A null or non-web contentUrl
        // falls back to the page built from the post id.
        if (newsObj.contentUrl != null && newsObj.contentUrl.startsWith("http")) {
            videoWebView.webView.loadUrl(newsObj.contentUrl);
        } else {
            videoWebView.webView.loadUrl("http://news-site.example/news/" + newsObj.id + "/page-content");
        }

        // Track with Google Analytic
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "News Detail", null);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView, and leaves the screen only
        // when there is no history left.
        if (videoWebView.webView.canGoBack()) {
            videoWebView.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
