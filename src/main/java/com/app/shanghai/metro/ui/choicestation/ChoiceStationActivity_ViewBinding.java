/*
 * Binds a ChoiceStationActivity's view fields to views found by id in a source view, and routes
 * clicks on the clear icon, left title and cancel view to the activity's onViewClicked. The
 * constructor does every lookup at once. unbind must follow once to null the fields and detach the
 * three listeners; a second call throws.
 */
package com.app.shanghai.metro.ui.choicestation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.R;

public class ChoiceStationActivity_ViewBinding implements Unbinder {
  private ChoiceStationActivity target;

  /**
   * Kept, like tvLeftTitleView and tvCancelView, only so unbind can remove the click listener set
   * on it.
   */
  private View imgClearView;

  public ChoiceStationActivity_ViewBinding(final ChoiceStationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so the layout must hold every id used here.
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.letterSideBar, "field 'mLetterSideBar'", LetterSideBar.class);
    target.mTvMask = Utils.findRequiredViewAsType(source, R.id.tvMask, "field 'mTvMask'", TextView.class);
    // The clear icon is both a field and a click target, so it is found once as a View, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.imgClear, "field 'mImgClear'", ImageView.class);
    imgClearView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched. The clicked view is passed on so onViewClicked can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoSearchLayout = Utils.findRequiredViewAsType(source, R.id.noSearchLayout, "field 'mNoSearchLayout'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'mTvNoResult'", TextView.class);
    target.mTvNoStation = Utils.findRequiredViewAsType(source, R.id.tvNoStation, "field 'mTvNoStation'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mSearchLayout'", FrameLayout.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.mStationRecyclerView = Utils.findRequiredViewAsType(source, R.id.stationRecyclerView, "field 'mStationRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    // The left title and cancel views have no activity field and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tvLeftTitle, "method 'onViewClicked'");
    tvLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetterSideBar = null;
    target.mTvMask = null;
    target.mImgClear = null;
    target.mNoSearchLayout = null;
    target.mTvNoResult = null;
    target.mTvNoStation = null;
    target.mEtSearch = null;
    target.mSearchLayout = null;
    target.mTypeRecyclerView = null;
    target.mStationRecyclerView = null;
    target.mSearchRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }

  private View tvLeftTitleView;

  private View tvCancelView;
}
