/*
 * Wires PlaylistVideosFragment to its layout. The constructor fills lvPlaylist and progressBar
 * from source and sends clicks on imgPlaylistRefresh to target.onClick(). unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class PlaylistVideosFragment_ViewBinding implements Unbinder {
  private PlaylistVideosFragment target;

  /**
   * Keeps the refresh view so unbind can remove its click listener.
   */
  private View view2131689751;

  public PlaylistVideosFragment_ViewBinding(final PlaylistVideosFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the view is absent or of another type.
    target.lvPlaylist = Utils.findRequiredViewAsType(source, R.id.lvPlaylist, "field 'lvPlaylist'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgPlaylistRefresh, "method 'onClick'");
    view2131689751 = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistVideosFragment target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlaylist = null;
    target.progressBar = null;

    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
