/*
 * ButterKnife binding for CollectionActivity. The constructor finds each required view by id in
 * source, checks its type and assigns it to the activity's fields. It also wires the title, back
 * and both tab views to onViewClicked. unbind undoes all of this once, clearing the fields and
 * listeners and dropping its hold on the views.
 */
package com.app.shanghai.metro.ui.mine.collect;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    /**
     * The four click views are kept here only so unbind can remove their listeners.
     */
    private View leftTitleView;

    private View stationTabView;

    private View lineTabView;

    private View backView;

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from source,
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tvLeftTitle, "field 'mTvLeftTitle' and method 'onViewClicked'");
        target.mTvLeftTitle = Utils.castView(view, R.id.tvLeftTitle, "field 'mTvLeftTitle'", TextView.class);
        leftTitleView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding
        // to onViewClicked, so a fast double tap on a tab or back is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'mTvCenterTitle'", TextView.class);
        target.mEmptyCollectLayout = Utils.findRequiredViewAsType(source, R.id.emptyCollectLayout, "field 'mEmptyCollectLayout'", LinearLayout.class);
        target.mRgCollect = Utils.findRequiredViewAsType(source, R.id.rgCollect, "field 'mRgCollect'", RadioGroup.class);
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'mTvRightTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The two radio buttons have no field in the activity; they are looked up only to attach
        // click handling.
        view = Utils.findRequiredView(source, R.id.rbCollectStation, "method 'onViewClicked'");
        stationTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbCollectLine, "method 'onViewClicked'");
        lineTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CollectionActivity target = this.target;
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLeftTitle = null;
        target.mTvCenterTitle = null;
        target.mEmptyCollectLayout = null;
        target.mRgCollect = null;
        target.mTvRightTitle = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the finished activity.
        leftTitleView.setOnClickListener(null);
        leftTitleView = null;
        stationTabView.setOnClickListener(null);
        stationTabView = null;
        lineTabView.setOnClickListener(null);
        lineTabView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
