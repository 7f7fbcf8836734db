/*
 * Butter Knife binding for AliPayLoginActivity: the constructor finds tvAliPayLogin, failing if
 * the layout lacks it, and routes its clicks to onViewClicked through a debouncing listener that
 * drops rapid repeat taps.
 */
package com.app.shanghai.metro.ui.user.alipay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Wires the activity's fields and click listeners to views in the layout; unbind undoes every one of them.
 */
public class AliPayLoginActivity_ViewBinding implements Unbinder {
  private AliPayLoginActivity target;

  private View viewTvAliPayLogin;

  public AliPayLoginActivity_ViewBinding(final AliPayLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAliPayLogin, "method 'onViewClicked'");
    viewTvAliPayLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AliPayLoginActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // The listener captures the activity, so clearing it drops that reference.
    viewTvAliPayLogin.setOnClickListener(null);
    viewTvAliPayLogin = null;
  }
}
