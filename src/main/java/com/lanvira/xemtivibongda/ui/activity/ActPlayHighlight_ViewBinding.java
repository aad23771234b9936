/*
 * Connects ActPlayHighlight's annotated fields to views inside a given root view and routes clicks
 * on the four part buttons to clickAlternativeLink. The constructor looks up each view by id and
 * fails if a required view is absent or has the wrong type. It keeps the clickable buttons in its
 * own fields so that unbind can detach their listeners later. unbind clears the target's view
 * fields and those listeners, and works only once; a second call throws.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltenex.commonLibs.view.VideoWebView;
import com.lanvira.xemtivibongda.R;

public class ActPlayHighlight_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ActPlayHighlight target;

  /**
   * Holds the highlight button so that unbind can remove its click listener.
   */
  private View view2131689618;

  /**
   * Holds the first-half button so that unbind can remove its click listener.
   */
  private View view2131689619;

  /**
   * Holds the second-half button so that unbind can remove its click listener.
   */
  private View view2131689620;

  /**
   * Holds the full-match button so that unbind can remove its click listener.
   */
  private View view2131689621;

  public ActPlayHighlight_ViewBinding(final ActPlayHighlight target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception that Butterknife throws when the
    // view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_highlight, "field 'btnHighLight' and method 'clickAlternativeLink'");
    target.btnHighLight = Utils.castView(view, R.id.btn_highlight, "field 'btnHighLight'", Button.class);
    view2131689618 = view;
    // The debouncing listener drops repeat taps that arrive before the first tap has been handled,
    // so a double tap runs clickAlternativeLink once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlternativeLink(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_half_first, "field 'btnHalfFirst' and method 'clickAlternativeLink'");
    target.btnHalfFirst = Utils.castView(view, R.id.btn_half_first, "field 'btnHalfFirst'", Button.class);
    view2131689619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlternativeLink(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_half_second, "field 'btnHalfSecond' and method 'clickAlternativeLink'");
    target.btnHalfSecond = Utils.castView(view, R.id.btn_half_second, "field 'btnHalfSecond'", Button.class);
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlternativeLink(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full_match, "field 'btnFullMatch' and method 'clickAlternativeLink'");
    target.btnFullMatch = Utils.castView(view, R.id.btn_full_match, "field 'btnFullMatch'", Button.class);
    view2131689621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlternativeLink(p0);
      }
    });
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webViewContent'", WebView.class);
    target.videoWebView = Utils.findRequiredViewAsType(source, R.id.videoWebView, "field 'videoWebView'", VideoWebView.class);
    target.layoutAlternativeLinks = Utils.findRequiredView(source, R.id.linear_alternative_links, "field 'layoutAlternativeLinks'");
    target.videoLayoutFull = Utils.findRequiredViewAsType(source, R.id.video_layout_full, "field 'videoLayoutFull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActPlayHighlight target = this.target;
    // A second unbind throws here instead of touching a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.header = null;
    target.adViewContainer = null;
    target.btnHighLight = null;
    target.btnHalfFirst = null;
    target.btnHalfSecond = null;
    target.btnFullMatch = null;
    target.webViewContent = null;
    target.videoWebView = null;
    target.layoutAlternativeLinks = null;
    target.videoLayoutFull = null;

    // The listeners are removed so that the buttons no longer call into the activity after
    // unbinding.
    view2131689618.setOnClickListener(null);
    view2131689618 = null;
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689621.setOnClickListener(null);
    view2131689621 = null;
  }
}
