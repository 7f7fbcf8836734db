/*
 * Binds CardPackageActivity's views from the inflated layout and routes clicks on layMain,
 * layHomeTicket, layOne and layThree to the activity's onClick. The constructor looks up each
 * required view, stores four text views and two layouts on the activity, and keeps the four
 * clickable views in its own fields. unbind clears both sets and may run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CardPackageActivity_ViewBinding implements Unbinder {
  private CardPackageActivity target;

  /**
   * Kept so unbind can detach the listener; layOne and layThree have no activity field, so these
   * fields are the only references this object keeps to them.
   */
  private View layMainView;

  private View layHomeTicketView;

  private View layOneView;

  private View layThreeView;

  public CardPackageActivity_ViewBinding(final CardPackageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id or the view has the wrong type,
    // and the message names the field.
    target.tvDayStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDayStatus, "field 'tvDayStatus'", TextView.class);
    target.tvThreeStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvThreeStatus, "field 'tvThreeStatus'", TextView.class);
    target.tvFamilyStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFamilyStatus, "field 'tvFamilyStatus'", TextView.class);
    target.tvQrStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQrStatus, "field 'tvQrStatus'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layMain, "field 'layMain' and method 'onClick'");
    target.layMain = view;
    layMainView = view;
    // The debouncing listener drops repeated clicks that arrive while one is being handled, so a
    // quick double tap does not reach onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layHomeTicket, "field 'layHomeTicket' and method 'onClick'");
    target.layHomeTicket = view;
    layHomeTicketView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layOne, "method 'onClick'");
    layOneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layThree, "method 'onClick'");
    layThreeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardPackageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayStatus = null;
    target.tvThreeStatus = null;
    target.tvFamilyStatus = null;
    target.tvQrStatus = null;
    target.layMain = null;
    target.layHomeTicket = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    layMainView.setOnClickListener(null);
    layMainView = null;
    layHomeTicketView.setOnClickListener(null);
    layHomeTicketView = null;
    layOneView.setOnClickListener(null);
    layOneView = null;
    layThreeView.setOnClickListener(null);
    layThreeView = null;
  }
}
