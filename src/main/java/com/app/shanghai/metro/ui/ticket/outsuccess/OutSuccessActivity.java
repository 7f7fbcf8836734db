/*
 * Runs the screen shown after a passenger exits a station: it greets the passenger with the exit
 * station name, asks the injected presenter for ads, action-bar button ads, market items and
 * rating tags, and renders each result when the presenter calls back through TicketSuccessView.
 * Picture ads fill a looping carousel; the first video ad replaces the carousel with a video
 * player. Ad and item clicks go through showAdWithPopup, handleAdClick or onAdClick, which pick a
 * WeChat mini program, shortcut code, H5 page or inline HTML page. initView must build
 * awardAdapter before refreshLayoutSizes runs, because that method and later rotations notify it.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import com.bumptech.glide.Glide;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import abc.travel.DayTickGuard;
import app.util.ImageLoader2;
import abc.travelscore.TravelScoreDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BuryingPointModel;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;
import com.app.shanghai.metro.ui.ticket.insuccess.TicketSuccessPresenter;
import com.app.shanghai.metro.ui.ticket.insuccess.TicketSuccessView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the view interface from the entry-success screen so the same TicketSuccessPresenter
 * can drive this page; callbacks with nothing to show here have empty bodies.
 */
public class OutSuccessActivity extends BaseActivity implements TicketSuccessView {

