/*
 * Binds the channel RecyclerView of a TVChannelFragment and routes clicks on the tvLatest view to
 * the fragment's onClick. The view is kept in a field so that unbind can remove its listener,
 * which would otherwise still hold on to the fragment.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class TVChannelFragment_ViewBinding implements Unbinder {
  private TVChannelFragment target;

  private View viewTvLatest;

  public TVChannelFragment_ViewBinding(final TVChannelFragment target, View source) {
    this.target = target;

    View view;
    target.listChannel = Utils.findRequiredViewAsType(source, R.id.list_channel, "field 'listChannel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLatest, "method 'onClick'");
    viewTvLatest = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has had a pass, so a
    // quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TVChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listChannel = null;

    viewTvLatest.setOnClickListener(null);
    viewTvLatest = null;
  }
}
