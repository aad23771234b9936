// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (the SlidingMenu library): the menu view is
// laid over the activity's window and hidden until toggled; no sliding, shadow or touch handling.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * This and the setters below are ignored; the real menu slides, fades and draws a shadow.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setBehindOffsetRes(int resId) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setSlidingEnabled(boolean enabled) {
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // inflated with the activity's inflater, so a <fragment> in the layout is made by the activity
    public void setMenu(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this);
    }

    public void toggle() {
        setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }
}
