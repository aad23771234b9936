/*
 * Binds the no-match text, stream list and stream progress bar of an UpcomingFragment by id, and
 * sends debounced clicks on the imgRefresh view to the fragment's onClick. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class UpcomingFragment_ViewBinding implements Unbinder {
  private UpcomingFragment target;

  private View viewImgRefresh;

  public UpcomingFragment_ViewBinding(final UpcomingFragment target, View source) {
    this.target = target;

    View view;
    target.tvStreamNoMatch = Utils.findRequiredViewAsType(source, R.id.tvStreamNoMatch, "field 'tvStreamNoMatch'", TextView.class);
    target.lvStream = Utils.findRequiredViewAsType(source, R.id.lv_stream, "field 'lvStream'", RecyclerView.class);
    target.progressBarStream = Utils.findRequiredViewAsType(source, R.id.progress_bar_stream, "field 'progressBarStream'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onClick'");
    viewImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpcomingFragment target = this.target;
    // Calling unbind twice throws IllegalStateException; this check works because target is
    // cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStreamNoMatch = null;
    target.lvStream = null;
    target.progressBarStream = null;

    // The refresh view is not a field of the fragment. It is held here only so that its listener,
    // which references the fragment, can be removed.
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
  }
}
