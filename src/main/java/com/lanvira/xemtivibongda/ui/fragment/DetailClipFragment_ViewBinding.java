/*
 * Fills DetailClipFragment's player container, clip title and clip list fields from its view,
 * looking each one up by id and checking its class. unbind nulls those fields and the target
 * reference. A second unbind throws, because the reference is already null.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class DetailClipFragment_ViewBinding implements Unbinder {
  private DetailClipFragment target;

  public DetailClipFragment_ViewBinding(DetailClipFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the quoted text
    // names the field in that error.
    target.flDetailClipYouTubePlayer = Utils.findRequiredViewAsType(source, R.id.flDetailClipYouTubePlayer, "field 'flDetailClipYouTubePlayer'", FrameLayout.class);
    target.tvDetailClipName = Utils.findRequiredViewAsType(source, R.id.tvDetailClipName, "field 'tvDetailClipName'", TextView.class);
    target.lvDetailClip = Utils.findRequiredViewAsType(source, R.id.lvDetailClip, "field 'lvDetailClip'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target goes into a local first, so its fields can still be cleared after this.target is
    // nulled.
    DetailClipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDetailClipYouTubePlayer = null;
    target.tvDetailClipName = null;
    target.lvDetailClip = null;
  }
}
