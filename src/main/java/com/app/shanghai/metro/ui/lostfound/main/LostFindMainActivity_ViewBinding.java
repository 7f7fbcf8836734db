/*
 * ButterKnife binding that looks up recyclerView and mPullToRefresh in the given source view,
 * assigns them to the activity, and clears them again in unbind().
 */
package com.app.shanghai.metro.ui.lostfound.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class LostFindMainActivity_ViewBinding implements Unbinder {
  private LostFindMainActivity target;

  public LostFindMainActivity_ViewBinding(LostFindMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LostFindMainActivity target = this.target;
    // unbind() works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mPullToRefresh = null;
  }
}
