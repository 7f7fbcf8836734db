/*
 * Binds the commit button and the skip link of CommenActivity to its onClick through debouncing
 * listeners. It keeps both views so that unbind can detach their listeners later. findRequiredView
 * throws if either ID is missing from the inflated layout.
 */
package com.app.shanghai.metro.ui.mine.setting;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CommenActivity_ViewBinding implements Unbinder {
  private CommenActivity target;

  private View btnCommitView;

  private View tvSkipView;

  /**
   * Each view is looked up once and stored. Both listeners forward the clicked view, so onClick
   * can switch on its ID.
   */
  public CommenActivity_ViewBinding(final CommenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final CommenActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws, instead of
    // silently touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
