// Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity (the SlidingMenu library):
// a support FragmentActivity whose behind view is a SlidingMenu put into the window.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    public void setBehindContentView(int layoutResID) {
        mSlidingMenu.setMenu(layoutResID);
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }
}
