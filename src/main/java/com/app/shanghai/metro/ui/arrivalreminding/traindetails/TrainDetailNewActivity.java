/*
 * Drives the live screen for one train in the arrival-reminder flow. initData reads the train,
 * line and direction from the navigator bundle and asks the presenter to load the train. The
 * presenter then calls back the show* methods, which fill in the stations, current station,
 * countdown, carriage crowding, background image and door side. Those callbacks share the fields
 * stationName, arrived, upOrDown and stations, and the click handlers and later callbacks read
 * them. onResume starts the presenter refresh and the label toggle, and onPause cancels every
 * timer utility, so refreshing only runs while the screen is in front.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import abc.util.ActivityBinder;
import app.util.DensityUtil2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import abc.remind.RemindModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.countdownview.CountdownConfig;
import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.video2.JzvdStd;
import com.app.shanghai.library.video2.VideoSource;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountChangeDirectionUtil;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.MessageTrainDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @描述：到站提醒列车详情页面
 */
public class TrainDetailNewActivity extends BaseActivity implements TrainDetailMvpView, CountdownViewNormal.OnCountdownEndListener {
    @BindView(R.id.cvTime)
    CountdownViewNormal cvTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvStName)
    TextView tvStName;
    @BindView(R.id.tvStNo)
    TextView tvStNo;
    @BindView(R.id.ivIndoor)
    ImageView ivIndoor;
    @BindView(R.id.tvArrived)
    TextView tvArrived;
    @BindView(R.id.carriageView)
    CarriageViewNew carriageView;
    @BindView(R.id.remindView)
    StationRemindView remindView;
    @BindView(R.id.layPreArrive)
    LinearLayout layPreArrive;
    @BindView(R.id.mVideoView)
    JzvdStd mVideoView;
    @BindView(R.id.ivBgc)
    ImageView ivBgc;
    @BindView(R.id.ivShadowTop)
    ImageView ivShadowTop;
    @BindView(R.id.ivShadowBottom)
    ImageView ivShadowBottom;
    @BindView(R.id.tvStNameBottom)
    TextView tvStNameBottom;
    @BindView(R.id.ivLeftTips)
    ImageView ivLeftTips;
    @BindView(R.id.tvLeftTips)
    TextView tvLeftTips;
    @BindView(R.id.ivRightTips)
    ImageView ivRightTips;
    @BindView(R.id.tvRightTips)
    TextView tvRightTips;
    @BindView(R.id.tvDirection)
    TextView tvDirection;
    @BindView(R.id.tvDirectionStName)
    TextView tvDirectionStName;
    /**
     * Created on the first "set reminder" click and reused after that; onActivityResult and the
     * cancel click only touch it once it exists.
     */
    private TrainRemindDialog remindDialog;
    /**
     * Last up/down position the presenter reported. playVideo picks video.mp4 for "0" and
     * videoup.mp4 for any other value.
     */
    private String videoType;
    private String stationName;
    /**
     * Set by showTrainDirection. While true, showTrainArrival treats any time as already arrived,
     * and showStationUrl shows the background instead of the shadows.
     */
    private boolean arrived;
    /**
     * Comes from showTrainArrival and is handed to remindView on the next station or direction
     * update.
     */
    private String stationId;
    /**
     * Station for which the background was last lit, so the 10-tick highlight in showStationUrl
     * fires at most once per station name.
     */
    private String lastStationName;
    private TrainDetailView detailView;
    private TrainDetail trainDetail; // 列车信息
    /**
     * Read from the bundle; initData falls back to the first two characters of trainGroupId, for
     * example "02" from "02123".
     */
    private String lineNo; // 路线编号
    private String carriageId;
    /**
     * 1 selects downDirectionData in showTrainArrival and any other value selects upDirectionData.
     * A callback value of 0 keeps the current value.
     */
    private int upOrDown;
    /**
     * Null until showStations runs; showTrainDirection passes whatever is stored to remindView and
     * detailView.
     */
    private List<Station> stations;
    /**
     * Remembers the loaded image URL so repeated callbacks with the same URL do not reload it
     * through Glide.
     */
    private String bgcUrl;
    /**
     * Gate for hideLoading: the spinner only goes away after showBlueToothAvailable has passed
     * true.
     */
    public boolean dataLoaded;
    /**
     * Set to true the first time showTrainDirection reports an arrival and never cleared here.
     * Until then showStationUrl never lights the background.
     */
    private boolean stationChanged;
    /**
     * While true, showStationUrl leaves background and shadow visibility alone; the 10-tick
     * completion callback clears it.
     */
    private boolean bgcLocked;//是否在锁定中，点亮背景的时候锁定
    @Inject
    TrainDetailPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_traindetai_new;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned to the base class, so presenter
        // callbacks have a view to reach.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        ActivityBinder.setStatusBarColor(this, R.color.transparent);
        ActivityBinder.setLightStatusBar(this);
        // Later callbacks call updateView and isLastStation on detailView, so it must exist before
        // the presenter answers.
        detailView = new TrainDetailView(this);
    }

    /**
     * Builds the clip from videoType and starts it, with title set to an empty string.
     */
    private void playVideo() {
        VideoSource videoSource = null;
        try {
            videoSource = StringUtils.equals("0", videoType) ? new VideoSource("video.mp4") : new VideoSource("videoup.mp4");
            videoSource.title = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoView.setUp(videoSource, 0);
        mVideoView.startVideo();
    }

    @Override
    public void initData() {
        // 从参数中获取列车信息
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        // The bundle is cast and used without a null check, so the screen must be opened with
        // these extras present.
        trainDetail = (TrainDetail) bundle.getSerializable("trainDetail");
        carriageId = bundle.getString("trainCarriageId");
        lineNo = bundle.getString("lineNo");
        upOrDown = bundle.getInt("upOrDown");
        // A null train or a group id of two characters or fewer skips both the detail load and the
        // train-number label.
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId) && trainDetail.trainGroupId.length() > 2) {
            if (TextUtils.isEmpty(lineNo)) {
                lineNo = trainDetail.trainGroupId.substring(0, 2);
            }
            presenter.loadTrainDetail(trainDetail.trainGroupId);
            tvStNo.setText(String.format(getString(R.string.bus_no), trainDetail.trainGroupId));
        }
        // The title is set only when a line is known, either from the bundle or derived from the
        // group id.
        if (!TextUtils.isEmpty(lineNo)) {
            setActivityTitle(ResourceUtils.getLineName(lineNo));
        }

    }

    @OnClick({R.id.ivIndoor, R.id.tvAll, R.id.ivRefresh, R.id.tvSetRemind, R.id.tvCancelRemind})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivIndoor:


                // Reuses the incoming bundle and adds the current carriage crowding, station and
                // direction for the in-station navigation screen.
                Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
                bundle.putSerializable("directionDataList", (Serializable) carriageView.getDirectionDataList());
                bundle.putString("arriveStname", stationName);

                bundle.putString("mLineNo", lineNo);
                bundle.putString("trainCarriageId", carriageId);
                bundle.putInt("upOrDown", upOrDown);
                bundle.putString("lineCongestion", carriageView.getLineCongestion());
                // At this station with upOrDown 2, the user is asked which side they leave from
                // first: cancel sends "left" and confirm sends "right" in the same bundle.
                if (StringUtils.equals(this.stationName, "虹桥2号航站楼") && upOrDown == 2) {
                    new MessageTrainDialog(this, "", getString(R.string.hongqiaoTips), true, new MessageTrainDialog.OnSelectListener() {
                        @Override
                        public void OnCancelClick() {
                            bundle.putString("leftOrRight", "left");
                            MetroNavigator.openInStationNavigation(TrainDetailNewActivity.this, bundle);
                        }

                        @Override
                        public void OnSureClick() {
                            bundle.putString("leftOrRight", "right");
                            MetroNavigator.openInStationNavigation(TrainDetailNewActivity.this, bundle);
                        }
                    }).showDialog().setSureValue(getString(R.string.Getoffattheright)).setSureColor(R.color.bg_theme).setCancelValue(getString(R.string.Getoffattheleft)).setCancelColor(R.color.bg_theme).setTitleVisible(View.GONE);
                } else {

                    MetroNavigator.openInStationNavigation(this, bundle);
                }
                break;
            case R.id.tvAll:// 查看所有站详情
                Bundle allStationBundle = (Bundle) MetroNavigator.getBundleExtra2(this);
                // Passes whether the train has arrived so the all-stations screen can match this
                // one.
                allStationBundle.putBoolean("isArrive", arrived);
                MetroNavigator.openTrainDetailAllStation(this, allStationBundle);
                break;
            case R.id.ivRefresh:
                // The refresh only restarts when both a train and a line are known. The spinner
                // stays up past the one-second hide unless dataLoaded is already true.
                showLoading();
                if (trainDetail != null && !TextUtils.isEmpty(lineNo)) {
                    presenter.startRefreshTimer(lineNo, trainDetail.trainGroupId, upOrDown);
                }
                // 延时1秒钟后隐藏加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 1000);
                break;
            case R.id.tvSetRemind:// 设置提醒
                if (remindDialog == null) {
                    remindDialog = new TrainRemindDialog(this);
                }
                remindDialog.show();
                remindDialog.updateRemind(trainDetail, upOrDown, lineNo, stationName, detailView);
                break;
            case R.id.tvCancelRemind:// 取消提醒
                // Two separate reminders are stored: a station reminder and a train reminder, each
                // tied to a train group id.
                Object objectPublic = SharePreferenceUtils.getObject("stationRemind", RemindModel.class);
                Object objectCard = SharePreferenceUtils.getObject("trainRemindModel", RemindModel.class);
                // 取消当前列车的提醒设置，站点、列车两个
                if (trainDetail != null) {
                    // A stored reminder is removed, and its service notified, only when it belongs
                    // to this train. Otherwise it is nulled so the message below reports nothing
                    // cancelled.
                    if (objectPublic != null && StringUtils.equals(trainDetail.trainGroupId, ((RemindModel) objectPublic).getTrainGroupId())) {
                        SharePreferenceUtils.remove("stationRemind");
                        MetroNavigator.invokeAppService(this);
                    } else {
                        objectPublic = null;
                    }
                    if (objectCard != null && StringUtils.equals(trainDetail.trainGroupId, ((RemindModel) objectCard).getTrainGroupId())) {
                        SharePreferenceUtils.remove("trainRemindModel");
                        MetroNavigator.invokeCardService(this);
                    } else {
                        objectCard = null;
                    }
                }
                // Lets an open dialog redraw its reminder state after the removal.
                if (remindDialog != null) {
                    remindDialog.updateRemind(trainDetail, upOrDown, lineNo, stationName, detailView);
                }
                if (objectPublic == null && objectCard == null) {
                    showMsg("暂未设置提醒");
                } else {
                    showMsg("取消成功");
                }
                break;
        }
    }

    @Override
    public void showTrainList(List<TrailDetailModel> list) {
        if (!TextUtils.isEmpty(carriageId)) {// 如果从指定车厢编号进来，则特殊处理
            if (list != null) {
                boolean isFound = false;
                for (TrailDetailModel trailDetailModel : list) {
                    if (StringUtils.equals(trailDetailModel.carNo, carriageId)) {// 车厢信息有匹配上的最好
                        isFound = true;
                        handleTrailDetail(list, trailDetailModel);
                    }
                }
                if (!isFound) {
                    handleTrailDetail(list, null);
                }
            }
        } else {
            handleTrailDetail(list, null);
        }
    }

    /**
     * 未匹配到车厢时取列表第一个元素
     *
     * @param list
     * @param oneOfFirstOrCarHead
     */
    public void handleTrailDetail(List<TrailDetailModel> list, TrailDetailModel oneOfFirstOrCarHead) {
        if (oneOfFirstOrCarHead == null && list != null && list.size() > 0) {
            oneOfFirstOrCarHead = list.get(0);
        }
    }

    @Override
    public void showUpDownPosition(String upDownPosition) {
        // Replays the video only when the position actually changes, so repeated identical
        // callbacks don't restart playback.
        if (!StringUtils.equals(this.videoType, upDownPosition)) {
            videoType = upDownPosition;
            playVideo();
        }

    }

    @Override
    public void showBlueToothAvailable(boolean loaded) {
        // dataLoaded must be set before hideLoading, because hideLoading does nothing while it is
        // false.
        dataLoaded = loaded;
        hideLoading();
    }

    @Override
    public void showOpeningDirection(String direction) {
        // direction ""也正常，相当于不显示
        if (StringUtils.equals(direction, "left")) {
            ivLeftTips.setImageResource(R.drawable.ic_open_left_green);
            tvLeftTips.setTextColor(getResources().getColor(R.color.open_greenn));

            ivRightTips.setImageResource(R.drawable.ic_open_right_gray);
            tvRightTips.setTextColor(getResources().getColor(R.color.open_gray));

        } else if (StringUtils.equals(direction, "right")) {
            ivLeftTips.setImageResource(R.drawable.ic_open_left_gray);
            tvLeftTips.setTextColor(getResources().getColor(R.color.open_gray));

            ivRightTips.setImageResource(R.drawable.ic_open_right_green);
            tvRightTips.setTextColor(getResources().getColor(R.color.open_greenn));
        } else if (StringUtils.equals(direction, "left,right")) {
            ivLeftTips.setImageResource(R.drawable.ic_open_left_green);
            tvLeftTips.setTextColor(getResources().getColor(R.color.open_greenn));

            ivRightTips.setImageResource(R.drawable.ic_open_right_green);
            tvRightTips.setTextColor(getResources().getColor(R.color.open_greenn));
        }
    }

    @Override
    public void showTrainArrival(long time, String stationId, List<StationTrainFreeRspModel> trainFreeModels) {
        // 设置到站时间
        this.stationId = stationId;
        // 已到站时按到站状态显示
        if (arrived) {
            // Any negative value other than -1 selects the arrived branch below.
            time = -100;
        }
        if (time == -1) {
            tvTime.setText("--");
            cvTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvArrived.setVisibility(View.GONE);
            tvNext.setText(getString(R.string.nextstation));
            layPreArrive.setVisibility(View.VISIBLE);
            carriageView.setTitle(getString(R.string.preArrive));
        } else if (time < 0) {
            cvTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvArrived.setVisibility(View.VISIBLE);
            tvNext.setText(getString(R.string.arrived1));
            layPreArrive.setVisibility(View.GONE);
            carriageView.setTitle(getString(R.string.hasArrive));
        } else {
            carriageView.setTitle(getString(R.string.preArrive));
            cvTime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvArrived.setVisibility(View.GONE);
            tvNext.setText(getString(R.string.nextstation));
            layPreArrive.setVisibility(View.VISIBLE);
            cvTime.setConfig(buildCountdownConfig(time).build());
            cvTime.start(time);
            cvTime.setOnCountdownEndListener(this);

            tvTime.setVisibility(View.GONE);
            // The config is rebuilt every second so the display format follows the remaining time.
            // At 59000 ms the minute part drops to 0 and seconds are hidden.
            cvTime.setOnCountdownIntervalListener(1000, new CountdownViewNormal.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownViewNormal cv, long remainTime) {
                    cv.setConfig(buildCountdownConfig(remainTime).build());
                }
            });
            cvTime.setVisibility(View.VISIBLE);
        }
        // 设置车厢人数
        if (trainFreeModels != null) {
            List<DirectionData> directionDataList = null;
            String lineCongestion = "";
            for (StationTrainFreeRspModel item : trainFreeModels) {
                if (StringUtils.equals(lineNo, item.lineNo)) {
                    if (upOrDown == 1) {
                        directionDataList = item.downDirectionData;
                    } else {
                        directionDataList = item.upDirectionData;
                    }
                    lineCongestion = item.lineCongestion;
                }
            }
            carriageView.setColor(R.color.bg_white);
            // Carriage width is the screen width minus 50 dp.
            carriageView.setData(directionDataList, ScreenUtils.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), 50), upOrDown, stationName, lineNo, lineCongestion);
            if (carriageView.hasDirectionData()) {
                carriageView.setVisibility(View.VISIBLE);
            } else {
                // 如果没有检测到车厢人数数据，则隐藏
                carriageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 倒计时的配置
     *
     * @param time
     * @return
     */
    public CountdownConfig.Builder buildCountdownConfig(long time) {
        CountdownConfig.Builder builder = null;
        if (time > 0) {
            long l = time / 1000 / 60;
            if (l > 0) {
                builder = new CountdownConfig.Builder();
                builder.setShowMinute(true);
                builder.setShowSecond(true);
            } else if (l == 0) {
                builder = new CountdownConfig.Builder();
                builder.setShowMinute(true);
                builder.setShowSecond(false);
            }
        } else {
            builder = new CountdownConfig.Builder();
            builder.setShowMinute(true);
            builder.setShowSecond(true);
        }
        builder.setMarginLeft(DensityUtil2.dp2px(this, 1));
        builder.setMarginTop(DensityUtil2.dp2px(this, 1));
        builder.setMarginRight(DensityUtil2.dp2px(this, 1));
        builder.setMarginBottom(DensityUtil2.dp2px(this, 1));
        return builder;
    }

    @Override
    public void onEnd(CountdownViewNormal cv) {
        cvTime.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvArrived.setVisibility(View.VISIBLE);
        carriageView.setTitle(getString(R.string.hasArrive));
        layPreArrive.setVisibility(View.GONE);
        tvNext.setText(getString(R.string.trainArrive));
    }

    @Override
    public void showStationUrl(String imageUrl, final String linkUrl) {

        // 更新背景图片
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!StringUtils.equals(bgcUrl, imageUrl)) {
                bgcUrl = imageUrl;
                DrawableTypeRequest load = Glide.with(this).load(imageUrl);
                load.centerCrop();
                load.into(ivBgc);
            }
            if (!TextUtils.isEmpty(linkUrl)) {
                // A tap listener is only installed when a link exists; an earlier listener is not
                // removed here.
                ivBgc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MetroNavigator.openH5WithLoginCheck(TrainDetailNewActivity.this, "", linkUrl);
                    }
                });
            }
        } else {
            ivBgc.setImageResource(R.color.transparent);
        }

        if (!bgcLocked) {//未锁定时按到站状态刷新背景与阴影
            if (arrived) {
                ivShadowTop.setVisibility(View.GONE);
                ivShadowBottom.setVisibility(View.GONE);
                ivBgc.setVisibility(View.VISIBLE);
            } else {
                ivBgc.setVisibility(View.GONE);
                ivShadowTop.setVisibility(View.VISIBLE);
                ivShadowBottom.setVisibility(View.VISIBLE);
            }
        }
        // Highlights the background for a new station name only after the first arrival
        // (stationChanged), and only while approaching with an image available.
        if (!TextUtils.isEmpty(stationName) && !StringUtils.equals(lastStationName, stationName) && stationChanged) {//有站点且站点变化,才去点亮背景
            lastStationName = stationName;
            if (!arrived && !TextUtils.isEmpty(imageUrl)) {
                bgcLocked = true;
                ivBgc.setVisibility(View.VISIBLE);
                ivShadowTop.setVisibility(View.GONE);
                ivShadowBottom.setVisibility(View.GONE);

                // Restarts the label toggle so it lines up with the highlight period.
                startDirectionToggle();

                // Cancelling first means a quick second station change restarts the 10-tick count
                // instead of running two.
                TimeIntervalUtil.cancel();//先取消之前的任务
                //站点变化后，点亮背景图一段时间后恢复
                TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
                    @Override
                    public void onComplete() {
                        bgcLocked = false;
                        ivBgc.setVisibility(View.GONE);
                        ivShadowTop.setVisibility(View.VISIBLE);
                        ivShadowBottom.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void showTrainDirection(String stationName, boolean arrived, int upOrDown) {
        this.arrived = arrived;
        if (arrived) {
            stationChanged = true;
        }
        this.stationName = stationName;
        tvStName.setText(stationName);
        tvStNameBottom.setText(stationName);

        // 0 means the direction is unknown, so the previous direction is kept.
        if (upOrDown != 0) {
            this.upOrDown = upOrDown;
        }
        // 设置是否显示室内拥挤图，目前只支持二号线
        if (StringUtils.equals(this.lineNo, "02")) {
            if (arrived) {
                ivIndoor.setVisibility(View.VISIBLE);
            } else {
                ivIndoor.setVisibility(View.GONE);
            }
        }


        // 设置当前站点的提醒状态
        remindView.setRemindData(stations, this.stationName, arrived, lineNo, stationId, upOrDown);
        // An empty group id is passed when no train was provided.
        detailView.updateView(stations, stationName, arrived, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        boolean lastStation = detailView.isLastStation();

        if (lastStation) {
            // At the last station, except on line "04", a dialog offers to go back and closes this
            // screen on confirm.
            if (!TextUtils.equals(lineNo, "04")) {//4号线除外
                new MessageDialog(this, getString(R.string.notice), getString(R.string.lastArriveTips), false, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        finish();
                    }
                }).showDialog().setSureValue(getString(R.string.returnLine));
            }
        }
        // 上下行信息
        presenter.loadUpDownPosition(stations, this.stationName);
    }

    @Override
    public void showStations(ArrayList<Station> models) {
        // Stored so later showTrainDirection calls can redraw with the station list.
        this.stations = models;
        remindView.setRemindData(models, stationName, arrived, lineNo, stationId, upOrDown);
        detailView.updateView(models, stationName, arrived, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        // 上下行信息
        presenter.loadUpDownPosition(models, this.stationName);
    }


    @Override
    public void showCongestion(List<StationCongestionModel> models) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns a chosen station; the intent data is read without a null check when
        // the result is OK.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Station station = (Station) data.getSerializableExtra("station");
            if (remindDialog != null) {
                remindDialog.setStationName(station.stName);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the cancels in onPause: refreshing and the label toggle restart each time the
        // screen comes back to the front.
        FloatViewManager.getInstance().attach(this);
        if (trainDetail != null && !TextUtils.isEmpty(lineNo)) {
            showLoading();
            presenter.startRefreshTimer(lineNo, trainDetail.trainGroupId, upOrDown);
            startDirectionToggle();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        playVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels all four timer utilities so no tick touches views while the screen is in the
        // background.
        TimeCountUtil.cancel();
        TimeCountTrainUtil.cancel();
        TimeIntervalUtil.cancel();
        TimeCountChangeDirectionUtil.cancel();
        // 当前页面退出则取消站点的提醒
        if (isFinishing()) {
            SharePreferenceUtils.remove("stationRemind");
            MetroNavigator.invokeAppService(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        super.finish();
        if (mVideoView != null) {
            mVideoView.resetProgressAndTime();
            mVideoView.reset();
        }
    }

    @Override
    public void hideLoading() {
        // Calls from the refresh delay and elsewhere are ignored until the first data load marks
        // dataLoaded.
        if (dataLoaded) {
            super.hideLoading();
        }

    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * Ticks every 10 units. Even ticks show the next-station label and station name, and odd ticks
     * show the direction label with the terminal station from remindView. Cancelling first keeps
     * two toggles from running at once.
     */
    public void startDirectionToggle() {
        TimeCountChangeDirectionUtil.cancel();
        TimeCountChangeDirectionUtil.interval(10, new TimeCountChangeDirectionUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                try {
                    if (number % 2 == 0) {
                        tvDirection.setVisibility(View.INVISIBLE);
                        tvDirectionStName.setVisibility(View.INVISIBLE);
                        tvNext.setVisibility(View.VISIBLE);
                        tvStName.setVisibility(View.VISIBLE);
                    } else {
                        tvDirection.setVisibility(View.VISIBLE);
                        if (remindView != null) {
                            tvDirectionStName.setText(remindView.getLastStation());
                        }
                        tvDirectionStName.setVisibility(View.VISIBLE);
                        tvNext.setVisibility(View.INVISIBLE);
                        tvStName.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                }
            }
        });

    }

}
