/*
 * Butter Knife binding for PaySetOtherCityActivity: it finds the required merchant RecyclerView in
 * the root view and assigns it to the activity. unbind clears that field and the stored target.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PaySetOtherCityActivity_ViewBinding implements Unbinder {
  private PaySetOtherCityActivity target;

  public PaySetOtherCityActivity_ViewBinding(PaySetOtherCityActivity target, View source) {
    this.target = target;

    target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaySetOtherCityActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyPaySet = null;
  }
}
