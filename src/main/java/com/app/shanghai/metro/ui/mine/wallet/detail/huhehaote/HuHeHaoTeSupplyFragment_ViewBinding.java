/*
 * ButterKnife binding for the supply fragment. The constructor resolves seven views into the
 * fragment's fields and wires the pay button to clickListener, keeping that button in
 * supplyClickView. unbind clears the fields, removes the listener and drops both references.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.noober.background.view.BLButton;

public class HuHeHaoTeSupplyFragment_ViewBinding implements Unbinder {
  private HuHeHaoTeSupplyFragment target;

  /**
   * This reference is kept only so unbind can remove the click listener set on it.
   */
  private View supplyClickView;

  public HuHeHaoTeSupplyFragment_ViewBinding(final HuHeHaoTeSupplyFragment target,
      View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalOrderIdTv = Utils.findRequiredViewAsType(source, R.id.totalOrderIdTv, "field 'totalOrderIdTv'", TextView.class);
    target.supplyValueTv = Utils.findRequiredViewAsType(source, R.id.supplyValueTv, "field 'supplyValueTv'", TextView.class);
    // The pay button is found as a plain View first, so the same reference can hold the listener
    // and also be cast into the typed field.
    View view = Utils.findRequiredView(source, R.id.supplyBtn, "field 'supplyBtn' and method 'clickListener'");
    target.supplyBtn = Utils.castView(view, R.id.supplyBtn, "field 'supplyBtn'", BLButton.class);
    supplyClickView = view;
    // DebouncingOnClickListener makes quick repeated taps reach clickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
    target.bottomCL = Utils.findRequiredViewAsType(source, R.id.bottomCL, "field 'bottomCL'", ConstraintLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HuHeHaoTeSupplyFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.recyclerView = null;
    target.totalOrderIdTv = null;
    target.supplyValueTv = null;
    target.supplyBtn = null;
    target.bottomCL = null;
    target.layEmpty = null;

    // Removing the listener stops a later tap from calling clickListener on a fragment whose views
    // have been cleared.
    supplyClickView.setOnClickListener(null);
    supplyClickView = null;
  }
}
