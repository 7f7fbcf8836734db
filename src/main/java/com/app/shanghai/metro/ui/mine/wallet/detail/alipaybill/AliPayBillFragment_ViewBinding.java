/*
 * Connects the fragment's five view fields to the views with matching ids in the inflated root,
 * and clears them again on unbind. Each lookup is required, so a layout that lacks one of these
 * ids, or holds the wrong view type there, fails at bind time rather than later. The binding keeps
 * a reference to the fragment until unbind and drops it then.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class AliPayBillFragment_ViewBinding implements Unbinder {
    private AliPayBillFragment target;

    public AliPayBillFragment_ViewBinding(AliPayBillFragment target, View source) {
        this.target = target;

        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
        target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AliPayBillFragment target = this.target;
        // A second unbind throws instead of silently passing. The target reference is cleared
        // first, so the binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageLogo = null;
        target.mTvHeadName = null;
        target.mLlTop = null;
        target.mRecyclerView = null;
        target.mPullToRefresh = null;
    }
}
