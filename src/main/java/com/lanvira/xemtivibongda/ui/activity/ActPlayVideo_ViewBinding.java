/*
 * Binds four views of an inflated ActPlayVideo layout to the activity's fields by id and clears
 * them again in unbind. Each lookup is required, so a missing id or a view of the wrong type makes
 * the constructor throw with a message that names the field.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.lanvira.xemtivibongda.R;

public class ActPlayVideo_ViewBinding implements Unbinder {
  private ActPlayVideo target;

  public ActPlayVideo_ViewBinding(ActPlayVideo target, View source) {
    this.target = target;

    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView, "field 'youTubePlayerView'", YouTubePlayerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActPlayVideo target = this.target;
    // unbind works once: a second call finds target null and throws. Clearing target first also
    // stops this binding from holding on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
    target.videoLayout = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
