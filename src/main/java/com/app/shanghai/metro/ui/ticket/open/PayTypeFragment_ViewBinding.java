/*
 * Connects PayTypeFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's fields, and hooks the submit, to-riding and skip views to the
 * fragment's onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners. unbind nulls every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.open;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class PayTypeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PayTypeFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewSkip;

  private View viewSubmit;

  private View viewToRiding;

  public PayTypeFragment_ViewBinding(final PayTypeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view is needed both for the cast and for
    // attaching the listener.
    View view;
    // Fails with the quoted field name in its message when the id is missing from the layout or
    // has a different type.
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.payTypeLayout, "field 'mPayTypeLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRechargeValue = Utils.findRequiredViewAsType(source, R.id.tvRechargeValue, "field 'mTvRechargeValue'", TextView.class);
    target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tvRechargeTips, "field 'mTvRechargeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", Button.class);
    viewSubmit = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before delegating to
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPledgeLayout = Utils.findRequiredViewAsType(source, R.id.pledgeLayout, "field 'mPledgeLayout'", FrameLayout.class);
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'mSuccessLayout'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tvPreferential, "field 'tvPreferential'", TextView.class);
    target.tvPreferentialTop = Utils.findRequiredViewAsType(source, R.id.tvPreferentialTop, "field 'tvPreferentialTop'", TextView.class);
    target.flPreferentialTop = Utils.findRequiredViewAsType(source, R.id.flPreferentialTop, "field 'flPreferentialTop'", FrameLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.tvDayTips = Utils.findRequiredViewAsType(source, R.id.tvDayTips, "field 'tvDayTips'", TextView.class);
    target.recyDay = Utils.findRequiredViewAsType(source, R.id.recyDay, "field 'recyDay'", RecyclerView.class);
    // To-riding and skip have no field binding, only the click binding, so only their listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.tvToRiding, "method 'onViewClicked'");
    viewToRiding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeFragment target = this.target;
    // Guards against unbinding twice, since the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the fragment holds no views once its layout is gone.
    target.mPayTypeLayout = null;
    target.mRecyclerView = null;
    target.mTvRechargeValue = null;
    target.mTvRechargeTips = null;
    target.mTvSubmit = null;
    target.mPledgeLayout = null;
    target.mSuccessLayout = null;
    target.tvPayTitle = null;
    target.tvPreferential = null;
    target.tvPreferentialTop = null;
    target.flPreferentialTop = null;
    target.scroll = null;
    target.tvDayTips = null;
    target.recyDay = null;

    // The listeners capture the fragment, so removing them breaks the link from the views back to
    // it.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewToRiding.setOnClickListener(null);
    viewToRiding = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
