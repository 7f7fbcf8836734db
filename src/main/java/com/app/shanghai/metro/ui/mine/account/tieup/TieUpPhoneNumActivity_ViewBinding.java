/*
 * Binds the phone label into the activity's field and sends Next clicks to onClick. btnNext is
 * kept only as a private view, because the activity has no field for it.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TieUpPhoneNumActivity_ViewBinding implements Unbinder {
  private TieUpPhoneNumActivity target;

  private View viewBtnNext;

  public TieUpPhoneNumActivity_ViewBinding(final TieUpPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so a second unbind throws, while
    // tvPhone is still cleared.
    TieUpPhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
