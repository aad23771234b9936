/*
 * Assigns FragNews's news list and empty-state label from its view, looking each one up by id and
 * checking its class. unbind nulls both fields and throws if it is called a second time.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class FragNews_ViewBinding implements Unbinder {
  private FragNews target;

  public FragNews_ViewBinding(FragNews target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted text names
    // the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvNoNewsFound = Utils.findRequiredViewAsType(source, R.id.tvNoNewsFound, "field 'tvNoNewsFound'", TextView.class);
  }

  @Override
  public void unbind() {
    FragNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvNoNewsFound = null;
  }
}
