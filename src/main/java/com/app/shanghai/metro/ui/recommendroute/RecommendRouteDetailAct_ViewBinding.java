/*
 * ButterKnife binding for the detail activity. The constructor finds each annotated view by id in
 * the inflated source, casts it and assigns it to the activity's field; a missing id or wrong type
 * throws at once. The three bottom-bar buttons all call the activity's onClick through debouncing
 * listeners. unbind nulls every bound field, detaches those listeners and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.app.shanghai.library.scrolllayout.ContentScrollView;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.metro.R;

public class RecommendRouteDetailAct_ViewBinding implements Unbinder {
  private RecommendRouteDetailAct target;

  /**
   * These button references are kept only so that unbind can detach their click listeners.
   */
  private View tvCollectRouteView;

  private View tvSetErrorView;

  private View tvSetWarnView;

  /**
   * Must run after the activity's layout is inflated; the quoted descriptions appear in the
   * exception if a view is missing.
   */
  public RecommendRouteDetailAct_ViewBinding(RecommendRouteDetailAct target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.indicatorLayout, "field 'mLlIndicator'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvStartTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSetError, "field 'mTvSetError' and method 'onClick'");
    target.mTvSetError = Utils.castView(view, R.id.tvSetError, "field 'mTvSetError'", TextView.class);
    tvSetErrorView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetWarn, "field 'mTvSetWarn' and method 'onClick'");
    target.mTvSetWarn = Utils.castView(view, R.id.tvSetWarn, "field 'mTvSetWarn'", TextView.class);
    tvSetWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_line is bound as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.tvCollectRoute, "field 'mTvCollectRoute' and method 'onClick'");
    target.mTvCollectRoute = Utils.castView(view, R.id.tvCollectRoute, "field 'mTvCollectRoute'", TextView.class);
    tvCollectRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'mLayBottom'", LinearLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.mScrollContentLayout = Utils.findRequiredViewAsType(source, R.id.content_scroll_layout, "field 'mScrollContentLayout'", ContentScrollView.class);
  }

  @Override
  public void unbind() {
    RecommendRouteDetailAct target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewPager = null;
    target.mLlIndicator = null;
    target.tvStartTime = null;
    target.mTvSetError = null;
    target.mTvSetWarn = null;
    target.mViewLine = null;
    target.mTvCollectRoute = null;
    target.mLayBottom = null;
    target.mImgBack = null;
    target.mMapView = null;
    target.mScrollLayout = null;
    target.mScrollContentLayout = null;

    // Listeners are detached before the references are dropped so that the views no longer call
    // back into the activity.
    tvSetErrorView.setOnClickListener(null);
    tvSetErrorView = null;
    tvSetWarnView.setOnClickListener(null);
    tvSetWarnView = null;
    tvCollectRouteView.setOnClickListener(null);
    tvCollectRouteView = null;
  }
}
