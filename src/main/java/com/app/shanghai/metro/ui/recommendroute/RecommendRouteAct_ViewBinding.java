/*
 * Connects RecommendRouteAct's fields to its layout and routes clicks on five views to the
 * activity's single onViewClicked, which tells them apart by view id. The three position and time
 * text views are both stored and clickable. The list, the refresh layout and two other text views
 * are only stored. imgChangePos and laySearch are only clickable. unbind undoes all of it and may
 * run once.
 */
package com.app.shanghai.metro.ui.recommendroute;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class RecommendRouteAct_ViewBinding implements Unbinder {
  private RecommendRouteAct target;

  /**
   * These five keep the clickable views so unbind can remove their listeners, including the two
   * the activity holds no field for.
   */
  private View viewTvStartPos;

  private View viewTvEndPos;

  private View viewTvStartTime;

  private View viewImgChangePos;

  private View viewLaySearch;

  public RecommendRouteAct_ViewBinding(final RecommendRouteAct target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.tvStartPos, "field 'mTvStartPos' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout type change fails at bind
    // time rather than later.
    target.mTvStartPos = Utils.castView(view, R.id.tvStartPos, "field 'mTvStartPos'", TextView.class);
    viewTvStartPos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndPos, "field 'mTvEndPos' and method 'onViewClicked'");
    target.mTvEndPos = Utils.castView(view, R.id.tvEndPos, "field 'mTvEndPos'", TextView.class);
    viewTvEndPos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener and so need no saved reference here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.tvRecommendType = Utils.findRequiredViewAsType(source, R.id.tvRecommendType, "field 'tvRecommendType'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // Found without a cast, since no field of the activity takes this view.
    view = Utils.findRequiredView(source, R.id.imgChangePos, "method 'onViewClicked'");
    viewImgChangePos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySearch, "method 'onViewClicked'");
    viewLaySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendRouteAct target = this.target;
    // Clearing target first makes a repeated call throw here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartPos = null;
    target.mTvEndPos = null;
    target.mTvStartTime = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.tvRecommendType = null;
    target.tvNotice = null;

    // Every listener set in the constructor is removed, and each saved view is dropped after its
    // listener is detached.
    viewTvStartPos.setOnClickListener(null);
    viewTvStartPos = null;
    viewTvEndPos.setOnClickListener(null);
    viewTvEndPos = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewImgChangePos.setOnClickListener(null);
    viewImgChangePos = null;
    viewLaySearch.setOnClickListener(null);
    viewLaySearch = null;
  }
}
