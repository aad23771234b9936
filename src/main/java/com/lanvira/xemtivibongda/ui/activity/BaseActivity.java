/*
 * Base screen with a sliding side menu. On first creation it puts a new MenuFragment into
 * nav_frame; after recreation it reuses the fragment the FragmentManager restored. It then styles
 * the SlidingMenu. Subclasses call this first and set their own content view afterwards.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.ui.fragment.MenuFragment;

public class BaseActivity extends SlidingFragmentActivity {

    protected Fragment mFragMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.view_nav_frame);
        // A restored FragmentManager has already re-added the menu fragment, so replacing it again
        // would create a second instance.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            mFragMenu = new MenuFragment();
            t.replace(R.id.nav_frame, mFragMenu);
            t.commit();
        } else {
            mFragMenu = this.getSupportFragmentManager().findFragmentById(R.id.nav_frame);
        }

        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.right_shadow);
        sm.setBehindOffsetRes(R.dimen.behind_offset_menu);
        sm.setFadeDegree(0.35f);
        // With margin touch mode, a drag opens the menu only when it starts near the screen edge.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }
}
