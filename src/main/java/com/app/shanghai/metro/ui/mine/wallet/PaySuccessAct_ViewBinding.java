package com.app.shanghai.metro.ui.mine.wallet;

import abc.t0.c;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds the four result-screen views by id. This screen registers no listeners, so unbind only
 * clears the fields.
 */
public class PaySuccessAct_ViewBinding implements Unbinder {
  private PaySuccessAct target;

  public PaySuccessAct_ViewBinding(PaySuccessAct target, View source) {
    this.target = target;

    target.mImgPayStatus = c.c(source, R.id.imgPayStatus, "field 'mImgPayStatus'", ImageView.class);
    target.mTvPayStatus = c.c(source, R.id.tvPayStatus, "field 'mTvPayStatus'", TextView.class);
    target.mTvPayMoney = c.c(source, R.id.tvPayMoney, "field 'mTvPayMoney'", TextView.class);
    target.mTvGotToRide = c.c(source, R.id.tvGotToRide, "field 'mTvGotToRide'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessAct target = this.target;
    // Guards against a second unbind; the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPayStatus = null;
    target.mTvPayStatus = null;
    target.mTvPayMoney = null;
    target.mTvGotToRide = null;
  }
}
