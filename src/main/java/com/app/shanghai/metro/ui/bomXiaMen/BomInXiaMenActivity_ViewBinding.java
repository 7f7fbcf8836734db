/*
 * Binds BomInXiaMenActivity's views. The station text field is stored in tvInStation and, like the
 * commit button, sends its clicks to onClick. unbind clears that field and both listeners.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class BomInXiaMenActivity_ViewBinding implements Unbinder {
  private BomInXiaMenActivity target;

  private View tvInStationView;

  private View tvCommitView;

  public BomInXiaMenActivity_ViewBinding(final BomInXiaMenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvInStation, "field 'tvInStation' and method 'onClick'");
    target.tvInStation = Utils.castView(view, R.id.tvInStation, "field 'tvInStation'", TextView.class);
    tvInStationView = view;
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
    BomInXiaMenActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity holds no view reference after unbinding.
    target.tvInStation = null;

    tvInStationView.setOnClickListener(null);
    tvInStationView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

  }
}
