// Stand-in for the StartApp ad network SDK's interstitial StartAppAd (com.startapp:inapp-sdk), not available here.
// The network has no interstitial until a test gives it one with addInterstitial(); loadAd() takes it, showAd()
// shows what was loaded, and a shown one stays on screen (getShownAd()) until close(), which tells its display listener.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {
    private static int interstitials;
    private static StartAppAd shownAd;
    private AdDisplayListener displayListener;
    private boolean loaded;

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

    /** Loads an interstitial when the network has one. */
    public void loadAd() {
        // Loads at once; the SDK loads over the network and reports later.
        if (!loaded && interstitials > 0) {
            interstitials--;
            loaded = true;
        }
    }

    /** Shows the loaded interstitial; false when none is loaded. */
    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            return false;
        }
        loaded = false;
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
