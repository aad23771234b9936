/*
 * Connects ActPlayTV's fields to the views in its content layout, and wires the favourite icon's
 * click to clickFavourite. Required views are looked up with findRequiredViewAsType, which fails
 * when a view is missing. The optional ones may be left null, so the activity must check them.
 * unbind nulls every field and detaches the click listener, after which the binding cannot be used
 * again.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.commonLibs.view.VideoWebView;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.view.CustomVideoView;

public class ActPlayTV_ViewBinding implements Unbinder {
  private ActPlayTV target;

  /**
   * Holds the iv_love view that received the click listener, so unbind can remove it. It stays
   * null when the layout has no iv_love.
   */
  private View view2131689715;

  public ActPlayTV_ViewBinding(final ActPlayTV target, View source) {
    this.target = target;

    View view;
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CustomVideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    // iv_love is looked up without requiring it. When it is missing, ivLove stays null and no
    // click listener is attached.
    view = source.findViewById(R.id.iv_love);
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", ImageView.class);
    if (view != null) {
      view2131689715 = view;
      // The debouncing listener drops rapid repeat clicks, so a quick double tap toggles the
      // favourite only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked View is cast to ImageView to match clickFavourite's parameter type.
          target.clickFavourite(Utils.<ImageView>castParam(p0, "doClick", 0, "clickFavourite", 0));
        }
      });
    }
    // These four views, like iv_love, may be absent from the layout; a missing one leaves its
    // field null.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tvNoChannelSchedules = Utils.findOptionalViewAsType(source, R.id.tv_no_schedule, "field 'tvNoChannelSchedules'", TextView.class);
    target.spinner = Utils.findOptionalViewAsType(source, R.id.sp_server, "field 'spinner'", Spinner.class);
    target.spChooseDate = Utils.findOptionalViewAsType(source, R.id.sp_choose_date, "field 'spChooseDate'", Spinner.class);
    target.progressBarTVSchedules = Utils.findOptionalViewAsType(source, R.id.progressBar_tv_schedules, "field 'progressBarTVSchedules'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActPlayTV target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayout = null;
    target.videoView = null;
    target.progressBar = null;
    target.videoWebView = null;
    target.ivLove = null;
    target.recyclerView = null;
    target.tvNoChannelSchedules = null;
    target.spinner = null;
    target.spChooseDate = null;
    target.progressBarTVSchedules = null;

    // Removing the listener stops the icon from calling into the released activity.
    if (view2131689715 != null) {
      view2131689715.setOnClickListener(null);
      view2131689715 = null;
    }
  }
}
