// Stand-in for the StartApp ad network SDK's StartAppNativeAd (com.startapp:inapp-sdk), not available here.
// The network has no native ad until a test gives it one with addAd(); each load takes the next one.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd {
    private static final ArrayList<NativeAdDetails> ads = new ArrayList<>();
    private NativeAdDetails nativeAd;

    public StartAppNativeAd(Context context) {
    }

    /** Test hook: the network gets a native ad for the next load. */
    public static void addAd(NativeAdDetails ad) {
        ads.add(ad);
    }

    public void loadAd(AdEventListener listener) {
        if (ads.isEmpty()) {
            listener.onFailedToReceiveAd();
        } else {
            nativeAd = ads.remove(0);
            listener.onReceiveAd();
        }
    }

    public NativeAdDetails getNativeAd() {
        return nativeAd;
    }
}
