// Stand-in for the StartApp ad network SDK's interstitial StartAppAd (com.startapp:inapp-sdk), not available here.
// The network has no interstitial until a test gives it one with addInterstitial(); a shown one stays on screen
// (getShownAd()) until close(), which tells its display listener.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {
    private static int interstitials;
    private static StartAppAd shownAd;
    private AdDisplayListener displayListener;

    public StartAppAd(Context context) {
    }

    /** Test hook: the network gets one interstitial to show. */
    public static void addInterstitial() {
        interstitials++;
    }

    /** The interstitial on screen, null when none. */
    public static StartAppAd getShownAd() {
        return shownAd;
    }

    /** Shows an interstitial; false when the network has none. */
    public boolean showAd(AdDisplayListener listener) {
        if (interstitials == 0) {
            return false;
        }
        interstitials--;
        displayListener = listener;
        shownAd = this;
        return true;
    }

    /** The user closes the interstitial. */
    public void close() {
        shownAd = null;
        displayListener.adHidden();
    }
}
