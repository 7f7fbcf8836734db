/*
 * Binds the fragment's layout views to its fields and routes the submit, start riding and skip
 * views to onViewClicked. Each uses a debouncing listener, so rapid repeat taps are dropped.
 * unbind() reverses this by clearing every bound field and detaching the listeners, and it may run
 * only once.
 */
package com.app.shanghai.metro.ui.ticket.open;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ThirdPayTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ThirdPayTypeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next two
   * fields.
   */
  private View submitView;

  private View toRidingView;

  private View skipView;

  public ThirdPayTypeFragment_ViewBinding(final ThirdPayTypeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.payTypeLayout, "field 'mPayTypeLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRechargeValue = Utils.findRequiredViewAsType(source, R.id.tvRechargeValue, "field 'mTvRechargeValue'", TextView.class);
    target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tvRechargeTips, "field 'mTvRechargeTips'", TextView.class);
    // The submit view is both a field and a click target, so it is found once, cast to Button, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", Button.class);
    submitView = view;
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
    // Start riding and skip are click targets only and are not stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.tvToRiding, "method 'onViewClicked'");
    toRidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdPayTypeFragment target = this.target;
    // A second call throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are removed so these views stop holding the fragment through the anonymous
    // listener classes.
    submitView.setOnClickListener(null);
    submitView = null;
    toRidingView.setOnClickListener(null);
    toRidingView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