    /**
     * Written by OutSuccessActivityMembersInjector; setPresenter dereferences it, so it is null
     * unless initInjector has already run.
     */
    public TicketSuccessPresenter presenter;
    @BindView(R.id.recyAward)
    RecyclerView recyAward;
    @BindView(R.id.tvOutName)
    TextView tvOutName;
    @BindView(R.id.imgInfo)
    ConvenientBanner imgInfo;
    @BindView(R.id.ivDot)
    ImageView ivDot;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvHomeTick)
    TextView tvHomeTick;
    @BindView(R.id.video)
    VideoJzvdStd videoJzvdStd;
    @BindView(R.id.layAdvDetail)
    LinearLayout layAdvDetail;
    /**
     * The first ad of each showType that showBannerList receives; they stay null until then, and
     * the button handlers pass them to onAdClick, which ignores null.
     */
    private BannerAd backButtonAd;
    private BannerAd completeButtonAd;

    private BaseQuickAdapter<TMarketModel, BaseViewHolder> awardAdapter;

    /**
     * Read from the launch bundle in initData and also handed to appBaseInfoUtil.
     */
    private String stationId;
    private String stationName;
    AppBaseInfoUtil appBaseInfoUtil;

    /**
     * Stays null until showTravelScoreTags delivers the result of loadTravelTags, and is passed
     * unchanged to TravelScoreDialog.
     */
    private List<TravelScoreTag> travelScoreTags;


    @Override
    public int getContentLayout() {
        return R.layout.activity_out_success;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.riding));
        // Default back button: closes the page, then runs any back-button ad action and records
        // its click once showBannerList has set that ad.
        setActivityLeft(getString(R.string.go_to_ride), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                onAdClick(backButtonAd);
                if (backButtonAd != null) {
                    MobUtil.onOutBack(OutSuccessActivity.this, backButtonAd.title);
                    JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, backButtonAd);
                }
            }
        });
        setActivityRight(getString(R.string.finish), view -> onFinishClick(view));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void showAdverBanners(List<BannerAd> banners) {
        // The carousel height is the screen width divided by 1.77, e.g. 1080 / 1.77 = 610.17, cast
        // down to 610 px.
        if (banners != null && banners.size() > 0) {
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(this)/1.77));
            imgInfo.setLayoutParams(imageParams);
            imgInfo.setVisibility(View.VISIBLE);
            // Only ads whose displayType is "picture" contribute image URLs to the carousel pages.
            List<String> list = new ArrayList<>();
            for (BannerAd ad : banners) {
                if (StringUtils.equals(ad.displayType, "picture")) {
                    list.add(ad.imageUrl);
                }
            }
            imgInfo.setOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
                @Override
                public void onPageSelectListener(int position) {
                    // On each page change, records an exposure for the ad at the carousel's
                    // current index and caches its impression URL; any exception during the lookup
                    // is caught and ignored, so paging continues.
                    try {
                        JiCeUtil.getInstance().exposureStatistics(OutSuccessActivity.this, banners.get(imgInfo.getCurrentItem()));
                        MobUtil.onOutSuccessAdvEvent(OutSuccessActivity.this, banners.get(imgInfo.getCurrentItem()).title);
                        if (banners.get(imgInfo.getCurrentItem()).buryingPointModel != null) {
                            presenter.cacheTradeId(banners.get(imgInfo.getCurrentItem()).buryingPointModel.getImpUrl());
                        }
                    } catch (Exception e) {

                    }
                }
            }));
            imgInfo.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {

                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, list);
            // The two drawables are the indicator states for unselected and selected pages.
            imgInfo.setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position});
            imgInfo.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            imgInfo.setOnItemClickListener(position -> onBannerClick(banners, position));
            // Looping is enabled only when there are at least two pictures, so a single picture
            // stays still.
            if (list.size() > 1)
                imgInfo.setCanLoop(true);
            else
                imgInfo.setCanLoop(false);

            // Every video ad shows the detail row, is counted for exposure and has its impression
            // URL cached, but only the first one is loaded into the player.
            BannerAd videoBanner = null;
            for (BannerAd ad : banners) {
                if (StringUtils.equals(ad.displayType, "video")) {
                    layAdvDetail.setVisibility(View.VISIBLE);
                    MobUtil.onOutSuccessAdvEvent(this, ad.title);
                    JiCeUtil.getInstance().exposureStatistics(this, ad);
                    if (ad.buryingPointModel != null) {
                        presenter.cacheTradeId(ad.buryingPointModel.getImpUrl());
                    }
                    // only the first video ad is played
                    if (videoBanner == null) {
                        videoBanner = ad;
                        // Loads the ad's imageUrl as the video source, with an empty title and
                        // mode 0.
                        videoJzvdStd.setUp(ad.imageUrl, "", 0);
                        // The thumbnail is videoImage when present; otherwise MediaUtils sets a
                        // first-frame bitmap taken from the video URL.
                        if (!TextUtils.isEmpty(ad.videoImage)) {
                            Glide.with(this).load(ad.videoImage).into(videoJzvdStd.thumbImageView);
                        } else {
                            MediaUtils.setFirstBitmap(ad.imageUrl, videoJzvdStd.thumbImageView);
                        }
                        videoJzvdStd.setVisibility(View.VISIBLE);
                        // A playing video replaces the carousel, so the two are never both
                        // visible.
                        imgInfo.setVisibility(View.GONE);
                        // Effectively final copy so the anonymous click listener can capture the
                        // chosen video ad.
                        BannerAd finalVideoBanner = videoBanner;
                        layAdvDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showAdWithPopup(finalVideoBanner);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * When is_popup equals "1", the user must confirm in a dialog before handleAdClick runs; any
     * other value, including null, goes straight to handleAdClick.
     */
    private void showAdWithPopup(BannerAd ad) {
        if (StringUtils.equals("1", ad.is_popup)) {
            new MessageDialog(mActivity, mActivity.getResources().getString(R.string.notice),
                    "即将离开Metro大都会，打开其他应用", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    handleAdClick(ad);
                }
            }).showDialog().setCancelValue("取消").setSureValue("确认");
        } else {
            handleAdClick(ad);
        }
    }

    /**
     * Picks one target in priority order: redirectParam JSON, then a schemaRedirectParam URI, both
     * opening a WeChat mini program; then clickUrl as an H5 page; then tinyContent as an inline
     * HTML page. An ad with none of these does nothing.
     */
    private void handleAdClick(BannerAd ad){
        // open wechat mini program
        if (!TextUtils.isEmpty(ad.redirectParam) || !TextUtils.isEmpty(ad.schemaRedirectParam)) {
            if(!TextUtils.isEmpty(ad.redirectParam)){
                // The JSON must contain "userName" and "path" keys; a missing key yields null for
                // that argument.
                Map<String, String> params = JsonUtil.jsonToObject(ad.redirectParam, Map.class);
                WechatMiniUtil.callWxMiNiProgram(mActivity, params.get("userName"), params.get("path"));
                JiCeUtil.getInstance().clickStatistics(mActivity,ad);
            }else {
                Uri uri = Uri.parse(ad.schemaRedirectParam);
                String userName = uri.getQueryParameter("userName");
                String path = uri.getQueryParameter("path");
                MetroNavigator.launchWeChatMiniProgram(this, userName, path);
            }
        } else {
            if (!TextUtils.isEmpty(ad.clickUrl)) {
                MetroNavigator.openH5WithLoginCheck(mActivity, "", ad.clickUrl);
                JiCeUtil.getInstance().clickStatistics(mActivity, ad);
            } else if (!TextUtils.isEmpty(ad.tinyContent)) {
                if (ad.buryingPointModel != null) {
                    // Only the inline-HTML branch caches the click URL from the burying-point
                    // model.
                    presenter.cacheOrderId(ad.buryingPointModel.getClickUrl());
                }
                MetroNavigator.openHtml(this, new HtmlBean(ad.tinyTitle, ad.tinyContent));
            }
        }
    }

    @Override
    public void showBannerList(ArrayList<BannerAd> ads) {
        // Only the first ad per showType is kept; later ads of the same type still reach the title
        // check but see the stored ad, so they rebind the same label and handler.
        for (BannerAd ad : ads) {
            if (StringUtils.equals(ad.showType, "back_button")) {
                if (backButtonAd == null) backButtonAd = ad;
                if (backButtonAd != null && !TextUtils.isEmpty(backButtonAd.title)) {
                    // Replaces the default back button; unlike the default, this handler runs the
                    // ad action and records the click before calling finish.
                    setActivityLeft(backButtonAd.title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAdClick(backButtonAd);
                            if (backButtonAd != null) {
                                MobUtil.onOutBack(OutSuccessActivity.this, backButtonAd.title);
                                JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, backButtonAd);
                            }
                            finish();
                        }
                    });
                }
            }

            if (StringUtils.equals(ad.showType, "complete_button")) {
                if (completeButtonAd == null) completeButtonAd = ad;
                if (completeButtonAd != null && !TextUtils.isEmpty(completeButtonAd.title)) {
                    // Replaces the right button's handler: the default onFinishClick returns to
                    // the main screen, while onCompleteClick only closes this page.
                    setActivityRight(completeButtonAd.title, view -> onCompleteClick(view));
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (videoJzvdStd != null) {
            videoJzvdStd.myResetProgressAndTime();
            videoJzvdStd.reset();
        }
    }

    /**
     * Opens the main activity with the back stack cleared above it, then runs the complete-button
     * ad action, if any, and records its click.
     */
    private void onFinishClick(View view) {
        MetroNavigator.openMainActivityClearTop(this);
        onAdClick(completeButtonAd);
        if (completeButtonAd != null) {
            MobUtil.onOutFinish(OutSuccessActivity.this, completeButtonAd.title);
            JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, completeButtonAd);
        }
    }

    /**
     * Runs the ad action and records statistics before closing only this page.
     */
    private void onCompleteClick(View view) {
        onAdClick(completeButtonAd);
        if (completeButtonAd != null) {
            MobUtil.onOutFinish(OutSuccessActivity.this, completeButtonAd.title);
            JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, completeButtonAd);
        }
        finish();
    }

    private void onBannerClick(List<BannerAd> banners, int position) {
        BannerAd ad = banners.get(position);
        showAdWithPopup(ad);
    }

    /**
     * A null ad is ignored. For clickType "native", clickUrl is treated as a shortcut code;
     * otherwise clickUrl opens as H5, or tinyContent as inline HTML, and nothing happens if both
     * are empty.
     */
    public void onAdClick(BannerAd ad) {
        if (ad != null) {
            if (StringUtils.equals(ad.clickType, "native")) {
                MetroNavigator.handleShortcutCode(this, ad.clickUrl);
            } else {
                if (!TextUtils.isEmpty(ad.clickUrl)) {
                    MetroNavigator.openH5WithLoginCheck(this, "", ad.clickUrl);
                } else if (!TextUtils.isEmpty(ad.tinyContent)) {
                    MetroNavigator.openHtml(this, new HtmlBean(ad.tinyTitle, ad.tinyContent));
                }
            }
        }
    }

    /**
     * Splits the display width evenly, e.g. 1080 px over 3 items gives 360 px each; the adapter
     * only calls it while binding an existing item, so count is at least 1.
     */
    public int getItemWidth(int count) {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        return width / count;
    }

    @Override
    public void initData() {
        // The plain string extra is the fallback name; a launch bundle, when present, overrides it
        // with "stName" and also supplies stationId.
        stationName = MetroNavigator.getStringExtra2(this);
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        if (bundle != null) {
            stationName = bundle.getString("stName");
            stationId = bundle.getString("stationId");
            appBaseInfoUtil.setStationId(stationId);
        }
        tvOutName.setText(String.format(getString(R.string.out_success), stationName));

        presenter.loadTravelTags();

        // Exit numbers are shortened before being sent with the requests: "9001" or "9002" becomes
        // "CF", "0123" becomes "01", and a single-character or empty value is sent unchanged.
        DayTickGuard guard = DayTickGuard.getInstance(this);
        String stationNum = guard.getOutNumber();
        // 9001/9002 are reported as "CF", other numbers by their first two characters
        if (!TextUtils.isEmpty(stationNum)) {
            if (stationNum.equals("9001") || stationNum.equals("9002")) {
                stationNum = "CF";
            } else if (stationNum.length() > 1) {
                stationNum = stationNum.substring(0, 2);
            }
        }
        // All three requests carry the same station data; metropayType falls back to an empty
        // string when no user info is stored.
        presenter.loadAdverBanners(stationNum, "out_station", stationName);
        presenter.loadBanners(stationName, stationNum, AppUserInfoUitl.getInstance()
                .getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().metropayType : "");
        presenter.loadMarketInfo(stationName, stationNum, AppUserInfoUitl.getInstance()
                .getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().metropayType : "");

        // The home-ticket link is shown only for a "metropay" user whose active-family flag is 1
        // and whose current QR code index is neither 98 nor 99; otherwise its visibility is left
        // as the layout set it.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay") &&
                1 == AppUserInfoUitl.getInstance().getActiveFamily() &&
                AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 98 &&
                AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 99) {
            tvHomeTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        MobUtil.onOutSuccessPageEvent(this, "出站曝光");
        // The adapter has to exist before refreshLayoutSizes, which notifies it, and before
        // showMarketInfo can supply data.
        awardAdapter = new BaseQuickAdapter<TMarketModel, BaseViewHolder>(R.layout.item_out_award, new ArrayList<TMarketModel>()) {
            @Override
            protected void convert(BaseViewHolder helper, TMarketModel item) {
                ImageView imageView = helper.getView(R.id.ivAward);
                ImageLoader2.load(OutSuccessActivity.this.getContext(), imageView, item.imageUrl);

                helper.setText(R.id.tvAwardDesc, item.textTitle)
                        .setText(R.id.tvReceive, item.btnTitle);

                LinearLayout layAward = helper.getView(R.id.layAward);
                // Each item is sized to screen width divided by the item count, so all market
                // items share one row without scrolling.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getItemWidth(getItemCount()), ViewGroup.LayoutParams.WRAP_CONTENT);
                layAward.setLayoutParams(params);
            }
        };
        refreshLayoutSizes();

        awardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item routing: a "native" button with btnUrl "0022" opens the travel rating
                // dialog and sends its result through the presenter; other native codes go to
                // handleShortcutCode; a non-native btnUrl opens the Alipay mini app for that exact
                // scheme, or an H5 page otherwise.
                TMarketModel model = (TMarketModel) adapter.getData().get(position);
                if (model != null) {
                    MobUtil.onSixAdvert(OutSuccessActivity.this, model.title);
                }
                if (StringUtils.equals(model.btnType, "native")) {
                    if (StringUtils.equals(model.btnUrl, "0022")) {
                        TravelScoreDialog dialog = new TravelScoreDialog(OutSuccessActivity.this, travelScoreTags);
                        dialog.setOnSubmitListener(new TravelScoreDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(TravelScoreReq travelScoreReq) {
                                presenter.submitTravelScore(travelScoreReq);
                            }
                        });
                        dialog.show();
                    } else {
                        MetroNavigator.handleShortcutCode(OutSuccessActivity.this, model.btnUrl);
                    }
                } else if (!TextUtils.isEmpty(model.btnUrl)) {
                    if (StringUtils.equals(model.btnUrl, "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID")) {
                        MetroNavigator.openAlipayMiniApp(OutSuccessActivity.this);
                    } else {
                        MetroNavigator.openH5WithLoginCheck(OutSuccessActivity.this, "", model.btnUrl);
                    }
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal layout manager places the market items side by side.
        recyAward.setLayoutManager(manager);
        recyAward.setAdapter(awardAdapter);

        FloatViewManager.getInstance().attach(this);
    }

    @Override
    public void showTravelScoreTags(List<TravelScoreTag> travelScoreTags) {
        this.travelScoreTags = travelScoreTags;
    }

    /**
     * Sizes the video player to full screen width at width / 1.77, then rebinds the market items
     * so their widths follow the new screen width after a rotation.
     */
    public void refreshLayoutSizes() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoJzvdStd.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = (int) (layoutParams.width / 1.77);
        videoJzvdStd.setLayoutParams(layoutParams);

        awardAdapter.notifyDataSetChanged();
    }

    /**
     * Bound by OutSuccessActivity_ViewBinding through debounced listeners on both views.
     */
    @OnClick({R.id.tvHomeTick, R.id.tvTip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHomeTick:
                MetroNavigator.openHomeTicket(this);
                break;
            case R.id.tvTip:
                MetroNavigator.openH5WithLoginCheck(this, null, "https://activity-rules.example/index.html");
                break;
        }
    }

    @Override
    public void showMarketInfo(List<TMarketModel> list) {
        // The market section is revealed only for a non-empty list; null or empty input leaves its
        // views as they were.
        if (list != null && list.size() > 0) {
            ivDot.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.VISIBLE);
            recyAward.setVisibility(View.VISIBLE);
            awardAdapter.setNewData(list);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayoutSizes();
    }


    @Override
    public void showCountdown(long time) {

    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // Lets the player re-check the network type whenever connectivity changes.
        if (videoJzvdStd != null) {
            videoJzvdStd.checkIs4G(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops carousel auto-paging and pauses the video while the page is hidden.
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
        // Restarts carousel auto-paging every 3000 ms each time the page returns to the
        // foreground.
        imgInfo.startTurning(3000L);

        MobclickAgent.onResume(this);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showStationRunTimes(List<StationRunTimeModelList> time) {

    }
}
