// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): nothing is reported.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public class FirebaseAnalytics {

    /**
     * A fresh object each call, unlike the real singleton.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }
}
