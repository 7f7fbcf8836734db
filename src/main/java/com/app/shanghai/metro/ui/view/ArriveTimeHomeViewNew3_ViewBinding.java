/*
 * The constructor finds every required id under source, stores six views in the target's fields
 * and keeps the seven click sources in this binding. All seven listeners forward to the single
 * onClick(View) with the clicked view. unbind works in two passes, first the target's fields and
 * then the listeners, and leaves the binding unusable afterwards. A missing id or a wrong view
 * type throws while the binding is being built, not at first use.
 */
package com.app.shanghai.metro.ui.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds the arrival-time card's views from layout_arrive_time_new3 and sends the alarm, limit,
 * station-open and four layout clicks to onClick, which tells them apart by id.
 */
public class ArriveTimeHomeViewNew3_ViewBinding implements Unbinder {
  private ArriveTimeHomeViewNew3 target;

  /**
   * These seven View fields are the click sources, held so that unbind can still reach the ones
   * that also back target fields after those fields are nulled.
   */
  private View ivAlarmView;

  private View ivLimitView;

  private View ivStationOpenView;

  private View layOutView;

  private View layStationView;

  private View layTimeView;

  private View layWCView;

  public ArriveTimeHomeViewNew3_ViewBinding(ArriveTimeHomeViewNew3 target) {
    // The view itself is the lookup root, so its layout must be inflated before binding.
    this(target, target);
  }

  /**
   * This form lets a caller bind against a root other than the view itself.
   */
  public ArriveTimeHomeViewNew3_ViewBinding(final ArriveTimeHomeViewNew3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change fails at bind time.
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    // One lookup serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.ivAlarm, "field 'ivAlarm' and method 'onClick'");
    target.ivAlarm = Utils.castView(view, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    ivAlarmView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLimit follows the ivAlarm pattern: a required lookup, a cast to ImageView and a listener.
    view = Utils.findRequiredView(source, R.id.ivLimit, "field 'ivLimit' and method 'onClick'");
    target.ivLimit = Utils.castView(view, R.id.ivLimit, "field 'ivLimit'", ImageView.class);
    ivLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStationOpen, "field 'ivStationOpen' and method 'onClick'");
    target.ivStationOpen = Utils.castView(view, R.id.ivStationOpen, "field 'ivStationOpen'", ImageView.class);
    ivStationOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewPager and tvAlarm are fields without listeners, so unbind nulls them but has no listener
    // to remove for them.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
    // layOut and the ids after it have no field on the view. They are held here only so unbind()
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.layOut, "method 'onClick'");
    layOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layStation, "method 'onClick'");
    layStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layTime, "method 'onClick'");
    layTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layWC, "method 'onClick'");
    layWCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArriveTimeHomeViewNew3 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views bound as fields are nulled here; the four layouts never had target
    // fields.
    target.tvStationName = null;
    target.ivAlarm = null;
    target.ivLimit = null;
    target.ivStationOpen = null;
    target.viewPager = null;
    target.tvAlarm = null;

    // Removing the listeners drops the callbacks' references to the view.
    ivAlarmView.setOnClickListener(null);
    // Each reference is nulled after its listener is removed, so the binding holds no views once
    // unbind returns.
    ivAlarmView = null;
    ivLimitView.setOnClickListener(null);
    ivLimitView = null;
    ivStationOpenView.setOnClickListener(null);
    ivStationOpenView = null;
    layOutView.setOnClickListener(null);
    layOutView = null;
    layStationView.setOnClickListener(null);
    layStationView = null;
    layTimeView.setOnClickListener(null);
    layTimeView = null;
    layWCView.setOnClickListener(null);
    layWCView = null;
  }
}
