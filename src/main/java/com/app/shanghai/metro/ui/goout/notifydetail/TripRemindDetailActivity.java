/*
 * Shows one saved trip reminder. It reads the reminder or its id from the launching intent, asks
 * the presenter to load the detail, and fills a route list that has a start-position header with
 * notice text and an end-position footer. The change and cancel buttons open dialogs whose results
 * go to the presenter as modify or cancel requests, and the presenter answers through the view
 * callbacks here. remindType records the last request so that a successful login can repeat it,
 * and a ModifySuccessEvent is posted after a modify or cancel succeeds.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import app.util.DateUtils;
import abc.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAdapter;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.ReminderTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程提醒详情页面
 */
public class TripRemindDetailActivity extends BaseActivity implements TripRemindDetailView {

    /**
     * Set by TripRemindDetailActivityMembersInjector; setPresenter dereferences it, so injection
     * has to run first.
     */
    TripRemindDetailPresenter presenter;
    @BindView(R.id.tvLastTime)
    TextView tvStartTime;
    @BindView(R.id.tvLineName)
    TextView mTvLineName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvChangeRemindTime)
    TextView mTvChangeRemindTime;
    @BindView(R.id.tvCancelRemind)
    TextView mTvCancelRemind;
    @BindView(R.id.layBottom)
    LinearLayout mLayBottom;

    private TextView startPositionText;
    private TextView endPositionText;
    private RecommendRouteDetailAdapter routeAdapter;
    /**
     * Reminder passed as a parcelable extra; stays null when the screen is opened with only an id.
     */
    private lineCollect lineCollect;
    /**
     * Id used for modify, cancel and the login retry; an id from the parcel wins over one passed
     * as a plain string extra.
     */
    private String collectId;
    /**
     * Null until onDetailLoaded runs; the change-time button does nothing while it is null.
     */
    private lineCollectDetailRes collectDetail;
    private CollectModReq modifyRequest;
    /**
     * Departure time reduced to its HH:mm:ss part and handed to the route adapter as its current
     * time.
     */
    private String departureTime;
    @BindView(R.id.tvGoTime)
    TextView tvGoTime;
    /**
     * Start and end names default to empty so the header and footer text can be formatted before,
     * or without, a "→" split of the collect name.
     */
    private String startPosition = "";
    private String endPosition = "";
    /**
     * Refilled in place by showRouteSegments; this is the list handed to the route adapter in
     * initView.
     */
    private List<Segment> segments = new ArrayList<>();
    /**
     * Last requested action: "01" load detail (the default), "02" modify, "03" cancel;
     * onLoginSuccess repeats the matching request.
     */
    private String remindType = "01";
    LinearLayout notifyLayout;
    TextView notifyText;

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_trip_remind_detail;
    }

    @Override
    public void initView() {
        // The header and footer are inflated against the RecyclerView's parent without attaching,
        // so they get layout params but are only shown through the adapter.
        View header = getLayoutInflater().inflate(R.layout.item_route_detail_start_position, (ViewGroup) mRecyclerView.getParent(), false);
        startPositionText = header.findViewById(R.id.tv_start_posi);
        notifyText = header.findViewById(R.id.tv_route_notify);
        notifyLayout = header.findViewById(R.id.ll_notify);
        ToggleButton tgLinesCtrl = header.findViewById(R.id.tgLinesCtrl);
        // The notice starts collapsed to one line; toggleNoticeLines expands or collapses it on
        // each tap of its row.
        notifyText.setLines(1);
        notifyLayout.setOnClickListener(v -> toggleNoticeLines(tgLinesCtrl, v));
        routeAdapter = new RecommendRouteDetailAdapter(presenter, segments);
        View footer = getLayoutInflater().inflate(R.layout.item_route_detail_end_position, (ViewGroup) mRecyclerView.getParent(), false);
        endPositionText = footer.findViewById(R.id.tv_end_pos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        routeAdapter.addHeaderView(header);
        routeAdapter.addFooterView(footer);
        routeAdapter.setShowNavi(false);
        mRecyclerView.setAdapter(routeAdapter);

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initData() {
        // Opened from a push with pushFlag "1", the screen hides the bottom bar that holds the
        // change and cancel buttons.
        if (TextUtils.equals("1", getIntent().getStringExtra("pushFlag"))) {
            mLayBottom.setVisibility(View.GONE);
        }
        lineCollect = (lineCollect) MetroNavigator.getParcelableExtra3(this);
        if (null != lineCollect) {
            // Keeps only the time part of a "yyyy-MM-dd HH:mm:ss" departure value.
            departureTime = DateUtils.convertFormat(lineCollect.departureTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            collectId = lineCollect.lineCollectId;
            presenter.loadDetail(lineCollect.lineCollectId);
        }
        // Opened with only an id, lineCollect stays null, and modify, cancel and the "01" login
        // retry use that id instead.
        String lineCollectId =MetroNavigator.getStringExtra2(this);
        if (!TextUtils.isEmpty(lineCollectId)) {
            if (null == collectId) {
                collectId = lineCollectId;
            }
            // When both the parcel and the id extra are present, the detail is requested twice.
            presenter.loadDetail(lineCollectId);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.trip_remind_detail));
    }

    @OnClick({R.id.tvChangeRemindTime, R.id.tvCancelRemind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvChangeRemindTime:
                // Needs collectDetail, so nothing happens before onDetailLoaded; the
                // seconds value goes through a string to an int and throws NumberFormatException
                // if it exceeds int range.
                if (collectDetail == null) {
                    return;
                }
                // Worked example: 9000 seconds gives 2 h and 9000 / 60 % 60 = 30 min; a negative
                // -5400 gives -1 and -30, which Math.abs turns into 1 h 30 min.
                long timeMillis = DateUtils.millisFromNow(collectDetail.departureTime) / 1000;
                int timeHour = Math.abs(Integer.valueOf("" + timeMillis).intValue() / 3600);
                int timeMin = Math.abs(Integer.valueOf("" + timeMillis).intValue() / 60 % 60);
                // The dialog's starting hour is capped at 72, so any departure further away opens
                // at 72 h.
                if (timeHour > 72) {
                    timeHour = 72;
                }
                // An exact 1 h 0 min difference opens at 0 h 59 min instead.
                if (timeHour == 1 && timeMin == 0) {
                    timeHour = 0;
                    timeMin = 59;
                }
                // The chosen remind time string is passed on to requestModifyRemindTime.
                ReminderTimePickerDialog reminderTimePickerDialog = new ReminderTimePickerDialog(TripRemindDetailActivity.this, timeHour, timeMin, 2,
                                                                                                 0, getString(R.string.time_of_departure) + collectDetail.departureTime, remindTime -> {
                    requestModifyRemindTime(remindTime);
                });
                reminderTimePickerDialog.show();
                return;
            case R.id.tvCancelRemind:
                // Cancellation is only requested after the user confirms in the dialog.
                new MessageDialog(this, getString(R.string.notice),
                                  getString(R.string.cancel_trip_remind), true, () -> {
                    requestCancelRemind();
                }).show();
                return;
            default:
                return;

        }
    }

    private void requestModifyRemindTime(String remindTime) {
        // remindType and modifyRequest are stored before the call so onLoginSuccess can resend the
        // same request.
        remindType = "02";
        modifyRequest = new CollectModReq(collectId, "03", remindTime);
        presenter.modifyCollect(modifyRequest);
    }

    private void requestCancelRemind() {
        remindType = "03";
        presenter.cancelCollect(collectId);
    }

    @Override
    public void onDetailLoaded(lineCollectDetailRes detail) {
        this.collectDetail = detail;
        // Refreshes departureTime from the loaded detail, replacing any value taken from the
        // parcel.
        departureTime = DateUtils.convertFormat(detail.departureTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        tvGoTime.setText(StringUtils.stationName(collectDetail.departureTime + " " + getString(R.string.Setout)));
        // For "A→B", A becomes the start and B the end; without an arrow, the previous start and
        // end values are kept.
        if (collectDetail.collectName.contains("→")) {
            String[] stations = collectDetail.collectName.split("→");
            startPosition = stations[0];
            endPosition = stations[1];
        }
        tvStartTime.setText(collectDetail.departureTime + getString(R.string.Setout));
        // Remarks are joined with newlines and no trailing one: remarks "A" and "B" give "A\nB".
        // The notice row is hidden when the list is null or empty, or when the joined text is only
        // whitespace.
        if ((null != collectDetail.noticeList) && (collectDetail.noticeList.size() > 0)) {
            String noticeStr = "";
            for (int i = 0; i < collectDetail.noticeList.size(); i++) {
                if (i != collectDetail.noticeList.size() - 1) {
                    noticeStr = noticeStr + collectDetail.noticeList.get(i).remark + "\n";
                }
                else {
                    noticeStr = noticeStr + collectDetail.noticeList.get(i).remark;
                }
            }

            if (noticeStr.trim().length() > 0) {
                notifyText.setText(noticeStr);
                notifyLayout.setVisibility(View.VISIBLE);
            }
            else {
                notifyLayout.setVisibility(View.GONE);
            }
        }
        else {
            notifyLayout.setVisibility(View.GONE);
        }
        showRouteSegments(collectDetail);
        mTvLineName.setText(collectDetail.collectName);
    }

    @Override
    public void onModifySuccess(collectStationRes res) {
        ToastUtil.show(getString(R.string.modify_success));
        EventBus.getDefault().post(new AppEvents.ModifySuccessEvent(true));
    }

    @Override
    public void onCancelSuccess(collectStationRes res) {
        EventBus.getDefault().post(new AppEvents.ModifySuccessEvent(true));
        finish();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * 展示线路信息（BUILD UI）
     */
    private void showRouteSegments(lineCollectDetailRes recommendRouteDetail) {
        // On a null or empty segment list a toast is shown and the previous segments stay; the
        // header, footer and time are still updated.
        if ((recommendRouteDetail.segmentList == null) ||!(recommendRouteDetail.segmentList.size() > 0)) {
            ToastUtil.show(getString(R.string.recommend_route_empty_data));
        }
        else {
            segments.clear();
            segments.addAll(recommendRouteDetail.segmentList);
        }
        endPositionText.setText(getString(R.string.recommend_route_end_position, endPosition));
        startPositionText.setText(getString(R.string.recommend_route_start_position, startPosition));
        // notifyDataSetChanged redraws the header, footer and segments with the values set above.
        routeAdapter.setCurrentTime(departureTime);
        routeAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent event) {
        // Only a successful login triggers a retry, and it repeats the request named by
        // remindType.
        if (event.success) {
            if ("01".equals(remindType)) {
                presenter.loadDetail(collectId);
            }
            else if ("02".equals(remindType)) {
                presenter.modifyCollect(modifyRequest);
            }
            else if ("03".equals(remindType)) {
                presenter.cancelCollect(collectId);
            }
        }
    }

    /**
     * 展开或收起提醒内容
     */
    private void toggleNoticeLines(ToggleButton toggleButton, View view) {
        // Flips the toggle's checked state: checked goes back to one line, unchecked expands the
        // notice to unlimited lines.
        boolean isToggle = toggleButton.isChecked();
        if (isToggle) {
            toggleButton.setChecked(false);
            notifyText.setLines(1);
        }
        else {
            toggleButton.setChecked(true);
            notifyText.setSingleLine(false);
        }
    }
}
