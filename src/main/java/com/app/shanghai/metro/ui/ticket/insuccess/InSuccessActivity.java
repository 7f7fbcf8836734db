/*
 * Displays the station name in a formatted message, a countdown that finishes the activity at
 * zero, advertisement banners or a video, and arrival times paged two per page. initData reads the
 * station from the launch extras and asks TicketSuccessPresenter for banners and run times. The
 * presenter answers through showAdverBanners, showStationRunTimes and showCountdown. A clicked ad
 * opens a WeChat mini program, an H5 page or an in-app HTML view, depending on which fields it
 * carries, sometimes after a confirmation dialog. Banner auto-turning and video playback follow
 * onResume and onPause.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;
import com.app.shanghai.metro.ui.home.HomeStationCallbacks;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.MediaUtils;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.WechatMiniUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.VideoJzvdStd;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class InSuccessActivity extends BaseActivity implements TicketSuccessView {

    @BindView(R.id.tvInStationName)
    TextView tvInStationName;

    @BindView(R.id.imgInfo)
    ConvenientBanner imgInfo;

    @BindView(R.id.tvSecond)
    TextView tvSecond;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    @BindView(R.id.ivDot)
    ImageView ivDot;

    @BindView(R.id.video)
    VideoJzvdStd videoJzvdStd;

    @BindView(R.id.tvHomeTick)
    TextView tvHomeTick;

    @BindView(R.id.layAdvDetail)
    LinearLayout layAdvDetail;

    /**
     * Set by the injector; initData hands it the station id from the launch bundle.
     */
    AppBaseInfoUtil baseInfoUtil;

    /**
     * Injected; it must be set before setPresenter runs, because attachView is called on it there.
     */
    public TicketSuccessPresenter presenter;

    /**
     * Used in the title, in the presenter requests and on every arrival-time page.
     */
    private String stationName;
    private String stationId;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.riding));
    }

    @Override
    public void initView() {

        // The two size values of 5 and the spacing of 3 are passed through DensityUtil2.dp2px together
        // with this context.
        circleIndicator.configureIndicator(app.util.DensityUtil2.dp2px(this, 5),
                app.util.DensityUtil2.dp2px(this, 5),
                app.util.DensityUtil2.dp2px(this, 3),
                R.animator.indicator_animator,
                R.animator.indicator_animator_reverse,
                R.drawable.shape_circle_theme_bg_10dp,
                R.drawable.shape_circle_gray_small_bg);
        // Sizes the player before any ad is loaded; onConfigurationChanged repeats this when the
        // width changes.
        adjustVideoSize();
        FloatViewManager.getInstance().attach(this);
        MobUtil.onInSuccessPageEvent(this,"进站曝光");
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initData() {
        // The plain string extra is a fallback; a bundle extra, when present, replaces the name
        // and also supplies the station id.
        stationName = MetroNavigator.getStringExtra2(this);
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        if (bundle != null) {
            stationName = bundle.getString("stName");
            stationId = bundle.getString("stationId");
            baseInfoUtil.setStationId(stationId);
        }
        tvInStationName.setText(String.format(getString(R.string.in_success), stationName));


        // The entry number is cut to a short code for the banner request. The values 9001 and 9002
        // both become "CF", any other value of two or more characters keeps its first two (for
        // example "0412" becomes "04"), and one-character, empty or null values pass through
        // unchanged.
        String num = abc.travel.DayTickGuard.getInstance(this).getInNumber();
        if (!TextUtils.isEmpty(num)) {
            if (num.equals("9001") || num.equals("9002")) {
                num = "CF";
            }else if(num.length()>1){
                num = num.substring(0,2);
            }
        }
        presenter.loadAdverBanners(num, "in_station",stationName);

        presenter.loadStationRunTimes(stationName);

        // The home-ticket entry is shown only when getActiveFamily() returns 1 and the current QR
        // code index is neither 98 nor 99; otherwise its visibility comes from the layout.
        if (1 == AppUserInfoUitl.getInstance().getActiveFamily()
                && AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 98
                && AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 99) {
            tvHomeTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so callbacks have a target.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_in_success;
    }

    @Override
    public void showStationRunTimes(List<StationRunTimeModelList> runTimeModelLists) {
        // Only the first model list is used. Each page holds two run times, so the page count is
        // the size divided by two, rounded up: five entries give 5 / 2 + 1 = 3 pages.
        if (runTimeModelLists != null && runTimeModelLists.size() > 0) {
            List<StationRunTime> runTimes = runTimeModelLists.get(0).stationRunTimes;
            if (runTimes != null && runTimes.size() > 0) {
                ivDot.setVisibility(View.VISIBLE);
                int totalPage;
                if (runTimes.size() % 2 == 0) {
                    totalPage = runTimes.size() / 2;
                } else {
                    totalPage = runTimes.size() / 2 + 1;
                }
                // Each page fragment gets the whole list plus its own index, and picks its two
                // rows itself.
                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < totalPage; i++) {
                    fragments.add(ArriveTimeFragment.newInstanceWithRunTimes(runTimes, i, stationName));
                }
                ArriveTimePagerAdapter adapter = new ArriveTimePagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(adapter);

                // The dot indicator is bound only when there is more than one page.
                if (fragments.size() > 1) {
                    circleIndicator.setViewPager(viewPager);
                }

            }else {
                // With no run-time entries, the page count comes from the comma-separated lines
                // string of the station info (a three-item string gives 2 pages), while the rows
                // come from stationModelList.
                presenter.loadStationInfo(stationName, new HomeStationCallbacks.StationSimpleCallback() {
                    @Override
                    public void onResponse(StationSimpleResponse data) {
                        // Any exception while building these pages is caught and ignored, which
                        // leaves the pager unchanged.
                        try {
                            ivDot.setVisibility(View.VISIBLE);
                            StationSimpleRsp result = data.result;
                            if (result == null || TextUtils.isEmpty(result.lines)) {
                                return;
                            }
                            String[] split = result.lines.split(",");
                            int totalPage;
                            if (split.length % 2 == 0) {
                                totalPage = split.length / 2;
                            } else {
                                totalPage = split.length / 2 + 1;
                            }
                            List<Fragment> fragments = new ArrayList<>();
                            for (int i = 0; i < totalPage; i++) {
                                fragments.add(ArriveTimeFragment.newInstanceWithStationModels(result.stationModelList, i, stationName));
                            }
                            ArriveTimePagerAdapter adapter = new ArriveTimePagerAdapter(getSupportFragmentManager(), fragments);
                            viewPager.setAdapter(adapter);

                            if (fragments.size() > 1) {
                                circleIndicator.setViewPager(viewPager);
                            }
                        }catch (Exception e){}
                    }
                });
            }
        }
    }

    @Override
    public void showMarketInfo(List<TMarketModel> models) {

    }

    @Override
    public void showTravelScoreTags(List<TravelScoreTag> tags) {

    }

    @Override
    public void showAdverBanners(final List<BannerAd> bannerAds) {
        // With a null or empty list nothing changes, and the banner keeps its layout visibility.
        if (bannerAds == null || bannerAds.size() <= 0) {
            return;
        }

        // Banner height is the screen width divided by 1.77 and truncated: a screen 1080 pixels
        // wide gives 610.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , (int) (ScreenUtils.getScreenWidth(this) / 1.77));
        imgInfo.setLayoutParams(layoutParams1);
        imgInfo.setVisibility(View.VISIBLE);

        // Only picture-type ads become banner pages, in list order.
        final List<String> networkImages = new ArrayList<>();
        for (BannerAd item : bannerAds) {
            if (StringUtils.equals(item.displayType, "picture")) {
                networkImages.add(item.imageUrl);
            }
        }
        // On each page change, records an exposure for the ad at the current item and caches its
        // impression URL when it has a burying-point model; failures are swallowed.
        imgInfo.setOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int position) {
                try {
                    JiCeUtil.getInstance().exposureStatistics(InSuccessActivity.this, bannerAds.get(imgInfo.getCurrentItem()));
                    MobUtil.onInSuccessAdvEvent(InSuccessActivity.this, bannerAds.get(imgInfo.getCurrentItem()).title);
                    if (bannerAds.get(imgInfo.getCurrentItem()).buryingPointModel != null) {
                        presenter.cacheTradeId(bannerAds.get(imgInfo.getCurrentItem()).buryingPointModel.getImpUrl());
                    }
                } catch (Exception e) {

                }

            }
        }));
        imgInfo.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<NetworkImageViewHolder>() {
            @Override
            public NetworkImageViewHolder createHolder() {
                return new NetworkImageViewHolder();
            }
        }, networkImages);
        imgInfo.setPageIndicator(new int[]{
                R.drawable.banner_normal,
                R.drawable.banner_position
        });
        imgInfo.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Clicks go through openAdAt and confirmAdClick, which may ask for confirmation first.
        imgInfo.setOnItemClickListener(position -> openAdAt(bannerAds, position));
        // Looping is enabled only with two or more pictures, so a single picture stays still.
        imgInfo.setCanLoop(networkImages.size() > 1);

        // only the first video ad is shown in the player
        BannerAd videoAd = null;
        // Every video ad is still counted for exposure and impression caching; videoAd only
        // records that the player is already set up.
        for (final BannerAd item : bannerAds) {
            if (StringUtils.equals(item.displayType, "video")) {
                layAdvDetail.setVisibility(View.VISIBLE);
                MobUtil.onInSuccessAdvEvent(this, item.title);
                JiCeUtil.getInstance().exposureStatistics(this, item);
                if (item != null && item.buryingPointModel != null) {
                    presenter.cacheTradeId(item.buryingPointModel.getImpUrl());
                }

                // The first video ad replaces the banner. The player gets its URL and a thumbnail
                // from videoImage, or, if that is empty, a bitmap that MediaUtils.setFirstBitmap
                // derives from the video URL. Clicks on the detail area are routed to this ad.
                if (videoAd == null) {
                    videoJzvdStd.setUp(item.imageUrl, "", 0);
                    if (!TextUtils.isEmpty(item.videoImage)) {
                        com.bumptech.glide.Glide.with(this).load(item.videoImage).into(videoJzvdStd.thumbImageView);
                    } else {
                        MediaUtils.setFirstBitmap(item.imageUrl, videoJzvdStd.thumbImageView);
                    }
                    videoJzvdStd.setVisibility(View.VISIBLE);
                    imgInfo.setVisibility(View.GONE);
                    layAdvDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmAdClick(item);
                        }
                    });
                    videoAd = item;
                }
            }
        }
    }

    @Override
    public void showBannerList(ArrayList<BannerAd> bannerAds) {

    }

    /**
     * Refreshes the countdown text on each tick; at zero it calls finish, which also resets the
     * video player.
     */
    @Override
    public void showCountdown(long seoncd) {
        tvSecond.setText(String.format(getString(R.string.return_tick), seoncd + ""));
        if (seoncd == 0) {
            finish();
        }
    }

    private void openAdAt(List<BannerAd> bannerAds, int position) {
        confirmAdClick(bannerAds.get(position));
    }

    /**
     * When is_popup equals "1", a confirmation dialog is shown and openAd runs only on confirm;
     * otherwise the ad opens at once.
     */
    private void confirmAdClick(final BannerAd bannerAd) {
        if (StringUtils.equals("1", bannerAd.is_popup)) {
            MessageDialog messageDialog = new MessageDialog(this.mActivity, this.mActivity.getResources().getString(R.string.notice),
                    "即将离开Metro大都会，打开其他应用",
                    true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    openAd(bannerAd);
                }
            });
            messageDialog.showDialog().setCancelValue("取消").setSureValue("确认");
        } else {
            openAd(bannerAd);
        }
    }

    /**
     * Order of precedence: redirectParam (JSON with userName and path for a mini program), then
     * schemaRedirectParam (a URI whose userName and path query parameters are used), then clickUrl
     * as an H5 page with a login check, then tinyContent as in-app HTML. An ad with none of these
     * does nothing, and click statistics are recorded only on the redirectParam and clickUrl
     * paths.
     */
    private void openAd(final BannerAd bannerAd) {
        if (!TextUtils.isEmpty(bannerAd.redirectParam) || !TextUtils.isEmpty(bannerAd.schemaRedirectParam)) {
            if (!TextUtils.isEmpty(bannerAd.redirectParam)) {
                Map map = JsonUtil.jsonToObject(bannerAd.redirectParam, Map.class);
                WechatMiniUtil.callWxMiNiProgram(this.mActivity, (String) map.get("userName"), (String) map.get("path"));
                JiCeUtil.getInstance().clickStatistics(this.mActivity, bannerAd);
            } else {
                Uri uri = Uri.parse(bannerAd.schemaRedirectParam);
                MetroNavigator.launchWeChatMiniProgram(this, uri.getQueryParameter("userName"), uri.getQueryParameter("path"));
            }
        } else {
            if (!TextUtils.isEmpty(bannerAd.clickUrl)) {
                MetroNavigator.openH5WithLoginCheck(this.mActivity, "", bannerAd.clickUrl);
                JiCeUtil.getInstance().clickStatistics(this.mActivity, bannerAd);
            } else {
                if (!TextUtils.isEmpty(bannerAd.tinyContent)) {
                    if (bannerAd.buryingPointModel != null) {
                        // The click URL is cached only on the tinyContent path.
                        presenter.cacheOrderId(bannerAd.buryingPointModel.getClickUrl());
                    }
                    MetroNavigator.openHtml(this, new HtmlBean(bannerAd.tinyTitle, bannerAd.tinyContent));
                }
            }
        }
    }

    @Override
    public void finish() {
        // The video is reset after super.finish(), on every close path: the refund button and a
        // countdown that reaches zero.
        super.finish();
        if (videoJzvdStd != null) {
            videoJzvdStd.myResetProgressAndTime();
            videoJzvdStd.reset();
        }
    }

    /**
     * Stretches the player to the full screen width with the same width / 1.77 height rule as the
     * banner.
     */
    public void adjustVideoSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoJzvdStd.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth / 1.77);
        videoJzvdStd.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustVideoSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in setPresenter.
        presenter.detachView();
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        if (videoJzvdStd != null) {
            videoJzvdStd.checkIs4G(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops banner auto-turning and pauses the video; onResume restarts only the banner, with
        // an interval argument of 3000.
        imgInfo.stopTurning();
        MobclickAgent.onPause(this);
        if (videoJzvdStd != null) {
            videoJzvdStd.pause();
        }
        if (videoJzvdStd != null) {
            videoJzvdStd.restVolince();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        imgInfo.startTurning(3000);
        MobclickAgent.onResume(this);
    }

    /**
     * Holds a fixed, prebuilt list of page fragments; getItem returns the stored instance rather
     * than building a new one.
     */
    public class ArriveTimePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public ArriveTimePagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Refund closes the screen through finish(), the home-ticket text opens the home-ticket
     * screen, and the tip text opens a fixed H5 page with a login check.
     */
    @OnClick({R.id.btnRefund, R.id.tvHomeTick, R.id.tvTip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRefund:
                finish();
                break;
            case R.id.tvHomeTick:
                MetroNavigator.openHomeTicket(this);
                break;
            case R.id.tvTip:
                MetroNavigator.openH5WithLoginCheck(this, null, "https://activity-rules.example/index.html");
                break;
            default:
        }
    }
}
