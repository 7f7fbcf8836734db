/*
 * Binds TripActivity's views and clicks. The constructor looks up seven required views in source,
 * stores three of them in the activity's TextView fields, and routes clicks on all seven to
 * target.onViewClicked through debouncing listeners. Each clicked view is kept in a field so that
 * unbind can detach its listener. unbind is to be called once after construction; it clears the
 * activity's fields and every listener.
 */
package com.app.shanghai.metro.ui.recommendroute;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TripActivity_ViewBinding implements Unbinder {
    private TripActivity target;
    /**
     * Held only so unbind can remove the click listener; the same holds for the six view fields
     * below.
     */
    private View startPosView;
    private View endPosView;
    private View startTimeView;
    private View changePosView;
    private View homeAddrView;
    private View companyAddrView;
    private View searchView;

    public TripActivity_ViewBinding(final TripActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description text, if the id is missing from source,
        // so a layout mismatch shows up at bind time.
        view = Utils.findRequiredView(source, R.id.tvStartPos, "field 'mTvStartPos' and method 'onViewClicked'");
        // Casts the view already found to TextView, and fails with the description text if the
        // type does not match.
        target.mTvStartPos = Utils.findRequiredViewAsType(view, R.id.tvStartPos, "field 'mTvStartPos'", TextView.class);
        startPosView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive while a previous click is
        // still being processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven views share this handler, which receives the clicked view itself so it
                // can tell them apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndPos, "field 'mTvEndPos' and method 'onViewClicked'");
        target.mTvEndPos = Utils.findRequiredViewAsType(view, R.id.tvEndPos, "field 'mTvEndPos'", TextView.class);
        endPosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = Utils.findRequiredViewAsType(view, R.id.tvStartTime, "field 'mTvStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound for its click only; no activity field receives this view, and the same holds for
        // the home, company and search views below.
        view = Utils.findRequiredView(source, R.id.imgChangePos, "method 'onViewClicked'");
        changePosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHomeAddr, "method 'onViewClicked'");
        homeAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCompanyAddr, "method 'onViewClicked'");
        companyAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TripActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the activity's fields and
        // listeners are reset.
        this.target = null;
        target.mTvStartPos = null;
        target.mTvEndPos = null;
        target.mTvStartTime = null;

        // Removing each listener drops the view's reference to the activity through its click
        // handler, and then the stored view is released.
        startPosView.setOnClickListener(null);
        startPosView = null;
        endPosView.setOnClickListener(null);
        endPosView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        changePosView.setOnClickListener(null);
        changePosView = null;
        homeAddrView.setOnClickListener(null);
        homeAddrView = null;
        companyAddrView.setOnClickListener(null);
        companyAddrView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
