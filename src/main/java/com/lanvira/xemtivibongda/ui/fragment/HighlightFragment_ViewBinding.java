/*
 * Binds HighlightFragment's lvHighlight to the required RecyclerView in the inflated layout and
 * nulls it on unbind. A second unbind throws, because the target reference is cleared first.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class HighlightFragment_ViewBinding implements Unbinder {
  private HighlightFragment target;

  public HighlightFragment_ViewBinding(HighlightFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout has no lvHighlight id.
    target.lvHighlight = Utils.findRequiredViewAsType(source, R.id.lvHighlight, "field 'lvHighlight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighlightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHighlight = null;
  }
}
