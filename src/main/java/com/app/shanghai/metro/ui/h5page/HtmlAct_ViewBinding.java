/*
 * Finds the web view in a root view and assigns it to the activity, and unbind clears it again.
 * The one-argument constructor searches the whole window.
 */
package com.app.shanghai.metro.ui.h5page;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds HtmlAct's web view from activity_html.
 */
public class HtmlAct_ViewBinding implements Unbinder {
  private HtmlAct target;

  public HtmlAct_ViewBinding(HtmlAct target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HtmlAct_ViewBinding(HtmlAct target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a WebView, and names the field in the message.
    target.webHtml = Utils.findRequiredViewAsType(source, R.id.webHtml, "field 'webHtml'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity keeps no reference to the view after unbind.
    target.webHtml = null;
  }
}
