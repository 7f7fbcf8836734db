/*
 * Runs the trip tab: a pull-to-refresh list of stations, framed by a header (promo image, notice
 * ticker, start and end fields, home and company shortcuts, latest reminder) and a footer (feature
 * links, ad banner). The injected presenter does the loading and replies through the
 * GoOutSearchView show methods. EventBus events bring back picked points, login results and
 * changed reminders or collections. pendingPosType remembers which field a station search was
 * opened for, so the returned point lands in the right place. initView must run before any show
 * callback or onResume, because those use the views it creates.
 */
package com.app.shanghai.metro.ui.goout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import abc.util.ActivityCloser;
import app.di.ViewInjector;
import abc.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.NetworkImageViewCircleHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出行界面
 */
public class TripFragment extends BaseFragment implements GoOutSearchView, View.OnClickListener {
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolBar)
    LinearLayout mToolBar;
    @BindView(R.id.mLine)
    View mLine;

    /**
     * Not bound by annotation; initView looks it up.
     */
    RecyclerView recyclerView;

    private ImageView headImageView;
    private ConvenientBanner slideBanner;
    private TextView nearStationView;
    private StationInfoAdapter stationAdapter;
    private TextView startPosView;
    private TextView endPosView;
    /**
     * searchPoint comes from the latest showTip. startPoint and endPoint are what searchRoute
     * sends, and swapStartEnd keeps them paired with the texts of the two position views.
     */
    private SearchPointBean startPoint, endPoint, searchPoint;
    private ScrollTextView noticeView;
    private ImageView headImage;
    GoOutSearchPresenter presenter;
    /**
     * 1 means the next picked point fills the start field, 2 the end field, and 0 means neither,
     * so setTipInfo ignores the pick.
     */
    private int pendingPosType;
    private ArrayList<Station> stations;
    /**
     * Only the first record from showLines is kept; the reminder entry in the header opens it.
     */
    private lineCollect remind;
    private TextView remindTimeView, tripRouteView;
    private LinearLayout remindLayout;
    private ImageView redDot;
    /**
     * showStationCollects fills homeCollect from flag "01" and companyCollect from flag "02".
     * While either is null, its shortcut shows a missing-address dialog instead of searching.
     */
    private stationCollect homeCollect;
    private stationCollect companyCollect;

    @Override
    public void initData(Bundle savedInstanceState) {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be injected here. attachView registers this fragment as the view
        // the presenter reports back to.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView(View contentView) {
        // Taken from each new content view, so a recreated view's list is the one set up below.
        recyclerView = contentView.findViewById(R.id.recyclerView);
        //下拉刷新
        mPullToRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads notices and location, and reminders only for a logged-in user.
                // The spinner is stopped later by showStations or onError, not here.
                presenter.loadNotices();
                presenter.requestLocation();
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    presenter.loadRemindList();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The RecyclerView's parent is passed only for layout params, with attach false. The view
        // joins the list as the adapter header at the end of initView.
        View include_trip_head = mContext.getLayoutInflater().inflate(R.layout.include_trip_head, null != recyclerView.getParent() ? (ViewGroup) recyclerView.getParent() : null, false);
        headImage = include_trip_head.findViewById(R.id.imgTripHead);
        noticeView = include_trip_head.findViewById(R.id.scrollNoticeView);
        nearStationView = include_trip_head.findViewById(R.id.tvNearStation);
        startPosView = include_trip_head.findViewById(R.id.tvStartPos);
        endPosView = include_trip_head.findViewById(R.id.tvEndPos);
        headImageView = include_trip_head.findViewById(R.id.imgTripHead);
        // The cached advert may be null. In that case Glide gets an empty string and the click
        // listener below is not set.
        AdvertItem pictureCache = MainActivity.instance.getPictureCache();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headImageView.getLayoutParams();
        // The height is kept at screen width divided by 2.41; for example, a 1080 px wide screen
        // gives (int) 448.1 = 448 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) / 2.41);
        headImageView.setLayoutParams(layoutParams);
        DrawableTypeRequest load = Glide.with(mContext).load(null != pictureCache ? pictureCache.getImageUrl() : "");
        load.placeholder(R.drawable.ic_trip_banner);
        load.diskCacheStrategy(DiskCacheStrategy.ALL);
        load.centerCrop();
        load.into(headImageView);
        // The head image is clickable only when the cached advert has a non-empty link.
        if (null != pictureCache && !TextUtils.isEmpty(pictureCache.getLinkUrl())) {
            headImageView.setOnClickListener(v -> onHeadImageClick(pictureCache, v));
        }
        include_trip_head.findViewById(R.id.tvHomeAddr).setOnClickListener(this);
        include_trip_head.findViewById(R.id.tvCompanyAddr).setOnClickListener(this);
        include_trip_head.findViewById(R.id.scrollNoticeView).setOnClickListener(this);
        include_trip_head.findViewById(R.id.tvStartPos).setOnClickListener(this);
        include_trip_head.findViewById(R.id.tvEndPos).setOnClickListener(this);
        include_trip_head.findViewById(R.id.tvStartTime).setOnClickListener(this);
        include_trip_head.findViewById(R.id.tvTripPreference).setOnClickListener(this);
        include_trip_head.findViewById(R.id.imgChangePos).setOnClickListener(this);
        include_trip_head.findViewById(R.id.tvSearch).setOnClickListener(this);

        remindLayout = include_trip_head.findViewById(R.id.remindLayout);
        remindTimeView = include_trip_head.findViewById(R.id.tvRemindTime);
        tripRouteView = include_trip_head.findViewById(R.id.tvTripRoute);
        include_trip_head.findViewById(R.id.tvMoreRemind).setOnClickListener(this);
        include_trip_head.findViewById(R.id.layTripRemind).setOnClickListener(this);

        // The adapter is built over whatever stations holds at this moment. Row taps open details
        // through the stations field.
        stationAdapter = new StationInfoAdapter(stations);
        stationAdapter.setOnItemClickListener((adapter, view, position) -> onStationItemClick(adapter, view, position));
        recyclerView.setAdapter(stationAdapter);
        recyclerView.addOnScrollListener(new ToolbarScrollListener());
        // scrollRange is the distance over which the toolbar fades in. It is the difference
        // between the two values ActivityCloser.getViewY returns for the head image and the
        // toolbar, taken once here.
        scrollRange = ActivityCloser.getViewY(headImage) - ActivityCloser.getViewY(mToolBar);
        View include_trip_foot = mContext.getLayoutInflater().inflate(R.layout.include_trip_foot, null != recyclerView.getParent() ? (ViewGroup) recyclerView.getParent() : null, false);
        include_trip_foot.findViewById(R.id.tvNearRecommend).setOnClickListener(this);
        include_trip_foot.findViewById(R.id.tvRunSituation).setOnClickListener(this);
        include_trip_foot.findViewById(R.id.tvStationInfo).setOnClickListener(this);
        include_trip_foot.findViewById(R.id.tvToilet).setOnClickListener(this);
        include_trip_foot.findViewById(R.id.tvLineList).setOnClickListener(this);
        redDot = include_trip_foot.findViewById(R.id.ivRed);
        slideBanner = include_trip_foot.findViewById(R.id.slideImage);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Header and footer are added after the adapter is attached, so the station rows sit
        // between them.
        stationAdapter.addHeaderView(include_trip_head);
        stationAdapter.addFooterView(include_trip_foot);
    }

    /**
     * Texts are compared, not points. When both fields show the same text, including both empty,
     * nothing changes. Otherwise texts and points are swapped together so each label still matches
     * its point.
     */
    private void swapStartEnd() {
        String startPos = startPosView.getText().toString();
        String endPos = endPosView.getText().toString();
        if (TextUtils.equals(startPos, endPos)) return;
        SearchPointBean temp = startPoint;
        SearchPointBean temp2 = endPoint;
        startPosView.setText(endPos);
        endPosView.setText(startPos);
        startPoint = temp2;
        endPoint = temp;
    }

    /**
     * Opens the advert link with an empty title, going through the login check in MetroNavigator.
     */
    private void onHeadImageClick(AdvertItem pictureCache, View v) {
        MetroNavigator.openH5WithLoginCheck(mContext, "", pictureCache.getLinkUrl());
    }

    private void onStationItemClick(BaseQuickAdapter adapter, View view, int position) {
        MetroNavigator.openStationDetails(mContext, stations.get(position));
    }

    private void onHomeAddressMissing() {
        MetroNavigator.openCollection(mContext);
    }

    private void onHomeLoginRequired() {
        MetroNavigator.openLoginOrPhonePermission(mContext);
    }

    private void onCompanyAddressMissing() {
        MetroNavigator.openCollection(mContext);
    }

    private void onCompanyLoginRequired() {
        MetroNavigator.openLoginOrPhonePermission(mContext);
    }

    /**
     * Fades the toolbar in as the list scrolls. scrollOffset sums every dy, and below scrollRange
     * the background alpha is offset * 255 / range. For example, with range 400 and offset 100:
     * alpha 63, title color argb(255, 192, 192, 192), title alpha 0.25. At or past the range, the
     * divider shows and the title turns fully opaque gray.
     */
    class ToolbarScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset = scrollOffset + dy;
            if (scrollOffset < scrollRange) {
                mLine.setVisibility(View.GONE);
                int alpha = (int) (scrollOffset * 255.0F / scrollRange);
                mToolBar.getBackground().setAlpha(alpha);
                mTvTitle.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
                mTvTitle.setAlpha(scrollOffset / (float) scrollRange);
            } else {
                mLine.setVisibility(View.VISIBLE);
                mToolBar.getBackground().setAlpha(255);
                mTvTitle.setAlpha(1f);
                mTvTitle.setTextColor(getResources().getColor(R.color.font_gray_3));
            }
        }
    }

    /**
     * scrollOffset starts at 0 and is the running total of vertical scroll since the listener was
     * added.
     */
    private int scrollOffset, scrollRange;

    @Override
    public void showTip(Tip tip) {
        // The position string is built as "longitude,latitude" from the tip's point;
        // RoutePlaningReq later receives it as pointPosition.
        searchPoint = new SearchPointBean(tip.getName(), tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude());
        presenter.loadNearbyStations(tip.getPoint());
        presenter.searchPoiNearby(tip.getPoint());
        // The start is replaced only when none is set or it still carries the my-location name, so
        // a start the user picked is kept. The start field's text is not touched.
        if (startPoint == null || startPoint.pointName.equals(getString(R.string.my_location))) {
            startPoint = searchPoint;
        }
    }

    @Override
    public void showStations(ArrayList<Station> stations) {
        // A null or empty list hides the nearby-station label. Either way the refresh ends and the
        // list is stored.
        if (stations == null || stations.size() == 0) {
            nearStationView.setVisibility(View.GONE);
        } else {
            nearStationView.setVisibility(View.VISIBLE);
        }
        mPullToRefresh.finishRefresh();
        this.stations = stations;
        onStationsUpdated();
    }

    public void onStationsUpdated() {

    }

    @Override
    public void showBanners(List<BannerAd> list) {
        // An empty list changes nothing, so the banner keeps its earlier state.
        if (list.size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) slideBanner.getLayoutParams();
            // The height is screen width / 4.01; for example, 1080 px gives (int) 269.3 = 269 px.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) / 4.01);
            slideBanner.setLayoutParams(layoutParams);
            slideBanner.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            for (BannerAd bannerAd : list) {
                images.add(bannerAd.imageUrl);
            }
            slideBanner.setPages(new CBViewHolderCreator<NetworkImageViewCircleHolder>() {
                @Override
                public NetworkImageViewCircleHolder createHolder() {
                    return new NetworkImageViewCircleHolder();
                }
            }, images);
            slideBanner.setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            slideBanner.setOnItemClickListener(position -> onBannerClick(list, position));
            // Looping is enabled only with two or more images.
            slideBanner.setCanLoop(images.size() > 1);
        }
    }

    private void onBannerClick(List<BannerAd> list, int position) {
        // clickUrl takes priority and is logged through MobUtil with the ad title. Failing that,
        // tinyContent opens as an HTML page. With neither set, the tap does nothing.
        if (!TextUtils.isEmpty(list.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(mContext, list.get(position).title, list.get(position).clickUrl);
            MobUtil.onTripEvent(mContext, list.get(position).title);
        } else if (!TextUtils.isEmpty(list.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(list.get(position).tinyTitle, list.get(position).tinyContent);
            MetroNavigator.openHtml(mContext, htmlBean);
        }
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        if (notices == null || notices.size() == 0) {
            noticeView.setVisibility(View.GONE);
            redDot.setVisibility(View.GONE);
        } else {
            // Each notice remark is followed by four spaces and a newline, and the whole text
            // feeds the scrolling ticker. The red dot in the footer shows only while notices
            // exist.
            StringBuffer stringBuffer = new StringBuffer();
            for (Notice notice : notices) {
                stringBuffer.append(notice.remark);
                stringBuffer.append("    \n");
            }
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(stringBuffer.toString());
            redDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLabels(ArrayList<LabelTag> tags) {
    }

    @Override
    public void showRunTimes(List<StationRunTimeModelList> stationRunTimeModelLists) {
    }

    @Override
    public void onLazyLoad() {
        // Banner ads and search history load regardless of login; collections and reminders need a
        // logged-in user.
        presenter.loadBannerAds();
        presenter.loadHistorySearch();
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollectionList();
            presenter.loadRemindList();
        }
    }

    /**
     * visible stays false until onHiddenChanged first reports the fragment shown, so before that
     * onResume does not reload reminders.
     */
    private boolean visible;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // slideBanner comes from initView, so the view must exist before resuming.
        slideBanner.startTurning(3000L);
        if (visible && AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadRemindList();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Cancels the TimeCountUtil countdown and stops the ad banner timer while the page is
        // paused.
        TimeCountUtil.cancel();
        slideBanner.stopTurning();
        TimeCountUtil.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent event) {
        // A failed login clears the cached reminder and both collections and hides the reminder
        // layout, so the shortcuts no longer act on stale data.
        if (event.success) {
            presenter.loadCollectionList();
            presenter.loadRemindList();
        } else {
            remind = null;
            homeCollect = null;
            companyCollect = null;
            remindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs on every visibility change, whether the fragment becomes visible or hidden.
        presenter.requestLocation();
        presenter.loadNotices();
    }

    @Override
    public void onPageTrack(boolean isVisibleToUser) {
        super.onPageTrack(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onPageEnd("trip");
        } else {
            MobclickAgent.onPageStart("trip");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHomeAddr:
                // The login check comes first; only a logged-in user without a home entry gets the
                // missing-address dialog, whose confirm opens the collection screen.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (homeCollect == null) {
                        new MessageDialog(mContext, getString(R.string.notice), String.format(getString(R.string.no_address), getString(R.string.home)), true,
                                () -> onHomeAddressMissing()).show();
                    } else {
                        // Reset so a later PointSelectEvent cannot overwrite either field.
                        pendingPosType = 0;
                        searchRouteFromCollect(homeCollect);
                    }
                } else {
                    new MessageDialog(mContext, getString(R.string.notice), getString(R.string.un_login_notice), true, () -> onHomeLoginRequired()).show();
                }

                break;
            case R.id.tvCompanyAddr:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (companyCollect == null) {
                        new MessageDialog(mContext, getString(R.string.notice), String.format(getString(R.string.no_address), getString(R.string.company)), true,
                                () -> onCompanyAddressMissing()).show();
                    } else {
                        pendingPosType = 0;
                        searchRouteFromCollect(companyCollect);
                    }
                } else {
                    new MessageDialog(mContext, getString(R.string.notice), getString(R.string.un_login_notice), true, () -> onCompanyLoginRequired()).show();
                }
                break;
            case R.id.scrollNoticeView:
                RunInfoDialog runInfoDialog = new RunInfoDialog(mContext, noticeView.getText().toString());
                runInfoDialog.show();
                break;
            case R.id.tvStartTime:
                break;
            case R.id.tvTripPreference:
                break;
            // "0001" is the tag sent to the search screen; setTipInfo accepts only events carrying
            // the same tag.
            case R.id.tvStartPos:
                pendingPosType = 1;
                MetroNavigator.openSearchStation(mContext, "0001");
                break;
            case R.id.tvEndPos:
                pendingPosType = 2;
                MetroNavigator.openSearchStation(mContext, "0001");
                break;
            case R.id.tvSearch:
                pendingPosType = 0;
                searchRoute();
                break;
            case R.id.tvNearRecommend:
                MetroNavigator.openChoiceStation(mContext, "enter_passages");
                break;
            case R.id.tvRunSituation:
                MetroNavigator.openLineListRun(mContext);
                break;
            case R.id.tvStationInfo:
                MetroNavigator.openChoiceStation(mContext, "station");
                break;
            case R.id.tvToilet:
                MetroNavigator.openChoiceStation(mContext, "toilet");
                break;
            case R.id.tvLineList:
                MetroNavigator.openLineList(mContext);
                break;
            case R.id.tvMoreRemind:
                MetroNavigator.openTripRemind(mContext);
                break;
            case R.id.layTripRemind:
                // Does nothing until showLines has stored a reminder.
                if (remind != null) {
                    MetroNavigator.openTripRemindDetail(mContext, remind);
                }
                break;
            case R.id.imgChangePos:
                swapStartEnd();
                break;
        }
    }

    private void searchRoute() {
        // Both points must be set. Equal field texts are rejected even if the points differ. The
        // request carries each point's name and position string.
        if (startPoint == null || endPoint == null) {
            ToastUtil.show(getString(R.string.no_start_end_position));
        } else {
            if (TextUtils.equals(startPosView.getText().toString(), endPosView.getText().toString())) {
                ToastUtil.show(getString(R.string.equal_start_end_position));
            } else {
                RoutePlaningReq req = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition,
                        endPoint.pointName, endPoint.pointPosition);
                MetroNavigator.openRecommendRoute(mContext, req);
            }
        }
    }

    private void searchRouteFromCollect(stationCollect stationCollect) {
        // Without a start point the tap is silently ignored. The destination is the collected
        // entry's name and location.
        if (startPoint != null) {
            RoutePlaningReq req = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition,
                    stationCollect.collectName, stationCollect.location);
            MetroNavigator.openRecommendRoute(mContext, req);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(AppEvents.PointSelectEvent event) {
        if (TextUtils.equals("0001", event.type)) {
            // For my-location picks, this renames the event's own point object before storing it.
            if (event.isMyLocation) {
                event.point.pointName = getString(R.string.my_location);
            }
            // With pendingPosType 0 the point is dropped.
            if (pendingPosType == 1) {
                startPoint = event.point;
                startPosView.setText(startPoint.pointName);
            } else if (pendingPosType == 2) {
                endPoint = event.point;
                endPosView.setText(endPoint.pointName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTripRemind(AppEvents.ModifySuccessEvent event) {
        presenter.loadRemindList();
    }

    @Override
    public void showLines(ArrayList<lineCollect> records) {
        if (records != null && records.size() > 0) {
            remindLayout.setVisibility(View.VISIBLE);
            // Only the first record is shown, with its departure time and name.
            remind = records.get(0);
            remindTimeView.setText(remind.departureTime);
            tripRouteView.setText(remind.collectName);
        } else {
            remindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStationCollects(ArrayList<stationCollect> collects) {
        // Both are reset first, so a null list or one without the flags leaves the shortcuts
        // empty. If a flag repeats, the last entry wins.
        homeCollect = null;
        companyCollect = null;
        if (collects != null) {
            for (stationCollect collect : collects) {
                if (TextUtils.equals("01", collect.collectFlag)) {
                    homeCollect = collect;
                } else if (TextUtils.equals("02", collect.collectFlag)) {
                    companyCollect = collect;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressChange(AppEvents.CollectChangedEvent event) {
        presenter.loadCollectionList();
    }

    @Override
    public void onError(String message) {
        // Errors only stop the refresh spinner; no message is shown.
        mPullToRefresh.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
