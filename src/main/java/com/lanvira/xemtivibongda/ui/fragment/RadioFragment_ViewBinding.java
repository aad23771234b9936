/*
 * Wires RadioFragment to its layout: listChannel is found in source, and clicks on imgRadioRefresh
 * call target.onClick(). unbind clears the field and the listener and refuses to run twice.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131689705;

  public RadioFragment_ViewBinding(final RadioFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or isn't a RecyclerView.
    target.listChannel = Utils.findRequiredViewAsType(source, R.id.listChannel, "field 'listChannel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgRadioRefresh, "method 'onClick'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listChannel = null;

    view2131689705.setOnClickListener(null);
    view2131689705 = null;
  }
}
