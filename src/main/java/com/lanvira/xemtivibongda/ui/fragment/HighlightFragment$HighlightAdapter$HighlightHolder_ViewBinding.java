/*
 * Wires the highlight row holder's view fields to views found by id in the row layout, and clears
 * them again on unbind. The constructor looks up each field in the given source view. unbind nulls
 * the same fields and works only once, because it drops its target reference first and throws on
 * any later call.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class HighlightFragment$HighlightAdapter$HighlightHolder_ViewBinding implements Unbinder {
  private HighlightFragment.HighlightAdapter.HighlightHolder target;

  public HighlightFragment$HighlightAdapter$HighlightHolder_ViewBinding(HighlightFragment.HighlightAdapter.HighlightHolder target,
      View source) {
    this.target = target;

    // llHighlightContent and tvKickOffDate are looked up as optional, so they stay null when the
    // inflated layout lacks those ids. The other views are required, and their lookup fails if the
    // id is missing.
    target.llHighlightContent = Utils.findOptionalViewAsType(source, R.id.llHighlightContent, "field 'llHighlightContent'", LinearLayout.class);
    target.imgHighlightThumbnail = Utils.findRequiredViewAsType(source, R.id.imgHighlightThumbnail, "field 'imgHighlightThumbnail'", ImageView.class);
    target.imgHighlightLogoA = Utils.findRequiredViewAsType(source, R.id.imgHighlightLogoA, "field 'imgHighlightLogoA'", ImageView.class);
    target.tvHighlightNameA = Utils.findRequiredViewAsType(source, R.id.tvHighlightNameA, "field 'tvHighlightNameA'", TextView.class);
    target.tvHighlightHomeScore = Utils.findRequiredViewAsType(source, R.id.tvHighlightHomeScore, "field 'tvHighlightHomeScore'", TextView.class);
    target.tvHighlightAwayScore = Utils.findRequiredViewAsType(source, R.id.tvHighlightAwayScore, "field 'tvHighlightAwayScore'", TextView.class);
    target.tvHighlightLeague = Utils.findRequiredViewAsType(source, R.id.tvHighlightLeague, "field 'tvHighlightLeague'", TextView.class);
    target.imgHighlightLogoB = Utils.findRequiredViewAsType(source, R.id.imgHighlightLogoB, "field 'imgHighlightLogoB'", ImageView.class);
    target.tvHighlightNameB = Utils.findRequiredViewAsType(source, R.id.tvHighlightNameB, "field 'tvHighlightNameB'", TextView.class);
    target.tvKickOffDate = Utils.findOptionalViewAsType(source, R.id.tvKickOffDate, "field 'tvKickOffDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HighlightFragment.HighlightAdapter.HighlightHolder target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind fail at once instead
    // of repeating the work.
    this.target = null;

    target.llHighlightContent = null;
    target.imgHighlightThumbnail = null;
    target.imgHighlightLogoA = null;
    target.tvHighlightNameA = null;
    target.tvHighlightHomeScore = null;
    target.tvHighlightAwayScore = null;
    target.tvHighlightLeague = null;
    target.imgHighlightLogoB = null;
    target.tvHighlightNameB = null;
    target.tvKickOffDate = null;
  }
}
