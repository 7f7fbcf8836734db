/*
 * Looks up the activity's list and pull-to-refresh views by id from the given root, failing if
 * either is missing or of another type, and clears both fields on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class GuangZhouDanBianActivity_ViewBinding implements Unbinder {
  private GuangZhouDanBianActivity target;

  public GuangZhouDanBianActivity_ViewBinding(GuangZhouDanBianActivity target, View source) {
    this.target = target;

    target.recyclerViewMatching = Utils.findRequiredViewAsType(source, R.id.recyclerViewMatching, "field 'recyclerViewMatching'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GuangZhouDanBianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, so any later unbind call throws above.
    this.target = null;

    target.recyclerViewMatching = null;
    target.mPullToRefresh = null;
  }
}
