/*
 * Binds BomOutXiaMenActivity's views. The station text field is stored in tvOutStation and, like
 * the commit button, sends its clicks to onClick. unbind clears that field and removes both
 * listeners.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class BomOutXiaMenActivity_ViewBinding implements Unbinder {
  private BomOutXiaMenActivity target;

  private View tvOutStationView;

  private View tvCommitView;

  public BomOutXiaMenActivity_ViewBinding(final BomOutXiaMenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvOutStation, "field 'tvOutStation' and method 'onClick'");
    target.tvOutStation = Utils.castView(view, R.id.tvOutStation, "field 'tvOutStation'", TextView.class);
    tvOutStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button has no field in the activity, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    BomOutXiaMenActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity holds no view reference after unbinding.
    target.tvOutStation = null;

    tvOutStationView.setOnClickListener(null);
    tvOutStationView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

  }
}
