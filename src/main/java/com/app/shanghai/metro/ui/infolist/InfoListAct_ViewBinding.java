/*
 * ButterKnife binder that finds three views by id in the source view and assigns them to the
 * activity's fields. unbind clears those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.infolist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.SlidingTabStrip;

public class InfoListAct_ViewBinding implements Unbinder{
  private InfoListAct target;

  public InfoListAct_ViewBinding(InfoListAct target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong view type; the quoted field description is used
    // in that error message.
    target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", SlidingTabStrip.class);
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InfoListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
