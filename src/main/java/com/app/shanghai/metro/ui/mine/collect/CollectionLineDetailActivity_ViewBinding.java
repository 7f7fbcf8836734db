/*
 * ButterKnife binding for CollectionLineDetailActivity. The constructor finds nine required views
 * by id in source, checks each one's class and assigns it to the matching activity field. No click
 * handlers are wired here, so unbind only nulls those fields. It can run once, after which the
 * binding no longer refers to the activity.
 */
package com.app.shanghai.metro.ui.mine.collect;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CollectionLineDetailActivity_ViewBinding implements Unbinder {
    private CollectionLineDetailActivity target;

    public CollectionLineDetailActivity_ViewBinding(CollectionLineDetailActivity target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from its description string, when the id
        // is missing or the view is not of the given class, so a layout lacking any of these ids
        // fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvStartTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_route_name, "field 'tvName'", TextView.class);
        target.mTvGettingOffRemind = Utils.findRequiredViewAsType(source, R.id.tv_getting_off_remind, "field 'mTvGettingOffRemind'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_route_time, "field 'tvTime'", TextView.class);
        target.tvRouteCost = Utils.findRequiredViewAsType(source, R.id.tv_route_cost, "field 'tvRouteCost'", TextView.class);
        target.tvImage = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'tvImage'", TextView.class);
        target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tvStepNum, "field 'tvStepNum'", TextView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CollectionLineDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.tvStartTime = null;
        target.tvName = null;
        target.mTvGettingOffRemind = null;
        target.tvTime = null;
        target.tvRouteCost = null;
        target.tvImage = null;
        target.tvStepNum = null;
        target.mTopLayout = null;
    }
}
