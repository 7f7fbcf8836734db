/*
 * Butter Knife binding whose constructor looks up the wallet screen's views in a source view tree
 * and stores them in MyWalletAct's fields. It also attaches debounced click listeners, and every
 * listener forwards to the activity's one onViewClicked method. Views that take clicks are also
 * kept in this class's own fields so that unbind can detach their listeners later. unbind clears
 * every field it set and every listener it attached. It may run only once per binding, and a
 * second call throws.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MyWalletAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyWalletAct target;

  /**
   * Each of the eleven xxxView fields holds a view that got a click listener, so unbind can remove
   * that listener without going through the activity.
   */
  private View layPledgeAmountView;

  private View layBankCardView;

  private View layRepaymentView;

  private View layHelpCenterView;

  private View layBalanceView;

  private View laySequenceWayView;

  private View layDebitModeView;

  private View layEleInvoiceView;

  private View layCardPackageView;

  /**
   * This field and layBillView are the only references this binding keeps to those two views,
   * because the activity has no field for either of them, only the click handler.
   */
  private View tvLeftTitleView;

  private View layBillView;

  /**
   * Every lookup here is required: if an id is missing from source or a view has the wrong class,
   * Utils throws and binding stops partway, leaving the fields bound before it already set on the
   * activity.
   */
  public MyWalletAct_ViewBinding(MyWalletAct target, View source) {
    this.target = target;

    target.tvOpenName = Utils.findRequiredViewAsType(source, R.id.tvOpenName, "field 'tvOpenName'", TextView.class);
    target.ivPayBgc = Utils.findRequiredViewAsType(source, R.id.ivPayBgc, "field 'ivPayBgc'", ImageView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    // Reused for each clickable view: the view is found once as a plain View, cast for the
    // activity field, then remembered for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.layPledgeAmount, "field 'layPledgeAmount' and method 'onViewClicked'");
    target.layPledgeAmount = Utils.castView(view, R.id.layPledgeAmount, "field 'layPledgeAmount'", LinearLayout.class);
    layPledgeAmountView = view;
    // The debouncing listener ignores further taps that arrive before clicks are re-enabled on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All rows share this handler, so onViewClicked must tell them apart from the view v it
        // receives.
        target.onViewClicked(v);
      }
    });
    target.layAccountId = Utils.findRequiredViewAsType(source, R.id.layAccountId, "field 'layAccountId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layBankCard, "field 'layBankCard' and method 'onViewClicked'");
    target.layBankCard = Utils.castView(view, R.id.layBankCard, "field 'layBankCard'", LinearLayout.class);
    layBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layRepayment, "field 'layRepayment' and method 'onViewClicked'");
    target.layRepayment = Utils.castView(view, R.id.layRepayment, "field 'layRepayment'", LinearLayout.class);
    layRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layHelpCenter, "field 'layHelpCenter' and method 'onViewClicked'");
    target.layHelpCenter = Utils.castView(view, R.id.layHelpCenter, "field 'layHelpCenter'", LinearLayout.class);
    layHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field helpCenterTv is bound to the id textView9, so searching the layout by the field
    // name will not find this view.
    target.helpCenterTv = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'helpCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layBalance, "field 'layBalance' and method 'onViewClicked'");
    target.layBalance = Utils.castView(view, R.id.layBalance, "field 'layBalance'", LinearLayout.class);
    layBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySequenceWay, "field 'laySequenceWay' and method 'onViewClicked'");
    target.laySequenceWay = Utils.castView(view, R.id.laySequenceWay, "field 'laySequenceWay'", LinearLayout.class);
    laySequenceWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layDebitMode, "field 'layDebitMode' and method 'onViewClicked'");
    target.layDebitMode = Utils.castView(view, R.id.layDebitMode, "field 'layDebitMode'", LinearLayout.class);
    layDebitModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These separator-style fields are bound as plain View with no type check, so any view class
    // at these ids satisfies them.
    target.viewRepayment = Utils.findRequiredView(source, R.id.viewRepayment, "field 'viewRepayment'");
    target.viewHelpCenter = Utils.findRequiredView(source, R.id.viewHelpCenter, "field 'viewHelpCenter'");
    target.viewBalance = Utils.findRequiredView(source, R.id.viewBalance, "field 'viewBalance'");
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewDebitMode = Utils.findRequiredView(source, R.id.viewDebitMode, "field 'viewDebitMode'");
    target.viewJinRong = Utils.findRequiredView(source, R.id.viewJinRong, "field 'viewJinRong'");
    target.viewTickCard = Utils.findRequiredView(source, R.id.viewTickCard, "field 'viewTickCard'");
    view = Utils.findRequiredView(source, R.id.layEleInvoice, "field 'layEleInvoice' and method 'onViewClicked'");
    target.layEleInvoice = Utils.castView(view, R.id.layEleInvoice, "field 'layEleInvoice'", LinearLayout.class);
    layEleInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewEleInvoice = Utils.findRequiredView(source, R.id.viewEleInvoice, "field 'viewEleInvoice'");
    target.layJinRong = Utils.findRequiredViewAsType(source, R.id.layJinRong, "field 'layJinRong'", LinearLayout.class);
    target.tvCardTips = Utils.findRequiredViewAsType(source, R.id.tvCardTips, "field 'tvCardTips'", TextView.class);
    target.tvJinRongTitle = Utils.findRequiredViewAsType(source, R.id.tvJinRongTitle, "field 'tvJinRongTitle'", TextView.class);
    // The layout id is spelled ivJinrong while the field is ivJinRong, so a rename on either side
    // must keep this R.id reference in step.
    target.ivJinRong = Utils.findRequiredViewAsType(source, R.id.ivJinrong, "field 'ivJinRong'", ImageView.class);
    // The view at slideImage must be a ConvenientBanner in the layout, or the cast check throws
    // while binding.
    target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImageView'", ConvenientBanner.class);
    target.layUnion = Utils.findRequiredViewAsType(source, R.id.layUnion, "field 'layUnion'", LinearLayout.class);
    target.layCardCenter = Utils.findRequiredViewAsType(source, R.id.layCardCenter, "field 'layCardCenter'", LinearLayout.class);
    target.viewCardCenter = Utils.findRequiredView(source, R.id.viewCardCenter, "field 'viewCardCenter'");
    target.tvCardCenter = Utils.findRequiredViewAsType(source, R.id.tvCardCenter, "field 'tvCardCenter'", TextView.class);
    target.ivCardCenter = Utils.findRequiredViewAsType(source, R.id.ivCardCenter, "field 'ivCardCenter'", ImageView.class);
    target.layTravelService = Utils.findRequiredViewAsType(source, R.id.layTravelService, "field 'layTravelService'", LinearLayout.class);
    target.viewTravelService = Utils.findRequiredView(source, R.id.viewTravelService, "field 'viewTravelService'");
    target.tvTravelService = Utils.findRequiredViewAsType(source, R.id.tvTravelService, "field 'tvTravelService'", TextView.class);
    target.ivTravelService = Utils.findRequiredViewAsType(source, R.id.ivTravelService, "field 'ivTravelService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layCardPackage, "field 'layCardPackage' and method 'onViewClicked'");
    target.layCardPackage = Utils.castView(view, R.id.layCardPackage, "field 'layCardPackage'", LinearLayout.class);
    layCardPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewlayCardPackage = Utils.findRequiredView(source, R.id.viewlayCardPackage, "field 'viewlayCardPackage'");
    target.aLiBreakfastLL = Utils.findRequiredViewAsType(source, R.id.aLiBreakfastLL, "field 'aLiBreakfastLL'", LinearLayout.class);
    target.aLiBreakfastIconIv = Utils.findRequiredViewAsType(source, R.id.aLiBreakfastIconIv, "field 'aLiBreakfastIconIv'", ImageView.class);
    target.aLiBreakfastTv = Utils.findRequiredViewAsType(source, R.id.aLiBreakfastTv, "field 'aLiBreakfastTv'", TextView.class);
    target.viewALiBreakfast = Utils.findRequiredView(source, R.id.viewALiBreakfast, "field 'viewALiBreakfast'");
    // The message names only the method because no activity field receives this view, and the
    // reference is kept solely in tvLeftTitleView.
    view = Utils.findRequiredView(source, R.id.tvLeftTitle, "method 'onViewClicked'");
    tvLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layBill, "method 'onViewClicked'");
    layBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before any clearing, so a second call hits the
   * IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    MyWalletAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the inflated views be collected even if the
    // activity object outlives them.
    target.tvOpenName = null;
    target.ivPayBgc = null;
    target.tvAccountId = null;
    target.layPledgeAmount = null;
    target.layAccountId = null;
    target.layBankCard = null;
    target.layRepayment = null;
    target.layHelpCenter = null;
    target.helpCenterTv = null;
    target.layBalance = null;
    target.laySequenceWay = null;
    target.layDebitMode = null;
    target.viewRepayment = null;
    target.viewHelpCenter = null;
    target.viewBalance = null;
    target.viewLine = null;
    target.viewDebitMode = null;
    target.viewJinRong = null;
    target.viewTickCard = null;
    target.layEleInvoice = null;
    target.viewEleInvoice = null;
    target.layJinRong = null;
    target.tvCardTips = null;
    target.tvJinRongTitle = null;
    target.ivJinRong = null;
    target.slideImageView = null;
    target.layUnion = null;
    target.layCardCenter = null;
    target.viewCardCenter = null;
    target.tvCardCenter = null;
    target.ivCardCenter = null;
    target.layTravelService = null;
    target.viewTravelService = null;
    target.tvTravelService = null;
    target.ivTravelService = null;
    target.layCardPackage = null;
    target.viewlayCardPackage = null;
    target.aLiBreakfastLL = null;
    target.aLiBreakfastIconIv = null;
    target.aLiBreakfastTv = null;
    target.viewALiBreakfast = null;

    // Listeners are removed through the saved views rather than the activity fields, because
    // tvLeftTitle and layBill never had activity fields and the rest were nulled just above.
    layPledgeAmountView.setOnClickListener(null);
    layPledgeAmountView = null;
    layBankCardView.setOnClickListener(null);
    layBankCardView = null;
    layRepaymentView.setOnClickListener(null);
    layRepaymentView = null;
    layHelpCenterView.setOnClickListener(null);
    layHelpCenterView = null;
    layBalanceView.setOnClickListener(null);
    layBalanceView = null;
    laySequenceWayView.setOnClickListener(null);
    laySequenceWayView = null;
    layDebitModeView.setOnClickListener(null);
    layDebitModeView = null;
    layEleInvoiceView.setOnClickListener(null);
    layEleInvoiceView = null;
    layCardPackageView.setOnClickListener(null);
    layCardPackageView = null;
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    layBillView.setOnClickListener(null);
    layBillView = null;
  }
}
