/*
 * ButterKnife binding that assigns BomActivity's two buttons and its WebView from the given root
 * view, and clears them again in unbind.
 */
package com.app.shanghai.metro.ui.bom;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class BomActivity_ViewBinding implements Unbinder {
  private BomActivity target;

  public BomActivity_ViewBinding(BomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when an id is missing from
    // activity_bom or has the wrong view class, so layout changes fail at bind time.
    target.vIn = Utils.findRequiredViewAsType(source, R.id.vIn, "field 'vIn'", TextView.class);
    target.vOut = Utils.findRequiredViewAsType(source, R.id.vOut, "field 'vOut'", TextView.class);
    target.webBom = Utils.findRequiredViewAsType(source, R.id.webBom, "field 'webBom'", WebView.class);
  }

  @Override
  public void unbind() {
    BomActivity target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIn = null;
    target.vOut = null;
    target.webBom = null;
  }
}
