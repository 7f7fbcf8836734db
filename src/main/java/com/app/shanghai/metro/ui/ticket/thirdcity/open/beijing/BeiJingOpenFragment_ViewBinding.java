package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Butter Knife binding for BeiJingOpenFragment: the constructor finds the list, success layout and
 * tips text by id in the root view, and a missing view or a wrong type fails right then. unbind
 * nulls the three fields again.
 */
public class BeiJingOpenFragment_ViewBinding implements Unbinder {
  private BeiJingOpenFragment target;

  public BeiJingOpenFragment_ViewBinding(BeiJingOpenFragment target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    BeiJingOpenFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
