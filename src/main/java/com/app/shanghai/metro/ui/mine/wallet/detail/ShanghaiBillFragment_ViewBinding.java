package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.binding.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class ShanghaiBillFragment_ViewBinding implements Unbinder {
  private ShanghaiBillFragment target;

  public ShanghaiBillFragment_ViewBinding(ShanghaiBillFragment target, View source) {
    this.target = target;

    target.mImageLogo = ViewFinder.findRequiredView(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = ViewFinder.findRequiredView(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = ViewFinder.findRequiredView(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = ViewFinder.findRequiredView(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShanghaiBillFragment target = this.target;
    // unbind works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are cleared so the fragment stops holding its views after unbinding.
    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
