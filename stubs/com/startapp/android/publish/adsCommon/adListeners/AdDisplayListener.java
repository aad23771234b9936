// Stand-in for the StartApp ad network SDK's AdDisplayListener (com.startapp:inapp-sdk), not available here.
package com.startapp.android.publish.adsCommon.adListeners;

public interface AdDisplayListener {
    void adHidden();
}
