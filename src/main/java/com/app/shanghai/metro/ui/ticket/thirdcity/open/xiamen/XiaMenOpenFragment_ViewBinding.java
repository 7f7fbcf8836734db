/*
 * Butter Knife binding that finds three views by id in the fragment's root view and assigns them
 * to its fields. unbind nulls those fields and forgets the target, so it may run only once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class XiaMenOpenFragment_ViewBinding implements Unbinder {
  private XiaMenOpenFragment target;

  public XiaMenOpenFragment_ViewBinding(XiaMenOpenFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view has a different type, so the layout must
    // contain all three views.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    XiaMenOpenFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
