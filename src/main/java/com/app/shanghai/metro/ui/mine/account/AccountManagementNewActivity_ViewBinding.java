/*
 * Wires the phone-change and unsubscribe rows of this activity to its onClick through debounced
 * listeners. Each row view is kept so that unbind can detach its listener.
 */
package com.app.shanghai.metro.ui.mine.account;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class AccountManagementNewActivity_ViewBinding implements Unbinder {
  private AccountManagementNewActivity target;

  private View viewLaynsubscribe;

  private View viewLayChangethephonenumber;

  public AccountManagementNewActivity_ViewBinding(final AccountManagementNewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.laynsubscribe, "method 'onClick'");
    viewLaynsubscribe = view;
    // The debounced listener drops a click that arrives before the previous click's handling has
    // been reset, which keeps one quick double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layChangethephonenumber, "method 'onClick'");
    viewLayChangethephonenumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind nulls target first, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLaynsubscribe.setOnClickListener(null);
    viewLaynsubscribe = null;
    viewLayChangethephonenumber.setOnClickListener(null);
    viewLayChangethephonenumber = null;
  }
}
