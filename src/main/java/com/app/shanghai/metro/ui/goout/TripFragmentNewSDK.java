/*
 * Drives the trip home screen: a native map that pins the user's first location fix, a station map
 * overlay (pixMapView) that raises route, favourite and detail actions, a draggable bottom panel
 * with banners, notices and shortcuts, and a Bluetooth beacon scan that locates the user's train.
 * Start and end points are picked by setting pickTarget and opening a station search tagged
 * "0001"; the choice comes back through setTipInfo on the event bus. The presenter fills the
 * screen through the GoOutStationView callbacks such as showTip, showStationCollects,
 * showStationSimple and showPosition. Every route request ends in
 * MetroNavigator.openRecommendRoute with a RoutePlaningReq built from names and
 * "longitude,latitude" strings.
 */
package com.app.shanghai.metro.ui.goout;

import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import abc.util.ToastUtil;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.ViewInjector;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon.IBeaconDevice;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.library.widget.NetworkImageViewCircleHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.AppEvents.PointSelectEvent;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PositionUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeDeviceStore;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeScanner;
import com.app.shanghai.metro.utils.blueutil.BluetoothUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.umeng.analytics.MobclickAgent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.calsatix.shmetro.pixnet.view.SjuntechMapView;
import net.calsatix.shmetro.pixnet.view.ViewActions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the native map's location changes so the first fix can be pinned, and receives
 * presenter results as its view.
 */
