/*
 * Binds DayTicketBuyActivity's annotated views and click handlers onto a given view tree, and
 * undoes that binding in unbind. The constructor writes each view into the activity's fields and
 * wires tvBuy, tvToList, tvToRiding and tvTips to the activity's single onClick through debouncing
 * listeners. It keeps those four views so unbind can detach their listeners. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class DayTicketBuyActivity_ViewBinding implements Unbinder {
  private DayTicketBuyActivity target;

  private View tvBuyView;

  private View tvToListView;

  private View tvToRidingView;

  private View tvTipsView;

  public DayTicketBuyActivity_ViewBinding(final DayTicketBuyActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails during binding rather
    // than later with a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.layBuy = Utils.findRequiredViewAsType(source, R.id.layBuy, "field 'layBuy'", LinearLayout.class);
    target.laySuccess = Utils.findRequiredViewAsType(source, R.id.laySuccess, "field 'laySuccess'", LinearLayout.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'ivTick'", ImageView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cbRegister, "field 'cbRegister'", CheckBox.class);
    View view;
    // tvBuy is both a field and a click target, so it is found once, cast for the field, and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on buy reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are only click targets with no activity field, so they are kept here just
    // to clear their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tvToList, "method 'onClick'");
    tvToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToRiding, "method 'onClick'");
    tvToRidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onClick'");
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DayTicketBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.tvName = null;
    target.tvAmount = null;
    target.layBuy = null;
    target.laySuccess = null;
    target.ivTick = null;
    target.successLayout = null;
    target.cbRegister = null;
    target.tvBuy = null;

    // Removing the listeners stops the views from holding the activity through these callbacks.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvToListView.setOnClickListener(null);
    tvToListView = null;
    tvToRidingView.setOnClickListener(null);
    tvToRidingView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
  }
}
