/*
 * ButterKnife binding that looks up the station details views in the given root view, stores
 * sixteen of them in the activity's fields, and attaches click listeners to ten views that all
 * call the activity's single onViewClicked. The constructor does all lookups and wiring at once. A
 * missing id or a wrong view type fails right there. unbind reverses the work: it nulls the
 * activity's fields and detaches every listener. It can run only once per binding, because the
 * activity reference is cleared on the first call.
 */
package com.app.shanghai.metro.ui.stationdetails;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.TextureMapView;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;

public class StationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can null the activity's fields. Set to null on the first unbind,
     * which then marks the binding as already cleared.
     */
    private StationDetailsActivity target;
    /**
     * This field and the nine after it keep each clickable view, so unbind can remove its
     * listener. Three of these views also become activity fields; the other seven exist only here.
     */
    private View moreInfoView;
    private View ivStatusView;
    private View ivAllSupportView;
    private View toiletView;
    private View stationLayerView;
    private View stationFacilityView;
    private View runningTimeView;
    private View enterPassageView;
    private View startHereView;
    private View gotoHereView;

    /**
     * The root view must contain every id used below. findRequiredView and findRequiredViewAsType
     * throw IllegalStateException naming the field or method when an id is absent, and the cast
     * fails when the view has a different class.
     */
    public StationDetailsActivity_ViewBinding(StationDetailsActivity target, View view) {
        this.target = target;
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mTvDateTime = Utils.findRequiredViewAsType(view, R.id.tvDateTime, "field 'mTvDateTime'", TextView.class);
        target.mLinesGroup = Utils.findRequiredViewAsType(view, R.id.linesGroup, "field 'mLinesGroup'", RadioGroup.class);
        target.mDirectionsLayout = Utils.findRequiredViewAsType(view, R.id.llDirectionsInfo, "field 'mDirectionsLayout'", LinearLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mMapView'", TextureMapView.class);
        target.mTvNearlyDiscount = Utils.findRequiredViewAsType(view, R.id.tvDiscount, "field 'mTvNearlyDiscount'", TextView.class);
        target.mDiscountLayout = Utils.findRequiredViewAsType(view, R.id.discountLayout, "field 'mDiscountLayout'", LinearLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
        target.ivIndoor = Utils.findRequiredViewAsType(view, R.id.ivIndoor, "field 'ivIndoor'", ImageView.class);
        target.infoHeadLayout = Utils.findRequiredViewAsType(view, R.id.infoHeadLayout, "field 'infoHeadLayout'", FrameLayout.class);
        target.recyInfo = Utils.findRequiredViewAsType(view, R.id.recyInfo, "field 'recyInfo'", RecyclerView.class);
        // Used for views that are both an activity field and a click source. Look the view up
        // once, cast it for the field, and keep the uncast view for its listener. view2 is reused
        // for each later clickable view.
        View view2 = Utils.findRequiredView(view, R.id.tvMoreInfo, "field 'tvMoreInfo' and method 'onViewClicked'");
        target.tvMoreInfo = Utils.castView(view2, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
        moreInfoView = view2;
        // The debouncing listener drops extra taps that arrive before the previous click has been
        // handled, so one rapid double tap runs onViewClicked once. Every listener passes the
        // tapped view through, and that view is all onViewClicked has to tell the ten sources
        // apart.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(view, R.id.tvNotice, "field 'tvNotice'", ScrollTextView.class);
        view2 = Utils.findRequiredView(view, R.id.ivStatus, "field 'ivStatus' and method 'onViewClicked'");
        target.ivStatus = Utils.castView(view2, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        ivStatusView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAlarm = Utils.findRequiredViewAsType(view, R.id.tvAlarm, "field 'tvAlarm'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.ivAllSupport, "field 'ivAllSupport' and method 'onViewClicked'");
        target.ivAllSupport = Utils.castView(view2, R.id.ivAllSupport, "field 'ivAllSupport'", ImageView.class);
        ivAllSupportView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are only click sources. The description names the method alone,
        // because no activity field receives these views.
        view2 = Utils.findRequiredView(view, R.id.tvToilet, "method 'onViewClicked'");
        toiletView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tvStationLayer, "method 'onViewClicked'");
        stationLayerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tvStationFacility, "method 'onViewClicked'");
        stationFacilityView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tvRunningTime, "method 'onViewClicked'");
        runningTimeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tvEnterPassage, "method 'onViewClicked'");
        enterPassageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tvStartHere, "method 'onViewClicked'");
        startHereView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tvGotoHere, "method 'onViewClicked'");
        gotoHereView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the fields can still be cleared through it
        // after this.target is set to null.
        StationDetailsActivity target = this.target;
        // A second unbind lands here and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the field writes. If anything below throws, a later unbind call still
            // reports the bindings as cleared.
            this.target = null;
            target.mScrollView = null;
            target.mTvDateTime = null;
            target.mLinesGroup = null;
            target.mDirectionsLayout = null;
            target.mMapView = null;
            target.mTvNearlyDiscount = null;
            target.mDiscountLayout = null;
            target.mContentLayout = null;
            target.ivIndoor = null;
            target.infoHeadLayout = null;
            target.recyInfo = null;
            target.tvMoreInfo = null;
            target.tvNotice = null;
            target.ivStatus = null;
            target.tvAlarm = null;
            target.ivAllSupport = null;
            // Removing each listener drops the anonymous listener's reference to the activity held
            // by a view that may outlive it. The stored view is then released too.
            moreInfoView.setOnClickListener(null);
            moreInfoView = null;
            ivStatusView.setOnClickListener(null);
            ivStatusView = null;
            ivAllSupportView.setOnClickListener(null);
            ivAllSupportView = null;
            toiletView.setOnClickListener(null);
            toiletView = null;
            stationLayerView.setOnClickListener(null);
            stationLayerView = null;
            stationFacilityView.setOnClickListener(null);
            stationFacilityView = null;
            runningTimeView.setOnClickListener(null);
            runningTimeView = null;
            enterPassageView.setOnClickListener(null);
            enterPassageView = null;
            startHereView.setOnClickListener(null);
            startHereView = null;
            gotoHereView.setOnClickListener(null);
            gotoHereView = null;
        }
    }
}
