/*
 * Connects BusTimeActivity's annotated fields to views found in source. Each lookup throws if its
 * id is missing or has the wrong type. The back view gets a debouncing listener that forwards to
 * onClickk. unbind clears every field and that listener; a second unbind throws
 * IllegalStateException because the target is already gone.
 */
package com.app.shanghai.metro.ui.bustime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class BusTimeActivity_ViewBinding implements Unbinder {
  private BusTimeActivity target;

  /**
   * Kept so unbind can detach the back listener; the activity has no field for this view.
   */
  private View viewTvBack;

  public BusTimeActivity_ViewBinding(final BusTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The back view is looked up only for its click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClickk'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadName = null;
    target.mImageLogo = null;
    target.mLlTop = null;
    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.layEmpty = null;
    target.tvName = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
