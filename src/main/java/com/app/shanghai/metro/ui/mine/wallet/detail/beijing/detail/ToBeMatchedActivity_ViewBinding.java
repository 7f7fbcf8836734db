/*
 * Connects the four view fields of ToBeMatchedActivity to views found by id in the source view,
 * and clears them again on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing.detail;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ToBeMatchedActivity_ViewBinding implements Unbinder {
  private ToBeMatchedActivity target;

  public ToBeMatchedActivity_ViewBinding(ToBeMatchedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in its message.
    target.tvInTips = Utils.findRequiredViewAsType(source, R.id.tvInTips, "field 'tvInTips'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToBeMatchedActivity target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInTips = null;
    target.tvTips = null;
    target.tvFinish = null;
    target.layContent = null;
  }
}
