/*
 * ButterKnife binding for PushSettingActivity: the constructor finds the two toggles, the two time
 * labels and the time layout, assigns them to the activity's fields, and routes clicks on both
 * time labels to onViewClicked. The toggles get no listeners here; the activity attaches those
 * itself. unbind clears the fields and click listeners and may be called only once.
 */
package com.app.shanghai.metro.ui.mine.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  private View viewStartTime;

  private View viewEndTime;

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails during binding.
    target.mTgIsPush = Utils.findRequiredViewAsType(source, R.id.tgIsPush, "field 'mTgIsPush'", ToggleButton.class);
    target.mTgDisturb = Utils.findRequiredViewAsType(source, R.id.tgDisturb, "field 'mTgDisturb'", ToggleButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
    viewStartTime = view;
    // Debounced so that a quick double tap opens only one time picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time layout is only shown or hidden by the activity, so it gets no listener.
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'mTimeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTgIsPush = null;
    target.mTgDisturb = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTimeLayout = null;

    // Only the two label listeners were set by this binding, so only those are removed.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
