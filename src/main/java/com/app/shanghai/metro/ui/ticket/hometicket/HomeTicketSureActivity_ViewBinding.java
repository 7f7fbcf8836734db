/*
 * Connects the HomeTicketSureActivity's view fields and click handlers to its inflated layout. The
 * constructor looks up each view id in source, casts it into the activity field, and routes four
 * views to the activity's single onClick. unbind reverses this: it clears the fields and removes
 * those listeners. It may run only once per binding.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class HomeTicketSureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeTicketSureActivity target;

  /**
   * These four views are held separately only so unbind can remove their click listeners. Three of
   * them are also stored in activity fields, which unbind clears first.
   */
  private View tvTitleView;

  private View tvSignView;

  private View tvSureView;

  private View tvXieyiView;

  /**
   * Every lookup is "required": a missing id or a view of the wrong type throws at this point, so
   * the layout must contain all thirteen bound ids plus tvXieyi.
   */
  public HomeTicketSureActivity_ViewBinding(final HomeTicketSureActivity target, View source) {
    this.target = target;

    View view;
    // tvTitle is both a field and a click source, so it is found once, cast for the field, and
    // reused for the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = butterknife.internal.Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener drops rapid repeat taps, and hands only the clicked view to
    // onClick. onClick must therefore tell its sources apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are bound as fields only and get no listener.
    target.tvDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvMetchant = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMetchant, "field 'tvMetchant'", TextView.class);
    target.tvNotify = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
    target.cbAgree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = butterknife.internal.Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // openStatus is kept as a plain View, so no cast is applied.
    target.openStatus = butterknife.internal.Utils.findRequiredView(source, R.id.openStatus, "field 'openStatus'");
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTips1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.ivStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = butterknife.internal.Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvXieyi only gets a click handler; the activity has no field for it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvXieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTicketSureActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an already detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds a
    // reference to the activity.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvMetchant = null;
    target.tvNotify = null;
    target.cbAgree = null;
    target.tvSign = null;
    target.openStatus = null;
    target.tvStatus = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.ivStatus = null;
    target.tvTips = null;
    target.tvSure = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
