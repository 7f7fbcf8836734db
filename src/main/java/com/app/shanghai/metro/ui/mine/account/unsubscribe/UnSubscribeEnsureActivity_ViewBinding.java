/*
 * Connects UnSubscribeEnsureActivity's next button to its onClick. No view fields are stored on
 * the target, so unbind only clears the listener and its own references.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class UnSubscribeEnsureActivity_ViewBinding implements Unbinder {
  private UnSubscribeEnsureActivity target;

  private View btnNextView;

  public UnSubscribeEnsureActivity_ViewBinding(final UnSubscribeEnsureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, since target is cleared next.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
