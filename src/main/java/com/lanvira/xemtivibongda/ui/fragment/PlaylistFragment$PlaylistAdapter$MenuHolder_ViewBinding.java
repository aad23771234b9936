/*
 * Looks up the playlist menu row's title TextView inside a row view and stores it in the holder's
 * field. unbind clears that field so the holder drops the view reference.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class PlaylistFragment$PlaylistAdapter$MenuHolder_ViewBinding implements Unbinder {
  private PlaylistFragment.PlaylistAdapter.MenuHolder target;

  public PlaylistFragment$PlaylistAdapter$MenuHolder_ViewBinding(PlaylistFragment.PlaylistAdapter.MenuHolder target,
      View source) {
    this.target = target;

    target.tvMenuPlaylistTitle = Utils.findRequiredViewAsType(source, R.id.tvMenuPlaylistTitle, "field 'tvMenuPlaylistTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaylistFragment.PlaylistAdapter.MenuHolder target = this.target;
    // A second unbind call throws here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuPlaylistTitle = null;
  }
}
