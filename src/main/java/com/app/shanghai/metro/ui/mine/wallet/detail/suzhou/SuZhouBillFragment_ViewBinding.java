/*
 * ButterKnife binding that resolves the Suzhou bill fragment's five views by id from the inflated
 * root and later clears them. The constructor assigns each field. unbind nulls them and drops the
 * target so the fragment's view references can be released.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class SuZhouBillFragment_ViewBinding implements Unbinder {
  private SuZhouBillFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has a different type, and
   * the message names the field.
   */
  public SuZhouBillFragment_ViewBinding(SuZhouBillFragment target, View source) {
    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuZhouBillFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
