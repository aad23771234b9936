/*
 * Looks up the channel row's ImageView inside a row view and stores it in the holder's ivChannel.
 * unbind nulls that field so the holder stops referencing the view.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class RadioFragment$ChannelAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private RadioFragment.ChannelAdapter.ChannelHolder target;

  public RadioFragment$ChannelAdapter$ChannelHolder_ViewBinding(
      RadioFragment.ChannelAdapter.ChannelHolder target, View source) {
    this.target = target;

    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", ImageView.class);
  }

  @Override
  public void unbind() {
    RadioFragment.ChannelAdapter.ChannelHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
  }
}
