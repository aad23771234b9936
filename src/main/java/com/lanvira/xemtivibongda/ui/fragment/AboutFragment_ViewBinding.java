/*
 * Connects an AboutFragment to its view. The constructor finds the required layout_about view and
 * sends its clicks to target.onClick through a debouncing listener. unbind detaches that listener
 * and drops both references.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View view2131689704;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view lacks the id; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once, because the first call clears target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689704.setOnClickListener(null);
    view2131689704 = null;
  }
}
