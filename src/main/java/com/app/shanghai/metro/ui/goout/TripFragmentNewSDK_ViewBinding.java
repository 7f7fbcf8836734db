/*
 * Wires TripFragmentNewSDK to its layout with ButterKnife. The constructor looks up every view it
 * needs by id inside source, stores typed references in the fragment's fields and attaches click
 * listeners. The View fields remember each clicked view so that unbind can detach its listener.
 * unbind may run only once; after it the fragment's view fields are null.
 */
package com.app.shanghai.metro.ui.goout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class TripFragmentNewSDK_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what rejects a second unbind.
   */
  private TripFragmentNewSDK target;

  /**
   * Kept only so unbind can remove the listener attached to this view; each listener captures
   * target, so leaving it set would keep the fragment reachable through the view.
   */
  private View startPosView;

  private View endPosView;

  private View changePosView;

  private View travelRemindView;

  private View layTripView;

  private View switchMapView;

  /**
   * This entry and the ones below it are bound only for clicks, so the fragment gets no field for
   * them and they are reached solely through onClick.
   */
  private View homeAddrView;

  private View companyAddrView;

  private View lineListView;

  private View stationInfoView;

  private View nearRecommendView;

  private View toiletView;

  private View searchView;

  private View voiceView;

  public TripFragmentNewSDK_ViewBinding(final TripFragmentNewSDK target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from source or the view found is of another class, so the layout and the field types must
    // agree.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target. slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImageView'", ConvenientBanner.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same instance goes into the field and into startPosView for unbind.
    view = Utils.findRequiredView(source, R.id.tvStartPos, "field 'mTvStartPos' and method 'onClick'");
    target.mTvStartPos = Utils.castView(view, R.id.tvStartPos, "field 'mTvStartPos'", TextView.class);
    startPosView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // been released on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick with the tapped view, so the fragment has to
        // branch on the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndPos, "field 'tvEndPos' and method 'onClick'");
    target.tvEndPos = Utils.castView(view, R.id.tvEndPos, "field 'tvEndPos'", TextView.class);
    endPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChangePos, "field 'imgChangePos' and method 'onClick'");
    target.imgChangePos = Utils.castView(view, R.id.imgChangePos, "field 'imgChangePos'", ImageView.class);
    changePosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two get fields but no listener, so unbind has nothing to detach for them.
    target.ivAdvertBottom = Utils.findRequiredViewAsType(source, R.id.ivAdvertBottom, "field 'ivAdvertBottom'", ImageView.class);
    target.ivAllLine = Utils.findRequiredViewAsType(source, R.id.ivAllLine, "field 'ivAllLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivTravelRemind, "field 'ivTravelRemind' and method 'onClick'");
    target.ivTravelRemind = Utils.castView(view, R.id.ivTravelRemind, "field 'ivTravelRemind'", ImageView.class);
    travelRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layTrip, "field 'layTrip' and method 'onClick'");
    target.layTrip = Utils.castView(view, R.id.layTrip, "field 'layTrip'", LinearLayout.class);
    layTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layInit = Utils.findRequiredViewAsType(source, R.id.layInit, "field 'layInit'", LinearLayout.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
    target.flNotice = Utils.findRequiredViewAsType(source, R.id.flNotice, "field 'flNotice'", FrameLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", ScrollTextView.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", LinearLayout.class);
    // The secondary map container and the switch button are required as well, so any layout used
    // with this binding must contain both ids.
    target.sMapView = Utils.findRequiredViewAsType(source, R.id.sMapView, "field 'sMapView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSwitchMap, "field 'ivSwitchMap' and method 'onClick'");
    target.ivSwitchMap = Utils.castView(view, R.id.ivSwitchMap, "field 'ivSwitchMap'", ImageView.class);
    switchMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The message mentions only the method, since there is no field, but the lookup is still
    // required and fails if tvHomeAddr is missing.
    view = Utils.findRequiredView(source, R.id.tvHomeAddr, "method 'onClick'");
    homeAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompanyAddr, "method 'onClick'");
    companyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLineList, "method 'onClick'");
    lineListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStationInfo, "method 'onClick'");
    stationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNearRecommend, "method 'onClick'");
    nearRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToilet, "method 'onClick'");
    toiletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the field writes; a second call then
    // meets the null check and throws instead of repeating the work.
    TripFragmentNewSDK target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these writes, fragment code that runs later sees null for each view and would throw if
    // it used one without a check.
    target.mMapView = null;
    target.mScrollLayout = null;
    target. slideImageView = null;
    target.mTvStartPos = null;
    target.tvEndPos = null;
    target.imgChangePos = null;
    target.ivAdvertBottom = null;
    target.ivAllLine = null;
    target.ivTravelRemind = null;
    target.layTrip = null;
    target.layInit = null;
    target.ivRed = null;
    target.flNotice = null;
    target.tvNotice = null;
    target.layTop = null;
    target.sMapView = null;
    target.ivSwitchMap = null;

    // Listeners are removed before the references are dropped, because the views may outlive this
    // binding and each listener still holds the fragment.
    startPosView.setOnClickListener(null);
    startPosView = null;
    endPosView.setOnClickListener(null);
    endPosView = null;
    changePosView.setOnClickListener(null);
    changePosView = null;
    travelRemindView.setOnClickListener(null);
    travelRemindView = null;
    layTripView.setOnClickListener(null);
    layTripView = null;
    switchMapView.setOnClickListener(null);
    switchMapView = null;
    homeAddrView.setOnClickListener(null);
    homeAddrView = null;
    companyAddrView.setOnClickListener(null);
    companyAddrView = null;
    lineListView.setOnClickListener(null);
    lineListView = null;
    stationInfoView.setOnClickListener(null);
    stationInfoView = null;
    nearRecommendView.setOnClickListener(null);
    nearRecommendView = null;
    toiletView.setOnClickListener(null);
    toiletView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
