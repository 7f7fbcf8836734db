package com.app.shanghai.metro.ui.mine.wallet.othercity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds the wallet screen's views into the activity and wires the debit-mode and bill rows to its
 * onClick handler; unbind() reverses this.
 */
public class MyWalletOtherCityAct_ViewBinding implements Unbinder {
  private MyWalletOtherCityAct target;

  /**
   * Kept so unbind() can detach the click listener from the debit-mode row.
   */
  private View debitModeClickView;

  /**
   * Kept so unbind() can detach the click listener from the bill row.
   */
  private View billClickView;

  /**
   * All lookups run against source, so every id below must exist in that layout. The quoted
   * strings are the names used in binding messages.
   */
  public MyWalletOtherCityAct_ViewBinding(final MyWalletOtherCityAct target, View source) {
    this.target = target;

    View view;
    target.tvOpenName = abc.t0.c.c(source, R.id.tvOpenName, "field 'tvOpenName'", TextView.class);
    target.ivPayBgc = abc.t0.c.c(source, R.id.ivPayBgc, "field 'ivPayBgc'", ImageView.class);
    target.tvAccountId = abc.t0.c.c(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.layPledgeAmount = abc.t0.c.c(source, R.id.layPledgeAmount, "field 'layPledgeAmount'", LinearLayout.class);
    target.layAccountId = abc.t0.c.c(source, R.id.layAccountId, "field 'layAccountId'", LinearLayout.class);
    target.layBankCard = abc.t0.c.c(source, R.id.layBankCard, "field 'layBankCard'", LinearLayout.class);
    target.layRepayment = abc.t0.c.c(source, R.id.layRepayment, "field 'layRepayment'", LinearLayout.class);
    target.layHelpCenter = abc.t0.c.c(source, R.id.layHelpCenter, "field 'layHelpCenter'", LinearLayout.class);
    target.layBalance = abc.t0.c.c(source, R.id.layBalance, "field 'layBalance'", LinearLayout.class);
    target.laySequenceWay = abc.t0.c.c(source, R.id.laySequenceWay, "field 'laySequenceWay'", LinearLayout.class);
    // The debit-mode row is both stored in a field and made clickable, so its view is looked up
    // once and reused for both.
    view = abc.t0.c.b(source, R.id.layDebitMode, "field 'layDebitMode' and method 'onClick'");
    target.layDebitMode = abc.t0.c.a(view, R.id.layDebitMode, "field 'layDebitMode'", LinearLayout.class);
    debitModeClickView = view;
    // Clicks go to target.onClick with the clicked view, so onClick has to tell rows apart by view
    // id.
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewRepayment = abc.t0.c.b(source, R.id.viewRepayment, "field 'viewRepayment'");
    target.viewBankCard = abc.t0.c.b(source, R.id.viewBankCard, "field 'viewBankCard'");
    target.viewHelpCenter = abc.t0.c.b(source, R.id.viewHelpCenter, "field 'viewHelpCenter'");
    target.viewBalance = abc.t0.c.b(source, R.id.viewBalance, "field 'viewBalance'");
    target.viewLine = abc.t0.c.b(source, R.id.viewLine, "field 'viewLine'");
    target.viewDebitMode = abc.t0.c.b(source, R.id.viewDebitMode, "field 'viewDebitMode'");
    target.tvCardTips = abc.t0.c.c(source, R.id.tvCardTips, "field 'tvCardTips'", TextView.class);
    target.ivBalance = abc.t0.c.c(source, R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    target.tvBalance = abc.t0.c.c(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.ivBankCard = abc.t0.c.c(source, R.id.ivBankCard, "field 'ivBankCard'", ImageView.class);
    target.tvBankCard = abc.t0.c.c(source, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
    target.slideImageView = abc.t0.c.c(source, R.id.slideImage, "field 'slideImageView'", ConvenientBanner.class);
    // The bill row is only made clickable; no field on the activity receives it.
    view = abc.t0.c.b(source, R.id.layBill, "method 'onClick'");
    billClickView = view;
    view.setOnClickListener(new abc.t0.b() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can be called only once. A second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    MyWalletOtherCityAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind() fails fast instead of running against a
    // released activity.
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

    // Listeners are removed after the fields are nulled. The listeners capture target, so removing
    // them lets the activity be collected.
    debitModeClickView.setOnClickListener(null);
    debitModeClickView = null;
    billClickView.setOnClickListener(null);
    billClickView = null;
  }
}
