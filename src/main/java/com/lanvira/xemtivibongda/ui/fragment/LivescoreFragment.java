/*
 * Shows a fixed live-score web page in a WebView with JavaScript turned on. The page loads each
 * time the view is created, from initViews, after ButterKnife binding.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvira.xemtivibongda.R;

public class LivescoreFragment extends Fragment {

    @BindView(R.id.webViewLivescore)
    WebView webViewLivescore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_livescore, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        webViewLivescore.getSettings().setJavaScriptEnabled(true);
        webViewLivescore.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked URL in this same WebView and returning true keeps all link
                // navigation inside the fragment instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = "http://m.livescore.com/";
        webViewLivescore.loadUrl(url);
    }

}
