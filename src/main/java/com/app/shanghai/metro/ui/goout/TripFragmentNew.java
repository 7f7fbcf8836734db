/*
 * Runs the trip home screen: a map showing the user's position, a start/end route picker,
 * scrolling notices and banner ads inside a draggable bottom sheet, and a Bluetooth beacon scan
 * that finds which train the user is riding. The presenter loads banners, notices, collected
 * addresses and the current location, and answers through the show* callbacks. A point picked on
 * the search page comes back as a PointSelectEvent, which fills the start or the end depending on
 * which field was tapped last. A beacon scan gathers matching iBeacon codes, sends them to the
 * presenter, and opens train detail when showPosition reports a train. If no train is found, a
 * separate countdown ends the attempt and opens a fallback page.
 */
package com.app.shanghai.metro.ui.goout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;
import app.di.ViewInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.help.Tip;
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
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeDeviceStore;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeScanner;
import com.app.shanghai.metro.utils.blueutil.BluetoothUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the GoOutStationView for GoOutStationPresenter and as the AMap listener for the first
 * location fix.
 */
public class TripFragmentNew extends BaseFragment implements
        AMap.OnMyLocationChangeListener,
        GoOutStationView {
    @BindView(R.id.tvStartPos)
    TextView mTvStartPos;
    @BindView(R.id.imgChangePos)
    ImageView imgChangePos;
    @BindView(R.id.layTrip)
    LinearLayout layTrip;
    @BindView(R.id.tvEndPos)
    TextView tvEndPos;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.tvNotice)
    ScrollTextView tvNotice;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.slideImageView)
    ConvenientBanner slideImageView;
    /**
     * Filled by ViewInjector. createPresenter calls attachView on it, so injection has to happen
     * before createPresenter runs.
     */
    GoOutStationPresenter presenter;
    @BindView(R.id.flNotice)
    FrameLayout flNotice;
    /**
     * 当前选择的位置：1 起点，2 终点
     */
    private int pickTarget;
    /**
     * Set by showStationCollects from the entry flagged "01" (home) and the one flagged "02"
     * (company). A null value makes the matching button show a dialog instead of planning a route.
     */
    private stationCollect homeCollect;
    private stationCollect companyCollect;
    /**
     * The latest location tip from showTip, which may also become the start point.
     */
    private SearchPointBean tipPoint;

    /**
     * Filled from three places: setTipInfo when pickTarget is 1, swapStartAndEnd, and showTip
     * while the start is unset or still labelled as the user's location.
     */
    private SearchPointBean startPoint;
    private SearchPointBean endPoint;


    @BindView(R.id.layTop)
    LinearLayout layTop;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.layInit)
    LinearLayout layInit;
    @BindView(R.id.ivAdvertBottom)
    ImageView ivAdvertBottom;

    @BindView(R.id.ivAllLine)
    ImageView ivAllLine;

    @BindView(R.id.ivTravelRemind)
    ImageView ivTravelRemind;

    /**
     * Taken from mMapView in initView and only looked up there if it is still null.
     */
    private AMap aMap;
    /**
     * The first nonzero scroll y of the current drag, cleared in onScrollFinished; the line-map
     * image offset is measured from it.
     */
    private int lastScrollY;
    /**
     * Height of layInit plus 55 dp, computed once the layout has been measured.
     */
    private int bottomOffset;
    /**
     * All three Bluetooth helpers are created in initData(). startBluetoothScan and the scan stop
     * calls rely on them.
     */
    private BluetoothUtils bluetoothUtils;
    private BluetoothLeScanner leScanner;
    private BluetoothLeDeviceStore deviceStore;
    private HeightListener heightListener;

    /**
     * 是否已定位到列车
     */
    boolean deviceFound = false;
    /**
     * One entry per distinct beacon code seen since the last tap on tvNearRecommend; the whole
     * list is resent on each callback that finds beacons.
     */
    List<DeviceDesc> deviceDescs = new ArrayList<>();
    /**
     * Comma-joined beacon codes used as a seen-set. After beacon "UUID|10|5" it reads
     * "UUID|10|5,".
     */
    String scannedCodes = "";
    /**
     * Each advertisement is added to deviceStore, then every stored device is checked again. Only
     * iBeacons whose upper-cased UUID matches the fixed value are kept, keyed as uuid|major|minor.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback
            = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BluetoothLeDevice deviceLe = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
            deviceStore.addDevice(deviceLe);
            List<BluetoothLeDevice> deviceLeList = deviceStore.getDeviceList();
            for (BluetoothLeDevice storedDevice : deviceLeList) {
                BeaconType type = BeaconUtils.resolve(storedDevice);
                // Devices that are not iBeacons are skipped and never reach deviceDescs.
                if (type == BeaconType.IBEACON) {
                    IBeaconDevice iBeaconDevice = new IBeaconDevice(storedDevice);
                    if (iBeaconDevice.getUuid().toUpperCase().equals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")) {
                        // An empty scannedCodes means nothing has been recorded yet; otherwise the
                        // code must not already be in the string.
                        if (TextUtils.isEmpty(scannedCodes) || !scannedCodes.contains(iBeaconDevice.getUuid().toUpperCase() + "|" + iBeaconDevice.getMajor() + "|" + iBeaconDevice.getMinor())) {
                            // The rssi recorded is that of the device that fired this callback,
                            // not necessarily of storedDevice, so a beacon first found while walking
                            // the store may carry another device's signal strength.
                            DeviceDesc desc = new DeviceDesc("2", "", iBeaconDevice.getUuid().toUpperCase() + "|" + iBeaconDevice.getMajor() + "|" + iBeaconDevice.getMinor(), "" + rssi);
                            scannedCodes += desc.deviceCode + ",";
                            deviceDescs.add(desc);
                        }
                    }
                }
            }
            // Once any beacon is known, the presenter is asked again on every later advertisement,
            // so locateByBluetooth can run many times in one scan. The list is sorted first by
            // DeviceDesc's own ordering.
            if (deviceDescs.size() > 0) {
                Collections.sort(deviceDescs);
                presenter.locateByBluetooth(deviceDescs);
            }
        }
    };


    /**
     * The check compares the visible labels, not the point objects: equal labels leave everything
     * unchanged. Labels and beans are swapped together so each text stays paired with its point.
     */
    private void swapStartAndEnd() {
        String stPos = mTvStartPos.getText().toString();
        String enPos = tvEndPos.getText().toString();
        if (TextUtils.equals(stPos, enPos)) {
            return;
        }
        SearchPointBean stP = startPoint;
        SearchPointBean enP = endPoint;
        mTvStartPos.setText(enPos);
        tvEndPos.setText(stPos);
        startPoint = enP;
        endPoint = stP;
    }

    /**
     * Returns false when the Bluetooth service or adapter is missing. Any state other than
     * STATE_ON, including turning on, counts as off.
     */
    private boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * The home and company settings both open the same collection page, and both login helpers
     * open the same login page.
     */
    private void openHomeAddressSetting() {
        MetroNavigator.openCollection(mContext);
    }

    private void openLoginFromHome() {
        MetroNavigator.openLoginOrPhonePermission(mContext);
    }

    private void openCompanyAddressSetting() {
        MetroNavigator.openCollection(mContext);
    }

    private void openLoginFromCompany() {
        MetroNavigator.openLoginOrPhonePermission(mContext);
    }

    /**
     * A non-empty clickUrl wins and opens a web page, with analytics through MobUtil and JiCeUtil.
     * Otherwise non-empty tinyContent is shown as HTML. With neither, the tap does nothing. Index
     * is the banner page position, which matches the list because showBanners builds its images in
     * list order.
     */
    private void onBannerClicked(List strings, int index) {
        if (!TextUtils.isEmpty(((BannerAd) (strings.get(index))).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(mContext, ((BannerAd) (strings.get(index))).title, ((BannerAd) (strings.get(index))).clickUrl);
            MobUtil.onTripEvent(mContext, ((BannerAd) (strings.get(index))).title);
            JiCeUtil.getInstance().clickStatistics(mContext, (BannerAd) (strings.get(index)));
        } else if (!TextUtils.isEmpty(((BannerAd) (strings.get(index))).tinyContent)) {
            HtmlBean bean = new HtmlBean(((BannerAd) (strings.get(index))).tinyTitle, ((BannerAd) (strings.get(index))).tinyContent);
            MetroNavigator.openHtml(mContext, bean);
        }
    }

    /**
     * A refused permission skips the scan. The countdown started beside it still runs and closes
     * the attempt.
     */
    private void onLocationPermissionResult(Boolean granted) {
        if (granted) {
            startBluetoothScan();
        }
    }

    /**
     * Both points must be set and their labels must differ. The request is built from each point's
     * name and position.
     */
    private void searchRoute() {

        if (startPoint == null || endPoint == null) {
            ToastUtil.show(getString(R.string.no_start_end_position));
            return;
        }
        String stP = mTvStartPos.getText().toString();
        String enP = tvEndPos.getText().toString();
        if (TextUtils.equals(stP, enP)) {
            ToastUtil.show(getString(R.string.equal_start_end_position));
            return;
        }
        RoutePlaningReq request = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition,
                endPoint.pointName, endPoint.pointPosition);
        MetroNavigator.openRecommendRoute(mContext, request);
    }

    /**
     * Routes from the current start point, usually the location tip, to a saved address. Without a
     * start it asks the user to turn on GPS.
     */
    private void routeToCollect(stationCollect collect) {
        if (startPoint != null) {
            RoutePlaningReq request = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition,
                    collect.collectName, collect.location);
            MetroNavigator.openRecommendRoute(mContext, request);
        } else {
            showMsg("请打开gps获取当前位置");
        }
    }

    /**
     * The store is cleared so devices from an earlier scan do not come back. The scan runs for
     * 10000 ms only if Bluetooth was already on and LE is supported. Loading is shown either way
     * and is hidden by showPosition or by the countdown.
     */
    private void startBluetoothScan() {
        //开启蓝牙
        boolean bluetoothOK = bluetoothUtils.isBluetoothOn();
        boolean bleSupported = bluetoothUtils.isBluetoothLeSupported();
        deviceStore.clear();
        bluetoothUtils.askUserToEnableBluetoothIfNeeded();
        if (bluetoothOK && bleSupported) {
            leScanner.scanLeDevice(10000, true);
        }
        showLoading();
    }

    /**
     * From Android 6.0 on, coarse location is a runtime permission that BLE scanning needs. Older
     * versions grant it at install, so the scan starts at once.
     */
    private void requestPermissionAndScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions checker = new RxPermissions(mContext);
            checker.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> onLocationPermissionResult(granted));
        } else {
            startBluetoothScan();
        }
    }

    /**
     * A null or empty list hides the text, the red dot and the frame. Otherwise each remark is
     * appended with padding and a newline, and tapping the frame shows the whole text in a
     * RunInfoDialog.
     */
    @Override
    public void showNotices(ArrayList<Notice> list) {
        if (list == null || list.size() == 0) {
            tvNotice.setVisibility(View.GONE);
            ivRed.setVisibility(View.GONE);
            flNotice.setVisibility(View.GONE);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (Notice notice : list) {
                stringBuffer.append(notice.remark).append("    \n");
            }
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(stringBuffer.toString());
            ivRed.setVisibility(View.VISIBLE);
            flNotice.setVisibility(View.VISIBLE);
            flNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RunInfoDialog(mContext, tvNotice.getText().toString()).show();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_new;
    }

    /**
     * An empty list leaves the banner as it was. Only image URLs are handed to the banner, and the
     * click handler maps the page position back into the same list.
     */
    @Override
    public void showBanners(List<BannerAd> list) {
        if (list.size() > 0) {
            slideImageView.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            for (BannerAd item : list) {
                images.add(item.imageUrl);
            }
            slideImageView.setPages(new CBViewHolderCreator<NetworkImageViewCircleHolder>() {
                @Override
                public NetworkImageViewCircleHolder createHolder() {
                    return new NetworkImageViewCircleHolder();
                }
            }, images);
            //设置指示器
            slideImageView.setPageIndicator(new int[]{ R.drawable.banner_normal, R.drawable.banner_position});
            slideImageView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            //设置item点击事件
            slideImageView.setOnItemClickListener(position -> onBannerClicked(list, position));
            // A single image is not cycled.
            slideImageView.setCanLoop(images.size() > 1);
        }
    }

    /**
     * Both fields are cleared first so a removed collection does not linger. If two items share a
     * flag, the later one wins; a null list leaves both null.
     */
    @Override
    public void showStationCollects(ArrayList<stationCollect> list) {
        homeCollect = null;
        companyCollect = null;
        if (list != null) {
            for (stationCollect item : list) {
                if (TextUtils.equals("01", item.collectFlag)) {
                    homeCollect = item;
                } else if (TextUtils.equals("02", item.collectFlag)) {
                    companyCollect = item;
                }
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Stops map rendering, banner turning, both countdowns and any running scan. Exceptions are
     * ignored, so a failing step skips every step after it.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        try {
            mMapView.onPause();
            slideImageView.stopTurning();
            mMapView.onPause();
            TimeCountUtil.cancel();
            TimeIntervalUtil.cancel();
            leScanner.scanLeDevice(-1, false);
            releaseResources();
        } catch (Exception ex) {

        }
    }

    /**
     * Runs each time the page becomes visible: resumes the map, turns banners every 3000 ms, and
     * refreshes location and notices. Collections are refreshed only for a logged-in user.
     */
    @Override
    public void onVisibilityChanged(boolean isFirst) {
        super.onVisibilityChanged(isFirst);
        mMapView.onResume();
        slideImageView.startTurning(3000L);
        presenter.requestLocation();
        presenter.loadNotices();

        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollectionList();
        }
    }

    /**
     * Reports page start and end under the name "trip" to Umeng analytics.
     */
    @Override
    public void onPageTrack(boolean hidden) {
        super.onPageTrack(hidden);
        if (hidden) {
            MobclickAgent.onPageEnd("trip");
        } else {
            MobclickAgent.onPageStart("trip");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getComponent(ViewInjector.class).inject(this);
    }

    /**
     * Measuring is delayed 80 ms so that layInit has a real height. For example, layInit at 400 px
     * and 55 dp at 165 px give bottomOffset 565; on a 2000 px screen the minimum offset is 1435.
     * The listener is then told that value plus the height of layTop.
     */
    public void setupScrollLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layInit != null && mScrollLayout != null) {
                        bottomOffset = layInit.getHeight() + DensityUtil2.dp2px(mContext, 55);
                        mScrollLayout.setMaxOffset(bottomOffset);
                        mScrollLayout.setMinOffset(ScreenUtils.getScreenHeight(mContext) - bottomOffset);
                        mScrollLayout.refreshOffset();
                        if (heightListener != null) {
                            heightListener.onHeightChanged(ScreenUtils.getScreenHeight(mContext) - bottomOffset + layTop.getHeight());
                        }
                    }
                } catch (Exception ex) {

                }
            }
        }, 80);

        // The sheet background starts fully transparent.
        mScrollLayout.getBackground().setAlpha(0);
        mScrollLayout.setOnScrollYListener(new ScrollLayout.OnScrollYListener() {
            @Override
            public void onScrollY(int y) {
                // The first nonzero y of a drag becomes the base. Each callback then adds (base -
                // y) / 3 to ivAllLine's top margin, so shifts build up across callbacks. For
                // example, base 900 and y 840 add 20. The margin is capped at 30 dp and floored at
                // -350 px.
                if (lastScrollY == 0 && y != 0) {
                    lastScrollY = y;
                }
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) ivAllLine.getLayoutParams();
                int target = (lastScrollY - y) / 3;
                linearParams.topMargin += target;
                if (linearParams.topMargin >= DensityUtil2.dp2px(mContext, 30)) {
                    linearParams.topMargin = DensityUtil2.dp2px(mContext, 30);
                }
                if (linearParams.topMargin < -350) {
                    linearParams.topMargin = -350;
                }
                // New params are only applied when the margin is nonzero.
                if (linearParams.topMargin != 0) {
                    ivAllLine.setLayoutParams(linearParams);
                }
            }
        });
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {

            @Override
            public void onScrollOffsetChanged(int currentBottomHeight) {

            }

            @Override
            public void onScrollProgressChanged(float percent) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                // Clearing the base lets the next drag take a fresh starting y.
                lastScrollY = 0;
            }
        });
    }

    /**
     * Before opening station search, pickTarget records which field the returning PointSelectEvent
     * should fill. Route actions set it to 0, so a later event fills neither field.
     */
    @OnClick({R.id.tvSearch, R.id.ivTravelRemind, R.id.tvHomeAddr, R.id.tvCompanyAddr, R.id.tvNearRecommend, R.id.tvStartPos, R.id.tvEndPos, R.id.tvLineList,
            R.id.tvToilet, R.id.iv_voice, R.id.tvStationInfo, R.id.imgChangePos})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgChangePos: {
                //对换起终点
                swapStartAndEnd();
            }
            break;
            case R.id.ivTravelRemind: {
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openTripRemind(mContext);
                } else {
                    MetroNavigator.openLoginOrPhonePermission(mContext);
                }
            }
            break;
            case R.id.tvSearch: {
                pickTarget = 0;
                searchRoute();
            }
            break;
            case R.id.iv_voice: {
                MetroNavigator.openSearchVoice(mContext);
            }
            break;
            case R.id.tvStationInfo: {
                MetroNavigator.openChoiceStation(mContext, "station");
            }
            break;
            case R.id.tvToilet: {
                MetroNavigator.openChoiceStation(mContext, "toilet");
            }
            break;
            case R.id.tvStartPos: {
                pickTarget = 1;
                // "0001" is the only event type setTipInfo accepts, so both fields open the search
                // with it.
                MetroNavigator.openSearchStation(mContext, "0001");
            }
            break;
            case R.id.tvEndPos: {
                pickTarget = 2;
                MetroNavigator.openSearchStation(mContext, "0001");
            }
            break;
            case R.id.tvLineList: {
                MetroNavigator.openLineList(mContext);
            }
            break;
            case R.id.tvHomeAddr: {
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (homeCollect == null) {
                        MessageDialog dialog = new MessageDialog(mContext, getString(R.string.notice),
                                String.format(getString(R.string.no_address), getString(R.string.home)), true,
                                () -> openHomeAddressSetting());
                        dialog.show();
                    } else {
                        pickTarget = 0;
                        routeToCollect(homeCollect);
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(mContext, getString(R.string.notice),
                            getString(R.string.un_login_notice), true,
                            () -> openLoginFromHome());
                    dialog.show();
                }
            }
            break;
            case R.id.tvNearRecommend: {
                //出行司机视角
                MobUtil.tripToDriverView(mContext, "出行司机视角");
                // A new attempt clears the seen codes, the found list and the found flag first. If
                // Bluetooth is off, the system enable dialog opens with request code 1313 and no
                // scan starts in that branch.
                boolean isBlueOn = isBluetoothEnabled();
                if (isBlueOn) {
                    scannedCodes = "";
                    deviceDescs.clear();
                    deviceFound = false;
                    requestPermissionAndScan();
                    // The countdown begins straight away, so it also runs while the permission
                    // dialog is open.
                    startTimedScan();
                } else {
                    Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(turnOn, 1313);
                }
            }
            break;
            case R.id.tvCompanyAddr: {
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (companyCollect == null) {
                        MessageDialog dialog = new MessageDialog(mContext, getString(R.string.notice),
                                String.format(getString(R.string.no_address), getString(R.string.company)), true,
                                () -> openCompanyAddressSetting());
                        dialog.show();
                    } else {
                        pickTarget = 0;
                        routeToCollect(companyCollect);
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(mContext, getString(R.string.notice),
                            getString(R.string.un_login_notice), true,
                            () -> openLoginFromCompany());
                    dialog.show();
                }
            }
            break;
        }
    }

    /**
     * MapView needs its destroy call forwarded when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Turning off my-location after the first fix stops further callbacks and replaces the moving
     * dot with a fixed flat marker. After 1000 ms the camera zooms to 17 and scrolls 130 dp on the
     * vertical axis.
     */
    @Override
    public void onMyLocationChange(Location location) {
        aMap.setMyLocationEnabled(false);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
        // 设置Marker不可拖动
        markerOptions.draggable(false);
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.black_location)));
        markerOptions.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markerOptions);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked because the fragment may have lost its context or map during the delay.
                if (aMap != null && mContext != null) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.scrollBy(0, DensityUtil2.dp2px(mContext, 130)));
                }
            }
        }, 1000);
    }

    /**
     * MapView keeps its own state and needs the save call forwarded.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * MapView needs onCreate with the saved state before it can be used.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Any earlier countdown is cancelled first so repeated taps do not stack. When the count of 10
     * completes, the scan stops and loading hides. If no train was reported by then, the fallback
     * page opens.
     */
    public void startTimedScan() {
        TimeIntervalUtil.cancel();
        TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
            @Override
            public void onComplete() {
                leScanner.scanLeDevice(-1, false);
                hideLoading();
                if (!deviceFound) {
                    MetroNavigator.openBlueOutImage(mContext);
                }
            }
        });

    }

    /**
     * The scroll layout is set up first. The map then hides zoom controls, uses the black marker
     * with a transparent accuracy circle, and registers this fragment before turning my-location
     * on.
     */
    @Override
    public void initView(View view) {
        setupScrollLayout();
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.black_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Creates the Bluetooth helpers with the scanner bound to leScanCallback, so scanning cannot
     * work before this runs. It also loads banners and location, and collections for a logged-in
     * user.
     */
    @Override
    public void initData() {
        presenter.loadBannerAds();
        presenter.requestLocation();
        deviceStore = new BluetoothLeDeviceStore();
        bluetoothUtils = new BluetoothUtils(mContext);
        leScanner = new BluetoothLeScanner(leScanCallback, bluetoothUtils);

        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollectionList();
        }
    }

    /**
     * Delivered on the main thread. Only events of type "0001" count. A current-location pick is
     * renamed to the my_location text, and showTip checks that label later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(PointSelectEvent event) {
        if (TextUtils.equals("0001", event.type)) {
            if (event.isMyLocation) {
                event.point.pointName = getString(R.string.my_location);
            }
            if (pickTarget == 1) {
                //设置起始位置
                startPoint = event.point;
                mTvStartPos.setText(startPoint.pointName);
            } else if (pickTarget == 2) {
                //设置终点
                endPoint = event.point;
                tvEndPos.setText(endPoint.pointName);
            }
        }
    }

    @Override
    public void showAddressPair(String stationId, String lineNo) {

    }

    @Override
    public void showStationSimple(StationSimpleRsp rsp) {

    }

    @Override
    public void showMessage(String prefix) {

    }

    /**
     * Only the first item is used for the bottom advert, and its tap opens a page only when
     * clickUrl is non-empty. The offset step after 100 ms runs even when the list is empty.
     */
    @Override
    public void showTopBanners(List<BannerAd> list) {
        if (list != null && list.size() > 0) {
            ivAdvertBottom.setVisibility(View.VISIBLE);
            ImageLoader2.load(mContext, ivAdvertBottom, list.get(0).imageUrl);
            ivAdvertBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(list.get(0).clickUrl)) {
                        MobUtil.onTripBottomEvent(mContext, list.get(0).title);
                        JiCeUtil.getInstance().clickStatistics(mContext, list.get(0));
                        MetroNavigator.openH5WithLoginCheck(mContext, "", list.get(0).clickUrl);
                    }
                }
            });
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layTrip != null) {
                        // For example, a 2000 px screen, a 1500 px layTrip and 55 dp at 165 px
                        // give 335. A 1900 px layTrip gives -65, which is raised to 15 dp.
                        int withOutHeight = ScreenUtils.getScreenHeight(mContext) - layTrip.getHeight() - DensityUtil2.dp2px(mContext, 55);
                        if (withOutHeight < DensityUtil2.dp2px(mContext, 15)) {
                            withOutHeight = DensityUtil2.dp2px(mContext, 15);
                        }
                        mScrollLayout.setMinOffset(withOutHeight);
                    }
                } catch (Exception ex) {

                }
            }
        }, 100);
    }

    /**
     * A non-empty trainGroupId ends the scan and loading. Train detail opens only on the first
     * such reply, because the callback keeps asking the presenter while beacons stay in range. An
     * empty id leaves the scan running.
     */
    @Override
    public void showPosition(PositionRsp rsp) {
        TrainDetail trainDetail = new TrainDetail();
        trainDetail.trainGroupId = rsp.trainGroupId;
        if (!TextUtils.isEmpty(trainDetail.trainGroupId)) {
            hideLoading();
            leScanner.scanLeDevice(-1, false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainDetail", trainDetail);
            bundle.putString("trainCarriageId", rsp.trainCarriageId);
            if (!deviceFound) {
                MetroNavigator.openTrainDetailNew(mContext, bundle);
            }
            deviceFound = true;
        }
    }

    @Override
    public void showTip(Tip tip) {
        // The position string is stored as "longitude,latitude".
        tipPoint = new SearchPointBean(tip.getName(), tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude());
        // Replaces the start only when none is set or it still carries the my-location label, so a
        // start the user picked is kept.
        if (startPoint == null || startPoint.pointName.equals(getString(R.string.my_location))) {
            startPoint = tipPoint;
        }
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    /**
     * Attaches this fragment as the view and hands the injected presenter to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Receives a pixel height computed in setupScrollLayout.
     */
    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
