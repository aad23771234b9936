/*
 * Shows ads from the network SDK: a centred banner, a native ad copied into the app's own
 * startapp_nativead layout, and an interstitial paced by a stored click counter. setupAd starts
 * the SDK, and setupFirebaseRemoteConfig sets defaults, fetches and activates, which supplies the
 * "ad_click_count" threshold the pacing reads. Each Ad owns one interstitial. It is loaded when
 * the Ad is built and loaded again after every close, so the next show has an ad ready.
 */
package com.eltenex.commonLibs.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eltenex.commonLibs.R;
import com.eltenex.commonLibs.utils.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvira.xemtivibongda.commons.MNativeAdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Ads of the StartApp network: banner, native ad and an interstitial every "ad_click_count" clicks
 */
public class Ad {

    /**
     * Context for every ad view and for the click counter.
     */
    private Activity activity;
    private StartAppAd interstitialAd;

    public Ad(Activity activity) {
        this.activity = activity;
        // Loaded now so that a later showInterstitialAdWithClickCount can show it at once.
        interstitialAd = new StartAppAd(activity);
        interstitialAd.loadAd();
    }

    public static void setupAd(Activity activity) {
        StartAppSDK.init(activity, false);
    }

    public static void setupFirebaseRemoteConfig(Activity activity) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The XML defaults give getLong("ad_click_count") a value even before any fetched values
        // are active.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        remoteConfig.fetch();
        remoteConfig.activateFetched();
    }

    public void addBannerAdInView(RelativeLayout container) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner sizes to its content and is centred in the container.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(new Banner(activity), lp);
    }

    /**
     * Load a native ad and, when the network has one, show it in the container
     */
    public void addNativeAdInView(final RelativeLayout container, final AdEventListener listener) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd() {
                // Read only here, after the load succeeds, so the details exist.
                NativeAdDetails details = nativeAd.getNativeAd();
                MNativeAdView adView = (MNativeAdView) LayoutInflater.from(activity)
                        .inflate(R.layout.startapp_nativead, container, false);
                adView.title.setText(details.title);
                adView.description.setText(details.description);
                adView.adImage.setImageBitmap(details.imageBitmap);
                adView.adIcon.setImageBitmap(details.secondaryImageBitmap);
                adView.adRating.setRating(details.rating);
                adView.downloadCount.setText(details.installs);
                // Clears the container first, so repeated loads replace the ad instead of stacking
                // copies.
                container.removeAllViews();
                container.addView(adView);
                // The caller's listener is optional; the ad is shown either way.
                if (listener != null) {
                    listener.onReceiveAd();
                }
            }

            @Override
            public void onFailedToReceiveAd() {
                if (listener != null) {
                    listener.onFailedToReceiveAd();
                }
            }
        });
    }

    /**
     * Count the click; every "ad_click_count" clicks show the interstitial loaded beforehand, if the network had one.
     * Returns true only when one is shown: listener.onAdClosed() then runs once it is closed.
     */
    public boolean showInterstitialAdWithClickCount(final OnAdListener listener) {
        // The count kept under kAdClickCount, as returned by increaseValue. The modulo test below
        // uses this value.
        long clickCount = Settings.from(activity).increaseValue("kAdClickCount");
        long adClickCount = FirebaseRemoteConfig.getInstance().getLong("ad_click_count");
        // Example: with ad_click_count 3, the ad shows on counts 3, 6, 9… A value of 0 or less
        // never shows an ad and avoids a modulo by zero.
        if (adClickCount <= 0 || clickCount % adClickCount != 0) {
            return false;
        }
        // showAd's result is returned as is. adHidden starts loading the next ad before telling
        // the listener.
        return interstitialAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden() {
                interstitialAd.loadAd();
                listener.onAdClosed();
            }
        });
    }
}
