package com.app.shanghai.metro.ui.arrivalreminding;

import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.util.DateUtils;
import app.util.DensityUtil2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon.IBeaconDevice;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainRunTimeDetail;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.ui.arrivalreminding.view.ArrivalTimeView;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeDeviceStore;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeScanner;
import com.app.shanghai.metro.utils.blueutil.BluetoothUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 到站提醒  时刻表 首页
 */
public class ArrivalRemindingActivity extends BaseActivity implements ArrivalRemindingView {

    @BindView(R.id.tvStartName)
    TextView tvStartName;
    @BindView(R.id.tvEndName)
    TextView tvEndName;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.layBlueTips)
    LinearLayout layBlueTips;
    @BindView(R.id.layFirstTime)
    LinearLayout layFirstTime;
    @BindView(R.id.recyLine)
    RecyclerView recyLine;
    @BindView(R.id.arrivalView)
    ArrivalTimeView arrivalView;
    @BindView(R.id.fmDown)
    FrameLayout fmDown;
    @BindView(R.id.layTips)
    android.widget.LinearLayout layTips;
    @BindView(R.id.tvCurrentStation)
    TextView tvCurrentStation;
    @BindView(R.id.layTop)
    android.widget.LinearLayout layTop;
    @BindView(R.id.tvNotice)
    com.app.shanghai.library.widget.ScrollTextView tvNotice;
    @BindView(R.id.carriageViewNew)
    CarriageViewNew carriageViewNew;
    @BindView(R.id.tvLineNotice)
    TextView tvLineNotice;

    /**
     * Station list adapter; it is also handed to arrivalView in updateTrainArrivals, and
     * setMode(direction) is pushed to it after each selection or arrival update.
     */
    private ArrivalMultipleItemAdapter adapter;
    /**
     * Stations in display order, shared with the adapter: reversed when direction is 2, and for
     * line "04" padded with one Station(5) row at the front and one Station(6) row at the end. Row
     * objects are mutated in place (isLocation, showArrivePosition, trainDetail, upOrDown), and a
     * row may carry a second platform in downStation.
     */
    private ArrayList<Station> stations;
    /**
     * Latest run-time result; kept so a direction toggle can redraw arrivals from the other
     * direction's train list before the reload returns.
     */
    private TrainRunTimeDetail runTimeDetail;
    /**
     * Latest station detail, re-read by updateFirstLastTimes after each direction toggle.
     */
    private StationSimpleRsp stationInfo;
    /**
     * Name of the selected station; an empty value lets selectDefaultStation pick one. Row
     * matching and most presenter loads go by this name rather than by the number.
     */
    private String currentStationName;
    /**
     * Station number passed to arrivalView with run-time data; every selection path updates it
     * together with the name.
     */
    private String currentStationNo;
    /**
     * Row index of the selected station, -1 when no row matches; when several rows match, the last
     * one wins.
     */
    private int currentStationIndex;
    /**
     * Line number from the launching bundle, compared with equals() in many places, so it has to
     * be set before the first presenter callback arrives.
     */
    private String lineNo;
    @Inject
    ArrivalRemindingPresenter presenter;
    /**
     * Travel direction, 1 or 2; a missing or 0 value in the bundle becomes 2. Direction 1 reads
     * downTrainData, downDirectionData and "下行" times, and direction 2 reads their up
     * counterparts.
     */
    private int direction = 2;

    /**
     * Number of direction toggles on line "04"; it is passed to the presenter before being
     * incremented.
     */
    private int switchCount = 0;
    /**
     * Trains shown in arrivalView; recreated empty at the start of every updateTrainArrivals and
     * then filled by collectDisplayTrains.
     */
    private List<TrainDetail> trainDetailList;
    /**
     * Built in the presenter's order before any reversal or padding, with each number followed by
     * a comma, e.g. stations A, B, C give "A,B,C,".
     */
    private String stationNoList = "";//当前的线路所有站点ID


    /**
     * Bluetooth helpers created in initData; leScanCallback reports into deviceStore, which
     * startBleScan clears before each scan.
     */
    private BluetoothUtils bluetoothUtils;
    private BluetoothLeScanner bleScanner;
    // Store BluetoothLe devices as they are found.
    private BluetoothLeDeviceStore deviceStore;
    /**
     * Built once in initData and reused by every scan timeout; the isShowing() check keeps it from
     * being shown twice.
     */
    private MessageDialog trainNotFoundDialog;
    /**
     * Created on the first matching notice with that notice's trimmed text and reused afterwards,
     * so later notices do not change its content.
     */
    private RunInfoDialog runInfoDialog;

    /**
     * Returns true only for STATE_ON, so an adapter that is still turning on counts as off, and
     * the try button then asks the user to enable Bluetooth instead of scanning.
     */
    private boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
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

    @Override
    public int getContentLayout() {
        return R.layout.activity_arrival_reminding_new;
    }

    /**
     * Builds a fresh dialog on every tap from the notice's current text; trim() drops the trailing
     * spaces that onNoticesLoaded adds for the scrolling view.
     */
    private void showRunInfoDialog(View view) {
        String content = tvNotice.getText().toString().trim();
        RunInfoDialog dialog = new RunInfoDialog(this, content);
        dialog.show();

    }

    private void onLocationPermission(Boolean aBoolean) {
        // A denial starts nothing here, but callers start the scan timeout separately, so the
        // not-found dialog still appears when it expires.
        if (aBoolean) {
            startBleScan();
        }
    }

    private void startBleScan() {
        // Bluetooth state is read before the user is asked to enable it, so if Bluetooth was off,
        // no scan starts in this call even if the user turns it on. The loading indicator is shown
        // either way, and only the scan timeout or a found train hides it.
        boolean enableBluetooth = bluetoothUtils.isBluetoothOn();
        boolean supportBluetoothLe = bluetoothUtils.isBluetoothLeSupported();

        // Clearing the store keeps the scan callback from re-walking devices seen in an earlier
        // scan.
        deviceStore.clear();
        bluetoothUtils.askUserToEnableBluetoothIfNeeded();

        if (enableBluetooth && supportBluetoothLe) {
            // The scan length is given as 10 * 1000; true starts the scan, and the same call with
            // false stops it in the timeout, in onTrainPositionLoaded and in onDestroy.
            bleScanner.scanLeDevice(10 * 1000, true);
        }
        showLoading();
    }

    @SuppressLint("CheckResult")
    private void checkLocationPermission() {
        // Runtime permission requests exist from API level M (23); below that the permission is
        // granted at install time, so the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RxPermissions emits one boolean for the single requested permission, which is
            // forwarded to onLocationPermission.
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> onLocationPermission(granted));

        } else {
            startBleScan();
        }
    }

    /**
     * Maps an incoming station name to a row: the first row in display order whose name is
     * contained in the given text wins, e.g. "Foo Station" selects the row named "Foo". On a match
     * the row's name and number are used, its detail and run time are loaded, and the list scrolls
     * to it. With no match, or before stations exist, the name is cleared and selectDefaultStation
     * chooses a fallback.
     */
    @Override
    public void onStationNameMatched(String stationName) {
        boolean matched = false;
        if (stations != null) {
            for (Station station : stations) {
                // 用传入的名称匹配站点名
                if (!TextUtils.isEmpty(station.stName) && stationName.contains(station.stName)) {
                    stationName = station.stName;
                    matched = true;
                    currentStationNo = station.stNo;
                    break;
                }
            }
        }
        if (!matched) {
            stationName = "";
        }
        currentStationName = stationName;
        if (!TextUtils.isEmpty(currentStationName)) {
            presenter.loadStationDetail(stationName);
            presenter.loadStationRunTime(stationName);
            updateStationSelection(true);
        } else {
            selectDefaultStation();
        }
    }

    /**
     * Stores the station detail and redraws the first/last time rows from it.
     */
    @Override
    public void onStationInfoLoaded(StationSimpleRsp stationInfo) {
        this.stationInfo = stationInfo;
        updateFirstLastTimes();
    }

    /**
     * Stores the run times and rebuilds the train markers and the displayed trains.
     */
    @Override
    public void onRunTimeLoaded(TrainRunTimeDetail timeDetail) {
        this.runTimeDetail = timeDetail;
        updateTrainArrivals();
    }

    /**
     * Handles the line's station list; a null or empty list is ignored and leaves the previous
     * list in place.
     */
    @Override
    public void onStationsLoaded(ArrayList<Station> stations) {
        if (stations != null && stations.size() > 0) {
            // Reset first because onStart reloads the stations each time the screen becomes
            // visible, and appending to the old string would repeat every number.
            stationNoList = "";
            for (Station item : stations) {
                stationNoList = stationNoList + item.stNo + ",";
            }

            // The presenter's order serves direction 1, and direction 2 shows it reversed;
            // stationNoList was built before this, so it keeps the presenter's order.
            if (direction == 2) {
                Collections.reverse(stations);
            }

            this.stations = stations;

            // Line "04" gets an extra Station(5) row at the front and a Station(6) row at the end;
            // selectDefaultStation and the scroll offsets count these as ordinary positions.
            if (lineNo.equals("04")) {
                Station startStation = new Station(5);
                this.stations.add(0, startStation);
                Station endStation = new Station(6);
                this.stations.add(this.stations.size(), endStation);
            }
            // BaseQuickAdapter keeps the list it is given, so later in-place changes and reversals
            // of stations reach it, and the click handler reads rows back through
            // adapter.getData().
            adapter.setNewData(this.stations);

            // Selection and scroll are deferred by 800 ms after the data is handed to the adapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() || !isFinishing())
                        updateStationSelection(true);
                }
            }, 800);

            // A name from the bundle or an earlier tap is loaded directly; without one the
            // presenter is asked for the current station, which comes back through
            // onStationNameMatched.
            if (!TextUtils.isEmpty(currentStationName)) {
                presenter.loadStationDetail(currentStationName);
                presenter.loadStationRunTime(currentStationName);
            } else {
                presenter.loadCurrentStation();
            }
        }
    }

    /**
     * Shows the notice whose lineId equals this line. With several matches each one overwrites the
     * text, so the last one stays on screen, while the auto-opened dialog keeps the first one's
     * text. A null or empty list hides the notice view, and a non-empty list with no match leaves
     * its visibility unchanged. Any exception is caught and dropped.
     */
    @Override
    public void onNoticesLoaded(ArrayList<Notice> notices) {
        try {
            if (notices != null && notices.size() != 0) {
                for (Notice notice : notices) {
                    if (lineNo.equals(notice.lineId)) {
                        tvNotice.setVisibility(View.VISIBLE);
                        // The trailing spaces pad the scrolling text; they are trimmed again
                        // wherever the text feeds a dialog.
                        tvNotice.setText(notice.remark + "        ");
                        tvNotice.setOnClickListener(view -> showRunInfoDialog(view));
                        if (runInfoDialog == null) {
                            runInfoDialog = new RunInfoDialog(this, tvNotice.getText().toString().trim());
                        }
                        // isShowing() keeps a second matching notice in the same list from opening
                        // the dialog again while it is already open.
                        if (!runInfoDialog.isShowing()) {
                            runInfoDialog.show();
                        }
                        // First-run tip, 50 ms later: it is shown only while the preference keyed
                        // by this class's toString() is 0, and the key is then set to 1. It
                        // therefore appears once per stored preference across this path and the
                        // one in initView, whichever runs first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SharePreferenceUtils.getInt(ArrivalRemindingActivity.class.toString()) == 0) {
                                    layTips.setVisibility(View.VISIBLE);
                                    // arrivalView's getTop() anchors the tip 20 dp above it; this
                                    // path also adds 25 dp of top padding to layTips.
                                    int topMargin = arrivalView.getTop();
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fmDown.getLayoutParams();
                                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layTop.getLayoutParams();
                                    layoutParams2.topMargin = topMargin - DensityUtil2.dp2px(ArrivalRemindingActivity.this, 20);
                                    layTop.setLayoutParams(layoutParams2);
                                    // Line "04" uses a 45 dp gap above fmDown, and other lines use
                                    // 75 dp.
                                    if (lineNo.equals("04")) {
                                        layoutParams.topMargin = DensityUtil2.dp2px(ArrivalRemindingActivity.this, 45);
                                    } else {
                                        layoutParams.topMargin = DensityUtil2.dp2px(ArrivalRemindingActivity.this, 75);
                                    }
                                    fmDown.setLayoutParams(layoutParams);
                                    layTips.setPadding(0, DensityUtil2.dp2px(ArrivalRemindingActivity.this, 25), 0, 0);
                                    SharePreferenceUtils.putInt(ArrivalRemindingActivity.class.toString(), 1);
                                }
                            }
                        }, 50);
                    }
                }
            } else {
                tvNotice.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the Bluetooth helpers and the not-found dialog, requests notices and the line
     * notice, and links arrivalView to the carriage view. leScanCallback is a field initializer,
     * so it already exists when it is passed to the scanner here.
     */
    @Override
    public void initData() {
        arrivalView.setCarriageViewNew(carriageViewNew);
        deviceStore = new BluetoothLeDeviceStore();
        bluetoothUtils = new BluetoothUtils(this);
        bleScanner = new BluetoothLeScanner(leScanCallback, bluetoothUtils);
        trainNotFoundDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.notinTrain), false, null);
        presenter.loadNotices();
        presenter.loadLineNotice();
        // When arrivalView switches trains, the carriage view is visible only for the first train
        // (index 0) and only if it has data. For other trains it becomes INVISIBLE, which keeps
        // its layout space, or GONE when it has no data. The list then scrolls to the row before
        // the one holding that train group on either platform; a match at row 0 gives -1, which
        // smoothScrollToStation raises to 0.
        arrivalView.setOnPageChangeListener(new ArrivalTimeView.OnTrainSelectedListener() {
            @Override
            public void onTrainSelected(String trainNo, int index) {
                try {
                    if (index == 0) {
                        if (carriageViewNew.hasDirectionData()) {
                            carriageViewNew.setVisibility(View.VISIBLE);
                        } else {
                            carriageViewNew.setVisibility(View.GONE);
                        }
                    } else {
                        if (carriageViewNew.hasDirectionData()) {
                            carriageViewNew.setVisibility(View.INVISIBLE);
                        } else {
                            carriageViewNew.setVisibility(View.GONE);
                        }
                    }

                    if (!TextUtils.isEmpty(trainNo)) {
                        for (int i = 0; i < stations.size(); i++) {
                            Station mstation = stations.get(i);
                            if (mstation.trainDetail != null) {
                                if (StringUtils.equals(trainNo, stations.get(i).trainDetail.trainGroupId)) {
                                    smoothScrollToStation(i - 1);
                                    return;
                                }
                            }
                            if (mstation.downStation != null) {
                                if (mstation.downStation.trainDetail != null) {
                                    if (StringUtils.equals(trainNo, mstation.downStation.trainDetail.trainGroupId)) {
                                        smoothScrollToStation(i - 1);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                }
            }
        });
    }


    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * Reads the launch bundle, builds the horizontal station list with its click routing, and
     * schedules the first-run tip.
     */
    @Override
    public void initView() {
        Bundle bundle = MetroNavigator.getBundleExtra2(this);
        lineNo = bundle.getString("lineNo");
        currentStationName = bundle.getString("stName");
        // Bundle.getInt returns 0 when the key is absent, and the next check turns that into
        // direction 2.
        direction = bundle.getInt("upOrDown");
        currentStationNo = bundle.getString("stNo");

        if (direction == 0) {
            direction = 2;
        }

        setActivityTitle(ResourceUtils.getLineName(lineNo));
        // The adapter receives the starting direction here; later changes reach it only through
        // setMode.
        adapter = new ArrivalMultipleItemAdapter(new ArrayList<>(), direction, lineNo);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Any child tap hides the first-run tip. Train icons open the train detail screen with the
        // view's tag, which is expected to hold the row's TrainDetail; station labels and circles
        // change the selected station and reload its run time and detail.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                layTips.setVisibility(View.GONE);
                switch (view.getId()) {
                    // Main-platform train icons; the tag is cast to TrainDetail before being
                    // stored as the "trainDetail" extra.
                    case R.id.ivTrainTop:
                    case R.id.ivTrainLeft:
                    case R.id.ivTrainRight:
                    case R.id.ivUpTrainRight:
                    case R.id.ivUpTrainLeft:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("trainDetail", (TrainDetail) view.getTag());
                        bundle.putString("lineNo", lineNo);
                        bundle.putInt("upOrDown", direction);
                        MetroNavigator.openTrainDetailNew(ArrivalRemindingActivity.this, bundle);
                        MobUtil.lineDdetailTrainToDriverView(ArrivalRemindingActivity.this, "线路详情点小车进入司机视角入口");
                        break;

                    // Lower-platform train icons take the same path, with the tag cast only to
                    // Serializable.
                    case R.id.ivDownTrainRight:
                    case R.id.ivDownTrainLeft:
                        Bundle downTrainBundle = new Bundle();
                        downTrainBundle.putSerializable("trainDetail", (Serializable) view.getTag());
                        downTrainBundle.putString("lineNo", lineNo);
                        downTrainBundle.putInt("upOrDown", direction);
                        MetroNavigator.openTrainDetailNew(ArrivalRemindingActivity.this, downTrainBundle);
                        MobUtil.lineDdetailTrainToDriverView(ArrivalRemindingActivity.this, "线路详情点小车进入司机视角入口");

                        break;
                    // Labels of the row's main station select it by its own name and number;
                    // updateStationSelection(false) marks the row without scrolling.
                    case R.id.ivCircleUp:
                    case R.id.tvUp:
                    case R.id.tvUpStname:
                    case R.id.tvStname:
                    case R.id.ivCircle:
                    case R.id.tvRightStname:
                    case R.id.tvDownTenStname:
                        currentStationName = ((Station) adapter.getData().get(position)).stName;
                        currentStationNo = ((Station) adapter.getData().get(position)).stNo;
                        updateStationSelection(false);
                        presenter.loadStationRunTime(currentStationName);
                        presenter.loadStationDetail(currentStationName);
                        break;
                    // Lower-platform labels take the name from downStation, but the number still
                    // comes from the row's main station.
                    case R.id.ivCircleDown:
                    case R.id.tvDownStname:
                    case R.id.tvUpTenStname:
                        currentStationName = ((Station) adapter.getData().get(position)).downStation.stName;
                        currentStationNo = ((Station) adapter.getData().get(position)).stNo;
                        updateStationSelection(false);
                        presenter.loadStationRunTime(currentStationName);
                        presenter.loadStationDetail(currentStationName);
                        break;
                }
            }
        });
        recyLine.setLayoutManager(manager);
        recyLine.setAdapter(adapter);

        // Same first-run tip as in onNoticesLoaded, but layTop is placed exactly at arrivalView's
        // top with no extra padding; whichever of the two runs first sets the preference and
        // suppresses the other.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharePreferenceUtils.getInt(ArrivalRemindingActivity.class.toString()) == 0) {
                    layTips.setVisibility(View.VISIBLE);
                    int topMargin = arrivalView.getTop();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fmDown.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layTop.getLayoutParams();
                    layoutParams2.topMargin = topMargin;
                    layTop.setLayoutParams(layoutParams2);
                    if (lineNo.equals("04")) {
                        layoutParams.topMargin = DensityUtil2.dp2px(ArrivalRemindingActivity.this, 45);
                    } else {
                        layoutParams.topMargin = DensityUtil2.dp2px(ArrivalRemindingActivity.this, 75);
                    }
                    fmDown.setLayoutParams(layoutParams);
                    SharePreferenceUtils.putInt(ArrivalRemindingActivity.class.toString(), 1);
                }
            }
        }, 50);
    }

    /**
     * Writes the header label and the location flags for currentStationName, then optionally
     * scrolls; with an empty list or no selected station only setMode and the scroll run. The
     * flags are rebuilt from scratch: every isLocation is cleared and currentStationIndex is reset
     * to -1, then every row whose main or lower-platform name equals the selected name is flagged,
     * and the last such row gives the index.
     */
    public void updateStationSelection(boolean updatePosition) {
        try {
            if (stations != null && stations.size() > 0 && !TextUtils.isEmpty(currentStationName)) {
                // Line "04" shows one of two fixed labels chosen by direction instead of a
                // start–end pair, so the end name and the arrow are hidden.
                if (lineNo.equals("04")) {
                    if (direction == 1) {
                        tvStartName.setText("外圈");
                    } else {
                        tvStartName.setText("内圈");
                    }
                    tvEndName.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                } else if (lineNo.equals("11")) {
                    tvStartName.setText(stations.get(0).stName);
                    if (tvStartName.getText().toString().trim().contains("花桥")) {
                        tvStartName.setText("嘉定北/花桥");
                    }
                } else if (lineNo.equals("10")) {
                    tvStartName.setText(stations.get(0).stName);
                    if (tvStartName.getText().toString().trim().contains("航中路")) {
                        tvStartName.setText("虹桥火车站/\n航中路");
                    }
                    if (tvStartName.getText().toString().trim().contains("新江湾城")) {
                        tvStartName.setText("新江湾城/\n基隆路");
                    }
                } else {
                    tvStartName.setText(stations.get(0).stName);
                }
                for (int i = 0; i < stations.size(); i++) {
                    stations.get(i).isLocation = false;
                    if (stations.get(i).downStation != null) {
                        stations.get(i).downStation.isLocation = false;
                    }
                    currentStationIndex = -1;
                }
                for (int i = 0; i < stations.size(); i++) {
                    if (!TextUtils.isEmpty(stations.get(i).stName) && StringUtils.equals(currentStationName, stations.get(i).stName)) {
                        stations.get(i).isLocation = true;
                        currentStationIndex = i;
                    }
                    // A lower-platform match is accepted only if the row's main name is non-empty,
                    // and it sets the same row index as a main match would.
                    if (stations.get(i).downStation != null && !TextUtils.isEmpty(stations.get(i).stName) && StringUtils.equals(currentStationName, stations.get(i).downStation.stName)) {
                        stations.get(i).downStation.isLocation = true;
                        currentStationIndex = i;
                    }
                }
            }
            adapter.setMode(direction);

            // The scroll target is two rows before the selection at offset 0, so two stations stay
            // visible to its left; e.g. index 7 puts row 5 at the left edge.
            if (updatePosition) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyLine.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset((currentStationIndex - 2), 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Attaches the current direction's trains to station rows and hands the chosen ones to
     * arrivalView. Each train goes on the row whose stNo, or whose downStation's stNo, equals its
     * beginStationId: showArrivePosition is 1 when the begin and end ids are equal and 2
     * otherwise. Only showArrivePosition is reset beforehand; trainDetail references stay on the
     * rows, so readers check showArrivePosition to tell which trains are current.
     */
    public void updateTrainArrivals() {
        try {
            if (runTimeDetail != null && stations != null) {
                trainDetailList = new ArrayList<>();
                List<TrainDetail> trainDetails = new ArrayList<>();
                // Direction 1 uses downTrainData and direction 2 uses upTrainData, matching the
                // direction used for the station order and the times.
                if (direction == 1) {
                    trainDetails = runTimeDetail.downTrainData;
                } else {
                    trainDetails = runTimeDetail.upTrainData;
                }
                for (Station island : stations) {
                    island.showArrivePosition = 0;
                    if (island.downStation != null) {
                        island.downStation.showArrivePosition = 0;
                    }
                }
                for (int i = 0; i < trainDetails.size(); i++) {
                    TrainDetail trainDetail = trainDetails.get(i);
                    // Equal begin and end ids give code 1; when several trains land on the same
                    // row, the later one in the list replaces the earlier.
                    if (trainDetail.beginStationId.equals(trainDetail.endStationId)) {
                        for (Station island : stations) {
                            if (island.stNo.equals(trainDetail.beginStationId)) {
                                island.showArrivePosition = 1;
                                // The previous train's detailModel is carried onto the
                                // replacement, so data attached to a main-platform row survives a
                                // refresh, and collectDisplayTrains later drops it if that train
                                // group is not shown. Lower-platform rows take the train without
                                // this carry-over.
                                if (island.trainDetail != null) {
                                    if (island.trainDetail.detailModel != null) {
                                        trainDetail.detailModel = island.trainDetail.detailModel;
                                    }
                                }
                                island.trainDetail = trainDetail;
                            }
                            if (island.downStation != null && island.downStation.stNo.equals(trainDetail.beginStationId)) {
                                island.downStation.showArrivePosition = 1;
                                island.downStation.trainDetail = trainDetail;
                            }
                        }
                    } else {
                        for (Station island : stations) {
                            if (island.stNo.equals(trainDetail.beginStationId)) {
                                island.showArrivePosition = 2;
                                // At the named junction station of lines "10", "11" and "05", and
                                // for one direction only, the train's terminus name sets the row's
                                // upOrDown to 1 or 2; any other terminus leaves the previous
                                // value.
                                if (StringUtils.equals("10", lineNo)) {
                                    if (StringUtils.equals("龙溪路", island.stName)) {
                                        if (direction == 1) {
                                            if (StringUtils.equals(trainDetail.endStationName, "龙柏新村")) {
                                                island.upOrDown = 1;
                                            } else if (StringUtils.equals(trainDetail.endStationName, "上海动物园")) {
                                                island.upOrDown = 2;
                                            }
                                        }
                                    }
                                }
                                if (StringUtils.equals("11", lineNo)) {
                                    if (StringUtils.equals("嘉定新城", island.stName)) {
                                        if (direction == 1) {
                                            if (StringUtils.equals(trainDetail.endStationName, "白银路")) {
                                                island.upOrDown = 1;
                                            } else if (StringUtils.equals(trainDetail.endStationName, "上海赛车场")) {
                                                island.upOrDown = 2;
                                            }
                                        }
                                    }
                                }
                                if (StringUtils.equals("05", lineNo)) {
                                    if (StringUtils.equals("东川路", island.stName)) {
                                        if (direction == 2) {
                                            if (StringUtils.equals(trainDetail.endStationName, "金平路")) {
                                                island.upOrDown = 1;
                                            } else if (StringUtils.equals(trainDetail.endStationName, "江川路")) {
                                                island.upOrDown = 2;
                                            }
                                        }
                                    }
                                }
                                if (island.trainDetail != null) {
                                    if (island.trainDetail.detailModel != null) {
                                        trainDetail.detailModel = island.trainDetail.detailModel;
                                    }
                                }
                                island.trainDetail = trainDetail;
                            }
                            if (island.downStation != null && island.downStation.stNo.equals(trainDetail.beginStationId)) {
                                island.downStation.showArrivePosition = 2;
                                island.downStation.trainDetail = trainDetail;
                            }
                        }
                    }

                }
                // collectDisplayTrains appends to trainDetailList, so it relies on the fresh list
                // created above.
                collectDisplayTrains();
                adapter.setMode(direction);
                // arrivalView gets the selected trains together with the comma-separated station
                // numbers and the adapter.
                arrivalView.bindTrainDetails(trainDetailList, stationNoList, adapter);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Picks the trains shown in arrivalView by walking rows from the last index toward 0. Nothing
     * is taken before the selected station's row, and that row adds its own train only when
     * showArrivePosition is 1. Each later row adds any train with a nonzero code until three are
     * gathered, checked at the start of each row. Example: with ten rows, row 6 selected with code
     * 1 and trains at rows 4, 3 and 1, the result is rows 6, 4 and 3, and the walk stops at row 2.
     */
    public void collectDisplayTrains() {
        try {
            boolean isStart = false;
            String trainGroupIds = "";
            if (lineNo.equals("04")) {
                boolean is04Start = false;
                // Line "04": this backward walk covers main-platform trains only.
                for (int i = stations.size() - 1; i > -1; i--) {
                    if (is04Start) {
                        if (trainDetailList.size() >= 3) {
                            break;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                    }
                    if (StringUtils.equals(stations.get(i).stName, currentStationName)) {
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        is04Start = true;
                    }
                }
                // The remaining slots are filled from lower-platform trains scanned from row 0
                // upward, independent of where the selected row is.
                for (int i = 0; i < stations.size(); i++) {
                    if (trainDetailList.size() >= 3) {
                        break;
                    }
                    if (stations.get(i).downStation != null) {
                        if (stations.get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                            trainDetailList.add(stations.get(i).downStation.trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).downStation.trainDetail.trainGroupId + ",";
                        }
                    }
                }
            } else if (lineNo.equals("05")) {
                // Line "05" takes trains from both platforms of each row, and the selected station
                // decides which named stations are skipped. With it in the first list (江川路 …
                // 奉贤新城), lower-platform trains at 金平路, 华宁路, 文井路 and 闵行开发区 are dropped; with it in
                // that second list, main-platform trains at the first list's stations are dropped.
                boolean is05Start = false;
                boolean upJiaing = false;
                for (int i = stations.size() - 1; i > -1; i--) {
                    if (is05Start) {
                        // The size check runs once per row while each row may add two trains, so
                        // this branch can end with four.
                        if (trainDetailList.size() >= 3) {
                            break;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                            String upStationName = stations.get(i).stName;
                            if (upJiaing && (StringUtils.equals("江川路", upStationName) || StringUtils.equals("西渡", upStationName) || StringUtils.equals("萧塘", upStationName)
                                    || StringUtils.equals("奉浦大道", upStationName) || StringUtils.equals("环城东路", upStationName) || StringUtils.equals("望园路", upStationName)
                                    || StringUtils.equals("金海湖", upStationName) || StringUtils.equals("奉贤新城", upStationName))) {
                                // continue also skips this row's lower platform.
                                continue;
                            }
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        if (stations.get(i).downStation != null) {
                            if (stations.get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                                String downStationName = stations.get(i).downStation.stName;
                                if (isStart && (StringUtils.equals(downStationName, "金平路") || StringUtils.equals(downStationName, "华宁路") || StringUtils.equals(downStationName, "文井路") || StringUtils.equals(downStationName, "闵行开发区"))) {
                                    continue;
                                }
                                trainDetailList.add(stations.get(i).downStation.trainDetail);
                                trainGroupIds = trainGroupIds + stations.get(i).downStation.trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    if (StringUtils.equals(stations.get(i).stName, currentStationName)) {
                        if (StringUtils.equals("江川路", currentStationName) || StringUtils.equals("西渡", currentStationName) || StringUtils.equals("萧塘", currentStationName)
                                || StringUtils.equals("奉浦大道", currentStationName) || StringUtils.equals("环城东路", currentStationName) || StringUtils.equals("望园路", currentStationName)
                                || StringUtils.equals("金海湖", currentStationName) || StringUtils.equals("奉贤新城", currentStationName)) {

                            isStart = true;
                        }
                        if (StringUtils.equals(currentStationName, "金平路") || StringUtils.equals(currentStationName, "华宁路") || StringUtils.equals(currentStationName, "文井路") || StringUtils.equals(currentStationName, "闵行开发区")) {
                            upJiaing = true;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        is05Start = true;
                    }
                }
            } else if (lineNo.equals("10")) {
                // Line "10" also takes both platforms per row. A lower platform that is the same
                // object as its row is skipped, since it would repeat the row's own train, and
                // when the selected station is one of the four listed, lower-platform trains at
                // 龙柏新村, 紫藤路 and 航中路 are dropped.
                boolean is10Start = false;
                boolean is10BranchStart = false;
                for (int i = stations.size() - 1; i > -1; i--) {
                    if (is10Start) {
                        if (trainDetailList.size() >= 3) {
                            break;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        if (stations.get(i).downStation != null) {
                            if (stations.get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                                if (stations.get(i) == stations.get(i).downStation) {
                                    continue;
                                }
                                String upStationName = stations.get(i).downStation.stName;
                                if (is10BranchStart && (StringUtils.equals(upStationName, "龙柏新村") || StringUtils.equals(upStationName, "紫藤路") || StringUtils.equals(upStationName, "航中路"))) {
                                    continue;
                                }
                                trainDetailList.add(stations.get(i).downStation.trainDetail);
                                trainGroupIds = trainGroupIds + stations.get(i).downStation.trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    if (StringUtils.equals(stations.get(i).stName, currentStationName)) {
                        if (StringUtils.equals("上海动物园", currentStationName) || StringUtils.equals("虹桥1号航站楼", currentStationName) || StringUtils.equals("虹桥2号航站楼", currentStationName) || StringUtils.equals("虹桥火车站", currentStationName)) {
                            is10BranchStart = true;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        is10Start = true;
                    }
                }
            } else if (lineNo.equals("11")) {
                // Line "11" follows the line "10" pattern with its own lists: when the selected
                // station is one of the seven listed, lower-platform trains at 白银路, 嘉定西 and 嘉定北
                // are dropped.
                boolean is11Start = false;
                boolean is11BranchStart = false;
                for (int i = stations.size() - 1; i > -1; i--) {
                    if (is11Start) {
                        if (trainDetailList.size() >= 3) {
                            break;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        if (stations.get(i).downStation != null) {
                            if (stations.get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                                if (stations.get(i) == stations.get(i).downStation) {
                                    continue;
                                }
                                if (is11BranchStart) {
                                    String upStationName = stations.get(i).downStation.stName;
                                    if (StringUtils.equals(upStationName, "白银路") || StringUtils.equals(upStationName, "嘉定西") || StringUtils.equals(upStationName, "嘉定北")) {
                                        continue;
                                    }
                                }
                                trainDetailList.add(stations.get(i).downStation.trainDetail);
                                trainGroupIds = trainGroupIds + stations.get(i).downStation.trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    if (StringUtils.equals(stations.get(i).stName, currentStationName)) {
                        if (StringUtils.equals("上海赛车场", currentStationName) || StringUtils.equals("昌吉东路", currentStationName) || StringUtils.equals("上海汽车城", currentStationName) || StringUtils.equals("安亭", currentStationName)
                                || StringUtils.equals("兆丰路", currentStationName) || StringUtils.equals("光明路", currentStationName) || StringUtils.equals("花桥", currentStationName)) {
                            is11BranchStart = true;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        is11Start = true;
                    }
                }
            } else {
                // All other lines use the plain backward walk over main-platform trains only.
                for (int i = stations.size() - 1; i > -1; i--) {
                    if (isStart) {
                        if (trainDetailList.size() >= 3) {
                            break;
                        }
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                    }
                    if (StringUtils.equals(stations.get(i).stName, currentStationName)) {
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {
                            trainDetailList.add(stations.get(i).trainDetail);
                            trainGroupIds = trainGroupIds + stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        isStart = true;
                    }
                }
            }
            Log.e("doBrightLight", trainGroupIds);
            // Clears detailModel on every row's train, on both platforms, whose trainGroupId is
            // not found in the collected ids string, so only the displayed trains keep their
            // detail data.
            for (Station mstation : stations) {
                if (mstation.trainDetail != null) {
                    if (mstation.trainDetail.detailModel != null) {
                        if (!trainGroupIds.contains(mstation.trainDetail.detailModel.trainGroupId)) {
                            mstation.trainDetail.detailModel = null;
                        }
                    }
                }
                if (mstation.downStation != null) {
                    if (mstation.downStation.trainDetail != null) {
                        if (mstation.downStation.trainDetail.detailModel != null) {
                            if (!trainGroupIds.contains(mstation.downStation.trainDetail.detailModel.trainGroupId)) {
                                mstation.downStation.trainDetail.detailModel = null;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses a fallback station only when none is selected: row 5 when there are more than five
     * rows, else row 0. Line "10" uses row 8 when there are more than eight, and line "04" uses
     * row 6 when there are more than six, counting its padding rows; e.g. 20 rows on line "04"
     * select row 6. With a station already selected it does nothing, so the direction toggle keeps
     * the current station.
     */
    public void selectDefaultStation() {
        try {
            if (stations != null && stations.size() > 0 && TextUtils.isEmpty(currentStationName)) {
                if (stations.size() > 5) {
                    currentStationNo = stations.get(5).stNo;
                    currentStationName = stations.get(5).stName;
                } else {
                    currentStationNo = stations.get(0).stNo;
                    currentStationName = stations.get(0).stName;
                }
                if (lineNo.equals("10")) {
                    if (stations.size() > 8) {
                        currentStationName = stations.get(8).stName;
                        currentStationNo = stations.get(8).stNo;
                    }
                }
                if (lineNo.equals("04")) {
                    if (stations.size() > 6) {
                        currentStationName = stations.get(6).stName;
                        currentStationNo = stations.get(6).stNo;
                    }
                }
                tvCurrentStation.setText(currentStationName);
                presenter.loadStationDetail(currentStationName);
                presenter.loadStationRunTime(currentStationName);
                updateStationSelection(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the first/last train rows for the selected station from stationInfo, using only the
     * model for this line. Within it, each entry whose upDown matches the direction ("上行" for 2,
     * "下行" for 1) adds one row per destination. The end label is built from the destinations
     * joined with "/" and is reset for each entry, so the last matching entry with destinations
     * decides it.
     */
    public void updateFirstLastTimes() {
        try {
            if (stationInfo != null) {
                layFirstTime.removeAllViews();
                for (StationModel model : stationInfo.stationModelList) {
                    if (StringUtils.equals(lineNo, model.lineNo)) {
                        List<StationFirstLastModel> stationFirstLastModelList = model.stationFirstLastDetailModelList;
                        for (int j = 0; j < stationFirstLastModelList.size(); j++) {
                            StationFirstLastModel lastModel = stationFirstLastModelList.get(j);
                            // At 嘉定新城 the first entry is skipped whenever there is more than one.
                            if (StringUtils.equals("嘉定新城", currentStationName)) {
                                if (j == 0) {
                                    if (stationFirstLastModelList.size() > 1) {
                                        continue;
                                    }
                                }
                            }
                            List<FirstLastTimeModel> models = null;
                            if (direction == 2) {
                                if (StringUtils.equals(lastModel.upDown, "上行")) {
                                    models = lastModel.firstLastTimeModelList;
                                }
                            } else {
                                if (StringUtils.equals(lastModel.upDown, "下行")) {
                                    models = lastModel.firstLastTimeModelList;
                                }
                            }

                            String directionInfo = "";
                            if (models != null) {
                                for (FirstLastTimeModel firstLastTimeModel : models) {
                                    View view = LayoutInflater.from(this).inflate(R.layout.view_first_last_time, null);
                                    TextView tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
                                    TextView tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
                                    TextView tvTimeStname = (TextView) view.findViewById(R.id.tvTimeStname);
                                    directionInfo = directionInfo + firstLastTimeModel.direction + "/";
                                    // Only destinations longer than one character get the "(往" +
                                    // first character + "..." label; a one-character name leaves
                                    // the layout's default text.
                                    if (firstLastTimeModel.direction.length() > 1) {
                                        tvTimeStname.setText("(往" + firstLastTimeModel.direction.substring(0, 1) + "...");
                                    }
                                    tvStartTime.setText(DateUtils.formatTime(firstLastTimeModel.startTime));
                                    tvEndTime.setText(DateUtils.formatTime(firstLastTimeModel.endTime));
                                    layFirstTime.addView(view);
                                }
                            }
                            // Drops the trailing slash: destinations A and B give "A/B/" and then
                            // "A/B". The two listed terminus pairs are reflowed onto two lines.
                            if (directionInfo.length() > 1) {
                                String endStationName = directionInfo.substring(0, directionInfo.length() - 1);
                                if (endStationName.contains("新江湾城") && endStationName.contains("基隆路")) {
                                    endStationName = "新江湾城/\n基隆路";
                                }
                                if (endStationName.contains("航中路/虹桥火车站")) {
                                    endStationName = "航中路/\n虹桥火车站";
                                }
                                tvEndName.setText(endStationName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /** 这里蓝牙开启后的回调 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1313 is the request code of the try button's enable request; RESULT_OK means Bluetooth
        // was turned on, so the scan state is reset and the same scan sequence as the try button
        // starts.
        if (requestCode == 1313 && resultCode == RESULT_OK) {
            deviceCodes = "";
            deviceDescList.clear();
            trainFound = false;
            checkLocationPermission();
            startScanTimeout();
        }
    }

    /**
     * Handles the try button, the direction switch and taps on the first-run tip.
     */
    @OnClick({R.id.tvTry, R.id.layChangeDirection, R.id.layTips})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTry:
                if (isBluetoothEnabled()) {
                    // Resetting deviceCodes, deviceDescList and trainFound lets a new scan report
                    // beacons again and open the train detail once more. The timeout starts right
                    // after the permission request, without waiting for the answer.
                    deviceCodes = "";
                    deviceDescList.clear();
                    trainFound = false;
                    checkLocationPermission();
                    startScanTimeout();
                } else {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1313);
                }
                MobUtil.lineDetailTryToDriverView(this, "线路详情点试一试进入司机视角入口");
                break;
            // Toggling flips direction between 1 and 2, and any value other than 1 becomes 1. Line
            // "04" lets the presenter rearrange the list using the toggle count, and other lines
            // reverse it in place. The redraw reuses the stored run times with the other
            // direction's train list, keeps the selected station, rebuilds the first/last times
            // and then reloads the station's run times.
            case R.id.layChangeDirection:
                if (direction == 1) {
                    direction = 2;
                } else {
                    direction = 1;
                }
                if (stations != null) {
                    if (lineNo.equals("04")) {
                        presenter.switchCircleDirection(stations, switchCount);
                        switchCount++;
                    } else {
                        Collections.reverse(stations);
                    }
                }
                updateStationSelection(true);
                updateTrainArrivals();
                selectDefaultStation();
                updateFirstLastTimes();
                presenter.loadStationRunTime(currentStationName);
                break;
            case R.id.layTips:
                layTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The right action-bar button opens the line's operation details.
     */
    @Override
    public void setActionBar() {
        setActivityRight(getString(R.string.operationInfo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetroNavigator.openRunningDetailsById(ArrivalRemindingActivity.this, lineNo);
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        // Registers this activity as the presenter's view; the injected presenter field has to be
        // filled before this runs.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Cancels the two timer utilities, including the scan timeout from startScanTimeout, and
        // stops any running scan.
        super.onDestroy();
        TimeCountUtil.cancel();
        TimeIntervalUtil.cancel();
        bleScanner.scanLeDevice(-1, false);
        clearResourceOnDestroy();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads the station list and, through
        // onStationsLoaded, the selected station's data.
        presenter.loadLineStations(lineNo);
    }

    @Override
    public void onLineNoticeLoaded(String msg) {
        tvLineNotice.setText(msg);
    }

    /**
     * Passes the run-time models to arrivalView, then gives the carriage view this line's load
     * data for the current direction along with the congestion text; when several models match the
     * line, the last one wins. The width passed is the screen width minus 30 dp, and a null load
     * list leaves the carriage view unchanged.
     */
    @Override
    public void onTrainStatusLoaded(List<StationRunTimeModelList> models, List<StationTrainFreeRspModel> trainFreeRspModelList) {
        arrivalView.updateStationRunTimes(models, lineNo, direction, currentStationNo, stationNoList, trainFreeRspModelList);
        tvCurrentStation.setText(currentStationName);
        if (trainFreeRspModelList != null) {
            List<DirectionData> directionData = null;
            String congestion = "";
            for (StationTrainFreeRspModel model : trainFreeRspModelList) {
                if (StringUtils.equals(lineNo, model.lineNo)) {
                    if (direction == 1) {
                        directionData = model.downDirectionData;
                    } else {
                        directionData = model.upDirectionData;
                    }
                    congestion = model.lineCongestion;
                }
            }
            carriageViewNew.setColor(R.color.font_gray_33);
            carriageViewNew.setData(directionData, ScreenUtils.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 30), direction, currentStationName, lineNo, congestion);
            if (carriageViewNew.hasDirectionData()) {
                carriageViewNew.setVisibility(View.VISIBLE);
            } else {
                carriageViewNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by the first resolved train position; it keeps later responses from opening the detail
     * screen again until the try button or an enable result resets it.
     */
    boolean trainFound = false;

    /**
     * Beacons reported to the presenter; filled only by leScanCallback and cleared before each new
     * scan.
     */
    List<DeviceDesc> deviceDescList = new ArrayList<>();
    /**
     * Comma-joined beacon keys already in deviceDescList, checked by substring to avoid recording
     * a beacon twice.
     */
    String deviceCodes = "";
    /**
     * Scan callback: every advertisement re-walks the whole device store, so each qualifying
     * iBeacon is recorded once in deviceDescList, keyed by "UUID|major|minor" in deviceCodes. The list
     * only grows until "try" resets it, and each callback re-sends the entire sorted list to the
     * presenter.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, final int i, final byte[] bytes) {
            // i is the RSSI of the advertisement that triggered this callback; any beacon first
            // recorded during this callback stores that value as text.
            BluetoothLeDevice mBluetoothLeDevice = new BluetoothLeDevice(bluetoothDevice, i, bytes, System.currentTimeMillis());
            deviceStore.addDevice(mBluetoothLeDevice);
            for (BluetoothLeDevice device : deviceStore.getDeviceList()) {
                BeaconType deviceType = BeaconUtils.resolve(device);
                if (deviceType == BeaconType.IBEACON) {
                    IBeaconDevice ibeacon = new IBeaconDevice(device);
                    // Only iBeacons with this single UUID, compared in upper case, are kept.
                    if (ibeacon.getUuid().toUpperCase().equals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")) {
                        if (TextUtils.isEmpty(deviceCodes) || !deviceCodes.contains(ibeacon.getUuid().toUpperCase() + "|" + ibeacon.getMajor() + "|" + ibeacon.getMinor())) {
                            DeviceDesc deviceDesc = new DeviceDesc("2", "", ibeacon.getUuid().toUpperCase() + "|" + ibeacon.getMajor() + "|" + ibeacon.getMinor(), i + "");
                            deviceCodes = deviceCodes + deviceDesc.deviceCode + ",";
                            deviceDescList.add(deviceDesc);
                        }
                    }
                }
            }
            if (deviceDescList.size() > 0) {
                // Sorted by DeviceDesc's natural order before each query.
                Collections.sort(deviceDescList);
                presenter.queryTrainPosition(deviceDescList);
            }
        }
    };

    /**
     * An empty trainGroupId is ignored, and the scan keeps running until the timeout. Otherwise
     * loading is hidden, the scan stops, and the detail screen opens with the train group and
     * carriage id, but only for the first such response since the last reset.
     */
    @Override
    public void onTrainPositionLoaded(PositionRsp data) {
        TrainDetail trainDetail = new TrainDetail();
        trainDetail.trainGroupId = data.trainGroupId;
        if (!TextUtils.isEmpty(trainDetail.trainGroupId)) {
            hideLoading();
            bleScanner.scanLeDevice(-1, false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainDetail", trainDetail);
            bundle.putString("trainCarriageId", data.trainCarriageId);
            if (!trainFound) {
                MetroNavigator.openTrainDetailNew(ArrivalRemindingActivity.this, bundle);
            }
            trainFound = true;
        }
    }

    /**
     * Restarts the scan timeout with a count of 10, cancelling any previous timer first so
     * repeated taps do not stack. On completion the scan stops and loading hides, and the
     * not-found dialog appears unless a train was found or the dialog is already showing.
     */
    public void startScanTimeout() {
        TimeIntervalUtil.cancel();
        TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
            @Override
            public void onComplete() {
                bleScanner.scanLeDevice(-1, false);
                hideLoading();
                if (!trainFound && !trainNotFoundDialog.isShowing()) {
                    trainNotFoundDialog.show();
                    trainNotFoundDialog.setSureValue(getString(R.string.i_know));
                }
            }
        });
    }

    /**
     * Scrolls the horizontal list so the given row comes into view; negative targets, such as -1
     * from a match at row 0, are raised to 0.
     */
    protected void smoothScrollToStation(int index) {
        if (index < 0) {
            index = 0;
        }
        try {
            LinearLayoutManager lm = (LinearLayoutManager) recyLine.getLayoutManager();
            // 获取目标item在RecyclerView已加载项目中的位置.
            int firstVisibleItem = lm.findFirstVisibleItemPosition();
            // Positions here are adapter indexes, while getChildAt counts from the first visible
            // child, so the visible case subtracts firstVisibleItem; in this horizontal list that
            // child's getLeft() is the x distance to scroll.
            int lastVisibleItem = lm.findLastVisibleItemPosition();
            // 如果目标项在当前已加载及可见项的之前，则直接使用smoothScrollToPosition，它能平滑展示效果.
            if (index <= firstVisibleItem) {
                // 此种情况，目标项在可视区域之上.
                // 列表项在顶部显示.
                recyLine.smoothScrollToPosition(index);
            } else if (index <=lastVisibleItem) {
                // 如果在可见项范围内，则直接获取对应的child.
                int top = recyLine.getChildAt(index - firstVisibleItem).getLeft();
                // 调用smoothScrollBy，它能平滑的滚向制定的offset.
                recyLine.smoothScrollBy(top,0);
            } else {
                // 如果在上面两种情况之外，则使用普通的smoothScrollToPosition.
                recyLine.smoothScrollToPosition(index);
            }
        } catch (Exception e) {
        }
    }
}
