/*
 * Butter Knife binding that fills PaySuccessAct's four view fields from a source view. It throws
 * if an id is missing or a view has the wrong class. unbind clears those fields and throws if
 * called again. No click listeners are attached here, because PaySuccessAct sets its own in
 * initView and setActionBar.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class PaySuccessAct_ViewBinding implements Unbinder {
  private PaySuccessAct target;

  public PaySuccessAct_ViewBinding(PaySuccessAct target, View source) {
    this.target = target;

    target.mImgPayStatus = Utils.findRequiredViewAsType(source, R.id.imgPayStatus, "field 'mImgPayStatus'", ImageView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'mTvPayMoney'", TextView.class);
    target.mTvGotToRide = Utils.findRequiredViewAsType(source, R.id.tvGotToRide, "field 'mTvGotToRide'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind throw instead of
    // running twice.
    this.target = null;

    target.mImgPayStatus = null;
    target.mTvPayStatus = null;
    target.mTvPayMoney = null;
    target.mTvGotToRide = null;
  }
}
