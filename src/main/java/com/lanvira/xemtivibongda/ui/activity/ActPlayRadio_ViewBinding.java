/*
 * Binds ActPlayRadio's channel-name text view and spinner from a root view; both are required, so
 * a missing or wrongly typed view makes binding fail. unbind clears the two fields and rejects a
 * second call.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class ActPlayRadio_ViewBinding implements Unbinder {
  private ActPlayRadio target;

  public ActPlayRadio_ViewBinding(ActPlayRadio target, View source) {
    this.target = target;

    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ActPlayRadio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChannelName = null;
    target.spinner = null;
  }
}
