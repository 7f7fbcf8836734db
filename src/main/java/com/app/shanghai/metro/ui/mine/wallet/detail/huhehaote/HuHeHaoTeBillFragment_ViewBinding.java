/*
 * Ties HuHeHaoTeBillFragment's view fields to views in its inflated layout and sends taps on the
 * notice banner to clickListener. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. unbind clears those fields and the click listener, and can run
 * only once per binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;

public class HuHeHaoTeBillFragment_ViewBinding implements Unbinder {
    private HuHeHaoTeBillFragment target;

    /**
     * Kept so unbind can remove the click listener set on the banner.
     */
    private View noticeClickView;

    public HuHeHaoTeBillFragment_ViewBinding(final HuHeHaoTeBillFragment target, View source) {
        this.target = target;

        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
        target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
        View view;
        // The banner is found as a plain View first, because the same view is both cast into the
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.scrollNoticeView, "field 'scrollNoticeView' and method 'clickListener'");
        target.scrollNoticeView = Utils.castView(view, R.id.scrollNoticeView, "field 'scrollNoticeView'", ScrollTextView.class);
        noticeClickView = view;
        // The debouncing listener drops rapid repeat taps before it forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HuHeHaoTeBillFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageLogo = null;
        target.mTvHeadName = null;
        target.mLlTop = null;
        target.mRecyclerView = null;
        target.mPullToRefresh = null;
        target.scrollNoticeView = null;
        target.layEmpty = null;

        // Detaching the listener drops its reference to the fragment.
        noticeClickView.setOnClickListener(null);
        noticeClickView = null;

    }
}
