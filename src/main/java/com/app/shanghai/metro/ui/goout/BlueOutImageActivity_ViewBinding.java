/*
 * Fills the activity's banner and circleIndicator fields by id from the given root view, failing
 * if either view is missing or has another type; unbind later sets both fields back to null.
 */
package com.app.shanghai.metro.ui.goout;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

import me.relex.circleindicator.CircleIndicator;

public class BlueOutImageActivity_ViewBinding implements Unbinder {
  private BlueOutImageActivity target;

  public BlueOutImageActivity_ViewBinding(BlueOutImageActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    BlueOutImageActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.circleIndicator = null;
  }
}
