/*
 * Wires a TieUpSuccessActivity to its inflated layout. The constructor finds the phone text view
 * and the next button in the source view, stores the text view on the target, and sends button
 * clicks to the target's onClick. unbind reverses this, and it can run only once.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TieUpSuccessActivity_ViewBinding implements Unbinder {
  private TieUpSuccessActivity target;

  private View btnNextView;

  public TieUpSuccessActivity_ViewBinding(final TieUpSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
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
    TieUpSuccessActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
