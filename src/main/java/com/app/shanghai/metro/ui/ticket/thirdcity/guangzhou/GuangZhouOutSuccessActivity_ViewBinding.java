/*
 * ButterKnife binding for GuangZhouOutSuccessActivity. The constructor finds the four TextViews in
 * the source view and assigns them to the activity. It also attaches a debouncing click listener
 * to tvKnow that forwards to onClick. unbind clears these fields and removes the listener.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class GuangZhouOutSuccessActivity_ViewBinding implements Unbinder {
  private GuangZhouOutSuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View knowView;

  public GuangZhouOutSuccessActivity_ViewBinding(final GuangZhouOutSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvOutName = Utils.findRequiredViewAsType(source, R.id.tvOutName, "field 'tvOutName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The view is looked up once and reused for both the field and the listener. The description
    // string names the field and method in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onClick'");
    target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    knowView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GuangZhouOutSuccessActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutName = null;
    target.tvTips = null;
    target.tvTime = null;
    target.tvKnow = null;

    // Removing the listener stops the view from calling into the released activity.
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
