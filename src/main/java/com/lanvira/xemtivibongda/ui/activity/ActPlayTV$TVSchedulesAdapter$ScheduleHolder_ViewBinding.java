/*
 * Connects one schedule row's views to a ScheduleHolder, and clears those links again on unbind.
 * The constructor looks up four required views inside the row, so a row layout missing tv_time,
 * tv_content, tv_sub_content or fr_bell fails at construction rather than when the row is first
 * bound.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class ActPlayTV$TVSchedulesAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private ActPlayTV.TVSchedulesAdapter.ScheduleHolder target;

  public ActPlayTV$TVSchedulesAdapter$ScheduleHolder_ViewBinding(ActPlayTV.TVSchedulesAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tvSubContent'", TextView.class);
    target.frameBell = Utils.findRequiredViewAsType(source, R.id.fr_bell, "field 'frameBell'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActPlayTV.TVSchedulesAdapter.ScheduleHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields means no later call can reach the holder
    // through this binding.
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.tvSubContent = null;
    target.frameBell = null;
  }
}
