/*
 * Binds the fragment's annotated view fields to views looked up by id in the given root view, and
 * clears them on unbind. The constructor throws, naming the field, when a required id is missing
 * or the view has the wrong type. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class ShanghaiBillFuKaFragment_ViewBinding implements Unbinder {
  private ShanghaiBillFuKaFragment target;

  public ShanghaiBillFuKaFragment_ViewBinding(ShanghaiBillFuKaFragment target, View source) {
    // Kept so unbind can reach the same fragment later.
    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShanghaiBillFuKaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    // Each bound field is nulled so the fragment no longer holds the views.
    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
  }
}
