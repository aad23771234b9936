/*
 * A FrameLayout that hosts a WebView set up for web video, with a centred progress spinner layered
 * above it. When the page asks for full-screen video, the chrome client moves that view into an
 * external RelativeLayout given through setVideoFullLayout and forces landscape; onBackPress and
 * the chrome client's hide callback undo this. The shared isFullScreen flag and saved
 * customViewCallback link these paths. setVideoFullLayout must be called before any full-screen
 * request, and orientation changes rely on the view's context being an Activity.
 */
package com.eltenex.commonLibs.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eltenex.commonLibs.utils.CommonUtils;

public class VideoWebView extends FrameLayout {

    private Activity activity;
    public WebView webView;
    public ProgressBar progressBar;
    private RelativeLayout fullLayout;
    public WebChromeClient webChromeClient;
    public boolean isFullScreen;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public VideoWebView(Context context) {
        super(context);
        init(context);
    }

    public VideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        if(context instanceof Activity) {
            activity = (Activity) getContext();
        }
        // The progress bar is created before setupWebView because AdBlockWebViewClient receives it
        // when constructed there.
        progressBar = new ProgressBar(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setupWebView();
        // The spinner is a 40 dp square converted to pixels, and is added after the WebView so the
        // FrameLayout draws it on top.
        int width = CommonUtils.getPixelsFromDP(40, context);
        LayoutParams lp = new LayoutParams(width, width);
        lp.gravity = Gravity.CENTER;
        addView(progressBar, lp);
        progressBar.setVisibility(View.GONE);
    }

    private void setupWebView() {
        webView.setBackgroundColor(Color.BLACK);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // setMediaPlaybackRequiresUserGesture only exists from API 17, so older devices skip it;
        // where available it lets media start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webChromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The callback is kept so onBackPress can tell the WebView its custom view was
                // dismissed.
                customViewCallback = callback;
                fullLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                fullLayout.setVisibility(VISIBLE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isFullScreen = true;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                fullLayout.removeAllViews();
                fullLayout.setVisibility(GONE);
                // FULL_USER hands orientation back to the sensor and the user's rotation setting.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                isFullScreen = false;
            }
        };

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new AdBlockWebViewClient(progressBar));
        // The gesture detector is created lazily on the first touch and only observes events;
        // returning false leaves scrolling and taps to the WebView.
        webView.setOnTouchListener(new OnTouchListener() {
            GestureDetector gs = null;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gs == null) {
                    gs = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTapEvent(MotionEvent e) {
                            // A double tap toggles orientation: if full screen or already
                            // landscape it goes to portrait, otherwise to landscape.
                            if (isFullScreen || CommonUtils.deviceIsLandscape(activity)) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                            return true;
                        }
                    });
                }
                gs.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Hides the layout right away; it stays hidden until a page enters full-screen video.
     */
    public void setVideoFullLayout(RelativeLayout fullLayout){
        this.fullLayout = fullLayout;
        this.fullLayout.setVisibility(GONE);
    }

    /**
     * Returns true when it consumed the back press, so the host can skip its default handling. The
     * saved callback is notified first, then onHideCustomView restores the layout, orientation and
     * flag.
     */
    public boolean onBackPress(){
        if(isFullScreen) {
            customViewCallback.onCustomViewHidden();
            webChromeClient.onHideCustomView();
            return true;
        }
        return false;
    }

}
