// Stand-in for the StartApp ad network SDK's Banner view (com.startapp:inapp-sdk), not available here:
// the network has no banner ad, so the view stays empty.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
