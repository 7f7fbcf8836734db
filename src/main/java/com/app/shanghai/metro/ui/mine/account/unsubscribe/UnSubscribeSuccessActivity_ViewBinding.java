/*
 * Links UnSubscribeSuccessActivity's next button to its onClick. The view is kept only to detach
 * the listener on unbind; the activity gets no view fields.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class UnSubscribeSuccessActivity_ViewBinding implements Unbinder {
  private UnSubscribeSuccessActivity target;

  private View btnNextView;

  public UnSubscribeSuccessActivity_ViewBinding(final UnSubscribeSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
    // Clicks go through DebouncingOnClickListener, which drops repeat clicks that arrive before it
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since target is nulled right after.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
