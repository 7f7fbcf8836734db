/*
 * Ties a MyWalletOtherCityAct to the views of its layout and later releases them. The constructor
 * finds each view by resource id in the given source view and stores it in the matching activity
 * field. It also attaches debounced click listeners to two views, and both forward clicks to the
 * activity's onClick. unbind clears every field and both listeners. It can run only once per
 * binding, because it nulls the stored target that marks the binding as live.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Implements Unbinder so the owner can release all of these bindings with one unbind call.
 */
public class MyWalletOtherCityAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private MyWalletOtherCityAct target;

  /**
   * Kept only so unbind can remove the listener set on the debit-mode row.
   */
  private View debitModeClickView;

  /**
   * Plays the same role for the bill row, which gets no activity field and is reachable only
   * through this reference.
   */
  private View billClickView;

  /**
   * Every lookup is required: if the source layout lacks any of these ids, construction fails with
   * an exception instead of leaving a null field.
   */
  public MyWalletOtherCityAct_ViewBinding(final MyWalletOtherCityAct target, View source) {
    this.target = target;

    View view;
    target.tvOpenName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOpenName, "field 'tvOpenName'", TextView.class);
    target.ivPayBgc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivPayBgc, "field 'ivPayBgc'", ImageView.class);
    target.tvAccountId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.layPledgeAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layPledgeAmount, "field 'layPledgeAmount'", LinearLayout.class);
    target.layAccountId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layAccountId, "field 'layAccountId'", LinearLayout.class);
    target.layBankCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layBankCard, "field 'layBankCard'", LinearLayout.class);
    target.layRepayment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layRepayment, "field 'layRepayment'", LinearLayout.class);
    target.layHelpCenter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layHelpCenter, "field 'layHelpCenter'", LinearLayout.class);
    target.layBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layBalance, "field 'layBalance'", LinearLayout.class);
    target.laySequenceWay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.laySequenceWay, "field 'laySequenceWay'", LinearLayout.class);
    // This view is both stored in a field and made clickable, so it is fetched untyped first and
    // cast afterwards, and the plain View is kept for the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layDebitMode, "field 'layDebitMode' and method 'onClick'");
    target.layDebitMode = butterknife.internal.Utils.castView(view, R.id.layDebitMode, "field 'layDebitMode'", LinearLayout.class);
    debitModeClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once; the activity tells the two rows apart by the View passed in.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewRepayment = butterknife.internal.Utils.findRequiredView(source, R.id.viewRepayment, "field 'viewRepayment'");
    target.viewBankCard = butterknife.internal.Utils.findRequiredView(source, R.id.viewBankCard, "field 'viewBankCard'");
    target.viewHelpCenter = butterknife.internal.Utils.findRequiredView(source, R.id.viewHelpCenter, "field 'viewHelpCenter'");
    target.viewBalance = butterknife.internal.Utils.findRequiredView(source, R.id.viewBalance, "field 'viewBalance'");
    target.viewLine = butterknife.internal.Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewDebitMode = butterknife.internal.Utils.findRequiredView(source, R.id.viewDebitMode, "field 'viewDebitMode'");
    target.tvCardTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCardTips, "field 'tvCardTips'", TextView.class);
    target.ivBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.ivBankCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBankCard, "field 'ivBankCard'", ImageView.class);
    target.tvBankCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
    // The banner's field name differs from its id, slideImage, and it is the id that has to match
    // the layout.
    target.slideImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImageView'", ConvenientBanner.class);
    // Bound only for its click; no activity field receives this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layBill, "method 'onClick'");
    billClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops every reference this binding created, so neither the binding nor the activity keeps the
   * views.
   */
  @Override
  public void unbind() {
    MyWalletOtherCityAct target = this.target;
    // A second unbind throws instead of quietly succeeding, because target is already null by
    // then.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The local copy lets the fields be cleared after the binding has been marked unbound.
    this.target = null;

    target.tvOpenName = null;
    target.ivPayBgc = null;
    target.tvAccountId = null;
    target.layPledgeAmount = null;
    target.layAccountId = null;
    target.layBankCard = null;
    target.layRepayment = null;
    target.layHelpCenter = null;
    target.layBalance = null;
    target.laySequenceWay = null;
    target.layDebitMode = null;
    target.viewRepayment = null;
    target.viewBankCard = null;
    target.viewHelpCenter = null;
    target.viewBalance = null;
    target.viewLine = null;
    target.viewDebitMode = null;
    target.tvCardTips = null;
    target.ivBalance = null;
    target.tvBalance = null;
    target.ivBankCard = null;
    target.tvBankCard = null;
    target.slideImageView = null;

    // Listeners are removed before the click-view references are dropped, because the anonymous
    // listeners capture the activity.
    debitModeClickView.setOnClickListener(null);
    debitModeClickView = null;
    billClickView.setOnClickListener(null);
    billClickView = null;
  }
}
