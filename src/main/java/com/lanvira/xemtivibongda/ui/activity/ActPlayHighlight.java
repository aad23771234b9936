/*
 * Plays a highlight video for a match passed in through the launching intent, either by loading
 * its link in an embedded video web view or by rendering its HTML content in a plain web view.
 * onCreate binds views, reads the Highlight, starts playback and wires the part buttons, then
 * attaches a native ad and decides which of the two web views is visible. The four part buttons
 * share one click handler that plays the link stored in the button's tag and moves the selected
 * state to that button. Orientation changes hide or restore the header, ad and status bar, and the
 * lifecycle callbacks pause, resume and destroy the video web view.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltenex.commonLibs.ad.Ad;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.eltenex.commonLibs.view.AdBlockWebViewClient;
import com.eltenex.commonLibs.view.VideoWebView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.Highlight;
import com.lanvira.xemtivibongda.serviceApi.RestApi;

public class ActPlayHighlight extends AppCompatActivity {

    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;

    public Highlight match;

    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.header) public View header;
    @BindView(R.id.ad_view_container) public RelativeLayout adViewContainer;
    @BindView(R.id.btn_highlight) Button btnHighLight;
    @BindView(R.id.btn_half_first) Button btnHalfFirst;
    @BindView(R.id.btn_half_second) Button btnHalfSecond;
    @BindView(R.id.btn_full_match) Button btnFullMatch;
    @BindView(R.id.web_view_content) WebView webViewContent;
    @BindView(R.id.linear_alternative_links) View layoutAlternativeLinks;
    @BindView(R.id.video_layout_full) RelativeLayout videoLayoutFull;

    private Ad mAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.hideStatusBarLandscapeMode(this);

        setContentView(R.layout.act_play_highlight);
        ButterKnife.bind(this);
        videoWebView.setVideoFullLayout(videoLayoutFull);

        // Returning false for every URL makes the web view load each navigation itself instead of
        // handing it to another app; the progress bar is passed to the ad-blocking client.
        videoWebView.webView.setWebViewClient(new AdBlockWebViewClient(videoWebView.progressBar) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // The "highlight" extra must be present and hold a Highlight, because the title and the
        // play call below read its fields directly.
        match = (Highlight) this.getIntent().getSerializableExtra("highlight");
        tvTitle.setText(match.homeTeamName + " - " + match.awayTeamName);
        // play runs before the visibility choice below, so the video web view starts loading even
        // in the case where it ends up hidden.
        play(match.linkPlay);
        // The highlight button starts selected because the first link played is linkPlay, which
        // bindAlternativeLinks stores as that button's tag.
        btnHighLight.setSelected(true);

        bindAlternativeLinks();

        mAds = new Ad(ActPlayHighlight.this);
        mAds.addNativeAdInView(adViewContainer, null);

        // The video player is shown only when there is a play link and RestApi does not report
        // demo data; in every other case the highlight's HTML content is rendered instead.
        if (match.linkPlay != null && !RestApi.isDemoData(this)) {
            webViewContent.setVisibility(View.GONE);
            videoWebView.setVisibility(View.VISIBLE);
        } else {
            webViewContent.setVisibility(View.VISIBLE);
            webViewContent.loadDataWithBaseURL(null, match.content, "text/html", "utf-8", null);
            videoWebView.setVisibility(View.GONE);
        }


        // Keep the player at a 16:9 aspect ratio once it has been measured
        webViewContent.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoWebView.getLayoutParams();
                lp.width = videoWebView.getMeasuredWidth();
                // Integer arithmetic truncates: a measured width of 1080 gives 1080 * 9 = 9720,
                // and 9720 / 16 = 607, with the .5 dropped.
                lp.height = lp.width * 9 / 16;
                videoWebView.requestLayout();
            }
        });
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Highlight Detail", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.webView.onResume();
    }

    /**
     * Sets the fullscreen flag alone, replacing any other system UI flags on the decor view;
     * skipped below API 16, where that flag does not exist.
     */
    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Setting only LAYOUT_STABLE clears the fullscreen flag set by hideStatusBar, which brings the
     * status bar back.
     */
    private void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * A button without a tag passes null, which play ignores. All four buttons are then deselected
     * before the clicked one is selected, so one button at most shows as selected.
     */
    @OnClick({R.id.btn_full_match, R.id.btn_half_first, R.id.btn_half_second, R.id.btn_highlight})
    void clickAlternativeLink(View v) {
        play(v.getTag() != null ? v.getTag().toString() : null);
        btnHighLight.setSelected(false);
        btnHalfFirst.setSelected(false);
        btnHalfSecond.setSelected(false);
        btnFullMatch.setSelected(false);
        v.setSelected(true);
    }

    /**
     * Each part link gets a visible button with the link as its tag, but only if the link is
     * non-blank after trimming. For example, "  " is skipped. The highlight button is shown and
     * tagged with linkPlay only when at least one other part exists. Buttons are never hidden
     * here, so those with no link keep the visibility the layout gives them.
     */
    private void bindAlternativeLinks() {
        boolean hasAlternativeLink = false;

        if (match.halfFirst != null && match.halfFirst.trim().length() > 0) {
            btnHalfFirst.setVisibility(View.VISIBLE);
            btnHalfFirst.setTag(match.halfFirst);
            hasAlternativeLink = true;
        }

        if (match.halfSecond != null && match.halfSecond.trim().length() > 0) {
            btnHalfSecond.setVisibility(View.VISIBLE);
            btnHalfSecond.setTag(match.halfSecond);
            hasAlternativeLink = true;
        }

        if (match.fullMatch != null && match.fullMatch.trim().length() > 0) {
            btnFullMatch.setVisibility(View.VISIBLE);
            btnFullMatch.setTag(match.fullMatch);
            hasAlternativeLink = true;
        }

        if (hasAlternativeLink) {
            btnHighLight.setVisibility(View.VISIBLE);
            btnHighLight.setTag(match.linkPlay);
        }
    }

    /**
     * A null URL does nothing. Trimmed text that starts with "<iframe" is treated as an HTML embed
     * snippet and loaded as data with no base URL, so " <iframe src=...>" renders as markup.
     * Anything else is loaded as a URL.
     */
    private void play(String url) {
        if (url != null) {
            url = url.trim();
            if (url.startsWith("<iframe")) {
                videoWebView.webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                videoWebView.webView.loadUrl(url);
            }
        }
    }

    /**
     * Landscape hides the header, the ad and the status bar so the player gets the screen; any
     * other orientation restores all three.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            header.setVisibility(View.GONE);
            hideStatusBar();
            adViewContainer.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
            adViewContainer.setVisibility(View.VISIBLE);
            showStatusBar();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause is available only from API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            videoWebView.webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoWebView.webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // When VideoWebView.onBackPress returns true, the press counts as handled and the activity
        // stays open.
        if (!videoWebView.onBackPress()){
            super.onBackPressed();
        }
    }
}
