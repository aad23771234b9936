/*
 * Finds the fragment's playlist RecyclerView in its inflated layout and stores it in
 * lvMenuPlaylist. unbind clears that field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
    this.target = target;

    // This fails if the layout has no view with this id of type RecyclerView.
    target.lvMenuPlaylist = Utils.findRequiredViewAsType(source, R.id.lvMenuPlaylist, "field 'lvMenuPlaylist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMenuPlaylist = null;
  }
}
