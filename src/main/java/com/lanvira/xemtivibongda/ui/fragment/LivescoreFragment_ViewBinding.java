/*
 * Binds LivescoreFragment's webViewLivescore to the required WebView in the layout and nulls it on
 * unbind. unbind can run only once, because it clears its target before touching the field.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class LivescoreFragment_ViewBinding implements Unbinder {
  private LivescoreFragment target;

  public LivescoreFragment_ViewBinding(LivescoreFragment target, View source) {
    this.target = target;

    target.webViewLivescore = Utils.findRequiredViewAsType(source, R.id.webViewLivescore, "field 'webViewLivescore'", WebView.class);
  }

  @Override
  public void unbind() {
    LivescoreFragment target = this.target;
    // This is reached only on a second unbind, after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLivescore = null;
  }
}
