/*
 * Binds HomeActivity's views by id. Optional views are left null when absent, mTabBar is required,
 * and frameMenuButton, if present, forwards clicks to frameMenuClick through a debouncing
 * listener. unbind clears every bound field and detaches the listener; a second call throws.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.view.TabBar;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so unbind can remove the click listener; it stays null when the layout has no menu
   * button.
   */
  private View view2131689638;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.flMenuPlaylist = Utils.findOptionalViewAsType(source, R.id.flMenuPlaylist, "field 'flMenuPlaylist'", FrameLayout.class);
    target.rlMenu = Utils.findOptionalViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    // findRequiredViewAsType throws when the view is missing, unlike the optional lookups around
    // it.
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.mTabBar, "field 'mTabBar'", TabBar.class);
    target.tvHomeTitle = Utils.findOptionalViewAsType(source, R.id.tvHomeTitle, "field 'tvHomeTitle'", TextView.class);
    view = source.findViewById(R.id.frameMenuButton);
    if (view != null) {
      view2131689638 = view;
      // DebouncingOnClickListener ignores rapid repeated clicks, so one burst of taps toggles the
      // menu only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.frameMenuClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMenuPlaylist = null;
    target.rlMenu = null;
    target.mTabBar = null;
    target.tvHomeTitle = null;

    if (view2131689638 != null) {
      view2131689638.setOnClickListener(null);
      view2131689638 = null;
    }
  }
}
