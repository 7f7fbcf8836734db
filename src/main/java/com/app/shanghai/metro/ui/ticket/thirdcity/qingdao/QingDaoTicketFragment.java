/*
 * Drives the Qingdao ride-code screen: it sizes and fills the banner, notice and advert slots,
 * shows the QR image produced by QDMetroService, and opens the merchant and city-switch dialogs.
 * The injected presenter is attached in createPresenter, fetches data and calls back through
 * showBanners, showMerchants, showQrMarchant and showError. The QR service is built in initData,
 * started on each visibility change or tap on the code image, reports through the listener
 * callbacks, and is destroyed in onDestroy. Banner turning starts on visibility change and stops
 * on pause. Layout offsets come from the screen width, and two of them are computed after a 200 ms
 * delay.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;
import com.bumptech.glide.Glide;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentevio.qdmetro.qrcode.QDMetroService;
import com.zentevio.qdmetro.qrcode.listener.OnCheckDeviceListener;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QingDaoTicketFragment extends BaseFragment implements QingDaoTicketView, OnCheckDeviceListener, OnShowQrCodeListener {
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

    @BindView(R.id.vMore)
    View vMore;

    @BindView(R.id.layHelp)
    View layHelp;

    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    /**
     * Set by the Dagger members injector; createPresenter dereferences it, so injection must
     * happen before the base class asks for the presenter.
     */
    QingDaoTicketPresenter presenter;
    /**
     * Built on the first showQrMarchant call made while visible, then reused with update for later
     * merchants.
     */
    SwitchCityDialog switchCityDialog;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;

    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;

    @BindView(R.id.layScan)
    View layScan;

    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;

    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollTextView;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;

    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;

    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    @BindView(R.id.ivSj)
    ImageView ivSj;

    /**
     * Created once in showMerchants with the first list it receives; later lists reach it only
     * through setData.
     */
    private MerchantQrListDialog marchantDialog;
    private List<QrMarchant> marchants;

    /**
     * Assigned in initData, so any earlier start call fails inside its surrounding try block;
     * released in onDestroy.
     */
    private QDMetroService qrService;


    /**
     * Opens the cached advert's click URL on the login-checked H5 page with an empty title.
     */
    private void setAdOnclickEvent(AdvertItem ad, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.getClickUrl());
    }

    /**
     * A banner with a click URL opens it and is counted by both trackers; otherwise a banner with
     * tinyContent opens that as an HTML page, and a banner with neither does nothing. position
     * indexes the same list whose image URLs were handed to setPages, so the entries line up.
     */
    private void bannerItemClick(List<BannerAd> banners, int position) {
        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, banners.get(position).title, banners.get(position).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, banners.get(position).title);
            // 极策统计
            JiCeUtil.getInstance().clickStatistics(activity, banners.get(position));
        } else {
            if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
                HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle,
                        banners.get(position).tinyContent);
                MetroNavigator.openHtml(activity, htmlBean);
            }
        }
    }

    /**
     * Wired only when the notice has a non-empty click URL, so ad.clickUrl is never empty here.
     */
    private void setScrollNoticeOnclickEvent(BannerAd ad, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);

        MobUtil.onQrTopEvent(activity, ad.title);
        // 极策统计
        JiCeUtil.getInstance().clickStatistics(activity, ad);
    }

    /**
     * Reached only when contentAd has a click URL; unlike the other slots, it sends no tracking
     * event.
     */
    private void setContenAdOnClickEvent(BannerAd ad, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }

    @Override
    public void showQrMarchant(QrMarchant marchant) {
        // The dialog is only shown while the fragment is visible, and it is built once. Later
        // calls reuse it with the merchant passed in, which the sure button opens.
        if (visible) {
            if (null == switchCityDialog) {
                switchCityDialog = new SwitchCityDialog(this.activity, marchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant info) {
                        presenter.openMerchant(info, activity);
                    }
                });
            } else {
                switchCityDialog.update(marchant);
            }
            switchCityDialog.show();
        }
    }

    @Override
    public void showBanners(BannerAd noticeBanner, BannerAd topBannerAds, BannerAd topAd, BannerAd contentAd, List<BannerAd> bannerAll, BannerAd contentAd2) {
        // banner
        if (bannerAll != null && bannerAll.size() > 0) {
            // URLs are collected in bannerAll order, so a click position maps straight back to its
            // BannerAd.
            List<String> bannerImages = new ArrayList<>();
            for (BannerAd banner : bannerAll) {
                bannerImages.add(banner.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bannerImages);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(position -> bannerItemClick(bannerAll, position));

            // A single image neither loops nor gets page dots; two or more images loop and use the
            // two indicator drawables.
            tickBanner.setCanLoop(bannerImages.size() > 1);
            // Reaches into the banner widget for its dot row and lifts it 28dp above the bottom;
            // the cast requires that row's parent to be a RelativeLayout.
            LinearLayout indicator = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams loLp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            loLp.bottomMargin = DensityUtil2.dp2px(activity, 28);
            indicator.setLayoutParams(loLp);
            if (bannerImages.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }

        //滚动通知栏
        if (null != noticeBanner) {
            scrollTextView.setText(noticeBanner.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(noticeBanner.clickUrl)) {
                scrollTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setScrollNoticeOnclickEvent(noticeBanner, view);
                    }
                });
            }
            // Repositions the tvNewCity bubble once the notice is shown; the calculation itself
            // runs 200 ms later.
            updateNewCityLayout();
        }

        //第二广告位
        if (null != contentAd2) {
            // Keeps the advert at a 7.32:1 ratio with width equal to screen width minus 50dp; e.g.
            // 1080px at 3x density gives 1080 - 150 = 930 wide and (int)(930 / 7.32) = 127 high.
            int width = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(layoutParams);
            ImageLoader2.load(activity, ivAdvert, contentAd2.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contentAd2.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", contentAd2.clickUrl);
                        MobUtil.onQrBottomEvent(activity, contentAd2.title);
                    }
                });
            }
        }

        //内容广告位
        if (contentAd != null) {
            // A tinyTitle such as "#336699" is used as the background colour; Color.parseColor
            // throws IllegalArgumentException for a '#' string it cannot parse.
            if (!TextUtils.isEmpty(contentAd.tinyTitle)) {
                if (contentAd.tinyTitle.startsWith("#")) {
                    int color = Color.parseColor(contentAd.tinyTitle);
                    contentLayout.setBackgroundColor(color);
                }
            }

            // Replaces the listener initData may have set from the cached advert only when this ad
            // has a click URL; otherwise the cached listener stays.
            if (!TextUtils.isEmpty(contentAd.clickUrl)) {
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setContenAdOnClickEvent(contentAd, v);
                    }
                });
            }
        }

    }

    @Override
    public void showError(String errorMsg) {
        // new Handler() binds to the calling thread's Looper, so this has to be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                            // Any exception, such as getResources throwing once the fragment is
                            // detached, is dropped and nothing is shown.
                            try{
                                int width = getResources().getDisplayMetrics().widthPixels;
                                // Same banner height as initView, width / 1.87; e.g. 1080px gives
                                // 577px.
                                int bannerHeight = (int) (width / 1.87);
                                RelativeLayout.LayoutParams loLp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                                loLp.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 20);
                                layScan.setLayoutParams(loLp);
                                updateNewCityLayout();
                                tvNewCity.setVisibility(View.VISIBLE);
                                tvNewCity.setText(errorMsg);
                            }catch (Exception e){

                            }
                    }
                }, 200);
    }




    /**
     * Places the tvNewCity bubble 45dp above the sum of the tops of tvQrCodeTitle,
     * lyChooseTicketType and layScan, each measured from its own parent, with its left edge at the
     * screen centre. getTop holds real values only after layout, hence the 200 ms deferral; e.g.
     * tops of 40, 100 and 500 with 45dp = 135px give a top margin of 505.
     */
    public void updateNewCityLayout(){
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                            layoutParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                            layoutParams.leftMargin = displayMetrics.widthPixels / 2;
                            tvNewCity.setLayoutParams(layoutParams);
                        }catch (Exception e){

                        }
                    }
                }, 200);
    }

    @Override
    public void showMerchants(List<QrMarchant> marchants) {
        this.marchants = marchants;
        if (null == marchantDialog) {
            marchantDialog = new MerchantQrListDialog(activity, this.marchants, presenter.getDataService(), this);
        }
        marchantDialog.setData(this.marchants);
        marchantDialog.show();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (null != tickBanner) {
            tickBanner.stopTurning();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));

        // The banner advances every 4500 ms.
        tickBanner.startTurning(4500);
        presenter.fetchMerchantsAndLocate();

        // Asks the QR service for a code; results arrive through onShowQrCodeSuccess,
        // onCheckDevice or onError. Exceptions, including one from a service not yet built, are
        // swallowed.
        try {
            qrService.start();
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the merchant list only for request code 1000, and only while the merchant dialog
        // is showing.
        if (requestCode == 1000 && null != marchantDialog && marchantDialog.isShowing()) {
            presenter.loadMerchantList();
        }
    }

    @Override
    public void onCheckDevice(int code) {
        // Device-check failures only go to the tracker, tagged with the code, so 5 becomes
        // "onCheckDevice5"; the screen does not change.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", "onCheckDevice" + code, "QingDao");

    }

    @Override
    public void onError(String error) {
        // Posts the message to the main thread, whichever thread the QR service reports from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(error);
            }
        });
    }

    @Override
    public void onShowQrCodeSuccess(String txt, int realDuration) {
        // Encodes txt as a 200dp-square QR image returned as bytes; Glide decodes those bytes into
        // imgScanCode.
        byte[] imgbt = EncodingUtils.createQRImageNingBo(txt, DensityUtil2.dp2px(activity, 200), DensityUtil2.dp2px(activity, 200), null);
        Glide.with(activity).load(imgbt).into(imgScanCode);

    }

    @Override
    public void onDestroy() {
        // Releases the service before super.onDestroy; exceptions, including a null service when
        // initData never ran, are ignored.
        try {
            qrService.destory();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown held by TimeCountUtil when the view goes away.
        TimeCountUtil.cancel();
    }

    @OnClick({R.id.imgScanCode, R.id.tvMyWallet, R.id.tvUseHelp, R.id.tvRideRecord, R.id.tvOpenRiding, R.id.tvKnow,
            R.id.tvNoticeHandle, R.id.vMore, R.id.tvNewCity ,R.id.layQrcode,R.id.ll_select_qrcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCode:
                // Tapping the code asks the service for a new one, the same call made on each
                // visibility change.
                try {
                    qrService.start();
                } catch (Exception e) {

                }
                break;

            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                // Hides the new-city bubble once the user opens the code-type list.
                tvNewCity.setVisibility(View.GONE);
                break;

            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;

            case R.id.tvRideRecord:
                // The city code is turned into a string by concatenating it with an empty string.
                MetroNavigator.openRidingRecord(activity, "" + CityCode.CityCodeQd.getCityCode());
                break;

            case R.id.tvUseHelp:
                // Opens the fixed help page through the login-checked H5 route.
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help.example/siteEasy/60e41f155559b000066ebbee/619/publish/metro-report-list-siteease/index.html");
                break;

            case R.id.tvMyWallet:
                // Old-style wallets open the generic wallet page; all others open the other-city
                // wallet for the current QR type.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    MetroNavigator.openMyWallet(activity);
                } else {
                    MetroNavigator.openMyWalletOtherCity(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;
        }
    }

    @Override
    public void initData() {
        AdvertItem adCache = MainActivity.instance.getPictureCache();
        if (null != adCache) {
            if (!TextUtils.isEmpty(adCache.getTinyTitle())) {
                if (adCache.getTinyTitle().startsWith("#")) {
                    int color = Color.parseColor(adCache.getTinyTitle());
                    contentLayout.setBackgroundColor(color);
                }
            }
            if (!TextUtils.isEmpty(adCache.getClickUrl())) {
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAdOnclickEvent(adCache, v);
                    }
                });
            }
        }
        presenter.loadBanners();
        presenter.loadPopup();
        qrService = new QDMetroService(activity);
        qrService.setOnCheckDeviceListener(this);
        qrService.setOnShowQrCodeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels;

        //banner高度变化
        int bannerHeight = (int) (width / 1.87);
        RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        tickBanner.setLayoutParams(Lp);

        RelativeLayout.LayoutParams qrLoLp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        qrLoLp.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(qrLoLp);

        if (null != layNotice) {
            RelativeLayout.LayoutParams scrollLoLp = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            scrollLoLp.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40);
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            // Screens shorter than 1940px get a 10dp bottom margin under the notice; taller ones
            // get 57dp.
            if (screenHeight < 1940) {
                scrollLoLp.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                scrollLoLp.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }
            layNotice.setLayoutParams(scrollLoLp);
        }
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_qd_code_title));
        //保持常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onShowQrCodeError(int status, String msg) {

    }
}
