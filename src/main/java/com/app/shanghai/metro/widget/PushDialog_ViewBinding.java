/*
 * Binding runs once, in the constructor, which looks up each view by id under the source view and
 * fails at once if one is missing. unbind() reverses the binding and may be called only once;
 * after it the dialog's view fields are null.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Wires PushDialog's title, content and detail views from view_dialog_push and sends the detail
 * and dismiss clicks to onClick.
 */
public class PushDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), so it also records whether the bindings have
   * already been cleared.
   */
  private PushDialog target;

  private View tvDetailView;

  private View tvDismissView;

  public PushDialog_ViewBinding(PushDialog target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PushDialog_ViewBinding(final PushDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout change shows up here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // One lookup serves both as tvDetail and as a click source.
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the first one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDismiss has no field on the dialog. The view is held here only so unbind() can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvDismiss, "method 'onClick'");
    tvDismissView = view;
    // Both views go to the same onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() the dialog must not touch these views, because its fields are now null.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDetail = null;

    // Removing the listeners drops the callbacks' references to the dialog.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;
  }
}
