/*
 * Activity that shows one recommended transit route in detail: a map with the drawn path, a pager
 * of the alternative transits, and a list of the selected transit's segments with a start header
 * and two footers. initView reads the route-planning result and the map search result from the
 * launch bundle, fills the pager, and builds the list headers. initData then shows the transit at
 * `position` through showRouteDetail, which needs the headers and the adapter from
 * setupListHeaders already in place. The list shows segments from the planning result, while the
 * map draws the path with the same index from the map search result. `position` is the index
 * shared by the pager, the map, the bottom-bar actions and the collect payload. The bottom bar
 * reports an error, sets a departure reminder or collects the route through the presenter;
 * `reminderSet` tells the shared success callback which of the last two ran.
 */
package com.app.shanghai.metro.ui.recommendroute;

import abc.util.ActivityCloser;

import app.util.DateUtils;
import app.util.DensityUtil2;
import app.util.ImageLoader2;
import android.os.Bundle;
import abc.util.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.app.shanghai.library.scrolllayout.ContentScrollView;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.output.planingDetailRes;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.ReminderTimePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐路线详情
 */
public class RecommendRouteDetailAct extends BaseActivity
        implements AMap.OnMapLoadedListener, RouteView
        , AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {
    /**
     * List of the selected transit's segments; the adapter gets a start header and two footers in
     * setupListHeaders.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Receives this view in setPresenter and serves collecting, transit-info loading and the pager
     * listener; it must be set before setPresenter runs.
     */
    RecommendRouteDetailPresenter presenter;
    /**
     * Not bound by ButterKnife: notifyLayout and notifyText come from the header view inflated in
     * setupListHeaders, and stay null until then.
     */
    LinearLayout notifyLayout;
    TextView notifyText;

    private RecommendRoutePagerAdapter pagerAdapter;
    private TextView startPosText;
    private TextView endPosText;
    private String startPosName;
    private String endPosName;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.indicatorLayout)
    LinearLayout mLlIndicator;
    /**
     * Comma-separated "latitude,longitude" strings from the bundle; parsed in initView and passed
     * to the navigation dialog from the first and last list rows.
     */
    private String startPoint;
    private String endPoint;
    /**
     * The planning result supplies the list, pager and collect data. The map result supplies the
     * path drawn on the map, indexed by the same `position`.
     */
    RoutePlaningRes routePlaningRes;
    BusRouteResult busRouteResult;
    private RecommendRouteDetailAdapter adapter;
    @BindView(R.id.tvLastTime)
    TextView tvStartTime;
    /**
     * Copy of routePlaningRes.transitList that the pager adapter and the page listener share;
     * initView clears and refills it.
     */
    List<Transit> transitList = new ArrayList<>();

    /**
     * Selected transit index, read from the bundle and changed through setPosition; it must be
     * valid for both transit lists and for busRouteResult's paths.
     */
    private int position = 0;

    /**
     * Backing list handed to the adapter; loadSegments replaces its contents in place so the
     * adapter sees the change without being rebuilt.
     */
    private List<Segment> segments = new ArrayList<>();
    private AMap aMap;
    private MarkerOptions markerOptions;
    private RouteOverlay routeOverlay;
    @BindView(R.id.tvSetError)
    TextView mTvSetError;
    @BindView(R.id.tvSetWarn)
    TextView mTvSetWarn;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tvCollectRoute)
    TextView mTvCollectRoute;
    @BindView(R.id.layBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    /**
     * Departure time in "yyyy-MM-dd HH:mm" form, the format the convertFormat calls expect. It
     * drives the reminder countdown, the adapter's current time and both collect requests.
     */
    private String startTime;
    /**
     * Set to true by saveReminder and to false before a plain collect, so showMessage knows which
     * request succeeded.
     */
    private boolean reminderSet;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.content_scroll_layout)
    ContentScrollView mScrollContentLayout;
    /**
     * Current segment-lookup subscription from loadSegments; a new subscription disposes the
     * previous one if it is still running.
     */
    private Disposable disposable;

    /**
     * Copies the clicked marker's position, title and snippet into a new non-draggable marker with
     * the transport icon and opens its info window, which getInfoWindow renders. Each click adds
     * one more marker; the aMap.clear call in showRouteDetail removes them.
     */
    private void addStationMarker(Marker mlastMarker) {
        markerOptions = new MarkerOptions()
                .position(mlastMarker.getPosition())
                .title(mlastMarker.getTitle())//标题
                .snippet(mlastMarker.getSnippet())//子标题
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.transport))//自定义预览图片
                .draggable(false);

        aMap.addMarker(markerOptions).showInfoWindow();

    }


    /**
     * Returns null because getInfoWindow already supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh window for each marker, with no parent, and fills in the title and
        // snippet.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillMarkerInfo(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_route_detail;
    }


    /**
     * Attaches this view to the presenter and returns null instead of the presenter.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return null;
    }

    /**
     * Shows the transit at `position` using only its segments. Because noticeList is null, the
     * notice bar stays hidden. This relies on initView having filled transitList; an empty list or
     * an out-of-range position throws IndexOutOfBoundsException here.
     */
    @Override
    public void initData() {
        mViewPager.setCurrentItem(position);
        planingDetailRes planingDetailRes = new planingDetailRes();
        planingDetailRes.segmentList = transitList.get(position).segmentList;
        planingDetailRes.noticeList = null;
        showRouteDetail(position, planingDetailRes);
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * The map view gets the saved state here. Together with onResume, onPause, onSaveInstanceState
     * and onDestroy below, this keeps the map in step with the activity lifecycle.
     */
    @Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }


    /**
     * Sets up map gestures and listeners, reads the route data from the launch bundle, fills the
     * pager and its dots, builds the list headers and wires the back image and the scroll layout;
     * any exception thrown inside the try block ends the remaining setup without a message.
     */
    @Override
    public void initView() {
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);//设置放大，缩小按钮是否显示，true显示，false不显示
        uiSettings.setScrollGesturesEnabled(true);//是否可以通过手势滑动移动地图，true可以滑动，false不可以滑动
        uiSettings.setZoomGesturesEnabled(true);//是否可以通过手势缩放地图，true可以缩放，false不可以缩放
        uiSettings.setTiltGesturesEnabled(false);//设置俯览地图手势是否可用，true可用，false不可用
        uiSettings.setRotateGesturesEnabled(false);//设置地图旋转手势是否可用，true可用，false不可用
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        // Fixed starting camera at zoom 13; it stays until a RouteOverlay zooms to the drawn
        // route.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.112312, 121.171232), 13));

        try {
            Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
            if (bundle != null) {
                // Parcelables in this bundle are app classes, so the bundle needs the app class
                // loader before getParcelable can rebuild them.
                bundle.setClassLoader(getClass().getClassLoader());
                startPosName = bundle.getString("StartPos");
                endPosName = bundle.getString("EndPos");
                startPoint = bundle.getString("StartPoint");   //起点经纬度
                endPoint = bundle.getString("EndPoint");        //终点经纬度
                position = bundle.getInt("position");
                startTime = bundle.getString("setStartTime");
                String startTimeText = bundle.getString("StartTime");
                tvStartTime.setText(startTimeText);
                routePlaningRes = bundle.getParcelable("RoutePlaningRes");
                busRouteResult = bundle.getParcelable("BusRouteResult");
                // Each point string is split at its comma into latitude then longitude; a string
                // without a comma or with a non-number throws, and the catch ends the block.
                String[] split = startPoint.split(",");
                LatLonPoint currentPoint = new LatLonPoint(Double.valueOf(split[0]), Double.valueOf(split[1]));
                String[] split1 = endPoint.split(",");
                LatLonPoint targetPoint = new LatLonPoint(Double.valueOf(split1[0]), Double.valueOf(split1[1]));
            }
            // transitList is initialised at declaration, so the check always passes; clearing
            // drops entries from any earlier run before the copy.
            if (transitList != null)
                transitList.clear();
            transitList.addAll(routePlaningRes.transitList);
            pagerAdapter = new RecommendRoutePagerAdapter(this, transitList);
            mViewPager.setAdapter(pagerAdapter);
            // Dots are pointless for a single route, so the indicator row is hidden when there is
            // only one transit.
            if (transitList.size() == 1){
                mLlIndicator.setVisibility(View.GONE);
            }else {
                mLlIndicator.setVisibility(View.VISIBLE);
            }
            // The dots listener gets this activity, the pager, the dot row, the presenter and the
            // same transitList instance the pager adapter uses.
            mViewPager.addOnPageChangeListener(new RouteDotsPageListener(this,this,mViewPager,mLlIndicator,
                    presenter,transitList));
            // Headers must exist before initData calls showRouteDetail, which writes notifyText,
            // startPosText and endPosText and uses the adapter.
            setupListHeaders();

            // The back image mirrors onBackPressed: if a lottery-details instance exists it
            // reopens that screen, otherwise it closes the activity stack through ActivityCloser
            // and finishes.
            mImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyLotteriesDetailsActivity.instance != null){
                        MetroNavigator.openMyLotteriesDetails(RecommendRouteDetailAct.this);
                    }else {
                        ActivityCloser.closeAll(RecommendRouteDetailAct.this);
                        finish();
                    }
                }
            });

            // A fully transparent background lets the map show through behind the sliding list.
            mScrollLayout.getBackground().setAlpha(0);
            mScrollLayout.setOnScrollChangedListener(scrollListener);
            // 设置viewpager监听
            pagerAdapter.setOnItemClickListener(pagerListener);
        } catch (Exception e) {

        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.recommend_route_detail_title));
    }

    @Override
    public void showEmpty() {

    }

    /**
     * The id argument is ignored. After a reminder save it shows the reminder toast and posts
     * ModifySuccessEvent(true); after a plain collect it shows only the collection toast.
     */
    @Override
    public void showMessage(String id) {
        if (reminderSet) {
            ToastUtil.show(getString(R.string.set_travel_reminders_to_succeed));
            EventBus.getDefault().post(new AppEvents.ModifySuccessEvent(true));
        } else {
            ToastUtil.show(getString(R.string.successful_route_collection));
        }
    }

    /**
     * Fills the notice bar, loads the segment list, sets the reminder button's visibility and
     * redraws the map for path `index`. Notice remarks are joined with a newline between entries
     * and none after the last, e.g. remarks "A" and "B" give "A\nB".
     */
    public void showRouteDetail(int index, planingDetailRes planingDetailRes) {

        if (planingDetailRes.noticeList != null && planingDetailRes.noticeList.size() > 0) {
            String s = "";
            for (int i = 0; i < planingDetailRes.noticeList.size(); i++) {
                if (i != planingDetailRes.noticeList.size() - 1) {
                    s += planingDetailRes.noticeList.get(i).remark + "\n";
                } else {
                    s += planingDetailRes.noticeList.get(i).remark;
                }
            }
            notifyText.setText(s);
            notifyLayout.setVisibility(View.VISIBLE);
        } else {
            notifyLayout.setVisibility(View.GONE);
        }
        // Segments are loaded before the bottom bar is shown, so the list refreshes even when the
        // departure-time parsing below fails.
        loadSegments(planingDetailRes);

        // Takes the time from now to departure. If it lies within one hour either side
        // (absolute value under 3,600,000 ms), the reminder button and its divider are hidden;
        // otherwise both are shown.
        long diffTimes = DateUtils.millisFromNow(DateUtils.convertFormat(startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));
        if (Math.abs(diffTimes) < 1 * 60 * 60 * 1000) {
            mTvSetWarn.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            mTvSetWarn.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
        // The bottom bar is shown whatever the reminder check decides; only the reminder button
        // and its divider depend on it.
        mLayBottom.setVisibility(View.VISIBLE);

        /**
         * 移动点高亮和加载路线图
         */
        aMap.clear();
        // aMap.clear() has just removed the previous route and any markers added by clicks. The
        // new overlay draws the path at `index` between the result's start and target points, so
        // `index` must be within busRouteResult's path list.
        routeOverlay = new RouteOverlay(this, aMap, busRouteResult.getPaths().get(index),
                busRouteResult.getStartPos(),
                busRouteResult.getTargetPos());

        // Draw, then fit the camera to the route, then refresh markers; onMapLoaded repeats the
        // last two steps in case the map finishes loading after this.
        routeOverlay.drawRoute();
        routeOverlay.zoomToSpan();
        routeOverlay.refreshMarkers();

    }

    /**
     * A null title or snippet is shown as empty text rather than leaving the view's default text.
     */
    public void fillMarkerInfo(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }
    }

    /**
     * Returning true consumes the click, so the map's default marker handling is skipped; instead,
     * the added copy opens its own info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        addStationMarker(marker);
        return true;
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        // routeOverlay is still null if the map loads before any route detail has been shown.
        if (routeOverlay != null) {
            routeOverlay.zoomToSpan();
            routeOverlay.refreshMarkers();
        }
    }

    /**
     * Presenter callback for the transit info requested in loadSegments; it is also called with
     * null when no metro arrival stop is found, which hides the info block.
     */
    @Override
    public void showTInfo(TInfo tInfo) {
        bindTransitInfo(adapter.getFooterLayout(), tInfo);
    }


    /**
     * Inflates the header and footers against the RecyclerView's parent for layout params, without
     * attaching them. Footers are added in order: end position first, then the recommended-info
     * block with a 10dp top margin. The adapter's current time is startTime reduced to "HH:mm:ss".
     */
    public void setupListHeaders() {
        //起点头部
        View headerView = getLayoutInflater().inflate(R.layout.item_route_detail_start_position,
                (ViewGroup) mRecyclerView.getParent(), false);
        startPosText = (TextView) headerView.findViewById(R.id.tv_start_posi);
        notifyText = (TextView) headerView.findViewById(R.id.tv_route_notify);
        notifyLayout = (LinearLayout) headerView.findViewById(R.id.ll_notify);
        ToggleButton tgLineCtrl = (ToggleButton) headerView.findViewById(R.id.tgLinesCtrl);
        notifyText.setLines(1);
        // The notice bar starts at one line; tapping anywhere on it flips between collapsed and
        // expanded.
        notifyLayout.setOnClickListener(v -> toggleLines(tgLineCtrl, v));

        adapter = new RecommendRouteDetailAdapter(presenter, segments);
        adapter.setCurrentTime(DateUtils.convertFormat(startTime, "yyyy-MM-dd HH:mm", "HH:mm:ss"));
        adapter.setOnItemChildClickListener((a, v, pos) -> onChildItemClick(a, v, pos));
        //终点尾部
        View footerView = getLayoutInflater().inflate(R.layout.item_route_detail_end_position,
                (ViewGroup) mRecyclerView.getParent(), false);

        //推荐信息
        View recommendedInfo = getLayoutInflater().inflate(R.layout.layout_recommended_info, (ViewGroup) mRecyclerView.getParent(), false);
        recommendedInfo.findViewById(R.id.tvMoreInfo).setOnClickListener(v -> onMoreInfoClick(v));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil2.dp2px(this, 10);

        recommendedInfo.setLayoutParams(layoutParams);

        endPosText = (TextView) footerView.findViewById(R.id.tv_end_pos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        adapter.addFooterView(recommendedInfo);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The toggle button only stores the state: a checked button collapses the text back to one
     * line, an unchecked one expands it to multiple lines.
     */
    private void toggleLines(ToggleButton tgLineCtrl, View v) {
        if (tgLineCtrl.isChecked()) {
            tgLineCtrl.setChecked(false);
            notifyText.setLines(1);
        } else {
            tgLineCtrl.setChecked(true);
            notifyText.setSingleLine(false);
        }
    }

    /**
     * Only taps on the transfer-info child act, and only on the first item (navigate to the start
     * point) or the last item of the adapter data (navigate to the end point); middle items do
     * nothing.
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.ll_all_transfer_info) {
            if (position == 0) {
                RecommendRouteAct.showNavigationDialog(RecommendRouteDetailAct.this, startPoint);
            } else if (position == adapter.getData().size() - 1) {
                //到终点进行导航
                RecommendRouteAct.showNavigationDialog(RecommendRouteDetailAct.this, endPoint);
            }
        }
    }

    private void onMoreInfoClick(View v) {
        MetroNavigator.openInfoList(this);
    }

    @OnClick({R.id.tvSetError, R.id.tvSetWarn, R.id.tvCollectRoute})
    public void onClick(View view) {
        // Read before the button check, so every button, including the error report, needs
        // routePlaningRes loaded and a valid `position`.
        String line = StringUtils.stationName(routePlaningRes.transitList.get(position).transitInfo);
        String naviStr = routePlaningRes.transitList.get(position).transitNo;
        int id = view.getId();
        if (id == R.id.tvSetError) {
            if (AppUserInfoUitl.getInstance().isLogin()) {
                MetroNavigator.openSuggestionType(this, "");
            } else {
                MetroNavigator.openLoginOrPhonePermission(this);
            }
        } else if (id == R.id.tvSetWarn) {
            if (AppUserInfoUitl.getInstance().isLogin()) {
                // Builds the start values for the reminder picker from the time left until
                // departure, converted from milliseconds to seconds.
                long seconds = DateUtils.millisFromNow(DateUtils.convertFormat(startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss")) / 1000;

                // The seconds pass through a StringBuffer into Integer.valueOf, so a count outside
                // int range throws NumberFormatException.
                StringBuffer hourBuffer = new StringBuffer();
                hourBuffer.append(seconds);
                // Example: 9000 s gives 9000/3600 = 2 hours and 9000/60 = 150, 150 % 60 = 30
                // minutes; for a past departure, -9000 s gives the same 2 and 30 after abs.
                int lastHour = Math.abs(Integer.valueOf(hourBuffer.toString()) / 3600);//计算剩余小时

                int lastMinute = Math.abs(Integer.valueOf(hourBuffer.toString()) / 60 % 60);//计算剩余分钟

                // Hours are capped at 72; the minutes are kept as computed.
                if (lastHour > 72) {
                    lastHour = 72;
                }

                // Exactly one hour left (3600 to 3659 s) becomes 0 h 59 min.
                if (lastHour == 1 && lastMinute == 0) {
                    lastHour = 0;
                    lastMinute = 59;
                }

                // The dialog title is the departure label followed by startTime; the chosen value
                // comes back as a string and is saved as the reminder time.
                ReminderTimePickerDialog reminderTimePickerDialog = new ReminderTimePickerDialog(RecommendRouteDetailAct.this, lastHour, lastMinute, 2, 0,
                        getString(R.string.time_of_departure) + startTime, v -> saveReminder(line, v));
                reminderTimePickerDialog.show();
            } else {
                MetroNavigator.openLoginOrPhonePermission(this);
            }
        } else if (id == R.id.tvCollectRoute) {
            if (AppUserInfoUitl.getInstance().isLogin()) {
                reminderSet = false;
                // Plain collection: the name is joined with " , ", the flag is "0", the reminder
                // time is empty and the code is "01"; saveReminder sends "1", the chosen time and
                // "02".
                String collectName1 = startPosName + " , " + endPosName;
                presenter.collectRoute(collectName1, line, buildCollectDetail(), "0", "", startTime, "01");
            } else {
                MetroNavigator.openLoginOrPhonePermission(this);
            }
        }
    }

    /**
     * reminderSet is raised before the request so that showMessage shows the reminder toast and
     * posts the modify event.
     */
    private void saveReminder(String line, String lastTime) {
        reminderSet = true;
        String collectName = startPosName + " → " + endPosName;
        presenter.collectRoute(collectName, line, buildCollectDetail(), "1", lastTime, startTime, "02");
    }

    /**
     * Builds the collect payload from the transit at `position`. lineStr joins every busline
     * lineNo of every segment, each followed by "|"; e.g. lines "1" and "9" give "1|9|". A null
     * segmentList or buslineList throws NullPointerException.
     */
    public lineCollectDetailRes buildCollectDetail() {
        lineCollectDetailRes lineCollectDetailRes = new lineCollectDetailRes();
        lineCollectDetailRes.transitInfo = StringUtils.stationName(routePlaningRes.transitList.get(position).transitInfo);
        lineCollectDetailRes.segmentList = routePlaningRes.transitList.get(position).segmentList;
        lineCollectDetailRes.noticeList = null;
        lineCollectDetailRes.duration = routePlaningRes.transitList.get(position).duration;
        lineCollectDetailRes.walkingDistance = routePlaningRes.transitList.get(position).walkingDistance;
        lineCollectDetailRes.cost = routePlaningRes.transitList.get(position).cost;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < lineCollectDetailRes.segmentList.size(); i++) {
            Segment segment1 = lineCollectDetailRes.segmentList.get(i);
            for (int j = 0; j < segment1.buslineList.size(); j++) {
                stringBuffer.append(segment1.buslineList.get(j).lineNo).append("|");
            }
        }
        lineCollectDetailRes.lineStr = stringBuffer.toString();
        return lineCollectDetailRes;
    }

    private void loadSegments(planingDetailRes detail) {
        if (detail.segmentList != null && detail.segmentList.size() > 0) {
            segments.clear();
            segments.addAll(detail.segmentList);
            Observable.fromIterable(detail.segmentList)
                    .filter(segment -> segment.buslineList != null && segment.buslineList.size() > 0)
                    .flatMap(segment -> Observable.fromIterable(segment.buslineList))
                    .filter(busline -> !TextUtils.isEmpty(busline.lineNo) && "1".equals(busline.isMetro))
                    .lastOrError()
                    .map(busLine -> busLine.arrivalStop)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSuccess(String station) {
                            presenter.loadTransitInfo(station);
                            disposable = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            showTInfo(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            disposable = d;
                        }
                    });
        } else {
            // With no segments, the previous list contents are kept and only a toast appears; the
            // labels and the refresh below still run.
            ToastUtil.show(getString(R.string.recommend_route_empty_data));
        }
        // Start and end labels are filled from the names read from the bundle; they are null if
        // the bundle lacked them.
        endPosText.setText(getString(R.string.recommend_route_end_position, endPosName));
        startPosText.setText(getString(R.string.recommend_route_start_position, startPosName));
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view may already be null if the bindings were cleared, hence the check.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }


    /**
     * Runs super first, which normally finishes this activity, then applies the same
     * lottery-or-close-all choice as the back image.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MyLotteriesDetailsActivity.instance != null){
            MetroNavigator.openMyLotteriesDetails(RecommendRouteDetailAct.this);
        }else {
            ActivityCloser.closeAll(RecommendRouteDetailAct.this);
            finish();
        }
    }

    /**
     * No-op: pager item clicks are accepted but do nothing.
     */
    private RecommendRoutePagerAdapter.OnItemClickListener pagerListener = new RecommendRoutePagerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {

        }
    };
    //滑动底部列表回调
    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onScrollProgressChanged(float progress) {

        }

        @Override
        public void onScrollOffsetChanged(int currentBottomHeight) {


        }

        // Sliding the bottom panel fully out (status EXIT) closes the activity.
        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
            if (status.equals(ScrollLayout.Status.EXIT)) {
                finish();
            }
        }
    };

    /**
     * Changes only the index that onClick and buildCollectDetail read; it redraws nothing by
     * itself.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * v is the adapter's footer container; with no footers nothing happens. tvTinyTitle shows
     * titleContent and tvInfoType shows tinyTitle, and each is hidden when its text is empty.
     */
    public void bindTransitInfo(View v, TInfo tInfo) {
        if (v != null) {
            LinearLayout layTinfo = v.findViewById(R.id.layTInfo);
            ImageView imgInfo = v.findViewById(R.id.imgInfo);
            TextView tvInfoTitle = v.findViewById(R.id.tvInfoTitle);
            TextView tvTinyTitle = v.findViewById(R.id.tvTinyTitle); // 副标题
            TextView tvInfoType = v.findViewById(R.id.tvInfoType);

            if (tInfo == null) {
                layTinfo.setVisibility(View.GONE);
            } else {
                layTinfo.setVisibility(View.VISIBLE);
                ImageLoader2.load(this, imgInfo, tInfo.imageUrl);
                tvInfoTitle.setText(tInfo.infoTitle);
                tvTinyTitle.setText(!StringUtils.isEmpty(tInfo.titleContent) ? tInfo.titleContent : "");
                tvInfoType.setText(!StringUtils.isEmpty(tInfo.tinyTitle) ? tInfo.tinyTitle : "");
                tvInfoType.setVisibility(!StringUtils.isEmpty(tInfo.tinyTitle) ? View.VISIBLE : View.GONE);
                tvTinyTitle.setVisibility(!StringUtils.isEmpty(tInfo.titleContent) ? View.VISIBLE : View.GONE);
                imgInfo.setOnClickListener(v1 -> onTransitInfoClick(tInfo, v1));
            }
        }
    }

    /**
     * The info URL takes priority and opens through the login-checked web page; otherwise any
     * tinyContent opens as inline HTML; with neither, the tap does nothing.
     */
    private void onTransitInfoClick(TInfo tInfo, View v1) {
        if (!TextUtils.isEmpty(tInfo.infoUrl)) {
            MetroNavigator.openH5WithLoginCheck(this, tInfo.infoTitle, tInfo.infoUrl);
        } else if (!TextUtils.isEmpty(tInfo.tinyContent)) {
            MetroNavigator.openHtml(this, new HtmlBean(tInfo.infoTitle, tInfo.tinyContent));
        }
    }
}
