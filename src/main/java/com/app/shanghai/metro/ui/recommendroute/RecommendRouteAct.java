/*
 * Plans public-transit trips between an origin and a destination held in a RoutePlaningReq as
 * "longitude,latitude" strings, and lists the resulting routes. A bus-route query goes to the AMap
 * RouteSearch. Its callback converts the result through RoutePlanConverter, sorts it by the chosen
 * recommendation type, then asks the presenter for notices one route at a time and for arrival
 * info about the last metro stop. When no route comes back, walk and ride queries run instead, and
 * their distance and duration show in the pull-to-refresh layout. Picking new points, a new start
 * time or a sort type re-runs the bus search through the shared routeRequest, transitList and
 * startTime fields, so routeRequest must be loaded by initData or onNewIntent first.
 */
package com.app.shanghai.metro.ui.recommendroute;

import app.util.DateUtils;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import abc.util.ToastUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.utils.GPSUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.DatePickDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the RouteSearch listener, so presenter callbacks
 * (show*) and map search callbacks (on*RouteSearched) all land here and share the fields below.
 */
public class RecommendRouteAct extends BaseActivity implements RecommendRouteView, RouteSearch.OnRouteSearchListener {

    @BindView(R.id.hviRecyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvStartPos)
    TextView mTvStartPos;
    @BindView(R.id.tvEndPos)
    TextView mTvEndPos;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;


    /**
     * Built in initView with this activity as its listener, so every query issued through it
     * reports back to the on*RouteSearched methods.
     */
    private RouteSearch routeSearch;
    /**
     * Latest results kept by the search callbacks; busRouteResult is the one passed on to the
     * detail screen in onItemClick.
     */
    private DriveRouteResult driveRouteResult;
    private BusRouteResult busRouteResult;
    private WalkRouteResult walkRouteResult;
    private RideRouteResult rideRouteResult;

    /**
     * 0 means the start field is being edited and 1 the end field; set by onViewClicked before the
     * station search opens and read when setTipInfo receives the chosen point.
     */
    private int editingPosition = 0;
    /**
     * Same list instance the adapter shows; replaced on each showRouteResult, and
     * showNoticesResult writes notices into its entries by index.
     */
    private List<Transit> transitList;
    @Inject
    RecommendRoutePresenter presenter;
    private BaseQuickAdapter<Transit, BaseViewHolder> transitAdapter;
    /**
     * Mutated in place by setTipInfo and swapStartEnd; origin and destination split on "," into
     * longitude first, then latitude.
     */
    private RoutePlaningReq routeRequest;
    /**
     * Last converted result, handed to the detail screen as a Parcelable together with
     * busRouteResult.
     */
    private RoutePlaningRes routeResult;
    /**
     * Kept in "yyyy-MM-dd HH:mm:ss" form; onItemClick converts it to minute precision for the
     * detail screen.
     */
    private String startTime;
    @BindView(R.id.tvRecommendType)
    TextView tvRecommendType;
    /**
     * Stays 0 until the user picks a type; showRouteResult only sorts for 2, 3 and 4, so 0 and 1
     * keep the converter's order.
     */
    private int recommendType;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * Holds the pending delayed padding update so a newer call can cancel an older one.
     */
    private Disposable refreshDisposable;

