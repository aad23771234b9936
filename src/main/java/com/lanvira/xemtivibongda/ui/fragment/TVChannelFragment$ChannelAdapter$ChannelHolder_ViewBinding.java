/*
 * Binds the ivChannel field of a channel cell holder to the ImageView with id iv_channel in its
 * row view, and clears that field again on unbind.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class TVChannelFragment$ChannelAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private TVChannelFragment.ChannelAdapter.ChannelHolder target;

  /**
   * Looks the view up inside source and stores it in the holder; the required lookup throws when
   * the id is absent or the view has another type.
   */
  public TVChannelFragment$ChannelAdapter$ChannelHolder_ViewBinding(TVChannelFragment.ChannelAdapter.ChannelHolder target,
      View source) {
    this.target = target;

    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'ivChannel'", ImageView.class);
  }

  @Override
  public void unbind() {
    TVChannelFragment.ChannelAdapter.ChannelHolder target = this.target;
    // Clearing target below makes any later unbind call throw, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
  }
}