public class TripFragmentNewSDK extends BaseFragment implements AMap.OnMyLocationChangeListener, GoOutStationView {
    @BindView(R.id.imgChangePos)
    ImageView imgChangePos;
    @BindView(R.id.layInit)
    LinearLayout layInit;
    @BindView(R.id.layTrip)
    LinearLayout layTrip;
    @BindView(R.id.layTop)
    LinearLayout layTop;
    @BindView(R.id.mScrollLayout)
    ScrollLayout mScrollLayout;
    // 线路总览
    @BindView(R.id.ivAllLine)
    ImageView ivAllLine;

    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.ivTravelRemind)
    ImageView ivTravelRemind;
    @BindView(R.id.sMapView)
    FrameLayout sMapView;
    @BindView(R.id.ivSwitchMap)
    ImageView ivSwitchMap;

    @BindView(R.id.tvStartPos)
    TextView mTvStartPos;
    @BindView(R.id.tvEndPos)
    TextView tvEndPos;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.ivAdvertBottom)
    ImageView ivAdvertBottom;

    @BindView(R.id.slideImageView)
    ConvenientBanner slideImageView;

    @BindView(R.id.tvNotice)
    ScrollTextView tvNotice;
    @BindView(R.id.flNotice)
    FrameLayout flNotice;

    /**
     * Set by the injector in injectDependencies or initData, not by a view binding; it must be
     * present before createPresenter attaches this view to it.
     */
    GoOutStationPresenter presenter;
    /**
     * Kept for the fragment's lifetime, so a pixel map view rebuilt after onDestroyView gets the
     * same callbacks.
     */
    private ViewActions mapListener;
    private SjuntechMapView pixMapView = null;
    private OffsetListener panelListener;
    /**
     * Set only by showStationCollects from the flags "01" and "02"; null means no such saved
     * place, and the home or company shortcut then offers to add one.
     */
    private stationCollect homeCollect, companyCollect;

    private AMap aMap;
    /**
     * Panel scroll position at the first non-zero callback of the current drag; reset to 0 when a
     * scroll finishes so the next drag takes a new baseline.
     */
    private int lastScrollY;
    /**
     * Collapsed panel height in pixels: the measured height of layInit plus 55dp, computed in
     * initScrollLayout.
     */
    private int panelOffset;
    /**
     * Name of the station last tapped on the pixel map, kept so the later asynchronous favourite
     * results update the marker of that station.
     */
    private String stationName;
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    private void goLoginForHome() {
        MetroNavigator.openLoginOrPhonePermission(mContext);
    }

    private void addHomeAddress() {
        MetroNavigator.openCollection(mContext);
    }

    private void goLoginForCompany() {
        MetroNavigator.openLoginOrPhonePermission(mContext);
    }

    private void addCompanyAddress() {
        MetroNavigator.openCollection(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_new;
    }

    /**
     * currentPoint is the latest location tip from the presenter; startPoint and endPoint are the
     * chosen route ends, each holding a name and a "longitude,latitude" position string.
     */
    private SearchPointBean currentPoint, startPoint, endPoint;
    /// 选择起点or終点; 1起点， 2終点
    private int pickTarget;

    @OnClick({R.id.ivSwitchMap, R.id.tvHomeAddr, R.id.tvCompanyAddr,
            R.id.tvStationInfo, R.id.ivTravelRemind, R.id.tvToilet,
            R.id.tvNearRecommend, R.id.tvLineList, R.id.tvSearch, R.id.imgChangePos,
            R.id.tvStartPos, R.id.tvEndPos, R.id.iv_voice
    })
    void onClick(View v) {
        // One handler for every bound click; each case either opens another screen or changes the
        // shared route and scan state.
        switch (v.getId()) {
            case R.id.ivSwitchMap:
                sMapView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvHomeAddr:
                // The home shortcut needs a login and a saved home place; with both it routes from
                // the current start to the saved place, otherwise a dialog offers login or adding
                // the address.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (homeCollect == null) {
                        new MessageDialog(mContext, getString(R.string.notice), String.format(getString(R.string.no_address), getString(R.string.home)), true,
                                () -> addHomeAddress()).show();
                    } else {
                        // Cleared so a later search result is not taken as a start or end.
                        pickTarget = 0;
                        planRouteToCollect(homeCollect);
                    }
                } else {
                    new MessageDialog(mContext, getString(R.string.notice), getString(R.string.un_login_notice), true,
                            () -> goLoginForHome()).show();
                }

                break;
            case R.id.tvCompanyAddr:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (companyCollect == null) {
                        new MessageDialog(mContext, getString(R.string.notice), String.format(getString(R.string.no_address), getString(R.string.company)), true,
                                () -> addCompanyAddress()).show();
                    } else {
                        pickTarget = 0;
                        planRouteToCollect(companyCollect);
                    }
                } else {
                    new MessageDialog(mContext, getString(R.string.notice), getString(R.string.un_login_notice), true,
                            () -> goLoginForCompany()).show();
                }

                break;
            case R.id.ivTravelRemind:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openTripRemind(mContext);
                } else {
                    MetroNavigator.openLoginOrPhonePermission(mContext);
                }
                break;
            case R.id.tvStationInfo:
                MetroNavigator.openChoiceStation(mContext, "station");
                break;
            case R.id.tvToilet:
                MetroNavigator.openChoiceStation(mContext, "toilet");
                break;
            case R.id.tvNearRecommend:
                MobUtil.tripToDriverView(mContext, "出行司机视角");
                // The beacon scan needs Bluetooth on; if it is off, the system enable dialog opens
                // with request code 1313 and this tap starts no scan.
                if (!isBluetoothEnabled()) {
                    Intent enable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enable, 1313);
                } else {
                    // Resets the beacon results so codes from an earlier scan are not skipped as
                    // repeats and the train page may open again.
                    deviceCodes = "";
                    devices.clear();
                    detailShown = false;
                    // The scan itself starts only after the permission result, while the countdown
                    // started next runs at once and ends the scan either way.
                    requestLocationAndScan();
                    scanForDevices();
                }

                break;
            case R.id.tvLineList:
                MetroNavigator.openLineList(mContext);
                break;
            case R.id.tvSearch:
                // Routing needs fine location; without it a message points the user to the system
                // settings.
                if (!permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showMsg("暂未开启设备权限，请您到设置中打开设备相关权限");
                    return;
                }
                pickTarget = 0;
                planRoute();
                break;
            case R.id.tvStartPos:
                // pickTarget tells setTipInfo which end the search result fills, and the "0001"
                // tag is what setTipInfo filters on.
                pickTarget = 1;
                MetroNavigator.openSearchStation(mContext, "0001");
                break;
            case R.id.tvEndPos:
                pickTarget = 2;
                MetroNavigator.openSearchStation(mContext, "0001");
                break;
            case R.id.iv_voice:
                MetroNavigator.openSearchVoice(mContext);
                break;
            case R.id.imgChangePos:
                swapStartEnd();
                break;
            default:
                break;
        }
    }

    private void swapStartEnd() {

        // Swaps the labels and the stored points together so each label stays paired with its
        // point: start "A" and end "B" become start "B" and end "A". Equal labels return early
        // with nothing changed.
        final String s1 = mTvStartPos.getText().toString();
        final String s2 = tvEndPos.getText().toString();
        if (TextUtils.equals(s1, s2)) {
            return;
        }
        final SearchPointBean origin_start = startPoint;
        final SearchPointBean origin_end = endPoint;


        mTvStartPos.setText(s2);
        tvEndPos.setText(s1);

        startPoint = origin_end;
        endPoint = origin_start;

    }

    /**
     * Stores the given value under the "station" key of the arguments bundle.
     */
    public static TripFragmentNewSDK newInstance(String parameter1) {
        final TripFragmentNewSDK fragment = new TripFragmentNewSDK();
        Bundle bundle = new Bundle();
        bundle.putString("station", parameter1);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void planRoute() {
        // Stops with a toast when either end is missing, or when both labels read the same, such
        // as one station chosen twice; otherwise opens the recommended route between the two
        // stored points.
        if (startPoint == null || endPoint == null) {
            ToastUtil.show(getString(R.string.no_start_end_position));
            return;

        } else if (TextUtils.equals(mTvStartPos.getText().toString(), tvEndPos.getText().toString())) {
            ToastUtil.show(getString(R.string.equal_start_end_position));
            return;
        }
        RoutePlaningReq req = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition,
                endPoint.pointName, endPoint.pointPosition);
        MetroNavigator.openRecommendRoute(mContext, req);

    }

    private void planRouteToCollect(stationCollect stationCollect) {
        // Routes from the current start point, which showTip fills from the location tip, to the
        // saved place's name and location; with no start yet it asks the user to turn on GPS.
        if (startPoint != null) {
            RoutePlaningReq req = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition,
                    stationCollect.collectName, stationCollect.location);
            MetroNavigator.openRecommendRoute(mContext, req);
        } else {
            showMsg("请打开gps获取当前位置");
        }
    }


    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void onMyLocationChange(final Location location) {
        // Turning the location layer off at once makes this run for a single fix per
        // enableMyLocation call; the fix is then shown as a fixed flat pin instead of the moving
        // layer.
        aMap.setMyLocationEnabled(false);
        //添加图钉
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.black_location)));
        markerOption.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markerOption);

        // After one second, zooms to level 17 and shifts the camera vertically by 130dp in pixels;
        // the null checks cover a view destroyed in the meantime, since onDestroyView sets aMap to
        // null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null && mContext != null){
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.scrollBy(0, DensityUtil2.dp2px(mContext, 130)));
                }
            }
        }, 1000);
    }

    /**
     * The pixel map view is created once per view (onDestroyView releases it) and added to a
     * container that was just emptied. The container ends up hidden until ivSwitchMap shows it.
     */
    @Override
    public void initView(View view) {
        // init
        initScrollLayout();
        // Reuses the map from an earlier call; onDestroyView nulls aMap so a new view fetches its
        // own.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        sMapView.setVisibility(View.VISIBLE);
        sMapView.removeAllViews();
        if (mapListener == null) {
            // Callbacks from the pixel map view, each mapped onto this fragment's route,
            // favourite, search or detail logic.
            mapListener = new ViewActions() {
                @Override
                public void showCard(String startNameId, String endNameId, String startName, String endName, int type) {
                    // Type 49 carries two station names to resolve: each is looked up by POI
                    // search, mode 0 for the start and 1 for the end, and the route opens once
                    // both have matched. Other types route from the stored points and, a second
                    // later, push those points back onto the map.
                    if (type == 49) {
                        if (!TextUtils.isEmpty(startName) && !TextUtils.isEmpty(endName)) {
                            if (StringUtils.equals(startName, endName)) {
                                showMsg(getString(R.string.equal_start_end_position));
                                return;
                            }
                            searchPoi(startNameId, startName, 0);
                            searchPoi(endNameId, endName, 1);
                        }
                    } else {
                        pickTarget = 0;
                        planRoute();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                syncMapPoints();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void reset() {
                    // Opens the station search for the start; the chosen station returns through
                    // setTipInfo, which reads pickTarget 1.
                    pickTarget = 1;
                    MetroNavigator.openSearchStation(getActivity(), "0001");
                }

                @Override
                public void dismiss() {
                    // Same as reset but for the end, with pickTarget 2.
                    pickTarget = 2;
                    MetroNavigator.openSearchStation(getActivity(), "0001");
                }

                @Override
                public void showDialog(String startNameId, String endNameId, String startName, String endName) {
                    swapStartEnd();
                }

                @Override
                public void setTitle(String cardInfo, String endName) {
                    if (!AppUserInfoUitl.getInstance().isLogin()){
                        presenter.cancelCollectStation(cardInfo);
                    }
                    MetroNavigator.openStationDetailsByName(getActivity(), endName);
                }

                @Override
                public void showMessage(String type, String endName) {
                    // Acts as a favourite toggle for the station loaded by showStationSimple: a
                    // collected station ("1") is removed by its collect id, otherwise the station
                    // is resolved by POI search in mode 2 and collected with type as its collect
                    // type. Nothing happens until stationInfo has loaded.
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        if (stationInfo != null) {
                            if (StringUtils.equals("1", stationInfo.isCollected)) {
                                removeCollect(stationInfo.stationCollectId);
                            } else {
                                searchPoi(type, endName, 2);
                            }
                        }
                    } else {
                        new MessageDialog(mContext, getString(R.string.notice), getString(R.string.un_login_notice), true,
                                () -> goLogin()).show();
                    }
                }

                private void goLogin() {
                    MetroNavigator.openLoginOrPhonePermission(mContext);
                }

                @Override
                public void refresh() {
                    // Clears legend, search and popup, then hides the overlay container until
                    // ivSwitchMap shows it again.
                    clearMapView();
                    sMapView.setVisibility(View.GONE);
                }

                @Override
                public void showToast(String text) {

                }

                @Override
                public void showError(final String stationName, final String cardInfo) {
                    // Stores the tapped station name for showStationSimple and showMessage, which
                    // update its favourite marker. Logged-in users get the real state from the
                    // station detail request; other users see it as not collected.
                    pixMapView.hideLegend();
                    pixMapView.hideSearch();
                    TripFragmentNewSDK.this.stationName = stationName;
                    if (AppUserInfoUitl.getInstance().isLogin()){
                        presenter.loadStationDetail(cardInfo);
                    } else {
                        pixMapView.updateFavoriteState(stationName, false);
                    }
                }

                @Override
                public void showInfo(String startStationName, String startStationCardInfo) {

                }

                @Override
                public void showWarning(String endStationName, String endStationCardInfo) {

                }

                @Override
                public void setLoading(boolean changed) {
                    // When the map reports a change, closes the legend and popup and reapplies the
                    // stored start and end so the map matches the labels.
                    if (changed) {
                        pixMapView.hideLegend();
                        pixMapView.dismissPopup();
                        syncMapPoints();
                    }
                }
            };
        }
        if (pixMapView == null) {
            pixMapView = new SjuntechMapView(this.getActivity());
            pixMapView.setSCalsatixMapListener(mapListener);
        }
        // addView throws IllegalStateException if pixMapView already has a parent; the exception
        // is swallowed so setup still reaches the location request below.
        try {
            sMapView.addView(pixMapView);
        } catch (Exception e) {

        }
        // Leaves the overlay cleared and hidden, then asks for location, which in turn enables the
        // location layer.
        clearMapView();
        sMapView.setVisibility(View.GONE);
        requestLocationPermission();
    }

    /**
     * Copies the stored ends to the pixel map by name; a missing end leaves that marker as it was.
     */
    private void syncMapPoints() {
        if (startPoint != null) {
            pixMapView.setStartPoint("", startPoint.pointName);
        }
        if (endPoint != null) {
            pixMapView.setEndPoint("", endPoint.pointName);
        }
    }

    /**
     * Looks up name n in the first page of 20 POI results and takes the first item whose title is
     * n plus "(地铁站)", or contains n with type code "150501". Mode 2 collects it, mode 3 routes
     * from currentPoint to it, mode 0 fills the pending start and any other mode the pending end.
     * The search is asynchronous, so the two calls from showCard may finish in either order.
     */
    private void searchPoi(String c, String n, int type) {
        String cityCode = "150500";
        //搜索条件
        poiQuery = new PoiSearch.Query(n, cityCode, "上海市");//参数1表示查找关键字，参数2为查找分类，参数3为查找地点城市
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(1);
        //调用poi搜索
        poiSearch = new PoiSearch(getActivity(), poiQuery);
        //设置监听
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    // A failed result code or a result without its query ends the search with no
                    // effect.
                    if (poiResult == null || poiResult.getQuery() == null) {
                        return;
                    }
                    if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() > 0)
                        for (PoiItem poiItem : poiResult.getPois()) {
                            String typeCode = poiItem.getTypeCode();
                            if (poiItem.getTitle().equals(n + "(地铁站)") ||
                                    (poiItem.getTitle().contains(n) && TextUtils.equals("150501", typeCode))) {
                                double latitude = poiItem.getLatLonPoint().getLatitude();
                                double longitude = poiItem.getLatLonPoint().getLongitude();
                                // The matched position is kept longitude first, so longitude
                                // 121.47 and latitude 31.23 give "121.47,31.23", the same format
                                // as showTip.
                                if (type == 2) {
                                    collectStation(c, n, longitude + "," + latitude);
                                    return;
                                } else if (type == 3) {
                                    // Mode 3 builds the whole pair in one step from the current
                                    // location, opens the route and clears the pending pair.
                                    searchStart = new SearchPointBean(currentPoint.pointName, currentPoint.pointPosition);
                                    searchEnd = new SearchPointBean(n, longitude + "," + latitude);
                                    if (searchStart != null && searchEnd != null) {
                                        RoutePlaningReq req = new RoutePlaningReq(searchStart.pointName, searchStart.pointPosition,
                                                searchEnd.pointName, searchEnd.pointPosition);
                                        MetroNavigator.openRecommendRoute(mContext, req);
                                        searchStart = null;
                                        searchEnd = null;
                                    }
                                    return;
                                } else if (type == 0) {//起点
                                    // Start and end names get the "(地铁站)" suffix; the pair stays
                                    // pending in searchStart and searchEnd until the other end's
                                    // search also matches.
                                    searchStart = new SearchPointBean(n + "(地铁站)", longitude + "," + latitude);
                                } else {
                                    searchEnd = new SearchPointBean(n + "(地铁站)", longitude + "," + latitude);
                                }
                                if (searchStart != null && searchEnd != null) {
                                    RoutePlaningReq req = new RoutePlaningReq(searchStart.pointName, searchStart.pointPosition,
                                            searchEnd.pointName, searchEnd.pointPosition);
                                    MetroNavigator.openRecommendRoute(mContext, req);
                                    // Cleared after opening so the next pair of searches starts
                                    // empty.
                                    searchStart = null;
                                    searchEnd = null;
                                }
                                // Only the first matching item is used.
                                break;
                            }
                        }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        //发送POI查询请求
        poiSearch.searchPOIAsyn();
    }

    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Pending route ends from POI searches, held between the two asynchronous results and cleared
     * once a route opens.
     */
    private SearchPointBean searchStart, searchEnd;

    /**
     * Does nothing before the pixel map view exists or after onDestroyView has released it.
     */
    public void clearMapView() {
        if (pixMapView != null) {
            pixMapView.hideLegend();
            pixMapView.hideSearch();
            pixMapView.dismissPopup();
        }
    }

    /**
     * Runs only with fine location granted, so a denied request leaves the map without a location
     * layer. The transparent stroke and fill hide the accuracy circle, and the change listener is
     * registered before the layer is enabled.
     */
    public void enableMyLocation() {
        if (permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);

            myLocationStyle.myLocationType(1);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.black_location));
            myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setOnMyLocationChangeListener(TripFragmentNewSDK.this);
            // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Created in requestLocationPermission, which initView calls; enableMyLocation and the search
     * click read it.
     */
    private RxPermissions permissionHelper;

    /**
     * The system dialog is requested only once, tracked by the "locationPermission" preference
     * going from 0 to 1 before the request; later calls go straight to enableMyLocation. The
     * request result is ignored because enableMyLocation checks the grant itself.
     */
    public void requestLocationPermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(mContext);
        }
        if (SharePreferenceUtils.getInt("locationPermission") == 0) {
            SharePreferenceUtils.putInt("locationPermission", 1);
            permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    enableMyLocation();
                }
            });
        } else {
            enableMyLocation();
        }
    }

    public void initScrollLayout() {
        // Panel offsets depend on measured heights, so they are set 80ms later, after layout.
        // Example: a 2000px screen, a 400px layInit and 55dp = 165px at density 3 give panelOffset
        // 565, max offset 565 and min offset 1435; the listener then gets 1435 plus layTop's
        // height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layInit != null && mScrollLayout != null) {
                        panelOffset = layInit.getHeight()+ DensityUtil2.dp2px(mContext, 55f);
                        mScrollLayout.setMaxOffset(panelOffset);
                        mScrollLayout.setMinOffset(ScreenUtils.getScreenHeight(mContext)-panelOffset);
                        mScrollLayout.refreshOffset();
                        //设置离顶部的距离
                        if (panelListener != null) {
                            panelListener.onOffsetChanged(ScreenUtils.getScreenHeight(mContext) - panelOffset + layTop.getHeight());
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 80);

        // Makes the panel background fully transparent.
        mScrollLayout.getBackground().setAlpha(0);
        mScrollLayout.setOnScrollYListener(new ScrollLayout.OnScrollYListener() {
            @Override
            public void onScrollY(int y) {
                // The first non-zero y of a drag becomes the baseline.
                if (lastScrollY == 0 && y != 0) {
                    lastScrollY = y;
                }
                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) ivAllLine.getLayoutParams();
                // The overview icon moves a third as far as the panel, opposite to it: from
                // baseline 900 to y 870, move is 10 and topMargin grows by 10. Integer division
                // drops remainders, and the margin is clamped between -350px and 30dp.
                int move = (lastScrollY - y) / 3;

                l.topMargin += move;
                if (l.topMargin >= DensityUtil2.dp2px(mContext, 30f)) {
                    l.topMargin = DensityUtil2.dp2px(mContext, 30f);
                }
                if (l.topMargin < -350) {
                    l.topMargin = -350;
                }

                if (l.topMargin != 0) {
                    ivAllLine.setLayoutParams(l);
                }

            }
        });
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float xProgress) {

            }

            @Override
            public void onScrollOffsetChanged(int currentStatus) {
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                // The next drag takes a new baseline.
                lastScrollY = 0;
            }
        });
    }

    public void setPanelListener(OffsetListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * Receives the collapsed panel's distance from the top; it is sent only from the delayed
     * measurement in initScrollLayout, so the listener must be set before that runs.
     */
    public interface OffsetListener {
        void onOffsetChanged(int offset);
    }

    /**
     * Detail of the station last loaded for the map popup; its isCollected and stationCollectId
     * drive the favourite toggle.
     */
    private StationSimpleRsp stationInfo;
    @Override
    public void showStationSimple(StationSimpleRsp result) {
        // Marks the popup station as favourite when isCollected is "1", using the stationName
        // stored by showError.
        pixMapView.updateFavoriteState(stationName, TextUtils.equals("1", result.isCollected));
        stationInfo = result;
    }

    @Override
    public void showAddressPair(String name, String cardCode) {
        // 搜索点的详情
        presenter.loadStationDetail(cardCode);
    }

    @Override
    public void showTip(Tip tip) {
        // The position string is longitude first, as in searchPoi. The start point follows the
        // location only while it is unset or still labelled as my location, so a station the user
        // picked is not replaced.
        currentPoint = new SearchPointBean(tip.getName(), tip.getPoint().getLongitude() +
                "," + tip.getPoint().getLatitude());
        if (startPoint == null || startPoint.pointName.equals(getString(R.string.my_location))) {
            startPoint = currentPoint;
        }

    }

    // 蓝牙扫描
    List<DeviceDesc> devices = new ArrayList();
    /**
     * Comma-joined "UUID|major|minor" codes already added to devices, used to skip repeats.
     */
    String deviceCodes = "";

    // Device scan callback.
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            BluetoothLeDevice deviceLe = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
            deviceStore.addDevice(deviceLe);

            for (BluetoothLeDevice d : deviceStore.getDeviceList()) {
                //If iBeacon data
                if (BeaconUtils.resolve(d) == BeaconType.IBEACON) {
                    IBeaconDevice iBeaconDevice = new IBeaconDevice(d);
                    if (iBeaconDevice.getUuid().toUpperCase().equals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")) {
                        // Skipped only when deviceCodes is non-empty and already contains this
                        // code.
                        if (!(TextUtils.isEmpty(deviceCodes) ||
                                !deviceCodes.contains(iBeaconDevice.getUuid().toUpperCase() + "|" +
                                        iBeaconDevice.getMajor() + "|" + iBeaconDevice.getMinor()))) {
                            continue;

                        }
                        DeviceDesc desc = new DeviceDesc("2", "",
                                iBeaconDevice.getUuid().toUpperCase() + "|" + iBeaconDevice.getMajor() + "|" + iBeaconDevice.getMinor(),
                                rssi + "");
                        deviceCodes = deviceCodes + desc.deviceCode + ",";
                        devices.add(desc);
                    }
                }
            }
            if (devices.size() > 0) {
                Collections.sort(devices);
                presenter.locateByBluetooth(devices);
                // 请求数据
            }
        }
    };

    private BluetoothUtils bluetoothUtils;
    private BluetoothLeScanner bleScanner;
    private BluetoothLeDeviceStore deviceStore;

    @Override
    public void initData() {
        // init
        presenter.loadBannerAds();
        presenter.requestLocation();
        // Creates the beacon store and the scanner bound to leScanCallback, both used by the later
        // scan tap; saved places load only for logged-in users.
        this.deviceStore = new BluetoothLeDeviceStore();

        bluetoothUtils = new BluetoothUtils(mContext);
        bleScanner = new BluetoothLeScanner(leScanCallback, bluetoothUtils);
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollectionList();
        }
    }

    private void requestLocationAndScan() {
        // Runtime permissions apply from Android 6.0 (M); below it the scan starts directly. A
        // denied coarse location permission means no scan, though the countdown still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions helper = new RxPermissions(mContext);
            helper.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(this::onLocationPermissionResult);
        } else {
            startBleScan();
        }
    }

    private void onLocationPermissionResult(Boolean b) {
        if (b) {
            startBleScan();
        }
    }

    private void startBleScan() {
        // Bluetooth state is read before the enable prompt, so a scan starts only if Bluetooth was
        // already on and LE is supported. The loading indicator shows in every case and is hidden
        // by showPosition or by the countdown end.
        final boolean blueToothEnabled = bluetoothUtils.isBluetoothOn();
        final boolean bleSupported = bluetoothUtils.isBluetoothLeSupported();
        // Cleared so beacons from an earlier scan are not reported again.
        this.deviceStore.clear();

        // Ask for permission to use Bluetooth in case it is disabled
        bluetoothUtils.askUserToEnableBluetoothIfNeeded();

        // scan for Bluetooth LE devices
        if (blueToothEnabled && bleSupported) {
            bleScanner.scanLeDevice(10000, true);
        }
        showLoading();
    }

    /**
     * A missing manager or adapter counts as off, and so do the turning-on and turning-off states.
     */
    private boolean isBluetoothEnabled() {
        final BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = mBluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;

    }

    /**
     * Set once showPosition opens the train page, so a later position or the countdown end opens
     * no second page.
     */
    boolean detailShown = false;


    /**
     * Restarts the countdown with 10; when it completes, the scan stops, loading hides and the
     * Bluetooth result image opens unless a train was already found.
     */
    public void scanForDevices() {
        TimeIntervalUtil.cancel();
        TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener(){
            @Override
            public void onComplete(){
                bleScanner.scanLeDevice(-1, false);
                hideLoading();
                if (!detailShown) {
                    MetroNavigator.openBlueOutImage(mContext);
                }

            }
        });
    }

    @Override
    public void showNotices(ArrayList<Notice> rsp) {
        // Null or empty hides the notice text, its red dot and its frame together.
        if (rsp == null || rsp.size() == 0) {
            tvNotice.setVisibility(View.GONE);
            ivRed.setVisibility(View.GONE);
            flNotice.setVisibility(View.GONE);
        } else {
            // Each remark is followed by four spaces and a newline, so notices "a" and "b" give "a
            // \nb    \n"; the dialog shows this same text.
            StringBuffer buffer = new StringBuffer();
            for (Notice bean : rsp) {
                buffer.append(bean.remark);
                buffer.append("    \n");
            }
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(buffer.toString());
            ivRed.setVisibility(View.VISIBLE);
            flNotice.setVisibility(View.VISIBLE);
            // 公告处理
            flNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RunInfoDialog dialog = new RunInfoDialog(mContext, tvNotice.getText().toString());
                    dialog.show();
                }
            });
        }
    }

    /**
     * 显示滚动banner
     * @param bannerAd
     */
    @Override
    public void showBanners(List<BannerAd> bannerAd) {
        // An empty list leaves the banner as it was; looping is turned on only for two or more
        // images.
        if (bannerAd.size() > 0) {

            slideImageView.setVisibility(View.VISIBLE);
            final List<BannerAd> banners = bannerAd;
            List<String> images = new ArrayList<>();
            for (final BannerAd ad : banners) {
                images.add(ad.imageUrl);
            }
            final ConvenientBanner convenientBanner = slideImageView;
            //创建一个自己设置的图片加载器
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageViewCircleHolder>() {
                @Override
                public NetworkImageViewCircleHolder createHolder() {
                  return new NetworkImageViewCircleHolder();
                }
            }, images);
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
            convenientBanner.setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position});
                    //设置指示器的方向
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    //设置点击监听事件
            convenientBanner.setOnItemClickListener(position -> onBannerClicked(banners, position));
            convenientBanner.setCanLoop(images.size() > 1);
        }
    }

    private void onBannerClicked(List<BannerAd> banners, int position) {
        // clickUrl wins over tinyContent, and with neither the click does nothing. Only link
        // clicks are reported to the analytics helpers, with the title plus a position label.
        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(mContext, banners.get(position).title,
                    banners.get(position).clickUrl);
            MobUtil.onTripEvent(mContext, banners.get(position).title + PositionUtil.getPosition(position));
            JiCeUtil.getInstance().clickStatistics(mContext, banners.get(position));
        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
            HtmlBean bean = new HtmlBean(banners.get(position).tinyTitle,
                    banners.get(position).tinyContent);
            MetroNavigator.openHtml(mContext, bean);
        }
    }

    @Override
    public void showPosition(PositionRsp rsp) {
        TrainDetail detail = new TrainDetail();
        detail.trainGroupId = rsp.trainGroupId;
        if(!TextUtils.isEmpty(detail.trainGroupId)) {
            hideLoading();
            bleScanner.scanLeDevice(-1, false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainDetail", detail);
            bundle.putString("trainCarriageId", rsp.trainCarriageId);
            if (!detailShown) {
                MetroNavigator.openTrainDetailNew(mContext, bundle);
            }
            detailShown = true;
        }
    }

    // 显示广告
    @Override
    public void showTopBanners(final List<BannerAd> a) {
        // Only the first ad is shown; its click is tracked and opened only when it has a clickUrl.
        if (a != null && a.size() > 0) {
            ivAdvertBottom.setVisibility(View.VISIBLE);
            ImageLoader2.load(mContext, ivAdvertBottom,  a.get(0).imageUrl);
            ivAdvertBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(a.get(0).clickUrl)) {
                        MobUtil.onTripBottomEvent(mContext, a.get(0).title);
                        JiCeUtil.getInstance().clickStatistics(mContext, a.get(0));
                        MetroNavigator.openH5WithLoginCheck(mContext, "", a.get(0).clickUrl);

                    }
                }
            });

        }

        // Runs even with no ads, 100ms later so layTrip is measured: min offset is screen height
        // minus layTrip height minus 55dp, at least 15dp. At density 3: 2000 - 1500 - 165 = 335px;
        // with layTrip at 1900px it would be -65, raised to 45px.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layTrip != null) {
                        int offset = ScreenUtils.getScreenHeight(mContext) - layTrip.getHeight() - DensityUtil2.dp2px(mContext, 55f);
                        offset = offset < DensityUtil2.dp2px(mContext, 15f) ? DensityUtil2.dp2px(mContext, 15f) : offset;
                        mScrollLayout.setMinOffset(offset);
                    }
                } catch (Exception e) {
                }
            }
        }, 100);

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stops what keeps running while hidden: map, banner paging, both timers and the beacon
        // scan. Any exception ends the block silently and skips the steps after it.
        try {
            pixMapView.hideLegend();
            pixMapView.dismissPopup();
            mMapView.onPause();
            slideImageView.stopTurning();
            TimeCountUtil.cancel();
            TimeIntervalUtil.cancel();
            bleScanner.scanLeDevice(-1, false);

            releaseResources();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs the host lifecycle forwarded: onCreate, onResume in
        // onVisibilityChanged, onPause in onFragmentPause, onSaveInstanceState and onDestroy.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Nulling aMap and pixMapView makes the next initView fetch a new map and build a new
        // pixel map view.
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        aMap = null;

        if (pixMapView != null) {
            pixMapView.release();
            pixMapView = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean needReload) {
        super.onVisibilityChanged(needReload);
        // Runs on each visibility change: resumes the map, pages the banner every 3000ms and
        // reloads notices and, for logged-in users, saved places.
        mMapView.onResume();
        slideImageView.startTurning(3000L);
        presenter.loadNotices();
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollectionList();
        }

    }

    @Override
    public void showStationCollects(ArrayList<stationCollect> data) {
        // Both are cleared first so a place deleted elsewhere no longer routes; if several items
        // share a flag, the last one wins.
        homeCollect = null;
        companyCollect = null;
        if (data!=null) {
            for (stationCollect item : data) {
                if (TextUtils.equals("01", item.collectFlag)) {
                    homeCollect = item;
                } else if (TextUtils.equals("02", item.collectFlag)) {
                    companyCollect = item;
                }
            }
        }
    }

    // 取消收藏
    @Override
    public void showMessage(String stationCollectId) {
        // Called after a favourite is removed: clears the marker of the station in stationName
        // and, when the id matches the loaded station, marks it not collected so the next toggle
        // collects again.
        if (pixMapView != null) {
            pixMapView.updateFavoriteState(stationName, false);
        }

        if (stationInfo != null && stationCollectId.equals(stationInfo.stationCollectId)) {
            stationInfo.isCollected = "0";
        }
    }

    private void collectStation(String type, String stationName, String position) {
        presenter.collectStation(type, stationName, position);
    }

    private void removeCollect(String cardInfo) {
        presenter.cancelCollectStation(cardInfo);
    }

    @Override
    public void onPageTrack(boolean hidden) {
        super.onPageTrack(hidden);
        if (hidden) {
            // Page analytics under the name "trip": ended when hidden, started when shown.
            MobclickAgent.onPageEnd("trip");
        } else {
            MobclickAgent.onPageStart("trip");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(PointSelectEvent event) {
        // Only results from searches tagged "0001" are used. A my-location pick gets the
        // my_location label, which showTip then replaces with the live location for the start.
        // With pickTarget 0 the event changes nothing.
        if (TextUtils.equals("0001", event.type)) {
            if (event.isMyLocation) {
                event.point.pointName = getString(R.string.my_location);
            }
            if (pickTarget == 1) {
                startPoint = event.point;
                mTvStartPos.setText(startPoint.pointName);
                if (pixMapView != null) {
                    pixMapView.setStartPoint("0", startPoint.pointName);
                }

            } else if (pickTarget == 2) {
                endPoint = event.point;
                tvEndPos.setText(endPoint.pointName);
                if (pixMapView != null) {
                    pixMapView.setEndPoint("0", endPoint.pointName);
                }

            }
        }

    }


}
