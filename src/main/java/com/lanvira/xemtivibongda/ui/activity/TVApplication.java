/*
 * Runs once per process at app start to set up multidex, Firebase, OneSignal push, a Vietnamese
 * locale, the ad blocker and the Vitamio check, before any activity is created.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.eltenex.adblocker.AdBlocker;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import io.vov.vitamio.Vitamio;

public class TVApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);

        OneSignal.startInit(this)
                .init();

        // The "vi" locale is applied to the application context.
        CommonUtils.setAppLocale(this.getApplicationContext(), "vi");

        AdBlocker.init(this);

        Vitamio.isInitialized(this);
    }
}
