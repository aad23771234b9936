/*
 * Fills ActPlayLive's view fields from a root view. Only progressBar and videoWebView are
 * required; the other fields stay null when the inflated layout lacks them, which is why the
 * activity checks some of them for null. No click listeners are set, so unbind only clears the
 * fields, and it throws if called a second time.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltenex.commonLibs.view.VideoWebView;
import com.lanvira.xemtivibongda.R;

public class ActPlayLive_ViewBinding implements Unbinder {
  private ActPlayLive target;

  public ActPlayLive_ViewBinding(ActPlayLive target, View source) {
    this.target = target;

    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A plain lookup with no type check; header is null when the layout has no such view.
    target.header = source.findViewById(R.id.header);
    target.listView = Utils.findOptionalViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.adViewContainer = Utils.findOptionalViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", RelativeLayout.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.layoutAlternativeLinks = Utils.findOptionalViewAsType(source, R.id.layout_alternative_links, "field 'layoutAlternativeLinks'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ActPlayLive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.header = null;
    target.listView = null;
    target.progressBar = null;
    target.adViewContainer = null;
    target.videoWebView = null;
    target.layoutAlternativeLinks = null;
  }
}
