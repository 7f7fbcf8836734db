/*
 * Binds SettingActivity's views to its fields and click method. Field-only views are fetched as
 * typed views. Views that are both fields and click targets are found once, cast, and kept, so
 * their listeners can be removed. Click-only views are kept only in this binding. unbind reverses
 * all of this once, nulling the activity fields and detaching every listener.
 */
package com.app.shanghai.metro.ui.mine.setting;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvClearCacheView;

  private View tvUpdateVersionView;

  private View tvLogonOutView;

  private View layAccountManagementView;

  private View tvModifyPwdView;

  private View tvPushSettingView;

  private View tvSupportUsView;

  private View tvPaySetView;

  private View tvOtherPaySetView;

  private View tvLanguageView;

  private View tvInterfacedisplayView;

  /**
   * Every lookup uses a required-view call, so any ID missing from activity_setting throws here
   * rather than leaving a null field.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Field-only binding: the row's visibility is changed by the activity, but it gets no click
    // listener.
    target.mModifyLayout = Utils.findRequiredViewAsType(source, R.id.modifyLayout, "field 'mModifyLayout'", LinearLayout.class);
    // This view serves both as the mTvClearCache field and as a click target. It is looked up once
    // and then cast, so both uses share one view.
    view = Utils.findRequiredView(source, R.id.tvClearCache, "field 'mTvClearCache' and method 'onViewClicked'");
    target.mTvClearCache = Utils.castView(view, R.id.tvClearCache, "field 'mTvClearCache'", TextView.class);
    tvClearCacheView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdateVersion, "field 'mTvUpdateVersion' and method 'onViewClicked'");
    target.mTvUpdateVersion = Utils.castView(view, R.id.tvUpdateVersion, "field 'mTvUpdateVersion'", TextView.class);
    tvUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogonOut, "field 'mTvLogonOut' and method 'onViewClicked'");
    target.mTvLogonOut = Utils.castView(view, R.id.tvLogonOut, "field 'mTvLogonOut'", TextView.class);
    tvLogonOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field. Clicks inside the pay row arrive through the separate tvPaySet and
    // tvOtherPaySet bindings below.
    target.layPaySet = Utils.findRequiredViewAsType(source, R.id.layPaySet, "field 'layPaySet'", LinearLayout.class);
    // The account-management row is both a visibility-controlled field and the source of the
    // layAccountManagement click case.
    view = Utils.findRequiredView(source, R.id.layAccountManagement, "field 'layAccountManagement' and method 'onViewClicked'");
    target.layAccountManagement = Utils.castView(view, R.id.layAccountManagement, "field 'layAccountManagement'", LinearLayout.class);
    layAccountManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle's change listener is set in initData, not here, so it is bound only as a field.
    target.tgIsArrive = Utils.findRequiredViewAsType(source, R.id.tgIsArrive, "field 'tgIsArrive'", ToggleButton.class);
    // Click-only views are stored only in this binding. The activity never holds them, and they
    // exist here just so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tvModifyPwd, "method 'onViewClicked'");
    tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPushSetting, "method 'onViewClicked'");
    tvPushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSupportUs is wired like the others. The activity's switch has an empty case for it, so its
    // clicks do nothing.
    view = Utils.findRequiredView(source, R.id.tvSupportUs, "method 'onViewClicked'");
    tvSupportUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPaySet, "method 'onViewClicked'");
    tvPaySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOtherPaySet, "method 'onViewClicked'");
    tvOtherPaySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLanguage, "method 'onViewClicked'");
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInterfacedisplay, "method 'onViewClicked'");
    tvInterfacedisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final SettingActivity target = this.target;
    // A second unbind would find target null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first, so the activity stops holding views from the released
    // layout.
    target.mModifyLayout = null;
    target.mTvClearCache = null;
    target.mTvUpdateVersion = null;
    target.mTvLogonOut = null;
    target.layPaySet = null;
    target.layAccountManagement = null;
    target.tgIsArrive = null;

    // Each listener is removed before the view reference is dropped, so a late click cannot reach
    // the unbound activity.
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvUpdateVersionView.setOnClickListener(null);
    tvUpdateVersionView = null;
    tvLogonOutView.setOnClickListener(null);
    tvLogonOutView = null;
    layAccountManagementView.setOnClickListener(null);
    layAccountManagementView = null;
    tvModifyPwdView.setOnClickListener(null);
    tvModifyPwdView = null;
    tvPushSettingView.setOnClickListener(null);
    tvPushSettingView = null;
    tvSupportUsView.setOnClickListener(null);
    tvSupportUsView = null;
    tvPaySetView.setOnClickListener(null);
    tvPaySetView = null;
    tvOtherPaySetView.setOnClickListener(null);
    tvOtherPaySetView = null;
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvInterfacedisplayView.setOnClickListener(null);
    tvInterfacedisplayView = null;
  }
}
