/*
 * Shows one metro station's details: a map marker at its position, a tab per line, per-direction
 * arrival countdowns with carriage strips and first/last train times, nearby coupons, an info card
 * and entry-status icons. initData reads the Station extra and asks the injected presenter for
 * data, and the presenter answers through the StationDetailsView callbacks, which store results in
 * fields and rebuild views. showStationSimple and showRunTimes both call refreshLines, which
 * redraws the tabs and fills the directions of selectedLine. location, set by moveMapTo, must be
 * present before route planning or collecting does anything, and map lifecycle calls are forwarded
 * to the map view.
 */
package com.app.shanghai.metro.ui.stationdetails;

import app.util.DateUtils;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.Discount;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationPlanRunTimeModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.utils.AMapUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views marked BindView come from the layout returned by getContentLayout, and the presenter field
 * is filled by initInjector.
 */
public class StationDetailsActivity extends BaseActivity implements StationDetailsView {

    /**
     * Filled by initInjector through the data service component; setPresenter attaches this
     * activity to it, so both must happen before any presenter call.
     */
    @Inject
    StationDetailsPresenterImpl presenter;

    @BindView(R.id.mMapView)
    TextureMapView mMapView;

    @BindView(R.id.mLinesGroup)
    RadioGroup mLinesGroup;

    @BindView(R.id.mContentLayout)
    LinearLayout mContentLayout;

    @BindView(R.id.mDirectionsLayout)
    LinearLayout mDirectionsLayout;

