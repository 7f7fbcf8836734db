/*
 * Connects the vIn and vOut views of BomXiaMenActivity to its onClick and removes those listeners
 * on unbind. No activity fields are set, because both views are bound only for their click method.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class BomXiaMenActivity_ViewBinding implements Unbinder {
  private BomXiaMenActivity target;

  private View vInView;

  private View vOutView;

  public BomXiaMenActivity_ViewBinding(final BomXiaMenActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks vIn, rather than failing silently on a tap.
    view = Utils.findRequiredView(source, R.id.vIn, "method 'onClick'");
    vInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vOut, "method 'onClick'");
    vOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here. There are no activity fields to clear, only the two listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    vInView.setOnClickListener(null);
    vInView = null;
    vOutView.setOnClickListener(null);
    vOutView = null;
  }
}
