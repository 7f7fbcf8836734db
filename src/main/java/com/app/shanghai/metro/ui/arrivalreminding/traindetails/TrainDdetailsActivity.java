/*
 * Activity that shows one train. initData reads the bundle, sets the title and asks the presenter
 * for the train. The presenter answers through the TrainDetailMvpView callbacks, which fill the
 * header texts, the CarriageView and the TrainDetailView strip. The callbacks arrive separately,
 * but every redraw of the strip needs all of the train's state, so the stations, the next station
 * name, the arrival flag and upOrDown are kept in fields. onResume starts the refresh with
 * presenter.startRefreshTimer, and onPause calls TimeCountUtil.cancel.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One train: its carriages, the station it comes to next with the arrival time, and the stations
 * of its line. Started with the bundle of the train detail screens ("trainDetail", "lineNo",
 * "upOrDown"); the train is followed every 10 seconds while the screen is in front.
 */
public class TrainDdetailsActivity extends BaseActivity implements TrainDetailMvpView {

    /**
     * Filled by the data service component in initInjector; setPresenter dereferences it, so
     * injection must already have happened when setPresenter is called.
     */
    TrainDetailPresenter presenter;

    private TextView tvTrainNo;
    private TextView tvNextStation;
    private TextView tvArriveTime;
    private CarriageView carriageView;
    private TrainDetailView trainView;

    private TrainDetail trainDetail;
    private String lineNo;
    /**
     * 1 is compared against as the up direction. It starts from the bundle, which gives 0 when the
     * key is absent, and showTrainDirection replaces it with any nonzero direction it is passed.
     */
    private int upOrDown;
    /**
     * Private copy of the line's stations in the current direction of travel; it stays null until
     * showStations runs.
     */
    private List<Station> stations;
    private String nextStationName;
    private boolean arrived;

    @Override
    public int getContentLayout() {
        return R.layout.activity_train_ddetails;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public void initView() {
        tvTrainNo = findViewById(R.id.tvTrainNo);
        tvNextStation = findViewById(R.id.tvNextStation);
        tvArriveTime = findViewById(R.id.tvArriveTime);
        carriageView = findViewById(R.id.carriageView);
        trainView = findViewById(R.id.trainView);
    }

    @Override
    public void initData() {
        // Without a bundle every field keeps its default, so no train is loaded, no title is set
        // and onResume starts no refresh.
        Bundle bundle = MetroNavigator.getBundleExtra2(this);
        if (bundle != null) {
            trainDetail = (TrainDetail) bundle.getSerializable("trainDetail");
            lineNo = bundle.getString("lineNo");
            upOrDown = bundle.getInt("upOrDown");
        }
        // As on the other train screens, the first two characters of the train number name its
        // line when no line is passed.
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId) && trainDetail.trainGroupId.length() > 2) {
            // For example, trainGroupId "0512345" with no lineNo gives lineNo "05". An id of
            // exactly two characters fails the length check above and loads nothing.
            if (TextUtils.isEmpty(lineNo)) {
                lineNo = trainDetail.trainGroupId.substring(0, 2);
            }
            tvTrainNo.setText(getString(R.string.bus_no, trainDetail.trainGroupId));
            presenter.loadTrainDetail(trainDetail.trainGroupId);
        }
        if (!TextUtils.isEmpty(lineNo)) {
            setActivityTitle(ResourceUtils.getLineName(lineNo));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked again because initData may have left trainDetail or lineNo unset. The
        // timer is restarted on every resume because onPause cancels it.
        if (trainDetail != null && !TextUtils.isEmpty(lineNo)) {
            presenter.startRefreshTimer(lineNo, trainDetail.trainGroupId, upOrDown);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimeCountUtil.cancel();
    }

    @Override
    public void showTrainList(List<TrailDetailModel> carriages) {
        carriageView.setCarriages(carriages);
    }

    @Override
    public void showTrainDirection(String endStationName, boolean isArrive, int direction) {
        nextStationName = endStationName;
        arrived = isArrive;
        // A direction of 0 keeps the current one. The list is reversed in place only when exactly
        // one of the old and new directions is 1. For example, going from 1 to 2 reverses it,
        // while going from 2 to 3 does not, because both already show the reversed order.
        if (direction != 0) {
            if (stations != null && (direction == 1) != (upOrDown == 1)) {
                Collections.reverse(stations);
            }
            upOrDown = direction;
        }
        tvNextStation.setText(TextUtils.isEmpty(endStationName) ? "--"
                : getString(isArrive ? R.string.train_at : R.string.train_next, endStationName));
        // If this runs before showStations, stations is null and the strip is drawn empty;
        // showStations redraws it later with the same name and arrival flag.
        trainView.setData(stations, nextStationName, arrived, upOrDown, lineNo,
                trainDetail != null ? trainDetail.trainGroupId : "");
    }

    /**
     * time is in milliseconds; -1 means no arrival is known.
     */
    @Override
    public void showTrainArrival(long time, String endStationName, List<StationTrainFreeRspModel> freeTrains) {
        // Any negative value counts as unknown, not only -1. Otherwise integer division rounds
        // down: 150000 ms shows 2 minutes, and 30000 ms would give 0 but shows 1.
        if (time < 0) {
            tvArriveTime.setText("--");
        } else {
            // Whole minutes, and at least one while the train is still on its way.
            tvArriveTime.setText(getString(R.string.train_arrive_minutes, Math.max(1, time / 60000)));
        }
        trainView.setValue(endStationName);
    }

    /**
     * The stations come in up order; direction 2 shows them the other way round.
     */
    @Override
    public void showStations(ArrayList<Station> stations) {
        // The list is copied so that the in-place reversals here and in showTrainDirection never
        // reorder the caller's list.
        this.stations = new ArrayList<>(stations);
        // Any upOrDown other than 1 shows the reversed order, including the default 0 when the
        // bundle had no direction.
        if (upOrDown != 1) {
            Collections.reverse(this.stations);
        }
        trainView.setData(this.stations, nextStationName, arrived, upOrDown, lineNo,
                trainDetail != null ? trainDetail.trainGroupId : "");
    }

    /**
     * Nothing on this screen uses these callbacks of the shared view interface, so they are left
     * empty.
     */
    @Override
    public void showUpDownPosition(String updowmposition) {
    }

    @Override
    public void showCongestion(List<StationCongestionModel> data) {
    }

    @Override
    public void showBlueToothAvailable(boolean isPresent) {
    }

    @Override
    public void showStationUrl(String url, String clickUrl) {
    }

    @Override
    public void showOpeningDirection(String type) {
    }

    @Override
    public void showNotices(ArrayList<Notice> noticeList) {
    }

    @Override
    public void onError(String msg) {
        // An error only shows a message; the views keep their last values and the refresh timer
        // keeps running.
        showMsg(msg);
    }
}
