/*
 * Connects ChoiceStationActivity2's six view fields to views found by id in the given root, and
 * routes imgClear clicks to onViewClicked through a debouncing listener. unbind reverses this.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ChoiceStationActivity2_ViewBinding implements Unbinder {
  private ChoiceStationActivity2 target;

  private View imgClearView;

  public ChoiceStationActivity2_ViewBinding(ChoiceStationActivity2 target, View source) {
    this.target = target;

    View view;
    // imgClearView is kept so unbind can remove its click listener; the message text names the
    // field and method, and is used if the view is missing.
    imgClearView = view = Utils.findRequiredView(source, R.id.imgClear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.imgClear, "field 'mImgClear'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'mTvNoResult'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mSearchLayout'", FrameLayout.class);
    target.mStationRecyclerView = Utils.findRequiredViewAsType(source, R.id.stationRecyclerView, "field 'mStationRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws because target is already null. The fields are nulled and the listener
   * removed, so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    ChoiceStationActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClear = null;
    target.mTvNoResult = null;
    target.mEtSearch = null;
    target.mSearchLayout = null;
    target.mStationRecyclerView = null;
    target.mSearchRecyclerView = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
