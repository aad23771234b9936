/*
 * Fills a news row holder's title, description, thumbnail, posted-time and share-button fields
 * from the row view, looking each one up by id and checking its class. unbind nulls those fields
 * together with the target reference. Because of that, a second unbind call throws.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvira.xemtivibongda.R;

public class FragNews$NewsHolder_ViewBinding implements Unbinder {
  private FragNews.NewsHolder target;

  public FragNews$NewsHolder_ViewBinding(FragNews.NewsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has a different class, and the quoted
    // text names the field in that message.
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.newsDesc = Utils.findRequiredViewAsType(source, R.id.newsDesc, "field 'newsDesc'", TextView.class);
    target.newsThumbnail = Utils.findRequiredViewAsType(source, R.id.newsThumbnail, "field 'newsThumbnail'", ImageView.class);
    target.postedTime = Utils.findRequiredViewAsType(source, R.id.postedTime, "field 'postedTime'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can be cleared after this.target is set to
    // null.
    FragNews.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsDesc = null;
    target.newsThumbnail = null;
    target.postedTime = null;
    target.btnShare = null;
  }
}
