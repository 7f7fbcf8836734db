/*
 * Binds TripFragmentNew to its layout through ButterKnife. The constructor resolves each required
 * view by id in source, writes the typed ones into the fragment's fields and hooks a click
 * listener onto the interactive ones. The private View fields exist so unbind can later strip
 * those listeners. A binding can be cleared once; clearing it nulls every view field it set on the
 * fragment.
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

public class TripFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the guard against clearing twice.
   */
  private TripFragmentNew target;

  /**
   * Holds the start-position view only so its listener can be detached; the anonymous listener
   * refers to target, so it must not stay on the view.
   */
  private View startPosView;

  private View endPosView;

  private View changePosView;

  private View travelRemindView;

  private View layTripView;

  /**
   * From here down these views serve only as click targets: the fragment keeps no reference to
   * them, and unbind touches them only to remove listeners.
   */
  private View homeAddrView;

  private View companyAddrView;

  private View lineListView;

  private View stationInfoView;

  private View nearRecommendView;

  private View toiletView;

  private View searchView;

  private View voiceView;

  public TripFragmentNew_ViewBinding(final TripFragmentNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the field name when the id is missing
    // from source or the view has the wrong class, so the layout must supply every id bound here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    // The banner widget must be a ConvenientBanner in the layout or the cast fails at bind time.
    target. slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImageView'", ConvenientBanner.class);
    // Fetched once as a plain View and then cast, so the stored field and the listener target are
    // the same instance.
    view = Utils.findRequiredView(source, R.id.tvStartPos, "field 'mTvStartPos' and method 'onClick'");
    target.mTvStartPos = Utils.castView(view, R.id.tvStartPos, "field 'mTvStartPos'", TextView.class);
    startPosView = view;
    // The debouncing wrapper drops a repeat click that arrives before the earlier one has been
    // released on the main thread, so rapid taps give one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the one onClick with the tapped view, leaving the fragment to tell
        // them apart by id.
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
    // Display-only views: bound to fields with no listener, so unbind just nulls them.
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
    // No field is named in the message because only the click is bound; the view is still
    // required, so a layout without tvHomeAddr fails here.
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
    // The local copy lets this.target be nulled first, so a repeat call throws at the check above
    // instead of running again.
    TripFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null; anything in the fragment that touches them
    // afterwards must tolerate that.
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

    // Each listener is detached before its reference is dropped, since the view may live on and
    // the listener still points at the fragment.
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