    /**
     * Receives the point chosen in the station search opened with the same "0004" type. It writes
     * the name and position into whichever field editingPosition marks, then either clears the
     * list or re-runs the bus search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void setTipInfo(AppEvents.PointSelectEvent event) {
        if (TextUtils.equals("0004", event.type)) {
            // A point picked as the current location is shown with the localized "my location"
            // label instead of its own name.
            if (event.isMyLocation) {
                event.point.pointName = getString(R.string.my_location);
            }
            if (editingPosition == 0) {
                mTvStartPos.setText(event.point.pointName);
                routeRequest.origin = event.point.pointPosition;
            } else {
                mTvEndPos.setText(event.point.pointName);
                routeRequest.destination = event.point.pointPosition;
            }
            // Compares the displayed names, not the coordinates, so two distinct points with the
            // same name are treated as identical.
            if (TextUtils.equals(mTvStartPos.getText().toString(), mTvEndPos.getText().toString())) {
                ToastUtil.show(getString(R.string.equal_start_end_position));
                // transitList is still null before the first result arrives, in which case there
                // is nothing to clear.
                if (transitList != null) {
                    transitList.clear();
                    transitAdapter.setNewData(transitList);
                }
            } else {
                searchBusRoute(0);
            }
        }
    }

    /**
     * After a 200 ms delay, on the main thread, pads the content state view down by the height of
     * state view 4 when that view is visible; otherwise it resets the padding. The height is read
     * only after the delay because a view that has not been laid out yet reports 0.
     */
    private void updateRefreshPadding() {
        Observable.just(new Object())
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Disposing the previous subscription means rapid calls collapse into one:
                        // only the last call's update runs.
                        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                            refreshDisposable.dispose();
                        }
                        refreshDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object object) {
                        if (mPullToRefresh != null) {
                            PullToRefreshLayout layout = mPullToRefresh;
                            View header = layout.getStateView(4);
                            View content = layout.getStateView(0);
                            // When state view 4 is visible, the content view is forced visible and
                            // placed below it; otherwise it keeps no top padding.
                            if (header != null && header.getVisibility() == View.VISIBLE) {
                                content.setVisibility(View.VISIBLE);
                                content.setPadding(0, layout.getStateView(4).getHeight(), 0, 0);
                            } else {
                                content.setPadding(0, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refreshDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        refreshDisposable = null;
                    }
                });
    }

    /**
     * Routes each bound click: swap the points, pick a start or end point, pick a start time, or
     * pick how results are sorted.
     */
    @OnClick({R.id.imgChangePos, R.id.tvStartPos, R.id.tvEndPos, R.id.tvStartTime, R.id.laySearch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgChangePos) {
            swapStartEnd();
        } else if (view.getId() == R.id.tvStartPos) {
            // editingPosition must be set before the search opens, because setTipInfo reads it
            // when the selection event comes back.
            editingPosition = 0;
            MetroNavigator.openSearchStation(this, "0004");
        } else if (view.getId() == R.id.tvEndPos) {
            editingPosition = 1;
            MetroNavigator.openSearchStation(this, "0004");
        } else if (view.getId() == R.id.tvStartTime) {
            // When DateUtils.millisFromNow reports a positive value for the stored time, the
            // picker opens at the current time instead.
            if (DateUtils.millisFromNow(startTime) > 0) {
                startTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
            }
            new DatePickDialog(this, startTime, this::onStartTimePicked).show();
        } else if (view.getId() == R.id.laySearch) {
            // The position in this string array decides the recommendType in
            // onRecommendTypeSelected.
            List<String> datas = Arrays.asList(getResources().getStringArray(R.array.recommend_type));
            new RecommendDiaolog(this, datas, position -> {
                onRecommendTypeSelected(datas, position);
            }).show();
        }
    }

    /**
     * Maps dialog position to recommendType as position + 1, so position 1 gives type 2 and
     * showRouteResult then sorts by duration. The bus search is asynchronous, so recommendType is
     * already updated when its callback reaches showRouteResult. Positions outside 0..3 only
     * change the label.
     */
    private void onRecommendTypeSelected(List<String> datas, int position) {
        tvRecommendType.setText(datas.get(position));
        switch (position) {
            case 0:
                searchBusRoute(0);
                recommendType = 1;
                break;
            case 1:
                searchBusRoute(0);
                recommendType = 2;
                break;
            case 2:
                searchBusRoute(0);
                recommendType = 3;
                break;
            case 3:
                searchBusRoute(0);
                recommendType = 4;
                break;
        }
    }

    /**
     * An empty pick clears the label. A time for which millisFromNow is positive is rejected with
     * a toast and the old startTime stays. Any other time is stored, shown as "MM-dd HH:mm" and
     * triggers a new search.
     */
    private void onStartTimePicked(String time) {
        if (TextUtils.isEmpty(time)) {
            mTvStartTime.setText(time);
        } else {
            long l = DateUtils.millisFromNow(time);
            if (l > 0) {
                showToast(getString(R.string.start_time_error));
            } else {
                startTime = time;
                String dateWithMinute = DateUtils.convertDate(time, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
                mTvStartTime.setText(String.format(getString(R.string.start), dateWithMinute));
                // Searches again only when a request exists and its origin and destination
                // coordinates differ.
                if (routeRequest != null && !TextUtils.equals(routeRequest.origin, routeRequest.destination)) {
                    searchBusRoute(0);
                }
            }
        }
    }

    /**
     * The drive result fills the walk slot of the refresh layout, so this click opens the same
     * navigation dialog as a walk click.
     */
    private void onDriveNavigateClick(View view) {
        showNavigationDialog(this, routeRequest.destination);
    }

    /**
     * The ride slot opens a fixed H5 page through the login-checked web view instead of the
     * navigation dialog.
     */
    private void onBikeViewClick(View view) {
        MetroNavigator.openH5WithLoginCheck(this, "", "https://portal.example/index.html");
    }

    private void onWalkNavigateClick(View view) {
        showNavigationDialog(this, routeRequest.destination);
    }

    /**
     * Offers two external map apps for navigating to endPoint, a "longitude,latitude" string. The
     * first app gets the point converted with GPSUtil.gcj02_To_Bd09; the second gets it
     * unconverted. A missing app shows a toast. A parse error ends in the empty onError, so
     * nothing opens.
     */
    public static void showNavigationDialog(Activity activity, String endPoint) {
        List<String> navigateApps = new ArrayList<>();
        navigateApps.add(activity.getString(R.string.BaiduMaps));
        navigateApps.add(activity.getString(R.string.GADmap));
        Dialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, (view, dialog1, position, id) -> {
            switch (position) {
                case 0:
                    if (isAppInstalled(activity, "com.baidu.BaiduMap")) {
                        Observable.just(endPoint)
                                .map(point -> {
                                    String[] lngLat = point.split(",");
                                    // The string holds longitude first, while LatLng takes
                                    // latitude first: "121.5,31.2" becomes LatLng(31.2, 121.5).
                                    return new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
                                })
                                .map(latLng -> {
                                    // The converted array is read as latitude at index 0 and
                                    // longitude at index 1.
                                    double[] bdGps = GPSUtil.gcj02_To_Bd09(latLng.latitude, latLng.longitude);
                                    return new LatLng(bdGps[0], bdGps[1]);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<LatLng>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onNext(LatLng lngLat) {
                                        MetroNavigator.openBaiduMapRoute(activity, lngLat);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        ToastUtil.show(activity.getString(R.string.PleaseinstalltheBaidumap));
                    }
                    break;
                case 1:
                    if (isAppInstalled(activity, "com.autonavi.minimap")) {
                        Observable.just(endPoint)
                                .map(point -> {
                                    String[] lngLat = point.split(",");
                                    return new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<LatLng>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onNext(LatLng lngLat) {
                                        MetroNavigator.openAmapRoute(activity, lngLat);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        ToastUtil.show(activity.getString(R.string.PleaseinstalltheGADmap));
                    }
                    break;
            }
        }, navigateApps, activity.getString(R.string.navigation));

        // Showing a dialog on a finishing activity is skipped, since its window may already be
        // going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns false for a null or empty package name without calling the package manager.
     * Otherwise getApplicationInfo throws NameNotFoundException when the package is unknown.
     * GET_UNINSTALLED_PACKAGES also counts packages that were removed but kept their data.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        if (uri != null && !"".equals(uri)) {
            try {
                context.getPackageManager().getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the adapter over transitList and adds the footer that bindFooterInfo later fills. It
     * must run before initView sets the item click listener and attaches the adapter.
     */
    private void initAdapter() {

        transitAdapter = new BaseQuickAdapter<Transit, BaseViewHolder>(R.layout.item_recommend_route, transitList) {
            @Override
            protected void convert(BaseViewHolder holder, Transit item) {
                LinearLayout layNearArrive = (LinearLayout) holder.getView(R.id.layNearArrive);
                if (holder.getLayoutPosition() == transitList.size()) {
                    holder.setVisible(R.id.bottomLine, false);
                } else {
                    holder.setVisible(R.id.bottomLine, true);
                }
                // Tags come from substring matches in transitPoint, so one value containing both
                // "minTime" and "minWalk" shows both tags.
                if (!TextUtils.isEmpty(item.transitPoint)) {
                    if (item.transitPoint.contains("minTime")) {
                        holder.setVisible(R.id.tv_route_minTime_tag, true);
                    } else {
                        holder.setVisible(R.id.tv_route_minTime_tag, false);
                    }
                    if (item.transitPoint.contains("minWalk")) {
                        holder.setVisible(R.id.tv_route_minWalk_tag, true);
                    } else {
                        holder.setVisible(R.id.tv_route_minWalk_tag, false);
                    }
                } else {
                    holder.setVisible(R.id.tv_route_minTime_tag, false);
                    holder.setVisible(R.id.tv_route_minWalk_tag, false);
                }
                List<Segment> segmentList = item.segmentList;
                // Live arrival info is bound only for the first line of the first segment; routes
                // without segments or lines skip it.
                if (segmentList != null && segmentList.size() > 0) {
                    List<Busline> buslineList = segmentList.get(0).buslineList;
                    if (buslineList != null && buslineList.size() > 0) {
                        Busline busline = buslineList.get(0);
                        presenter.bindStationArrival(layNearArrive, mContext, busline.departureStop, busline.lastStName, busline.lineNo);
                    }
                }
                holder.setText(R.id.tv_route_name, StringUtils.stationName(item.transitInfo)).setText(R.id.tv_route_time, DateUtils.formatDuration(item.duration));
                // The API returns "[]" for a missing cost or walking distance. Any other value
                // must parse as a number, otherwise Float.valueOf or Double.valueOf throws. The
                // emptiness check runs first, so a null cost counts as no cost. A null
                // walkingDistance throws.
                if (TextUtils.isEmpty(item.cost) || item.cost.equals("[]")) {
                    holder.setVisible(R.id.tv_route_cost, false);
                    holder.setVisible(R.id.imgview, false);
                } else {
                    holder.setVisible(R.id.tv_route_cost, true);
                    holder.setVisible(R.id.imgview, true);
                    holder.setText(R.id.tv_route_cost, getString(R.string.recommend_route_cost, Float.valueOf(item.cost)));
                }

                if (item.walkingDistance.equals("[]")) {
                    holder.setVisible(R.id.tvStepNum, false);
                    holder.setVisible(R.id.imgview, false);
                } else {
                    holder.setVisible(R.id.tvStepNum, true);
                    holder.setVisible(R.id.imgview, true);
                    holder.setText(R.id.tvStepNum, getString(R.string.recommend_route_walk_distance, Double.valueOf(item.walkingDistance)));
                }
                //提示信息 处理
                TextView tv_route_notify = holder.getView(R.id.tv_route_notify);
                LinearLayout ll_notify = holder.getView(R.id.ll_notify);
                ToggleButton tgLinesCtrl = holder.getView(R.id.tgLinesCtrl);
                // Each bind starts collapsed to one line; the row's click listener then toggles
                // between one line and multiple lines, and the toggle button mirrors that state.
                tv_route_notify.setLines(1);
                holder.getView(R.id.ll_notify).setOnClickListener(view -> {
                    if (tgLinesCtrl.isChecked()) {
                        tgLinesCtrl.setChecked(false);
                        tv_route_notify.setLines(1);
                    } else {
                        tgLinesCtrl.setChecked(true);
                        tv_route_notify.setSingleLine(false);
                    }
                });
                // The notice block appears when the route has notices or is flagged missed "1". If
                // no remark survives the empty check, route_notify stays empty and the block is
                // hidden.
                if ((item.noticeList != null && item.noticeList.size() > 0) || item.missed.equals("1")) {
                    String route_notify = "";
                    // A HashSet drops duplicate remarks but loses their order: remarks "A", "B",
                    // "A" give "A\nB" or "B\nA".
                    HashSet<String> set = new HashSet<>();
                    if (item.noticeList != null && item.noticeList.size() > 0) {
                        for (int i = 0; i < item.noticeList.size(); i++) {
                            if (!TextUtils.isEmpty(item.noticeList.get(i).remark)) {
                                set.add(item.noticeList.get(i).remark);
                            }
                        }
                        List<String> result = new ArrayList<>(set);
                        for (int i = 0; i < result.size(); i++) {
                            if (!TextUtils.isEmpty(result.get(i))) {
                                // Only the last remark gets no trailing newline, so the text never
                                // ends in a blank line.
                                if (i < result.size() - 1) {
                                    route_notify = route_notify + result.get(i) + "\n";
                                } else {
                                    route_notify = route_notify + result.get(i);
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(route_notify.trim())) {
                        holder.setVisible(R.id.ll_notify, false);
                        holder.setVisible(R.id.view_line, false);
                    } else {
                        holder.setText(R.id.tv_route_notify, route_notify);
                        holder.setVisible(R.id.ll_notify, true);
                        holder.setVisible(R.id.view_line, true);
                        ll_notify.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.setVisible(R.id.ll_notify, false);
                    holder.setVisible(R.id.view_line, false);
                }
            }
        };
        // Inflated against the RecyclerView's parent only for layout params, without attaching;
        // the 10 dp top margin is converted to pixels for the device density.
        View footerView = getLayoutInflater().inflate(R.layout.layout_recommended_info, (ViewGroup) mRecyclerView.getParent(), false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil2.dp2px(this, 10.0F);
        footerView.setLayoutParams(params);
        footerView.findViewById(R.id.tvMoreInfo)
                .setOnClickListener(this::onMoreInfoClick);
        transitAdapter.addFooterView(footerView);
    }

    private void onMoreInfoClick(View view) {
        MetroNavigator.openInfoList(this);
    }

    /**
     * Passes the tapped position with the endpoints, labels and both route results, so the detail
     * screen can rebuild the same route list. The adapter position counts only data rows, and the
     * footer sits after them.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("StartPos", mTvStartPos.getText().toString());
        bundle.putString("StartPoint", routeRequest.origin);
        bundle.putString("EndPoint", routeRequest.destination);
        bundle.putString("EndPos", mTvEndPos.getText().toString());
        bundle.putString("StartTime", mTvStartTime.getText().toString());
        bundle.putString("setStartTime", DateUtils.convertDate(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        bundle.putParcelable("RoutePlaningRes", routeResult);
        bundle.putParcelable("BusRouteResult", busRouteResult);
        MetroNavigator.openRecommendRouteDetail(this, bundle);
    }


    /**
     * Called when the activity is reused; it reloads the request from the new intent and searches
     * again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadRequestFromIntent(intent);
    }

    /**
     * Reads the request from the launching intent and fills both fields. It searches only when
     * origin, destination and both names are non-empty. Any exception here is swallowed, leaving
     * the screen with whatever was set before it.
     */
    @Override
    public void initData() {
        try {
            presenter.reset();
            //初始化起点和终点
            RoutePlaningReq routeRequest = (RoutePlaningReq) MetroNavigator.getParcelableExtra3(this);
            this.routeRequest = routeRequest;
            if (routeRequest != null) {
                mTvStartPos.setText(routeRequest.originName);
                mTvStartPos.setTag(this.routeRequest.origin);
                mTvEndPos.setText(this.routeRequest.destinationName);
                mTvEndPos.setTag(this.routeRequest.destination);
                if (!TextUtils.isEmpty(this.routeRequest.origin) && !TextUtils.isEmpty(this.routeRequest.destination)
                        && !TextUtils.isEmpty(this.routeRequest.originName) && !TextUtils.isEmpty(this.routeRequest.destinationName)) {
                    searchBusRoute(0);
                }
                // Fetches arrival info for the first non-empty name, destination before origin;
                // with both empty, firstOrError signals onError, which does nothing. Without
                // observeOn, onSuccess runs on the io thread.
                Observable.just(this.routeRequest)
                        .flatMap(request -> Observable.fromArray(request.destinationName, request.originName))
                        .filter(name -> !TextUtils.isEmpty(name))
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(String stationName) {
                                presenter.fetchArrival(stationName);
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                // An empty tripTime falls back to the current time.
                if (TextUtils.isEmpty(this.routeRequest.tripTime)) {
                    //默认当前时间
                    startTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                } else {
                    startTime = this.routeRequest.tripTime;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * Notices load one route at a time: each result is stored at its position, then the next
     * position is requested. Only the last one refreshes the adapter. A position at or beyond the
     * current list size is dropped, for example after a newer search replaced the list with a
     * shorter one.
     */
    @Override
    public void showNoticesResult(GetNoticesRes noticesRes) {
        if (transitList.size() <= noticesRes.position) {
            return;
        }
        transitList.get(noticesRes.position).noticeList = noticesRes.noticeList;
        if (noticesRes.position == transitList.size() - 1) {
            transitAdapter.setNewData(transitList);
        } else {
            presenter.loadNotices(noticesRes.position + 1, transitList.get(noticesRes.position + 1));
        }
    }

    /**
     * Writes into the adapter's footer layout; bindFooterInfo returns early when there is none.
     */
    @Override
    public void showTInfo(TInfo tInfo) {
        bindFooterInfo(transitAdapter.getFooterLayout(), tInfo);
    }

    /**
     * A null tInfo hides the info block; otherwise the image, titles and click target are filled,
     * and each optional title is hidden when empty.
     */
    public void bindFooterInfo(View footerView, TInfo tInfo) {
        if (footerView == null) {
            return;
        }
        LinearLayout layTInfo = footerView.findViewById(R.id.layTInfo);
        ImageView imgInfo = footerView.findViewById(R.id.imgInfo);
        TextView tvInfoTitle = footerView.findViewById(R.id.tvInfoTitle);
        TextView tvTinyTitle = footerView.findViewById(R.id.tvTinyTitle);
        TextView tvInfoType = footerView.findViewById(R.id.tvInfoType);
        if (tInfo != null) {
            layTInfo.setVisibility(View.VISIBLE);
            ImageLoader2.load(this, imgInfo, tInfo.imageUrl);
            tvInfoTitle.setText(tInfo.infoTitle);
            tvTinyTitle.setText(!StringUtils.isEmpty(tInfo.titleContent) ? tInfo.titleContent : "");
            tvInfoType.setText(!StringUtils.isEmpty(tInfo.tinyTitle) ? tInfo.tinyTitle : "");
            tvInfoType.setVisibility(!StringUtils.isEmpty(tInfo.tinyTitle) ? View.VISIBLE : View.GONE);
            tvTinyTitle.setVisibility(!StringUtils.isEmpty(tInfo.titleContent) ? View.VISIBLE : View.GONE);
            imgInfo.setOnClickListener(view -> onInfoClick(tInfo, view));
        } else {
            layTInfo.setVisibility(View.GONE);
        }
    }

    private void onInfoClick(TInfo tInfo, View view) {
        presenter.openInfo(tInfo.infoId);
    }

    /**
     * Each remark is followed by four spaces and a newline. A click shows the whole text in
     * RunInfoDialog.
     */
    @Override
    public void showNotices(ArrayList<Notice> noticeList) {
        if (noticeList == null || noticeList.size() == 0) {
            tvNotice.setVisibility(View.GONE);
        } else {
            StringBuffer buffer = new StringBuffer();
            for (Notice notice : noticeList) {
                buffer.append(notice.remark).append("    \n");
            }
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(buffer.toString());
            tvNotice.setOnClickListener(this::onNoticeClick);
        }
    }

    private void onNoticeClick(View view) {
        new RunInfoDialog(this, tvNotice.getText().toString()).show();
    }

    /**
     * The listener is registered on routeSearch here, before any query can be issued. initAdapter
     * must run before the item click listener is attached to the adapter it creates.
     */
    @Override
    public void initView() {
        routeSearch = new RouteSearch(this);
        mPullToRefresh.setCanRefresh(false);
        routeSearch.setRouteSearchListener(this);
        initAdapter();
        transitAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(transitAdapter);
    }

    /**
     * Does the same work as initData, but reads the request from the given intent through
     * getParcelableExtra2; exceptions are swallowed the same way.
     */
    public void loadRequestFromIntent(Intent intent) {
        try {
            presenter.reset();
            //初始化起点和终点
            RoutePlaningReq routeRequest = (RoutePlaningReq) MetroNavigator.getParcelableExtra2(intent);
            this.routeRequest = routeRequest;
            if (routeRequest != null) {
                mTvStartPos.setText(routeRequest.originName);
                mTvStartPos.setTag(this.routeRequest.origin);
                mTvEndPos.setText(this.routeRequest.destinationName);
                mTvEndPos.setTag(this.routeRequest.destination);
                if (!TextUtils.isEmpty(this.routeRequest.origin) && !TextUtils.isEmpty(this.routeRequest.destination)
                        && !TextUtils.isEmpty(this.routeRequest.originName) && !TextUtils.isEmpty(this.routeRequest.destinationName)) {
                    searchBusRoute(0);
                }
                Observable.just(this.routeRequest)
                        .flatMap(request -> Observable.fromArray(request.destinationName, request.originName))
                        .filter(name -> !TextUtils.isEmpty(name))
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(String stationName) {
                                presenter.fetchArrival(stationName);
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                if (TextUtils.isEmpty(this.routeRequest.tripTime)) {
                    //默认当前时间
                    startTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                } else {
                    startTime = this.routeRequest.tripTime;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.trip));
    }

    /**
     * Attaches this activity as the presenter's view before handing the presenter back, so
     * presenter callbacks can reach the show* methods.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Fills the walk slot with the first drive path's distance and duration, and a click opens the
     * navigation dialog. A failed or null result hides the slot. A zero-distance path leaves the
     * slot as it was.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                DriveRouteResult mDriveRouteResult = result;
                List<DrivePath> drivePathList = mDriveRouteResult.getPaths();
                if (rideRouteResult.getPaths().size() > 0) {
                    driveRouteResult = mDriveRouteResult;
                    DrivePath path = drivePathList.get(0);
                    if (path.getDistance() != 0) {
                        mPullToRefresh.setWalkVisible(true);
                        mPullToRefresh.setWalkDistance(String.format(getString(R.string.recommend_route_walk_distance), path.getDistance()));
                        mPullToRefresh.setWalkDuration(getString(R.string.about) + DateUtils.formatDuration("" + path.getDuration()));
                        mPullToRefresh.getWalkView().setOnClickListener(view -> onDriveNavigateClick(view));
                        updateRefreshPadding();
                    }
                }
            } else {
                mPullToRefresh.setWalkVisible(false);
            }
        } else {
            mPullToRefresh.setWalkVisible(false);
        }
    }


    /**
     * Fills the ride slot from the first ride path. As with walk, a zero distance leaves the slot
     * unchanged, while a failed or null result hides it.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                RideRouteResult mRideRouteResult = result;
                List<RidePath> paths = mRideRouteResult.getPaths();
                if (paths.size() > 0) {
                    rideRouteResult = mRideRouteResult;
                    RidePath path = paths.get(0);
                    if (path.getDistance() != 0) {
                        mPullToRefresh.setRideVisible(true);
                        mPullToRefresh.setRideDistance(String.format(getString(R.string.recommend_route_bike_distance), path.getDistance()));
                        mPullToRefresh.setRideDuration(getString(R.string.about) + DateUtils.formatDuration("" + path.getDuration()));
                        mPullToRefresh.getRideView().setOnClickListener(view -> onBikeViewClick(view));
                        updateRefreshPadding();
                    }
                }
            } else {
                mPullToRefresh.setRideVisible(false);
            }
        } else {
            mPullToRefresh.setRideVisible(false);
        }
    }

    /**
     * Hides the loading indicator first, so every outcome ends it. On success the converter fills
     * a fresh BusRouteResult and builds the RoutePlaningRes using routeRequest.tripTime. An empty
     * or failed search shows the no-route state, and a failure also shows a toast for the error
     * code.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        hideLoading();
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                BusRouteResult busRouteResultN = new BusRouteResult();
                busRouteResult = busRouteResultN;
                showRouteResult(RoutePlanConverter.buildRouteResult(result, busRouteResultN, routeRequest.tripTime));
            } else {
                showNoRoute();
            }
        } else {
            ToastUtil.showErrorCode(code);
            showNoRoute();
        }
    }

    /**
     * Fills the walk slot from the first walk path and makes a click open the navigation dialog to
     * the destination. It shares the slot with the drive callback, so whichever arrives later
     * wins.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                WalkRouteResult mWalkRouteResult = result;
                List<WalkPath> walkPathList = mWalkRouteResult.getPaths();
                if (walkPathList.size() > 0) {
                    walkRouteResult = mWalkRouteResult;
                    WalkPath path = walkPathList.get(0);
                    if (path.getDistance() != 0) {
                        mPullToRefresh.setWalkVisible(true);
                        mPullToRefresh.setWalkDistance(String.format(getString(R.string.recommend_route_walk_distance), path.getDistance()));
                        mPullToRefresh.setWalkDuration(getString(R.string.about) + DateUtils.formatDuration("" + path.getDuration()));
                        mPullToRefresh.getWalkView().setOnClickListener(view -> onWalkNavigateClick(view));
                        updateRefreshPadding();
                    }
                }
            } else {
                mPullToRefresh.setWalkVisible(false);
            }
        } else {
            mPullToRefresh.setWalkVisible(false);
        }
    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_route;
    }

    /**
     * Sorts by recommendType, shows state view 0, stores the list and refreshes the adapter. An
     * empty list falls through to showNoRoute. Otherwise it starts the notice chain at position 0
     * and fetches arrival info for one metro stop.
     */
    public void showRouteResult(RoutePlaningRes routeResult) {
        switch (recommendType) {
            case 2:
                RoutePlanConverter.sortByDuration(routeResult);
                break;
            case 3:
                RoutePlanConverter.sortByChange(routeResult);
                break;
            case 4:
                RoutePlanConverter.sortByWalkingDistance(routeResult);
                break;
        }
        mPullToRefresh.showState(0);
        updateRefreshPadding();
        transitList = routeResult.transitList;
        this.routeResult = routeResult;
        transitAdapter.setNewData(transitList);
        if (transitList == null || transitList.size() == 0) {
            showNoRoute();
            return;
        }
        presenter.loadNotices(0, transitList.get(0));
        // Flattens every route's segments and lines in order and keeps metro lines with a line
        // number; lastOrError takes the final one. Routes [metro to S1] and [bus, metro to S2]
        // yield S2, and no metro line leads to showTInfo(null), hiding the footer info.
        Observable.fromIterable(routeResult.transitList)
                .filter(transit -> transit.segmentList != null && transit.segmentList.size() > 0)
                .flatMap(transit -> Observable.fromIterable(transit.segmentList))
                .filter(segment -> segment.buslineList != null && segment.buslineList.size() > 0)
                .flatMap(segment -> Observable.fromIterable(segment.buslineList))
                .filter(busline -> !TextUtils.isEmpty(busline.lineNo) && "1".equals(busline.isMetro))
                .lastOrError()
                .map(busline -> busline.arrivalStop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String stationName) {
                        presenter.fetchArrival(stationName);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showTInfo(null);
                    }
                });
    }

    /**
     * Clears the list and shows state view 4. Walk and ride alternatives are searched only when
     * the base activity reports a network connection.
     */
    public void showNoRoute() {
        transitAdapter.setNewData(null);
        mPullToRefresh.showState(4);
        if (!mNetStatus) {
            return;
        }
        searchWalkAndRide();
    }

    /**
     * Prefers opening infoUrl in the login-checked web view and falls back to rendering
     * tinyContent as HTML; with neither, nothing opens.
     */
    @Override
    public void showTInfoModel(TInfoModel tInfoModel) {
        if (tInfoModel != null && tInfoModel.informationDetail != null) {
            if (!TextUtils.isEmpty(tInfoModel.informationDetail.infoUrl)) {
                TInfo infoDetail = tInfoModel.informationDetail;
                MetroNavigator.openH5WithLoginCheck(this, infoDetail.infoTitle, infoDetail.infoUrl);
            } else if (!TextUtils.isEmpty(tInfoModel.informationDetail.tinyContent)) {
                HtmlBean htmlBean = new HtmlBean(tInfoModel.informationDetail.infoTitle, tInfoModel.informationDetail.tinyContent);
                MetroNavigator.openHtml(this, htmlBean);
            }
        }
    }

    /**
     * result is passed to BusRouteQuery as its mode argument, and each caller here passes 0.
     * Coordinates with fewer than two comma-separated parts show a message and end the loading
     * state, since no callback will do it.
     */
    public void searchBusRoute(int result) {//搜索换乘方案
        showLoading();
        String[] origins = routeRequest.origin.split(",");
        String[] destinations = routeRequest.destination.split(",");
        if (origins != null && origins.length > 1 && destinations != null && destinations.length > 1) {
            // "lng,lat" input becomes LatLonPoint(lat, lng), matching the order used in
            // showNavigationDialog.
            LatLonPoint startPos = new LatLonPoint(Double.valueOf(origins[1]), Double.valueOf(origins[0]));//起点
            LatLonPoint endPos = new LatLonPoint(Double.valueOf(destinations[1]), Double.valueOf(destinations[0]));//终点
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPos, endPos);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, result, "上海", 1);
            routeSearch.calculateBusRouteAsyn(query);
        } else {
            showMsg(getString(R.string.no_start_end_position));
            hideLoading();
        }
    }

    /**
     * Unlike searchBusRoute it does not check the split length. It is reached through showNoRoute,
     * which follows a bus search that already parsed the same points.
     */
    public void searchWalkAndRide() { //搜索步行和骑行出行方式
        String[] origins = routeRequest.origin.split(",");
        String[] destinations = routeRequest.destination.split(",");
        LatLonPoint startPos = new LatLonPoint(Double.valueOf(origins[1]), Double.valueOf(origins[0]));//起点
        LatLonPoint endPos = new LatLonPoint(Double.valueOf(destinations[1]), Double.valueOf(destinations[0]));//终点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPos, endPos);
        RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
        RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
        // Both queries run independently; their callbacks each fill their own slot in any order.
        routeSearch.calculateWalkRouteAsyn(walkRouteQuery);
        routeSearch.calculateRideRouteAsyn(rideRouteQuery);
    }

    /**
     * Does nothing when both labels match. Otherwise it swaps the labels and coordinates, but
     * searches only when both labels were non-empty, so swapping a blank field just moves the
     * blank.
     */
    private void swapStartEnd() {
        String start = mTvStartPos.getText().toString();
        String end = mTvEndPos.getText().toString();
        if (TextUtils.equals(start, end)) {
            return;
        }
        String startPoint = routeRequest.origin;
        String endPoint = routeRequest.destination;
        mTvStartPos.setText(end);
        mTvEndPos.setText(start);
        routeRequest.origin = endPoint;
        routeRequest.destination = startPoint;
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }
        searchBusRoute(0);
    }
}
