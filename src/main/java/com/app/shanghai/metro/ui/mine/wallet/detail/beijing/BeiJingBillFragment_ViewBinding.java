/*
 * Connects a BeiJingBillFragment to the views of its inflated layout. The constructor finds seven
 * views by id in source and stores them in the fragment's fields, and unbind clears those same
 * fields again. The fragment can use the fields only between these two calls, and unbind may run
 * only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import butterknife.internal.Utils;

public class BeiJingBillFragment_ViewBinding implements Unbinder {
  private BeiJingBillFragment target;

  public BeiJingBillFragment_ViewBinding(BeiJingBillFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type. A changed layout therefore fails at bind time, not later as a null
    // field.
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.recyclerViewMatching = Utils.findRequiredViewAsType(source, R.id.recyclerViewMatching, "field 'recyclerViewMatching'", RecyclerView.class);
    target.recyclerViewMatched = Utils.findRequiredViewAsType(source, R.id.recyclerViewMatched, "field 'recyclerViewMatched'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.scrollNoticeView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollNoticeView'", ScrollTextView.class);
  }

  @Override
  public void unbind() {
    BeiJingBillFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.recyclerViewMatching = null;
    target.recyclerViewMatched = null;
    target.mPullToRefresh = null;
    target.scrollNoticeView = null;
  }
}
