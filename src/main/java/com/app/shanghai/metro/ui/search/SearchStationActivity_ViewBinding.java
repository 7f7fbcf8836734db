/*
 * Binds sixteen views from the inflated layout onto the activity's fields. It also wires seven
 * clickable views to the activity's onViewClicked through debouncing listeners. unbind undoes both
 * steps and may run only once. After it runs, the activity no longer holds the views, and the
 * clickable views no longer hold the activity.
 */
package com.app.shanghai.metro.ui.search;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.tag.TagListView;
import com.app.shanghai.metro.R;

public class SearchStationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the sign that unbinding already happened.
     */
    private SearchStationActivity target;

    /**
     * References to each clickable view are kept so unbind can remove their listeners. This
     * includes homeLayout and companyLayout, which have no field in the activity.
     */
    private View imgClearView;
    private View tvCancelView;
    private View imgClearHistoryView;
    private View icVoiceView;
    private View ivVoiceCircleView;
    private View homeLayoutView;
    private View companyLayoutView;

    /**
     * Each description string is used only in the error raised when a required view is missing
     * from source, so a layout without one of these ids fails here.
     */
    public SearchStationActivity_ViewBinding(SearchStationActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgClear, "field 'mImgClear' and method 'onViewClicked'");
        target.mImgClear = Utils.castView(view, R.id.imgClear, "field 'mImgClear'", ImageView.class);
        imgClearView = view;
        // Each listener captures target, so every click reaches the same activity's onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mSearchLayout'", LinearLayout.class);
        target.mTipsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tipsRecyclerView, "field 'mTipsRecyclerView'", RecyclerView.class);
        target.mImgSearchStatus = Utils.findRequiredViewAsType(source, R.id.imgSearchStatus, "field 'mImgSearchStatus'", ImageView.class);
        target.mTvSearchStatus = Utils.findRequiredViewAsType(source, R.id.tvSearchStatus, "field 'mTvSearchStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgClearHistory, "field 'mImgClearHistory' and method 'onViewClicked'");
        target.mImgClearHistory = Utils.castView(view, R.id.imgClearHistory, "field 'mImgClearHistory'", ImageView.class);
        imgClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_voice, "field 'ic_voice' and method 'onViewClicked'");
        target.ic_voice = Utils.castView(view, R.id.ic_voice, "field 'ic_voice'", ImageView.class);
        icVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voiceCircle, "field 'iv_voiceCircle' and method 'onViewClicked'");
        target.iv_voiceCircle = Utils.castView(view, R.id.iv_voiceCircle, "field 'iv_voiceCircle'", ImageView.class);
        ivVoiceCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSearchStatusLayout = Utils.findRequiredViewAsType(source, R.id.searchStatusLayout, "field 'mSearchStatusLayout'", RelativeLayout.class);
        target.mTagHistoryRecord = Utils.findRequiredViewAsType(source, R.id.tagHistoryRecord, "field 'mTagHistoryRecord'", TagListView.class);
        target.mHistoryRecordLayout = Utils.findRequiredViewAsType(source, R.id.historyRecordLayout, "field 'mHistoryRecordLayout'", LinearLayout.class);
        target.mCollectLayout = Utils.findRequiredViewAsType(source, R.id.collectLayout, "field 'mCollectLayout'", LinearLayout.class);
        target.mTvHomeAddr = Utils.findRequiredViewAsType(source, R.id.tvHomeAddr, "field 'mTvHomeAddr'", TextView.class);
        target.mTvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddr, "field 'mTvCompanyAddr'", TextView.class);
        // homeLayout and companyLayout get a click binding only, with no field assigned.
        view = Utils.findRequiredView(source, R.id.homeLayout, "method 'onViewClicked'");
        homeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.companyLayout, "method 'onViewClicked'");
        companyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled.
        SearchStationActivity target = this.target;
        // A second unbind throws rather than clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released while the activity object lives on.
        target.mEtSearch = null;
        target.mImgClear = null;
        target.mTvCancel = null;
        target.mSearchLayout = null;
        target.mTipsRecyclerView = null;
        target.mImgSearchStatus = null;
        target.mTvSearchStatus = null;
        target.mImgClearHistory = null;
        target.ic_voice = null;
        target.iv_voiceCircle = null;
        target.mSearchStatusLayout = null;
        target.mTagHistoryRecord = null;
        target.mHistoryRecordLayout = null;
        target.mCollectLayout = null;
        target.mTvHomeAddr = null;
        target.mTvCompanyAddr = null;

        // The listeners capture the activity through target. Removing them stops the views from
        // keeping it reachable.
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        imgClearHistoryView.setOnClickListener(null);
        imgClearHistoryView = null;
        icVoiceView.setOnClickListener(null);
        icVoiceView = null;
        ivVoiceCircleView.setOnClickListener(null);
        ivVoiceCircleView = null;
        homeLayoutView.setOnClickListener(null);
        homeLayoutView = null;
        companyLayoutView.setOnClickListener(null);
        companyLayoutView = null;
    }
}
