/*
 * ButterKnife binding for TianJinBillFragment. The constructor looks up six required views in the
 * inflated layout and assigns them to the fragment's fields; unbind clears those fields again.
 * Each lookup throws if its id is missing or has the wrong view type, and names the field in the
 * message.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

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

public class TianJinBillFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private TianJinBillFragment target;

  public TianJinBillFragment_ViewBinding(TianJinBillFragment target, View source) {
    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.scrollNoticeView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollNoticeView'", ScrollTextView.class);
  }

  @Override
  public void unbind() {
    TianJinBillFragment target = this.target;
    // A second unbind throws because the first one nulled target. The fields are then nulled so
    // the fragment drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.scrollNoticeView = null;
  }
}
