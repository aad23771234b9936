/*
 * Drives a ProgressBar from WebView page events, keeping it visible from onPageStarted until
 * onPageFinished. It also checks each resource request against AdBlocker: matching URLs get an
 * empty text/plain body, so the page loads without that resource, and all other requests load as
 * usual.
 */
package com.eltenex.commonLibs.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.eltenex.adblocker.AdBlocker;

import java.io.ByteArrayInputStream;

/**
 * WebViewClient that shows the progress bar while a page loads and gives ad hosts an empty response
 */
public class AdBlockWebViewClient extends WebViewClient {

    private ProgressBar progressBar;

    public AdBlockWebViewClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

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

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (AdBlocker.isAd(url)) {
            // WebView calls this on a background thread. Until AdBlocker.init has finished
            // loading, its host set is empty and nothing is blocked.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(view, url);
    }
}
