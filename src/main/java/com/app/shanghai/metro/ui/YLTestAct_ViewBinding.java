/*
 * Connects five views in a YLTestAct layout to the activity's onViewClicked through debouncing
 * click listeners, keeping each view so unbind can detach it. The constructor must run against an
 * inflated tree holding all five ids, and unbind may run only once afterwards.
 */
package com.app.shanghai.metro.ui;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class YLTestAct_ViewBinding implements Unbinder {
  private YLTestAct target;

  /**
   * These fields exist only so unbind can reach each view again and clear its listener; nothing is
   * stored on the activity itself.
   */
  private View viewRegister;

  private View viewTransRecord;

  private View viewDeposit;

  private View viewBalance;

  private View viewHome;

  /**
   * The first missing id throws from here, leaving listeners on any earlier views attached with no
   * binding to remove them.
   */
  public YLTestAct_ViewBinding(final YLTestAct target, View source) {
    this.target = target;

    View view;
    // The quoted description only labels the exception raised if txt_register is missing.
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity can only tell which view was
        // tapped from v's id, for example R.id.txt_deposit.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_transRecord, "method 'onViewClicked'");
    viewTransRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_deposit, "method 'onViewClicked'");
    viewDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_balance, "method 'onViewClicked'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home, "method 'onViewClicked'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws on a second call; otherwise drops the activity reference and, for each of the five
   * views, removes the listener that captured the activity.
   */
  @Override
  public void unbind() {
    YLTestAct target = this.target;
    // A null target is the marker that this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener captured the activity, so clearing it before nulling the field keeps the view
    // from holding the activity after unbind.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewTransRecord.setOnClickListener(null);
    viewTransRecord = null;
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
