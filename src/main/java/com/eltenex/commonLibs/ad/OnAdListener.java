package com.eltenex.commonLibs.ad;

/**
 * Callback of an interstitial ad shown by Ad
 */
public class OnAdListener {

    public void onAdClosed() {
    }
}
