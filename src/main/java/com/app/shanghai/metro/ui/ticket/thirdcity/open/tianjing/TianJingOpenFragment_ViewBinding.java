/*
 * ButterKnife binding that finds the fragment's three annotated views in the inflated layout and
 * clears them again on unbind.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TianJingOpenFragment_ViewBinding implements Unbinder {
  private TianJingOpenFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
   * field name is used in that error message.
   */
  public TianJingOpenFragment_ViewBinding(TianJingOpenFragment target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    TianJingOpenFragment target = this.target;
    // unbind works once; a second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any fragment code that touches them then would throw
    // NullPointerException.
    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
