/*
 * Binds the tvHeader field of a channel-group header holder to the TextView with id tvHeader in
 * its row view, and clears that field again on unbind.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class TVChannelFragment$ChannelAdapter$ChannelGroupHolder_ViewBinding implements Unbinder {
  private TVChannelFragment.ChannelAdapter.ChannelGroupHolder target;

  /**
   * Looks the view up inside source and stores it in the holder; the required lookup throws when
   * the id is absent or the view has another type.
   */
  public TVChannelFragment$ChannelAdapter$ChannelGroupHolder_ViewBinding(TVChannelFragment.ChannelAdapter.ChannelGroupHolder target,
      View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    TVChannelFragment.ChannelAdapter.ChannelGroupHolder target = this.target;
    // Clearing target below makes any later unbind call throw, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
