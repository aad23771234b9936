// Stand-in for the StartApp ad network SDK's StartAppSDK (com.startapp:inapp-sdk), not available here:
// the network needs no set-up.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    public static void init(Activity activity, boolean returnAdsEnabled) {
    }
}
