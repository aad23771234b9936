package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

/**
 * Binds the views of one upcoming-match row and clears them on unbind.
 */
public class UpcomingFragment$MyViewHolder_ViewBinding implements Unbinder {
  private UpcomingFragment.MyViewHolder target;

  public UpcomingFragment$MyViewHolder_ViewBinding(UpcomingFragment.MyViewHolder target, View source) {
    this.target = target;

    target.imgStreamLogoClubA = Utils.findRequiredViewAsType(source, R.id.imgStreamLogoClubA, "field 'imgStreamLogoClubA'", ImageView.class);
    target.tvStreamNameClubA = Utils.findRequiredViewAsType(source, R.id.tvStreamNameClubA, "field 'tvStreamNameClubA'", TextView.class);
    target.imgStreamLogoClubB = Utils.findRequiredViewAsType(source, R.id.imgStreamLogoClubB, "field 'imgStreamLogoClubB'", ImageView.class);
    target.tvStreamNameClubB = Utils.findRequiredViewAsType(source, R.id.tvStreamNameClubB, "field 'tvStreamNameClubB'", TextView.class);
    target.tvStreamTimePlay = Utils.findRequiredViewAsType(source, R.id.tvStreamTimePlay, "field 'tvStreamTimePlay'", TextView.class);
    target.tvStreamWatch = Utils.findRequiredViewAsType(source, R.id.tvStreamWatch, "field 'tvStreamWatch'", TextView.class);
    target.tvLeague = Utils.findRequiredViewAsType(source, R.id.tv_league, "field 'tvLeague'", TextView.class);
    // This one is optional and is left null when the layout has no R.id.tv_kick_off_date, so
    // callers must check for null. The views above throw if missing.
    target.tvKickOffDate = Utils.findOptionalViewAsType(source, R.id.tv_kick_off_date, "field 'tvKickOffDate'", TextView.class);
  }

  @Override
  public void unbind() {
    UpcomingFragment.MyViewHolder target = this.target;
    // A second unbind() throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStreamLogoClubA = null;
    target.tvStreamNameClubA = null;
    target.imgStreamLogoClubB = null;
    target.tvStreamNameClubB = null;
    target.tvStreamTimePlay = null;
    target.tvStreamWatch = null;
    target.tvLeague = null;
    target.tvKickOffDate = null;
  }
}
