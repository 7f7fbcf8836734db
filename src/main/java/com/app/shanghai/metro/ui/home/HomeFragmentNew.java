/*
 * Builds the home screen as a single RecyclerView of news items whose header view holds the top,
 * head and waist banners, the shortcut icon rows, a horizontal advert strip, a notice line and a
 * train-arrival panel with collected and nearby tabs. initView inflates the header, sets up the
 * adapters, pagers and listeners. refreshData, pull-to-refresh and onVisibilityChanged ask the
 * injected presenter to load each section. The show* methods from HomeView then fill their
 * sections, and the first of them after a refresh ends the pull animation through the shared
 * hasLoaded flag. The collected and nearby station lists are kept in fields so the tabs can switch
 * without reloading, and banner auto-scroll is started on load or visibility and stopped in
 * onFragmentPause.
 */
package com.app.shanghai.metro.ui.home;

import app.util.DensityUtil2;
import app.util.ImageLoader2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.VeticalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Icon;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.WeatherResp;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.view.ArriveTimeHomeViewNew3;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerIndicator;
import com.tmall.ultraviewpager.UltraViewPagerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class HomeFragmentNew extends BaseFragment implements HomeView,View.OnClickListener{

    @BindView(R.id.flHead)
    FrameLayout flHead;
    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    UltraViewPager topBanner;
    UltraViewPagerIndicator topIndicator;
    @BindView(R.id.layWeather)
    LinearLayout layWeather;
    UltraViewPager waistBanner;
    UltraViewPagerIndicator waistIndicator;
    /**
     * Two rows of shortcut icons filled by showIcons; the second row is used only when there are
     * at least six icons.
     */
    LinearLayout typeOneLayout;
    LinearLayout typeTwoLayout;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout  pullToRefresh;
    FrameLayout specialLayout;
    RecyclerView advertRecycler;
    @BindView(R.id.recyInfo)
    RecyclerView recyInfo;
    LinearLayout arriveContainer;
    TextView collectTab;
    @BindView(R.id.tvCityName)
    TextView tvCityName;
    @BindView(R.id.tvMessageCount)
    TextView tvMessageCount;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    /**
     * Stays null until showTopBanners receives a non-empty list; the page listener and
     * resizeBanners check for null before using it.
     */
    private TopBannerAdapter topBannerAdapter;
    private WaistBannerAdapter waistBannerAdapter;
    TextView versionText;
    /**
     * Backs the horizontal advert strip; its first item is the spacer that showAdvert inserts.
     */
    private BaseQuickAdapter<BannerAd, BaseViewHolder> advertAdapter;
    private BaseQuickAdapter<Info, BaseViewHolder> infoAdapter;
    /**
     * Inflated without a parent and attached as the header of infoAdapter, so every banner and
     * panel scrolls together with the info list.
     */
    private View headView;

    /**
     * Injected in injectDependencies; createPresenter, the refresh listener and every load call
     * dereference it, so injection must come first.
     */
    @Inject
    HomeStationCallbacks presenter;

    TextView nearTab;
    TextView arriveMoreView;
    FrameLayout arriveTipLayout;


    TextView moreInfoView;
    TextView noticeView;

    /**
     * Set back to false by pull-to-refresh; whichever show* callback arrives first sets it to true
     * and calls finishRefresh, so the pull animation is closed once per refresh.
     */
    private boolean hasLoaded;
    /**
     * Kept so the collected and nearby tabs can be redrawn from the last delivered data in onClick
     * without another request.
     */
    private List<StationRunTimeModelList> collectStationList;

    private List<StationRunTimeModelList> nearStationList;

    /**
     * 1 means the collected tab is selected, 2 the nearby tab; showCollectAndNearStations reads it
     * to keep the user's choice across reloads.
     */
    private int currentArriveTab=1;
    /**
     * Image carousel for head adverts, started in onResume and stopped in onFragmentPause.
     */
    ConvenientBanner headBanner;

    public HomeFragmentNew() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_recycler_home_view;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View v) {
        // The header is looked up through headView rather than the fragment root, because it is
        // not in the fragment layout until addHeaderView is called further down.
        headView = mContext.getLayoutInflater().inflate(R.layout.fragment_home_head, null, false);
        topBanner =  headView.findViewById(R.id.viewPagerBanner);
        topIndicator = headView.findViewById(R.id.circleIndicatorBanner);
        waistBanner =  headView.findViewById(R.id.viewPagerWaist);
        waistIndicator =  headView.findViewById(R.id.circleIndicatorWaist);
        typeOneLayout = headView.findViewById(R.id.typeOneLayout);
        typeTwoLayout = headView.findViewById(R.id.typeTwoLayout);
        advertRecycler =  headView.findViewById(R.id.recyHomeAdvert);
        noticeView =  headView.findViewById(R.id.tvNotice);
        specialLayout =  headView.findViewById(R.id.flSpecial);
        arriveContainer = headView.findViewById(R.id.layArrive);
        collectTab =  headView.findViewById(R.id.tvCollect);
        moreInfoView =  headView.findViewById(R.id.tvMoreInfo);
        headBanner = headView.findViewById(R.id.ivNotice);
        //采用屏幕宽度来适应轮播图的高度
        resizeBanners();

        collectTab.setOnClickListener(this);
        moreInfoView.setOnClickListener(this);

        arriveTipLayout = headView.findViewById(R.id.flArriveTip);
        versionText = headView.findViewById(R.id.tvVer);
        nearTab=headView.findViewById(R.id.tvNear);
        nearTab.setOnClickListener(this);
        arriveMoreView=headView.findViewById(R.id.tvArriveMore);
        arriveMoreView.setOnClickListener(this);

        // Both pagers are set up the same way: horizontal paging with an 8dp gap and height
        // measured from the page; the indicators draw 5dp-radius dots, dark gray for the focused
        // page and light gray for the rest.
        topBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        topBanner.setAutoMeasureHeight(true);
        topBanner.setHGap(DensityUtil2.dp2px(getContext(), 8));
        topIndicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        topIndicator.setFocusColor(Color.parseColor("#666666"));
        topIndicator.setNormalColor(Color.parseColor("#cccccc"));
        topIndicator.setIndicatorPadding(DensityUtil2.dp2px(mContext, 2));
        topIndicator.setRadius(DensityUtil2.dp2px(mContext, 5));
        topIndicator.setStrokeWidth(1);

        waistBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        waistBanner.setHGap(DensityUtil2.dp2px(getContext(), 8));
        waistBanner.setAutoMeasureHeight(true);
        waistIndicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        waistIndicator.setFocusColor(Color.parseColor("#666666"));
        waistIndicator.setNormalColor(Color.parseColor("#cccccc"));
        waistIndicator.setIndicatorPadding(DensityUtil2.dp2px(mContext, 2));
        waistIndicator.setRadius(DensityUtil2.dp2px(mContext, 5));
        waistIndicator.setStrokeWidth(1);


        advertAdapter = new BaseQuickAdapter<BannerAd, BaseViewHolder>(R.layout.item_home_advert_view, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, BannerAd item) {
                // Items of type 1 are the spacer that showAdvert puts in front, drawn as an
                // invisible 5dp-wide cell so the strip starts with a small gap; other items get a
                // visible 125dp cell with their image. Both width and visibility are set in each
                // branch because recycled views carry over the previous item's values.
                if(item.type == 1) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.fl).getLayoutParams();
                    layoutParams.width = DensityUtil2.dp2px(mContext, 5);
                    helper.getView(R.id.fl).setLayoutParams(layoutParams);
                    helper.getView(R.id.fl).setVisibility(View.INVISIBLE);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.fl).getLayoutParams();
                    layoutParams.width = DensityUtil2.dp2px(mContext, 125);
                    helper.getView(R.id.fl).setLayoutParams(layoutParams);
                    helper.getView(R.id.fl).setVisibility(View.VISIBLE);


                    ImageLoader2.load(mContext, (ImageView) helper.getView(R.id.ivHomeAdvert), item.imageUrl);
                }

            }
        };
        advertAdapter.setOnItemClickListener((adapter, view, position) -> onAdvertItemClick(adapter, view, position));
        LinearLayoutManager advertLinearLayoutManager = new LinearLayoutManager(mContext);
        advertLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        advertRecycler.setLayoutManager(advertLinearLayoutManager);
        advertRecycler.setAdapter(advertAdapter);

        // The divider drawable puts a fixed vertical gap between adjacent advert cells.
        advertRecycler.addItemDecoration(new VeticalDivider(getResources().getDrawable(R.drawable.shape_divider_transport_vertical_10dp)));

        infoAdapter = new BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_home_info_view, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Info item) {
                ImageView imgInfo = helper.getView(R.id.imgInfo);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgInfo.getLayoutParams();
                // Image height is a third of the usable width: for a 1080px screen where 30dp is
                // 90px, (1080 - 90) / 3.1 = 319.35, truncated to 319px.
                lp.height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30)) / 3.1);
                imgInfo.setLayoutParams(lp);
                ImageLoader2.loadRounded(mContext, imgInfo, item.imageUrl, 5);
                // Subtitle and type label fall back to empty text and are hidden when their field
                // is empty, so a missing value leaves no blank space.
                helper.setText(R.id.tvInfoTitle, item.infoTitle)
                        .setText(R.id.tvTinyTitle, StringUtils.isEmpty(item.titleContent) ? "" : item.titleContent)
                        .setText(R.id.tvInfoType, StringUtils.isEmpty(item.tinyTitle) ? "" : item.tinyTitle)
                        .setVisible(R.id.tvInfoType, !StringUtils.isEmpty(item.tinyTitle))
                        .setVisible(R.id.tvTinyTitle, !StringUtils.isEmpty(item.titleContent));
            }
        };
        infoAdapter.setOnItemClickListener((adapter, view, position) -> onInfoItemClick(adapter, view, position));
        infoAdapter.addHeaderView(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyInfo.setLayoutManager(layoutManager);
        recyInfo.setAdapter(infoAdapter);
        pullToRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag lets the first data callback of this refresh call
                // finishRefresh; unlike refreshData, this path also reloads the arrival panel
                // directly.
                hasLoaded = false;
                presenter.loadBanners();
                presenter.loadIcons();
                presenter.loadInfos();
                presenter. loadStationArrivals();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // 腰部广告翻页监听
        waistBanner.setOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int position) {
                // The banner is read from getCurrentItem rather than the callback argument; each
                // selected page reports an exposure statistic and its burying point, and a title
                // event only when the title is not empty. Any exception from these calls is caught
                // and ignored so paging continues.
                try {
                    if (waistBannerAdapter != null) {
                        JiCeUtil.getInstance().exposureStatistics(mContext, waistBannerAdapter.getBanner(waistBanner.getCurrentItem()));
                        presenter.reportBuryingPoint(waistBannerAdapter.getBanner(waistBanner.getCurrentItem()).buryingPointModel);
                        if (!TextUtils.isEmpty(waistBannerAdapter.getBanner(waistBanner.getCurrentItem()).title)) {
                            MobUtil.onHomeBottomAdvEvent(mContext, waistBannerAdapter.getBanner(waistBanner.getCurrentItem()).title);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }));
        // 头部广告翻页监听
        topBanner.setOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int position) {
                // Same reporting as the waist banner, using the top-advert event for the title.
                try {
                    if (topBannerAdapter != null) {
                        JiCeUtil.getInstance().exposureStatistics(mContext, topBannerAdapter.getBanner(topBanner.getCurrentItem()));
                        presenter.reportBuryingPoint(topBannerAdapter.getBanner(topBanner.getCurrentItem()).buryingPointModel);
                        if (!TextUtils.isEmpty(topBannerAdapter.getBanner(topBanner.getCurrentItem()).title)) {
                            MobUtil.onHomeTopAdvEvent(mContext, topBannerAdapter.getBanner(topBanner.getCurrentItem()).title);
                        }
                    }
                } catch (Exception e) {
                }

            }
        }));

    }

    @Override
    public void refreshData() {
        // Arrivals are not loaded here; on the first run they are loaded once the location
        // permission request returns, and otherwise by onVisibilityChanged.
        presenter.loadBanners();
        presenter.loadIcons();
        presenter.loadInfos();
        requestLocationPermission();
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is handed to the base class, so later
        // presenter callbacks have a view to act on.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The visible flag is not checked, so every visibility change reloads arrivals, weather
        // and the message count and resets the city name.
        presenter.loadStationArrivals();


        presenter.loadWeather();
        presenter.loadMessageCount();


        // City name comes from the stored ticket merchant: Chinese uses cityName, other languages
        // use cityNameEN and fall back to cityName when it is empty; with no stored merchant or no
        // cityName the default string resource is shown.
        QrMarchant qrMarchant = SharePreferenceUtils.getObject("TicketType", QrMarchant.class);
        if (qrMarchant != null && !StringUtils.isEmpty(qrMarchant.cityName)) {
            if (StringUtils.equals(AppLanguageUtils.getCurrentLanguage(), "zh")) {
                tvCityName.setText(qrMarchant.cityName);
            } else {
                if (!StringUtils.isEmpty(qrMarchant.cityNameEN)) {
                    tvCityName.setText(qrMarchant.cityNameEN);
                } else {
                    tvCityName.setText(qrMarchant.cityName);
                }
            }
        } else {
            tvCityName.setText(getString(R.string.shanghai));
        }
        // Auto-scroll is restarted at 5000 ms only for pagers that already have an adapter,
        // meaning a show*Banners call has delivered data.
        if (topBanner.getAdapter() != null) {
            topBanner.setAutoScroll(5 * 1000);
        }
        if (waistBanner.getAdapter() != null) {
            waistBanner.setAutoScroll(5 * 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Head carousel advances every 4500 ms while the fragment is resumed.
        headBanner.startTurning(4500L);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Cancels the shared countdown and stops all three carousels so none keep paging while the
        // screen is paused.
        TimeCountUtil.cancel();
        if (headBanner != null){
            headBanner.stopTurning();
        }
        topBanner.disableAutoScroll();
        waistBanner.disableAutoScroll();
    }

    @OnClick(R.id.flMessage)
    void click(View v) {
        switch (v.getId()) {
            case R.id.flMessage:
                // Logged-in users open the message list and two click statistics are reported;
                // otherwise the login or phone-permission screen opens instead.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    MetroNavigator.openMessageTotal(mContext);
                    MobUtil.onMessageEvent(mContext,"消息列表");
                    JiCeUtil.getInstance().clickStatistics(mContext, JiCeUtil.JiCePositionCode.Message.getPositionCode(), JiCeUtil.JiCePositionCode.Home.getPositionCode());
                } else {
                    MetroNavigator.openLoginOrPhonePermission(mContext);
                }
                break;
        }
    }

    /**
     * 显示头部广告,轮播图显示
     */
    @Override
    public void showHeadBanner(ArrayList<BannerAd> list) {
        // Only image URLs are passed to the carousel; the original list is captured by the click
        // listener so a page index can be mapped back to its BannerAd.
        if (list.size() > 0) {
            headBanner.setVisibility(View.VISIBLE);
            List<String> imageUrls=new ArrayList<>();
            for (BannerAd banner : list) {
                imageUrls.add(banner.imageUrl);
            }
            headBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrls);
            headBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            headBanner.setOnItemClickListener((p)->onBannerItemClick(list,p));
            // Looping and the page indicator are enabled only for more than one image; a single
            // image stays still with no dots, and an empty list hides the carousel.
            headBanner.setCanLoop(imageUrls.size()>1?true:false);
            if (imageUrls.size()>1){
                headBanner.setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position});
            }
        } else {
            headBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTopBanners(List<BannerAd> list) {
        if (!hasLoaded) {
            hasLoaded = true;
            pullToRefresh.finishRefresh();
        }
        // An empty list leaves the previous adapter and pages in place; one banner gets no
        // looping, more than one gets looping and 5000 ms auto-scroll.
        if (list.size() > 0) {
            if (list.size() > 1) {
                topBanner.setInfiniteLoop(true);
                topBanner.setAutoScroll(5*1000);
            } else {
                topBanner.setInfiniteLoop(false);
            }
            // A new adapter is created on each delivery and the indicator is re-bound to the pager
            // so its dot count matches the new list.
            topBannerAdapter = new TopBannerAdapter(mContext, list, presenter);
            topBanner.setAdapter(topBannerAdapter);
            topIndicator.setViewPager((UltraViewPagerView) topBanner.getViewPager());
        }
    }

    @Override
    public void showIcons(ArrayList<Icon> icons) {
        // Both rows are emptied first, so repeated calls rebuild the icons rather than appending
        // to them.
        specialLayout.setVisibility(View.VISIBLE);
        if (!hasLoaded) {
            hasLoaded = true;
            pullToRefresh.finishRefresh();
        }
        typeOneLayout.removeAllViews();
        typeTwoLayout.removeAllViews();
        if (icons != null && icons.size() != 0) {
            typeOneLayout.setVisibility(View.VISIBLE);
            // iconSize keeps the original count even after the list is cut to its first ten items
            // below; for 12 icons the list shrinks to 10 but iconSize stays 12, so the layout
            // falls to the general branch.
            int iconSize = icons.size();
            if (iconSize > 10) {
                int index = 0;
                Iterator<Icon> iterator = icons.iterator();
                while (iterator.hasNext()) {
                    Icon next = iterator.next();
                    // The iterator removes every item from index 10 onward, keeping indexes 0 to
                    // 9.
                    if (index > 9) {
                        iterator.remove();
                    }
                    index++;
                }
            }

            for (int i = 0; i < icons.size(); i++) {
                final Icon icon = icons.get(i);
                View view = mContext.getLayoutInflater().inflate(R.layout.item_home_type_view, null);
                ImageView imgTypeIcon = view.findViewById(R.id.imgTypeIcon);
                TextView tvTypeName = view.findViewById(R.id.tvTypeName);
                tvTypeName.setText(icon.iconTitle);
                ImageLoader2.load(mContext, imgTypeIcon, icon.iconUrl);
                // Zero width with weight 1 makes each icon take an equal share of its row.
                view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                view.setOnClickListener((p) -> onIconClick(icon, p));
                // Eight icons are split 4 and 4 at 35dp with 14sp labels; exactly ten are split 5
                // and 5 at the smaller 34dp with 12sp labels; any other count fills five in the
                // first row and the rest in the second at 35dp and 14sp.
                if (iconSize == 8) {
                    imgTypeIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 35), DensityUtil2.dp2px(mContext, 35)));
                    tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f);
                    if (i < 4) {
                        typeOneLayout.addView(view);
                    } else {
                        typeTwoLayout.addView(view);
                    }
                } else if (iconSize == 10) {
                    imgTypeIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 34), DensityUtil2.dp2px(mContext, 34)));
                    tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);
                    if (i < 5) {
                        typeOneLayout.addView(view);
                    } else {
                        typeTwoLayout.addView(view);
                    }
                } else {
                    imgTypeIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 35), DensityUtil2.dp2px(mContext, 35)));
                    tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f);
                    if (i < 5) {
                        typeOneLayout.addView(view);
                    } else {
                        typeTwoLayout.addView(view);
                    }
                }
            }

            // With fewer than six icons only the first row is shown and it gets a 15dp bottom
            // margin to close the section; otherwise the margin is removed and the second row is
            // shown.
            if (iconSize < 6) {
                typeTwoLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) typeOneLayout.getLayoutParams();
                linearLayoutParams.bottomMargin = DensityUtil2.dp2px(mContext, 15);
                typeOneLayout.setLayoutParams(linearLayoutParams);
            } else {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) typeOneLayout.getLayoutParams();
                linearLayoutParams.bottomMargin = DensityUtil2.dp2px(mContext, 0);
                typeOneLayout.setLayoutParams(linearLayoutParams);

                typeTwoLayout.setVisibility(View.VISIBLE);
                // For an odd count or six, an empty view with weight 10 minus the icon count pads
                // the second row so its cells line up with the five above; with 7 icons the row
                // holds two icons plus a filler of weight 3, totaling 5 shares.
                if (iconSize % 2 == 1 || iconSize == 6) {
                    TextView textView = new TextView(mContext);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,(10-icons.size())));
                    typeTwoLayout.addView(textView);
                }
            }

        } else {
            // Null or empty input hides the first row; the second row was already emptied above.
            typeOneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWaistBanners(ArrayList<BannerAd> stations) {
        if (!hasLoaded) {
            hasLoaded = true;
            pullToRefresh.finishRefresh();
        }
        // Unlike the top banner, an empty list hides both the waist pager and its indicator.
        if (stations.size() > 0) {
            if (stations.size() > 1) {
                waistBanner.setInfiniteLoop(true);
                waistBanner.setAutoScroll(5*1000);
                waistIndicator.setVisibility(View.VISIBLE);
            } else {
                waistBanner.setInfiniteLoop(false);
            }
            waistBannerAdapter = new WaistBannerAdapter(mContext, stations, presenter);
            waistBanner.setAdapter(waistBannerAdapter);
            waistIndicator.setViewPager((UltraViewPagerView) waistBanner.getViewPager());
            waistBanner.setVisibility(View.VISIBLE);
            waistIndicator.setVisibility(View.VISIBLE);
        } else {
            waistBanner.setVisibility(View.GONE);
            waistIndicator.setVisibility(View.GONE);
        }

    }

    @Override
    public void showAdvert(ArrayList<BannerAd> bannerAds) {
        if (!hasLoaded) {
            hasLoaded = true;
            pullToRefresh.finishRefresh();
        }
        // The spacer item is inserted into the passed list itself before it becomes the adapter
        // data.
        advertRecycler.setVisibility(View.VISIBLE);
        BannerAd item = new BannerAd();
        item.type = 1;
        bannerAds.add(0, item);
        advertAdapter.setNewData(bannerAds);
    }

    @Override
    public void showInfoList(ArrayList<Info> infos) {
        if (!hasLoaded) {
            hasLoaded = true;
            pullToRefresh.finishRefresh();
        }
        infoAdapter.setNewData(infos);
    }

    @Override
    public void showWeather(WeatherResp weatherResp) {
        layWeather.setVisibility(View.VISIBLE);
        tvWeather.setText(weatherResp.weather);
        // Temperature is shown with a Celsius suffix, and the icon is picked from the weather
        // text.
        tvTemperature.setText(weatherResp.temperature + "℃");
        ivWeather.setImageResource(ResourceUtils.getWeatherIcon(weatherResp.weather));
    }

    @Override
    public void showMessageCount(int count) {
        // Counts from 1 to 99 are shown as they are, 100 or more as "99+" (for example 42 shows
        // "42", 150 shows "99+"), and zero or less hides the badge.
        if (count > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            if (count >= 100) {
                tvMessageCount.setText("99+");
            } else {
                tvMessageCount.setText(count + "");
            }
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public ACache getCache() {
        return ACache.get(mContext);
    }

    private void onAdvertItemClick(BaseQuickAdapter adapter, View view, int position) {
        BannerAd info = (BannerAd) adapter.getItem(position);

        // A click URL opens a web page behind a login check and is reported to both analytics
        // tools; without one, a local HTML page is built from tinyTitle and tinyContent.
        if (!TextUtils.isEmpty(info.clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(mContext, info.title, info.clickUrl);
            MobUtil.onHomeSpecialEvent(mContext, info.title);
            JiCeUtil.getInstance().clickStatistics(mContext,info);
        } else {
            HtmlBean htmlBean = new HtmlBean(info.tinyTitle, info.tinyContent);
            MetroNavigator.openHtml(mContext,htmlBean);
        }
    }

    private void onInfoItemClick(BaseQuickAdapter adapter, View view, int position) {
        Info info = (Info) adapter.getItem(position);
        // The click event is logged before the choice; a URL wins over tinyContent, and an item
        // with neither opens nothing.
        MobUtil.onHomeInfoEvent(mContext, info.infoTitle);
        if (!TextUtils.isEmpty(info.infoUrl)) {
            MetroNavigator.openH5WithLoginCheck(mContext, info.infoTitle, info.infoUrl);
        } else if (!TextUtils.isEmpty(info.tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(info.infoTitle, info.tinyContent);
            MetroNavigator.openHtml(mContext,htmlBean);
        }
    }

    // 仅首次申请定位权限，结果返回后刷新到站信息
    public void requestLocationPermission() {
        // The stored flag is set to 1 before asking, so the request is made once per install; the
        // callback reloads arrivals whether the permission was granted or denied, since the
        // boolean result is not checked.
        if (SharePreferenceUtils.getInt("locationPermission") == 0) {
            SharePreferenceUtils.putInt("locationPermission", 1);
            RxPermissions p = new RxPermissions(mContext);
            p.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    presenter. loadStationArrivals();
                }
            });
        }
    }

    @Override
    public void showNotice(ArrayList<Notice> notices) {
        if (notices == null || notices.size() == 0) {
            noticeView.setVisibility(View.GONE);
        } else {
            // Each notice remark is followed by four spaces and a line break, so several notices
            // appear one per line.
            StringBuffer stringBuffer = new StringBuffer();
            for (Notice notice : notices) {
                stringBuffer.append(notice.remark);
                stringBuffer.append("    \n");
            }
            noticeView.setVisibility(View.VISIBLE);
            // The text is set 50 ms later through a Handler on the current thread's looper, while
            // visibility is switched at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    noticeView.setText(stringBuffer.toString());
                }
            }, 50);
            // The dialog shows whatever text the notice view holds at click time.
            noticeView.setOnClickListener((p) -> showRunInfoDialog(p));
        }
    }

    private void onBannerItemClick(ArrayList  list,int pos) {
        // A popup value of "1" shows a confirmation dialog and runs the action only on confirm;
        // any other value runs the same action directly.
        if (StringUtils.equals("1", ((BannerAd) list.get(pos)).is_popup)) {

            new MessageDialog(mContext, getString(R.string.notice), "即将离开Metro大都会，打开其他应用", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    // Action order: a native click type hands clickUrl to the shortcut handler,
                    // otherwise a non-empty clickUrl opens a web page with a login check and is
                    // reported, otherwise non-empty tinyContent opens a local HTML page; with none
                    // of these nothing opens.
                    if (StringUtils.equals(((BannerAd)list.get(pos)).clickType,"native")) {
                        MetroNavigator.handleShortcutCode(mContext, ((BannerAd) list.get(pos)).clickUrl);
                        MobUtil.onHomeNoticeEvent(mContext, ((BannerAd) list.get(pos)).title);
                    } else if (!TextUtils.isEmpty(((BannerAd) list.get(pos)).clickUrl)) {
                        MetroNavigator.openH5WithLoginCheck(mContext, ((BannerAd) list.get(pos)).title, ((BannerAd) list.get(pos)).clickUrl);
                        MobUtil.onHomeNoticeEvent(mContext, ((BannerAd) list.get(pos)).title);
                        JiCeUtil.getInstance().clickStatistics(mContext,((BannerAd) list.get(pos)));
                    } else if (!TextUtils.isEmpty(((BannerAd) list.get(pos)).tinyContent)) {
                        HtmlBean htmlBean = new HtmlBean(((BannerAd) list.get(pos)).tinyTitle, ((BannerAd) list.get(pos)).tinyContent);
                        MetroNavigator.openHtml(mContext,htmlBean);
                    }

                }
            }).showDialog().setCancelValue("取消").setSureValue("确认");
        } else {
            if (StringUtils.equals(((BannerAd)list.get(pos)).clickType,"native")) {
                MetroNavigator.handleShortcutCode(mContext, ((BannerAd) list.get(pos)  ).clickUrl);
                MobUtil.onHomeNoticeEvent(mContext, ((BannerAd) list.get(pos)).title);
            } else if (!TextUtils.isEmpty(((BannerAd) (list.get(pos))).clickUrl)) {
                MetroNavigator.openH5WithLoginCheck(mContext, ((BannerAd) (list.get(pos))).title, ((BannerAd) (list.get(pos))).clickUrl);
                MobUtil.onHomeNoticeEvent(mContext, ((BannerAd) (list.get(pos))).title);
                JiCeUtil.getInstance().clickStatistics(mContext,((BannerAd) (list.get(pos))));
            } else if (!TextUtils.isEmpty(((BannerAd) list.get(pos)).tinyContent)) {
                HtmlBean htmlBean = new HtmlBean(((BannerAd) list.get(pos)).tinyTitle, ((BannerAd) list.get(pos)).tinyContent);
                MetroNavigator.openHtml(mContext,htmlBean);
            }


        }
    }

    private void showRunInfoDialog(View view) {
        // Reads the notice view's current text, so it shows the joined remarks set by showNotice.
        RunInfoDialog runInfoDialog = new RunInfoDialog(mContext, noticeView.getText().toString());
        runInfoDialog.show();
    }



    @Override
    public void showCollectAndNearStations(List<StationRunTimeModelList> collectList, List<StationRunTimeModelList> nearList) {

        // Stored even when null or empty, and the tab clicks in onClick draw from these fields.
        collectStationList=collectList;
        nearStationList=nearList;

        // A non-empty collected list shows the tip area, the collected tab and the "more" link; it
        // is drawn when that tab is selected or when there is no nearby list to show instead,
        // which also forces the selection to 1.
        if (collectList != null && collectList.size() > 0) {
            arriveTipLayout.setVisibility(View.VISIBLE);
            collectTab.setVisibility(View.VISIBLE);

            if (currentArriveTab == 1 || nearList == null || nearList.size() == 0){
                refreshArriveViews(collectList);
                currentArriveTab = 1;
            }
            arriveMoreView.setVisibility(View.VISIBLE);

        } else {
            collectTab.setVisibility(View.GONE);
            arriveMoreView.setVisibility(View.GONE);
        }
        // With both lists present, the version label is shown and the nearby list is drawn only if
        // tab 2 is selected; with nearby stations only, they are drawn, tab 2 is forced and the
        // label is hidden.
        if(nearList != null && nearList.size() > 0){
            arriveTipLayout.setVisibility(View.VISIBLE);
            nearTab.setVisibility(View.VISIBLE);
            if (collectTab.getVisibility()==View.VISIBLE){
                versionText.setVisibility(View.VISIBLE);
                if (currentArriveTab==2) {
                    refreshArriveViews(nearList);
                }
            }else {
                refreshArriveViews(nearList);
                currentArriveTab=2;
                versionText.setVisibility(View.GONE);
            }

        } else {
            nearTab.setVisibility(View.GONE);
        }
        // Tab styling follows currentArriveTab after the lists are handled: the selected tab is
        // bold dark, the other normal gray.
        if (currentArriveTab==1){
            collectTab.setTextColor(getResources().getColor(R.color.font_light_black));
            collectTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            nearTab.setTextColor(getResources().getColor(R.color.font_light_gray));
            nearTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else if (currentArriveTab==2) {
            nearTab.setTextColor(getResources().getColor(R.color.font_light_black));
            nearTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            collectTab.setTextColor(getResources().getColor(R.color.font_light_gray));
            collectTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The panel is cleared and hidden only when both lists are non-null and empty; a null list
        // hides its tab but leaves existing rows.
        if (collectList != null && collectList.size() == 0 && nearList != null && nearList.size() == 0) {
            arriveContainer.removeAllViews();
            arriveTipLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 刷新列车到离站列表显示
     */
    public void refreshArriveViews(List<StationRunTimeModelList> stationList) {
        // stationList must not be null since its size is read first; when the container holds more
        // rows than stations, every row is removed and rebuilt, because rows are never removed one
        // by one.
        if (arriveContainer.getChildCount() > stationList.size()) {
            arriveContainer.removeAllViews();
        }
        ArriveTimeHomeViewNew3 arriveViewNew;
        // Existing rows are rebound by index and missing ones are appended; with 3 rows and 5
        // stations, rows 0 to 2 are rebound and two new rows are added. Every child is cast to
        // ArriveTimeHomeViewNew3, so the container must hold only that view type.
        if (arriveContainer.getChildCount() > 0) {
            for (int i = 0; i < stationList.size(); i++) {
                arriveViewNew = (ArriveTimeHomeViewNew3) arriveContainer.getChildAt(i);
                if (arriveViewNew != null) {
                    arriveViewNew.bindStation(stationList.get(i));
                } else {
                    arriveViewNew = new ArriveTimeHomeViewNew3(mContext, stationList.get(i), presenter);
                    arriveContainer.addView(arriveViewNew);
                }
            }
        } else {
            for (StationRunTimeModelList stationRunTimeModelList : stationList) {
                arriveViewNew = new ArriveTimeHomeViewNew3(mContext, stationRunTimeModelList, presenter);
                arriveContainer.addView(arriveViewNew);
            }
        }
    }
    /**
     * 重新定义轮播图的高度
     */
    public void resizeBanners() {
        double H1,H2,H3,Elastic;
        // Heights come from the screen width less 30dp. On a 1080px-wide screen where 1dp is 3px,
        // H1 = 990, the head carousel gets 990 / 2.11 = 469px, the top pager 385.2 + 45 = 430px,
        // and the waist pager 162.6 + 30 = 192px.
        Elastic=Double.valueOf(DensityUtil2.dp2px(mContext,30));
        H1=Double.valueOf(getResources().getDisplayMetrics().widthPixels-Elastic);

        //168:355
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) headBanner.getLayoutParams();
        l.height = (int) (H1 / 2.11);
        headBanner.setLayoutParams(l);
        //84:216
        H2 = H1 / 2.57;
        H2 = H2+DensityUtil2.dp2px(mContext,15);
        LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) topBanner.getLayoutParams();
        l2.height = (int) H2;
        topBanner.setLayoutParams(l2);

        H3 = H1 / 6.09;
        H3 = H3+DensityUtil2.dp2px(mContext,10);
        LinearLayout.LayoutParams l3 = (LinearLayout.LayoutParams) waistBanner.getLayoutParams();
        l3.height = (int) H3;
        waistBanner.setLayoutParams(l3);

        // Notifying the adapters lets pages already shown re-measure to the new heights; on the
        // call from initView both adapters are still null.
        if (topBannerAdapter != null) {
            topBannerAdapter.notifyDataSetChanged();
        }
        if (waistBannerAdapter != null) {
            waistBannerAdapter.notifyDataSetChanged();
        }


    }


    private void onIconClick(Icon icon, View p) {
        // A native icon hands its forward URL to the shortcut handler; otherwise the URL opens a
        // web page behind a login check, falling back to a local HTML page from tinyContent, and
        // an icon with neither opens nothing. The click event is logged on both paths.
        if(StringUtils.equals(icon.iconType,"native")){

            MetroNavigator.handleShortcutCode(mContext, icon.fowardUrl);
            MobUtil.onHomeMiddleEvent(mContext, icon.iconTitle);

        }else{
            if (!TextUtils.isEmpty(icon.fowardUrl)) {
                MetroNavigator.openH5WithLoginCheck(mContext, icon.iconTitle, icon.fowardUrl);
            } else if (!TextUtils.isEmpty(icon.tinyContent)) {
                HtmlBean htmlBean = new HtmlBean(icon.iconTitle, icon.tinyContent);
                MetroNavigator.openHtml(mContext,htmlBean);
            }
            MobUtil.onHomeMiddleEvent(mContext, icon.iconTitle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching tabs restyles both labels, redraws from the stored list and records the
            // choice, so the next showCollectAndNearStations call keeps this tab.
            case R.id.tvCollect:
                collectTab.setTextColor(getResources().getColor(R.color.font_light_black));
                collectTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                nearTab.setTextColor(getResources().getColor(R.color.font_light_gray));
                nearTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                refreshArriveViews(collectStationList);
                currentArriveTab=1;

                break;
            case R.id.tvNear:
                //点击附近站
                nearTab.setTextColor(getResources().getColor(R.color.font_light_black));
                nearTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                collectTab.setTextColor(getResources().getColor(R.color.font_light_gray));
                collectTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                refreshArriveViews(nearStationList);
                currentArriveTab=2;
                break;

            // Opens the full collection screen.
            case R.id.tvArriveMore:
                MetroNavigator.openCollection(mContext);
                break;
            // Opens the full info list and logs the "more" event.
            case R.id.tvMoreInfo:
                MetroNavigator.openInfoList(mContext);
                MobUtil.onHomeInfoMoreEvent(mContext, "更多");
                break;
        }
    }
}
