/*
 * Looks up the progress bar, VideoWebView, title text and full-screen layout in a NewsAct's
 * inflated view by id and stores them in its fields; unbind sets them back to null. A view that is
 * missing or of the wrong type makes the constructor throw, naming the field.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltenex.commonLibs.view.VideoWebView;
import com.lanvira.xemtivibongda.R;

public class NewsAct_ViewBinding implements Unbinder {
  private NewsAct target;

  public NewsAct_ViewBinding(NewsAct target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.layoutVideoFull = Utils.findRequiredViewAsType(source, R.id.layoutVideoFull, "field 'layoutVideoFull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsAct target = this.target;
    // Throws on a second unbind. target is cleared before the fields, so the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.videoWebView = null;
    target.titleView = null;
    target.layoutVideoFull = null;
  }
}
