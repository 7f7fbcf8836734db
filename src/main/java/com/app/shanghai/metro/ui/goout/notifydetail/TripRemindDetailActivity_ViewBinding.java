/*
 * Butter Knife binding for TripRemindDetailActivity. The constructor looks up each required view
 * by id, casts it and assigns it to the activity's package-visible fields. The change-time and
 * cancel views get debouncing click listeners that forward to the activity's onClick, and both
 * views are kept so unbind can remove those listeners. unbind clears every bound field and
 * listener, and a second call throws IllegalStateException because target is already null.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TripRemindDetailActivity_ViewBinding implements Unbinder {
    private TripRemindDetailActivity target;

    private View changeRemindTimeView;
    private View cancelRemindView;

    public TripRemindDetailActivity_ViewBinding(TripRemindDetailActivity activity, View view) {
        target = activity;
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tvLastTime, "field 'tvStartTime'", TextView.class);
        activity.tvGoTime = Utils.findRequiredViewAsType(view,R.id.tvGoTime,"field 'tvGoTime'",TextView.class);
        activity.mTvLineName = Utils.findRequiredViewAsType(view, R.id.tvLineName, "field 'mTvLineName'", TextView.class);
        // findRequiredView throws if the id is missing from the layout; the quoted text names the
        // field and method in that error.
        View view2 = Utils.findRequiredView(view, R.id.tvChangeRemindTime, "field 'mTvChangeRemindTime' and method 'onClick'");
        activity.mTvChangeRemindTime = Utils.castView(view2, R.id.tvChangeRemindTime, "field 'mTvChangeRemindTime'", TextView.class);
        changeRemindTimeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.tvCancelRemind, "field 'mTvCancelRemind' and method 'onClick'");
        activity.mTvCancelRemind = Utils.castView(view3, R.id.tvCancelRemind, "field 'mTvCancelRemind'", TextView.class);
        cancelRemindView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mLayBottom = Utils.findRequiredViewAsType(view, R.id.layBottom, "field 'mLayBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TripRemindDetailActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the null check.
        target = null;
        activity.mRecyclerView = null;
        activity.tvStartTime = null;
        activity.tvGoTime = null;
        activity.mTvLineName = null;
        activity.mTvChangeRemindTime = null;
        activity.mTvCancelRemind = null;
        activity.mLayBottom = null;
        changeRemindTimeView.setOnClickListener(null);
        changeRemindTimeView = null;
        cancelRemindView.setOnClickListener(null);
        cancelRemindView = null;
    }
}
