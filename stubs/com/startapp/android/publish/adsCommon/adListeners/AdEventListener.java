// Stand-in for the StartApp ad network SDK's AdEventListener (com.startapp:inapp-sdk), not available here.
package com.startapp.android.publish.adsCommon.adListeners;

public interface AdEventListener {
    void onReceiveAd();

    void onFailedToReceiveAd();
}
