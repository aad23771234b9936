/*
 * Looks up MenuFragment's four views by id. The list and the name text are typed as ListView and
 * TextView, and the logout button and user panel are plain Views. All four are required. unbind
 * nulls them and rejects a second call by clearing its target first.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.listMenu = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listMenu'", ListView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // findRequiredView returns an untyped View, which matches the plain View type of btnLogout and
    // layoutUser.
    target.btnLogout = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout'");
    target.layoutUser = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser'");
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMenu = null;
    target.tvUserName = null;
    target.btnLogout = null;
    target.layoutUser = null;
  }
}