    @BindView(R.id.mDiscountLayout)
    LinearLayout mDiscountLayout;

    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.mTvDateTime)
    TextView mTvDateTime;

    /**
     * Scrolling banner notice filled by showBanners; fillDirections declares a local of the same
     * name for the notices shown on direction rows.
     */
    @BindView(R.id.tvNotice)
    ScrollTextView tvNotice;

    /**
     * Holds the single info card built by showInfoHead and rendered through infoAdapter.
     */
    @BindView(R.id.recyInfo)
    RecyclerView recyInfo;
    /**
     * Container of the info card; showInfoHead hides it when no info item arrives.
     */
    @BindView(R.id.infoHeadLayout)
    FrameLayout infoHeadLayout;
    //station
    private Station station;
    /**
     * Set by showInfoDetail; hideLoading only takes the loading indicator down once this is true.
     */
    boolean infoLoaded;
    //map
    private AMap aMap;

    /**
     * Station position from moveMapTo; the route-planning buttons and the collect action read it
     * and skip their work while it is null.
     */
    private LatLonPoint location;

    /**
     * Set by showPoiMarker; the go-here action uses its coordinates as the route start and its
     * toString as the start name.
     */
    private PoiItem poiItem;

    /**
     * Latest real-time data from showRunTimes; fillDirections only reads its first element and
     * matches its entries by line number.
     */
    private List<StationRunTimeModelList> runTimeList;

    /**
     * Last coupon list from showDiscount, the same list fillDiscounts renders.
     */
    private ArrayList<Discount> discounts;


    /**
     * Heading of the coupon section, shown by fillDiscounts when there are coupons and hidden by
     * showDataError.
     */
    @BindView(R.id.mTvNearlyDiscount)
    TextView mTvNearlyDiscount;


    /**
     * Kept from showStationSimple for the running-time screen and for the collect id used when a
     * collection is cancelled.
     */
    private StationSimpleRsp simpleRsp;

    /**
     * Lines serving the station, one tab each; index i is also that tab's view id and is what
     * selectedLine refers to.
     */
    private List<StationModel> stationModels;

    /**
     * Backing list of infoAdapter, replaced by showInfoHead; onInfoItemClick indexes it by adapter
     * position, so it must stay the list the adapter holds.
     */
    private ArrayList<TInfo> infoList;
    private BaseQuickAdapter<TInfo, BaseViewHolder> infoAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_station_details;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.station_details));
    }




    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @BindView(R.id.ivIndoor)
    ImageView ivIndoor;

    /**
     * Only the first banner is used: its short title goes into the scrolling notice, and a tap
     * opens its click URL with a login check when that URL is not empty. A null or empty list
     * leaves the notice view untouched.
     */
    @Override
    public void showBanners(List<BannerAd> banners) {
        if (banners != null && banners.size() > 0) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(banners.get(0).tinyTitle);
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(banners.get(0).clickUrl)) {
                        MetroNavigator.openH5WithLoginCheck(StationDetailsActivity.this, "", banners.get(0).clickUrl);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the direction rows of one line inside ll. For each first/last-time model the
     * real-time layout is tried: the first runTimeList entry is scanned for runtimes whose lineNo
     * equals lineNo, and each match inflates a fresh row, so with several matches the last one
     * wins. A match without arrival details, no match, or no real-time data falls back to
     * createDirectionView. Each row then gets its first/last times and a service-ended check, and
     * only the last row gets the station notices.
     */
    private void fillDirections(LinearLayout ll, StationModel stationModel, String lineNo) {
        // Cleared first so a tab switch or a new run-time result replaces the rows instead of
        // stacking them.
        ll.removeAllViews();

        List<StationFirstLastModel> stationFirstLastModels = stationModel.stationFirstLastDetailModelList;

        // With no direction models the layout stays empty after the clear above.
        if (stationFirstLastModels == null || stationFirstLastModels.size() == 0) {
            return;
        }

        // Every notice remark is followed by four spaces and a newline; the joined text is shown
        // once, on the last row.
        StringBuffer buffer = new StringBuffer();

        if (stationModel.noticeList != null && stationModel.noticeList.size() > 0) {
            for (Notice notice : stationModel.noticeList) {
                buffer.append(notice.remark);
                buffer.append("    ").append("\n");
            }
        }

        for (int i = 0; i < stationFirstLastModels.size(); i++) {

            StationFirstLastModel directionModel = stationFirstLastModels.get(i);
            View directionView = null;
            // Real-time rows need a non-empty runtime list in the first entry; otherwise the else
            // branch builds the plain layout.
            if (runTimeList != null && runTimeList.size() > 0 && runTimeList.get(0).stationRunTimes != null && runTimeList.get(0).stationRunTimes.size() > 0) {
                for (final StationRunTime stationRunTime : runTimeList.get(0).stationRunTimes) {
                    // Only runtimes for the line being shown produce a row; runtimes for other
                    // lines are passed over.
                    if (stationRunTime.lineNo.equals(lineNo)) {
                        directionView = LayoutInflater.from(this).inflate(R.layout.item_line_direction_view_new3, null);
                        TextView tvDirection = directionView.findViewById(R.id.tvDirection);
                        TextView tvNextStName = directionView.findViewById(R.id.tvNextStName);
                        TextView tvNextStNameDesc = directionView.findViewById(R.id.tvNextStNameDesc);
                        final TextView tvArried = directionView.findViewById(R.id.tvArrived);
                        final CountdownViewNormal cvTime = directionView.findViewById(R.id.cvTime);
                        final LinearLayout layCarriage = directionView.findViewById(R.id.layCarriage);
                        TextView tvSection = directionView.findViewById(R.id.tvSection);
                        TextView tvPisLastName = directionView.findViewById(R.id.tvPisLastName);
                        CarriageViewNew carriageView = directionView.findViewById(R.id.carriageNew);
                        carriageView.setColor(R.color.font_gray_33);
                        List<DirectionData> directionData = directionModel.directionData;
                        // The carriage width is the screen width less 20dp, so if 20dp is 60px a
                        // 1080px screen gives 1020px. A direction of "上行" is passed as 2 and any
                        // other value as 1, the same values sent as upOrDown on tap.
                        carriageView.setData(directionData, screenWidth - DensityUtil2.dp2px(this, 20), "上行".equals(directionModel.upDown) ? 2 : 1, station.stName, lineNo, directionModel.lineCongestion);

                        // The carriage strip is shown only when the carriage view reports that it
                        // holds direction data.
                        if (carriageView.hasDirectionData()) {
                            layCarriage.setVisibility(View.VISIBLE);
                        } else {
                            layCarriage.setVisibility(View.GONE);
                        }

                        DetailModelList upStationDetail;
                        // The up direction reads upStationDetail and opens arrival reminding with
                        // upOrDown 2; any other value reads downStationDetail and sends 1.
                        if ("上行".equals(directionModel.upDown)) {
                            upStationDetail = stationRunTime.upStationDetail;
                            directionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lineNo", stationRunTime.lineNo);
                                    bundle.putString("stName", station.stName);
                                    bundle.putInt("upOrDown", 2);
                                    bundle.putString("stNo", stationModel.stationNo);
                                    MetroNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
                                }
                            });
                        } else {
                            upStationDetail = stationRunTime.downStationDetail;
                            directionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lineNo", stationRunTime.lineNo);
                                    bundle.putString("stName", station.stName);
                                    bundle.putInt("upOrDown", 1);
                                    bundle.putString("stNo", stationModel.stationNo);
                                    MetroNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
                                }
                            });
                        }


                        // Only the first arrival in the list drives the countdown and the terminal
                        // text.
                        if (upStationDetail.detailModelList != null && upStationDetail.detailModelList.size() > 0) {
                            DetailModel detailModel = upStationDetail.detailModelList.get(0);
                            // The countdown runs for the gap between the server's current time and
                            // the train's arrival time; when it ends, the row switches to the
                            // arrived label and title.
                            long timeDiff = DateUtils.getTimeDiff(stationRunTime.currentTime, detailModel.arriveTime);
                            cvTime.start(timeDiff);
                            cvTime.setOnCountdownEndListener(new CountdownViewNormal.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownViewNormal cv) {
                                    cv.setVisibility(View.GONE);
                                    tvArried.setVisibility(View.VISIBLE);
                                    carriageView.setTitle(getString(R.string.hasArrive));
                                }
                            });
                            // Counting down is the default state; the check below overrides it
                            // when the train is already due.
                            tvArried.setVisibility(View.GONE);
                            cvTime.setVisibility(View.VISIBLE);
                            carriageView.setTitle(getString(R.string.preArrive));

                            timeDiff = DateUtils.getTimeDiff(stationRunTime.currentTime, detailModel.arriveTime);
                            // A gap of zero or less means the train is due now, so the arrived
                            // label replaces the countdown at once instead of waiting for onEnd.
                            if (timeDiff <= 0) {
                                tvArried.setVisibility(View.VISIBLE);
                                carriageView.setTitle(getString(R.string.hasArrive));
                                cvTime.setVisibility(View.GONE);
                            }

                            // The terminal of the arriving train comes from the arrival detail,
                            // while tvDirection shows the direction model's last station.
                            tvPisLastName.setText(detailModel.endStation);
                            tvDirection.setText(directionModel.lastStName);


                            // An empty next station marks the end of the line, so the end-station
                            // text replaces the next-station name.
                            if (TextUtils.isEmpty(directionModel.nextStname)) {
                                tvNextStNameDesc.setText(getString(R.string.station_is_end));
                                tvNextStName.setVisibility(View.GONE);
                            } else {
                                tvNextStName.setText(directionModel.nextStname);
                            }

                        } else {
                            // Without arrival details the real-time row is dropped and the plain
                            // layout is built instead.
                            directionView = createDirectionView(directionView, directionModel, stationModel, lineNo);
                        }
                    }
                }
            } else {
                directionView = createDirectionView(null, directionModel, stationModel, lineNo);
            }

            // Covers real-time data that holds nothing for lineNo, so every direction still gets a
            // row.
            if (directionView == null) {
                directionView = createDirectionView(directionView, directionModel, stationModel, lineNo);
            }

            // This tvNotice belongs to the row and shadows the banner field of the same name for
            // the rest of the loop.
            TextView tvNotice = directionView.findViewById(R.id.tvNotice);
            View line = directionView.findViewById(R.id.tvBottomLine);
            // The divider under the last row is hidden.
            if (i == stationFirstLastModels.size() - 1) {
                line.setVisibility(View.GONE);
            }

            List<FirstLastTimeModel> firstLastTimeModels = directionModel.firstLastTimeModelList;


            // Each first/last-time model adds one block to the row's layFirst; a null list adds
            // none.
            if (firstLastTimeModels != null) {
                for (FirstLastTimeModel firstLastTimeModel : firstLastTimeModels) {
                    View firstLastView = LayoutInflater.from(this).inflate(R.layout.view_first_last_time, null);
                    LinearLayout layFirst = directionView.findViewById(R.id.layFirst);
                    TextView tvFirstTime = firstLastView.findViewById(R.id.tvStartTime);
                    TextView tvLastTime = firstLastView.findViewById(R.id.tvEndTime);
                    TextView tvTimeStname = firstLastView.findViewById(R.id.tvTimeStname);
                    // The direction label is hidden when the model has no direction text.
                    tvTimeStname.setText("(" + String.format(getString(R.string.line_direction), firstLastTimeModel.direction) + ")");
                    tvTimeStname.setVisibility(TextUtils.isEmpty(firstLastTimeModel.direction) ? View.GONE : View.VISIBLE);
                    tvFirstTime.setText(DateUtils.formatTime(firstLastTimeModel.startTime));
                    // When DateUtils.compareTime gives a negative result for start against end,
                    // the last-train time gets the next-day prefix.
                    if (DateUtils.compareTime(firstLastTimeModel.startTime, firstLastTimeModel.endTime) < 0) {
                        tvLastTime.setText(getString(R.string.next_day) + DateUtils.formatTime(firstLastTimeModel.endTime));
                    } else {
                        tvLastTime.setText(DateUtils.formatTime(firstLastTimeModel.endTime));
                    }
                    layFirst.addView(firstLastView);
                }
            }


            // 找到 TextView
            TextView cntTv = directionView.findViewById(R.id.tvArrived);
            CountdownViewNormal ctNormal = directionView.findViewById(R.id.cvTime);

            // Only rows whose layout holds both the arrived label and the countdown are checked.
            if (cntTv != null && ctNormal != null) {
                // When the presenter's isServiceActive returns true for this direction's
                // first/last times, the row shows the end text in gray in place of a countdown.
                if (presenter.isServiceActive(firstLastTimeModels)) {
                    cntTv.setVisibility(View.VISIBLE);
                    cntTv.setText(getResources().getString(R.string.end));
                    ctNormal.setVisibility(View.GONE);
                    cntTv.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                }
            }

            ll.addView(directionView);

            // trim drops the padding added above, so remarks that are all empty show nothing;
            // otherwise the text goes on the last row and a tap opens it in a dialog.
            if (!TextUtils.isEmpty(buffer.toString().trim())) {
                if (i == stationFirstLastModels.size() - 1) {
                    tvNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(buffer.toString());
                    tvNotice.setOnClickListener(v -> showNoticeDialog(tvNotice, v));
                }
            }
        }
    }

    /**
     * Rebuilds the line tabs and the directions of the selected line. It runs after both the
     * station summary and every run-time result, and it keeps selectedLine rather than resetting
     * to the first tab, so a refresh leaves the user's choice in place.
     */
    private void refreshLines() {
        // The content area is made visible even when no lines have arrived yet.
        mContentLayout.setVisibility(View.VISIBLE);
        if (stationModels == null || stationModels.size() == 0) {
            return;
        }
        mLinesGroup.removeAllViews();
        final Drawable greenDrawable = getResources().getDrawable(R.drawable.line_blue);
        final Drawable grayDrawable = getResources().getDrawable(R.drawable.line_transport);
        // Both underline drawables get the first drawable's intrinsic size, so switching tabs does
        // not change the button height.
        int width = greenDrawable.getIntrinsicWidth();
        int height = greenDrawable.getIntrinsicHeight();
        greenDrawable.setBounds(0, 0, width, height);
        grayDrawable.setBounds(0, 0, width, height);
        int mWidth;
        // One line takes a third of the display width, otherwise the width is split evenly; a
        // 1080px display gives 360px for one line and 270px each for four.
        if (stationModels.size() == 1) {
            mWidth = getDisplayWidth() / 3;
        } else {
            mWidth = getDisplayWidth() / stationModels.size();
        }
        for (int i = 0; i < stationModels.size(); i++) {
            final StationModel stationModel = stationModels.get(i);
            //动态加载布局
            View mItemRadioButtonView = getLayoutInflater().inflate(R.layout.item_radio_button_view, null);
            RadioButton rbLine = (RadioButton) mItemRadioButtonView.findViewById(R.id.rbLine);
            // The index doubles as the view id, so selectLineButton can match the tapped tab and
            // getChildAt(selectedLine) finds it again.
            rbLine.setId(i);
            rbLine.setText(stationModel.lineNameShort);
            rbLine.setLayoutParams(new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The first tab starts checked; selectLineButton below then moves the check to
            // selectedLine.
            if (i == 0) {
                rbLine.setChecked(true);
                rbLine.setCompoundDrawables(null, null, null, greenDrawable);
            } else {
                rbLine.setCompoundDrawables(null, null, null, grayDrawable);
            }
            mLinesGroup.addView(rbLine);

            // Copied into an effectively final local so the lambda captures this tab's index.
            int selected = i;

            rbLine.setOnClickListener(v -> onLineSelected(selected, greenDrawable, grayDrawable, stationModel, v));
        }

        // selectedLine must still be within stationModels, since it indexes both the tabs and the
        // list.
        selectLineButton((RadioButton) mLinesGroup.getChildAt(selectedLine), greenDrawable, grayDrawable);
        fillDirections(mDirectionsLayout, stationModels.get(selectedLine), stationModels.get(selectedLine).lineNo);
        // clickLine records the shown line on the station object that the facility, layer and
        // toilet screens receive.
        station.clickLine = stationModels.get(selectedLine).lineNo;
    }

    /**
     * Routes taps on the action buttons. Route requests use "longitude,latitude" strings:
     * start-here sends the station as start with an empty destination, and go-here sends the POI
     * as start and the station as end; both do nothing until location is known. The two status
     * icons open the tip popup.
     */
    @OnClick({R.id.ivAllSupport, R.id.ivStatus, R.id.tvEnterPassage, R.id.tvGotoHere, R.id.tvMoreInfo, R.id.tvRunningTime, R.id.tvStartHere, R.id.tvStationFacility, R.id.tvStationLayer, R.id.tvToilet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEnterPassage:
                if (station != null) {
                    MetroNavigator.openEnterPassageInfo(this, station.stName);
                }
                break;
            case R.id.tvStationFacility:
                MetroNavigator.openStationFacility(this, station);
                break;
            case R.id.tvStationLayer:
                MetroNavigator.openStationLevelDiagram(this, station);
                break;
            case R.id.tvToilet:
                MetroNavigator.openToiletInfo(this, station);
                break;
            case R.id.tvStartHere:
                if (location != null) {
                    MetroNavigator.openRecommendRoute(this, new RoutePlaningReq(station.stName, location.getLongitude() + "," + location.getLatitude(), "", ""));
                }
                break;
            case R.id.tvGotoHere:
                if (location != null && poiItem != null) {
                    String start = poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude();
                    String end = location.getLongitude() + "," + location.getLatitude();
                    MetroNavigator.openRecommendRoute(this, new RoutePlaningReq(poiItem.toString(), start, station.stName, end));
                }
                break;
            case R.id.ivStatus:
            case R.id.ivAllSupport:
                showPop(view);
                break;
            case R.id.tvRunningTime:
                MetroNavigator.openBusTime(this, simpleRsp);
                break;
            case R.id.tvMoreInfo:
                MetroNavigator.openInfoList(this);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the row's notice text in a MessageDialog titled with the notice string.
     */
    private void showNoticeDialog(TextView tv, View v) {
        new MessageDialog(this, getString(R.string.notice),
                tv.getText().toString(), false, null).show();
    }

    /**
     * Remembers the tab index so later refreshes keep it, then redraws the underlines and the
     * directions for that line.
     */
    private void onLineSelected(int position, Drawable greenDrawable, Drawable grayDrawable, StationModel stationModel, View v) {
        selectedLine = position;
        selectLineButton(v, greenDrawable, grayDrawable);
        fillDirections(mDirectionsLayout, stationModel, stationModel.lineNo);
        station.clickLine = stationModel.lineNo;
    }

    /**
     * Reloads the station summary on the main thread after a login event; the event's flag is not
     * inspected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent loginEvent) {
        if (station != null) {
            presenter.refresh(station.stName);
        }
    }

    /**
     * Index of the chosen line tab; starts at 0 and is changed only by onLineSelected.
     */
    private int selectedLine;

    /**
     * Screen width in pixels, read in initView and used to size carriage views.
     */
    private int screenWidth;

    /**
     * Sets up the map, its marker tap handler and the info list. The map starts at a fixed point
     * at zoom 17 with only zooming allowed; moveMapTo later animates it to the station.
     */
    @Override
    public void initView() {
        // Failures while setting up the map are swallowed so the rest of the screen still
        // initialises.
        try {
            screenWidth = ScreenUtils.getScreenWidth(this);
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setScrollGesturesEnabled(false);//设置地图是否可以手动滑动
            uiSettings.setZoomGesturesEnabled(true);//设置地图是否可以通过双指缩放
            uiSettings.setTiltGesturesEnabled(false);//设置地图是否可以倾斜
            uiSettings.setRotateGesturesEnabled(false);//设置地图是否可以旋转
            LatLng zoomCenterLatLng = new LatLng(31.112312, 121.171232);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(zoomCenterLatLng, 17));
        } catch (Exception e) {
        }

        // A marker tap turns its position into a "longitude,latitude" string and opens the
        // navigation dialog for it; returning true tells the map the tap is handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            Disposable disposable;

            @Override
            public boolean onMarkerClick(Marker marker) {
                Observable.just(marker)
                        .map(marker1 -> marker.getPosition())
                        .map(latLng -> latLng.longitude + "," + latLng.latitude)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // A still-running earlier subscription is disposed before this one
                                // is kept; Observable.just completes synchronously, so onComplete
                                // usually clears the field again right away.
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                                disposable = d;
                            }

                            @Override
                            public void onNext(String s) {
                                RecommendRouteAct.showNavigationDialog(StationDetailsActivity.this,
                                        s);
                            }

                            @Override
                            public void onError(Throwable e) {
                                disposable = null;
                            }

                            @Override
                            public void onComplete() {
                                disposable = null;
                            }
                        });

                return true;
            }
        });

        // Each info card shows a rounded image with radius 5, the title, and two optional texts,
        // each hidden when empty.
        infoAdapter = new BaseQuickAdapter<TInfo, BaseViewHolder>(R.layout.item_home_info_view, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, TInfo item) {
                ImageView imgInfo = helper.getView(R.id.imgInfo);
                ImageLoader2.loadRounded(StationDetailsActivity.this, imgInfo, item.imageUrl,
                        5);
                helper.setText(R.id.tvInfoTitle, item.infoTitle)
                        .setText(R.id.tvTinyTitle, !StringUtils.isEmpty(item.titleContent) ?
                                item.titleContent : "")
                        .setText(R.id.tvInfoType, !StringUtils.isEmpty(item.tinyTitle) ?
                                item.tinyTitle : "")
                        .setVisible(R.id.tvInfoType, !StringUtils.isEmpty(item.tinyTitle))
                        .setVisible(R.id.tvTinyTitle, !StringUtils.isEmpty(item.titleContent));
            }
        };
        // A card tap goes to onInfoItemClick, which asks the presenter for that item by its id.
        infoAdapter.setOnItemClickListener((adapter, view, position) -> onInfoItemClick(adapter,
                view, position));
        recyInfo.setLayoutManager(new LinearLayoutManager(this));
        recyInfo.setAdapter(infoAdapter);
    }

    @Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        // The map view needs the saved state passed on in onCreate. onResume, onPause,
        // onSaveInstanceState and onDestroy send the matching lifecycle calls.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Locating is requested first; then, only when the Station extra is present, the title is set
     * and the detail, ad, summary, nearby-station search and run-time polling are started for the
     * station name.
     */
    @Override
    public void initData() {
        // locate current position
        presenter.locateStation();

        // load station info
        station = (Station) MetroNavigator.getSerializableExtra2(this);
        if (station != null) {
            setActivityTitle(station.stName);
            presenter.loadStationDetail(station.stName);
            presenter.loadStationAd(station.stName);
            presenter.refresh(station.stName);
            // 查询周边站点
            presenter.searchNearbyStation(station.lines, station.stName);
            // 开启刷新
            presenter.startRunTimePolling(station.stName);
        }
        String arriveTimeStatus = SharePreferenceUtils.getString("ArriveTimeStatus");
        if (!TextUtils.isEmpty(arriveTimeStatus)) {
            if (arriveTimeStatus.equals("off")) {

            }
        }
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * Width of the default display in pixels, used to size the line tabs.
     */
    public int getDisplayWidth() {
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Checks the tab whose id equals v's id and gives it the first drawable as its underline;
     * every other tab gets the second. Since tab ids are their indexes, v must be a tab or carry a
     * tab's id.
     */
    public void selectLineButton(View v, Drawable green, Drawable gray) {
        for (int i = 0; i < mLinesGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) mLinesGroup.getChildAt(i);
            if (rb.getId() == v.getId()) {
                rb.setChecked(true);
                rb.setCompoundDrawables(null, null, null, green);
            } else {
                rb.setCompoundDrawables(null, null, null, gray);
            }
        }
    }

    /**
     * 在地图上显示站点标记
     */
    private void addMarker(LatLonPoint latLonPoint) {
        // Converts the point to a map LatLng with latitude first, pairs it with fresh
        // MarkerOptions through StationMarkerBiFunction on the io scheduler, and adds the marker
        // on the main thread. Errors are dropped, so a failure leaves the map without a marker.
        Observable.just(latLonPoint)
                .map(latLng -> new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())).zipWith(Observable.just(new
                MarkerOptions()), new StationMarkerBiFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarkerOptions>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MarkerOptions markerOptions) {
                        aMap.addMarker(markerOptions);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the given options in place and returns that same instance.
     */
    public MarkerOptions createMarkerOptions(LatLng latLng, MarkerOptions markerOptions) {
        setMarkerIcon(latLng, markerOptions);
        return markerOptions;
    }

    /**
     * 设置覆盖物的位置和图标
     */
    private MarkerOptions setMarkerIcon(LatLng latLng, MarkerOptions markerOption) {
        // The icon bitmap is decoded from the resource on every call.
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources
                (), R.drawable.ic_bus_blue)));
        return markerOption;
    }

    /**
     * Stores the station position for the route and collect actions, asks for coupons near it,
     * animates to zoom 18 and drops a marker. station must already be set, since its name goes
     * into the coupon query.
     */
    @Override
    public void moveMapTo(LatLonPoint destination) {
        location = destination;
        // Coordinates are sent as strings, longitude before latitude.
        presenter.loadDiscount(station.stName, destination.getLongitude() + "", destination
                .getLatitude() + "", "3");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtils.convertToLatLng
                (destination), 18));
        addMarker(destination);
    }

    @Override
    public void showStationSimple(StationSimpleRsp stationSimpleRsp) {

        if (TextUtils.equals("1", stationSimpleRsp.isCollected)) {
            updateCollectIcon(true);
        } else {
            updateCollectIcon(false);
        }

        // Both fields are set before refreshLines, which reads stationModels; the collect and
        // running-time actions read simpleRsp later.
        stationModels = stationSimpleRsp.stationModelList;
        simpleRsp = stationSimpleRsp;
        refreshLines();

        StatusTip statusTip = new StatusTip();
        // A limit of "封站" shows the blocking icon, any other non-empty limit the crowded icon, and
        // an empty one the normal icon.
        if (!TextUtils.isEmpty(stationSimpleRsp.limit)) {
            if ("封站".equals(stationSimpleRsp.limit)) {
                ivStatus.setImageResource(R.drawable.ic_blocking);
                // 封站
                statusTip.text = "当前站点封站中";
            } else {
                ivStatus.setImageResource(R.drawable.ic_corwed);
                statusTip.text = "目前站点部分出入口限流，进站较缓";
            }
        } else {
            ivStatus.setImageResource(R.drawable.ic_inout);
            statusTip.text = "当前站点进出站正常";
        }

        ivStatus.setTag(statusTip);

        // An empty open value shows the some-gates icon; any non-empty value shows the all-gates
        // icon.
        if (TextUtils.isEmpty(stationSimpleRsp.open)) {
            ivAllSupport.setImageResource(R.drawable.ic_somecan);
            statusTip = new StatusTip();
            statusTip.text = "部分闸机支持刷码乘车";
            ivAllSupport.setTag(statusTip);

        } else {
            ivAllSupport.setImageResource(R.drawable.ic_allcan);
            statusTip = new StatusTip();
            statusTip.text = "全站闸机支持刷码乘车";
            ivAllSupport.setTag(statusTip);

        }
    }

    /**
     * Asks the presenter to bind Alipay with the stored delivery token.
     */
    @Override
    public void showNetworkError() {
        presenter.bindAlipay(AppUserInfoUitl.getInstance().getDeliveryToken());
    }

    /**
     * Each new run-time result replaces the old one and redraws, keeping the chosen tab.
     */
    @Override
    public void showRunTimes(List<StationRunTimeModelList> stationRunTimeModelLists) {
        this.runTimeList = stationRunTimeModelLists;
        refreshLines();
    }

    /**
     * Shows the authorization-success toast.
     */
    @Override
    public void showNoData() {
        showToast(getString(R.string.authorization_success));

    }

    /**
     * Builds the plain direction row used when no arrival data fits: carriage strip, direction or
     * ring text, next station, tap target and the next planned train time. A new row is inflated
     * on every call.
     */
    public View createDirectionView(View view, StationFirstLastModel directionModel, StationModel stationModel, String lineNo) {
        View directionView = LayoutInflater.from(this).inflate(R.layout.item_line_direction_view, null);
        TextView tvNextStName = directionView.findViewById(R.id.tvNextStName);
        TextView tvNextStNameDesc = directionView.findViewById(R.id.tvNextStNameDesc);
        // The variables are crossed against the ids: tvDirection holds the view with id
        // tvDirectionDesc, and tvDirectionDesc holds the one with id tvDirection.
        TextView tvDirection = directionView.findViewById(R.id.tvDirectionDesc);
        TextView tvDirectionDesc = directionView.findViewById(R.id.tvDirection);

        LinearLayout layCarriage = directionView.findViewById(R.id.layCarriage);
        CarriageViewNew carriageView = directionView.findViewById(R.id.carriageNew);
        carriageView.setColor(R.color.font_gray_33);
        carriageView.setData(directionModel.directionData,
                screenWidth - DensityUtil2.dp2px(this, 20),
                "上行".equals(directionModel.upDown) ? 2 : 1,
                station.stName, lineNo, directionModel.lineCongestion);

        if (carriageView.hasDirectionData()) {
            layCarriage.setVisibility(View.VISIBLE);
        } else {
            layCarriage.setVisibility(View.GONE);
        }

        // With no last station name, the view with id tvDirectionDesc is hidden and the other
        // shows the inner ring when upDown equals the direction_up string, otherwise the outer
        // ring; with a name, it shows the name.
        if (TextUtils.isEmpty(directionModel.lastStName)) {
            tvDirection.setVisibility(View.GONE);
            // 环线显示内圈或外圈
            if (TextUtils.equals(directionModel.upDown, getString(R.string.direction_up))) {
                tvDirectionDesc.setText(getString(R.string.inner_ring));
            } else {
                tvDirectionDesc.setText(getString(R.string.outer_ring));
            }
        } else {
            tvDirectionDesc.setText(directionModel.lastStName);
        }

        // 判断最后一站
        if (TextUtils.isEmpty(directionModel.nextStname)) {
            tvNextStNameDesc.setText(getString(R.string.station_is_end));
            tvNextStName.setVisibility(View.GONE);

        } else {
            tvNextStName.setText(directionModel.nextStname);
        }

        // This up check compares with the direction_up string; up opens arrival reminding with
        // upOrDown 2 and anything else with 1.
        if (TextUtils.equals(directionModel.upDown, getString(R.string.direction_up))) {
            directionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lineNo", lineNo);
                    bundle.putString("stName", station.stName);
                    bundle.putInt("upOrDown", 2);
                    bundle.putString("stNo", stationModel.stationNo);
                    MetroNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
                }
            });
        } else {
            directionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lineNo", lineNo);
                    bundle.putString("stName", station.stName);
                    bundle.putInt("upOrDown", 1);
                    bundle.putString("stNo", stationModel.stationNo);
                    MetroNavigator.openArrivalReminding(StationDetailsActivity.this, bundle);
                }
            });
        }


        //下一班
        try {
            // Any exception while filling the next-train time is swallowed and the row is still
            // returned.
            TextView tvNextTime = directionView.findViewById(R.id.tvNextTime);
            TextView tvNextTimeTips = directionView.findViewById(R.id.tvNextTimeTips);
            StationPlanRunTimeModel stationPlanRunTimeModel = directionModel.stationPlanRunTimeModel;
            if (stationPlanRunTimeModel != null) {
                // near may hold several comma-separated times; only the first is formatted, so
                // "a,b" shows the formatted a.
                if (!TextUtils.isEmpty(stationPlanRunTimeModel.near)) {
                    tvNextTime.setText(DateUtils.formatTime(directionModel
                            .stationPlanRunTimeModel.near.split(",")[0]));
                } else {
                    // For line CF the next-time text keeps what the layout provides, while other
                    // lines blank it; the tips label is hidden either way when there is no planned
                    // time.
                    if (!TextUtils.equals("CF", lineNo)) {
                        tvNextTime.setText("");
                    }
                    tvNextTimeTips.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.equals("CF", lineNo)) {
                    tvNextTime.setText("");
                }

                tvNextTimeTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        return directionView;
    }

    /**
     * Replaces the coupon list and redraws it.
     */
    @Override
    public void showDiscount(DiscountRes discounts) {
        this.discounts = discounts.discountList;
        fillDiscounts(mDiscountLayout, this.discounts);
    }

    /**
     * Coupon loading failed: the heading is hidden and all coupon rows are removed.
     */
    @Override
    public void showDataError() {
        mTvNearlyDiscount.setVisibility(View.GONE);
        mDiscountLayout.removeAllViews();
    }

    /**
     * Rebuilds one row per coupon. The heading is shown only for a non-empty list; for a null or
     * empty list the rows are cleared and the heading keeps its current visibility.
     */
    private void fillDiscounts(LinearLayout linearLayout, ArrayList<Discount> discountList) {
        linearLayout.removeAllViews();
        if (discountList == null || discountList.size() == 0) {
            return;
        }

        /*
         * 车站周边的优惠活动类型
         * cash :现金券
         * exchange :兑换券
         * discount :折扣券
         * limit_reduce_cash
         * */

        mTvNearlyDiscount.setVisibility(View.VISIBLE);

        for (Discount discount : discountList) {
            View discountView = LayoutInflater.from(this).inflate(R.layout.item_discount_info_view, null);
            TextView tvSellerName = discountView.findViewById(R.id.tvSellerName);
            TextView tvSellerAddress = discountView.findViewById(R.id.tvSellerAddress);
            TextView tvSellerDiscount = discountView.findViewById(R.id.tvSellerDiscount);
            TextView tvUseRule = discountView.findViewById(R.id.tvUseRule);


            tvSellerName.setText(discount.itemName);
            // Address line: station name, the around string, then the coupon's distance.
            tvSellerAddress.setText(station.stName + getString(R.string.around) + discount.distance);


            if (TextUtils.equals("cash", discount.type)) {//现金
                tvSellerDiscount.setText(discount.price + getString(R.string.yuan));
                // A missing condition or the literal text "null" shows no rule.
                if (TextUtils.isEmpty(discount.applyCondition) ||
                        TextUtils.equals("null", discount.applyCondition)) {
                    tvUseRule.setText("");
                } else {
                    tvUseRule.setText(discount.applyCondition);
                }
            } else if (TextUtils.equals("discount", discount.type)) {//折扣
                // The rate is multiplied by ten and shown with one decimal, so "0.85" gives 8.5; a
                // value that fails to parse, null included, gives 1.0.
                double discountNum = 1;
                try {
                    discountNum = Double.parseDouble(discount.discount);
                    discountNum *= 10;
                } catch (Exception e) {
                    discountNum = 1;
                }
                tvSellerDiscount.setText(String.format("%.1f", discountNum) + getString(R.string.zhe));
                tvUseRule.setText("");
            } else if (TextUtils.equals("exchange", discount.type)) {//兑换券
                // Exchange coupons show neither a value nor a rule.
                tvSellerDiscount.setText("");
                tvUseRule.setText("");
            } else if (TextUtils.equals("limit_reduce_cash", discount.type)) {
                tvSellerDiscount.setText( discount.price + getString(R.string.yuan));
                tvUseRule.setText(String.format(getString(R.string.cost_price), discount.originalPrice));
            }

            ImageView imgSellerIcon = discountView.findViewById(R.id.imgSellerIcon);

            ImageLoader2.load(this, imgSellerIcon, discount.imageUrl);
            TextView tvGetCount = discountView.findViewById(R.id.tvGetCoupon);
            // The tap handler captures this loop's discount, so each row claims its own coupon.
            tvGetCount.setOnClickListener((v) -> onCouponClick(discount, v));

            linearLayout.addView(discountView);
        }

    }

    /**
     * Logged-in users exchange the coupon at once; others get a dialog whose confirm opens login.
     */
    private void onCouponClick(Discount discount, View v) {
        if (AppUserInfoUitl.getInstance().isLogin()) {
            // 兑换
            presenter.exchangeDiscount(discount);
        } else {
            new MessageDialog(this, getString(R.string.notice),
                    getString(R.string.un_login_notice), true,
                    () -> jumpToLoginFromCoupon())
                    .show();
        }
    }


    @BindView(R.id.tvMoreInfo)
    TextView tvMoreInfo;
    /**
     * Status icons: showStationSimple sets their images and StatusTip tags, and taps go to
     * showPop.
     */
    @BindView(R.id.ivAllSupport)
    ImageView ivAllSupport;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;

    /**
     * Opens an info item: its URL in the web screen with a login check when present, otherwise its
     * short content as HTML; with neither, or a null detail, nothing opens.
     */
    @Override
    public void showDirectionInfo(TInfoModel infoDetail) {
        if (infoDetail != null && infoDetail.informationDetail != null) {
            // 跳到H5界面展示
            if (!TextUtils.isEmpty(infoDetail.informationDetail.infoUrl)) {
                MetroNavigator.openH5WithLoginCheck(this, infoDetail.informationDetail.infoTitle,
                        infoDetail.informationDetail.infoUrl);
            } else if (!TextUtils.isEmpty(infoDetail.informationDetail.tinyContent)) {
                MetroNavigator.openHtml(this, new HtmlBean(infoDetail.informationDetail.infoTitle,
                        infoDetail.informationDetail.tinyContent));
            }
        }
    }

    @Override
    public void showInfoDetail(TInfoModel infoDetail) {
        // Marks the info as loaded before showing the card, so later hideLoading calls take the
        // indicator down.
        infoLoaded = true;
        showInfoHead(getWindow().getDecorView(), infoDetail.tInfoModel);
    }

    /**
     * Failure codes 2007, 2008 and 2009 post a logged-out LoginEvent and offer login;
     * ALIPAY_NOT_LOGIN and 2024 offer Alipay login again; any other code shows errMsg.
     * onLoginSuccess does not read the event's flag.
     */
    @Override
    public void showLineDirection(String failCode, String errMsg) {
        if (TextUtils.equals("2007", failCode) || TextUtils.equals("2008",
                failCode) || TextUtils.equals("2009", failCode)) {
            EventBus.getDefault().post(new AppEvents.LoginEvent(false));
            new MessageDialog(this, getString(R.string.login), getString(R.string.login_overdue), true, () -> jumpToLogin()).show();
        } else if (TextUtils.equals("ALIPAY_NOT_LOGIN", failCode) || TextUtils.equals("2024", failCode)) {
            new MessageDialog(this, getString(R.string.notice), getString(R.string.use_alipay_login), true, () -> retryAlipayLogin()).show();
        } else {
            showToast(errMsg);
        }
    }

    /**
     * Asks the presenter to load the Alipay sign again.
     */
    private void retryAlipayLogin() {
        // 重新登录
        presenter.loadAlipaySign();
    }

    private void jumpToLogin() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    /**
     * Creates an Alipay AuthTask bound to this activity and hands it to the presenter for
     * authorization.
     */
    @Override
    public void hideLoading3() {
        AuthTask authTask = new AuthTask(this);
        presenter.alipayAuth(authTask);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showPoiMarker(PoiItem poiItem) {
        // Stores the POI for the go-here action; no marker is drawn here.
        this.poiItem = poiItem;
    }

    @Override
    public void hideNotice() {
        // Shows the success toast built from the success format and receive_success.
        showToast(String.format(getString(R.string.success), getString(R.string.receive_success)));
    }

    /**
     * Shows a one-item info list, or hides the header when tInfo is null. A new list is made each
     * time and handed to the adapter, so infoList and the adapter data stay the same object.
     */
    public void showInfoHead(View view, TInfo tInfo) {
        if (tInfo == null) {
            infoHeadLayout.setVisibility(View.GONE);
            return;
        }
        infoHeadLayout.setVisibility(View.VISIBLE);
        infoList = new ArrayList<>();
        infoList.add(tInfo);
        infoAdapter.setNewData(infoList);
    }


    /**
     * Tip attached as a tag to each status icon and read back by showPop; a non-empty clickUrl
     * makes the tip text open that page.
     */
    class StatusTip {
        public String text;
        public String clickUrl;
    }

    /**
     * 更新收藏图标
     */
    private void updateCollectIcon(boolean collected) {
        // The toolbar click captures the current state, so every state change must call this again
        // to swap both the icon and its action.
        int imgRes = collected ? R.drawable.ic_collect : R.drawable.ic_un_collect;
        setActivityRightImg(getResources().getDrawable(imgRes), v ->
                onCollectClick(collected, v));
    }

    /**
     * Not logged in: a dialog offers login. Logged in: nothing happens until station and location
     * are known; then a collected station is cancelled with the collect id from simpleRsp,
     * otherwise it is collected with its name, number, "longitude,latitude" and lines.
     */
    private void onCollectClick(boolean collected, View v) {
        if (!AppUserInfoUitl.getInstance().isLogin()) {
            new MessageDialog(this, getString(R.string.notice),
                    getString(R.string.un_login_notice), true,
                    () -> jumpToLoginFromCollect())
                    .show();
        } else {
            if (station != null && location != null) {
                if (collected) {
                    presenter.cancelCollectStation("01", simpleRsp.stationCollectId);
                } else {
                    presenter.collectStation(station.stName, station.stNo,
                            location.getLongitude() + "," +
                                    location.getLatitude(), station.lines);
                }
            }
        }
    }

    private void jumpToLoginFromCollect() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    /**
     * Runs after a successful collect: toast, collected icon, and a CollectEvent for other
     * listeners.
     */
    @Override
    public void resetView() {
        showToast(getString(R.string.collect_success));
        updateCollectIcon(true);
        EventBus.getDefault().post(new AppEvents.CollectEvent(""));
    }

    private void jumpToLoginFromCoupon() {
        MetroNavigator.openLoginOrPhonePermission(this);
    }

    /**
     * Runs after a collection is cancelled: toast, uncollected icon, and a CollectEvent.
     */
    @Override
    public void hideDiscount() {
        showToast(getString(R.string.collect_cancel));
        updateCollectIcon(false);
        EventBus.getDefault().post(new AppEvents.CollectEvent(""));
    }

    /**
     * Looks the item up in infoList by position and asks the presenter for it by info id.
     */
    private void onInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        TInfo tInfo = infoList.get(position);
        presenter.loadTInfoByCode(tInfo.infoId);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The map is destroyed and the timer is cancelled in onDestroy, so they happen however the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // TimeCountUtil.cancel is called on the class, so it stops its timer whether or not this
        // screen started it.
        TimeCountUtil.cancel();
        super.onDestroy();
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
    public void hideLoading() {
        // 资讯加载完成后才隐藏加载框
        if (infoLoaded) {
            super.hideLoading();
        }
    }

    /**
     * Shows the tapped icon's tip: the StatusTip tag's text goes into tvAlarm, a 15dp arrow popup
     * appears below the icon offset 2dp across and 4dp down, and tvAlarm is hidden again when the
     * popup closes. Focus, outside touch and a background drawable let a tap outside dismiss it.
     */
    public void showPop(View pView) {
        // The arrow image is created once and reused for every popup.
        if (arrowView == null) {
            arrowView = new ImageView(getContext());
        }
        final StatusTip status = (StatusTip) pView.getTag();
        // Without a tag, the text and click handler of the previous tip stay on tvAlarm.
        if (status != null) {
            tvAlarm.
                    setText(status.text);
            tvAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(status.clickUrl)) {
                        MetroNavigator.openH5WithLoginCheck(StationDetailsActivity.this,"",status.clickUrl);
                    }
                }
            });
        }


        arrowView.setImageResource(R.drawable.yellowtriangle);
        // A new popup is made on every tap.
        popupWindow = new PopupWindow(arrowView, DensityUtil2.dp2px(getContext(), 15),
                DensityUtil2.dp2px(getContext(), 15));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            tvAlarm.setVisibility(View.GONE);
        } else {
            popupWindow.showAsDropDown(pView, DensityUtil2.dp2px(getContext(), 2),
                    DensityUtil2.dp2px(getContext(), 4));
            tvAlarm.setVisibility(View.VISIBLE);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAlarm.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Current arrow popup, replaced on every showPop call.
     */
    private PopupWindow popupWindow;
    private ImageView arrowView;


    /**
     * Tip text under the status icons, visible only while the arrow popup is showing.
     */
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
}
