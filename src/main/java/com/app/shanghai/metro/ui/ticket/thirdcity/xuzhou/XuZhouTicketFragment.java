/*
 * Shows the Xuzhou ride-code screen. initView sizes the banner and the scan and notice panels from
 * the screen width. initData and onVisibilityChanged ask the injected presenter for banners,
 * popups, merchants and a QR code, and the presenter answers through the view callbacks, which
 * fill the banner, notice, advert and QR image or open dialogs and messages. QR refreshing shares
 * the static TimeCountHangZhouUtil.seconds counter with the tap handler, which compares it with
 * the seconds field to decide whether a tap may request a new code. Timers are cancelled on pause
 * and destroy, and showError and refreshNoticeLayout do their layout work in 200 ms delayed
 * handlers that drop exceptions.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import app.model.AdvertItem;
import app.di.ViewInjector;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:徐州卡票种页面
 */
public class XuZhouTicketFragment extends BaseFragment implements XuZhouTicketView {

    /**
     * Set through XuZhouTicketFragment_MembersInjector from injectDependencies, and it must be
     * non-null by the time createPresenter attaches this view.
     */
    @Inject
    XuZhouTicketPresenter presenter;


    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;

    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollTextView;

    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;
    @BindView(R.id.vMore)
    View vMore;

    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;

    /**
     * Set true by onError and showQrCode and never cleared; until one of them runs, hideLoading
     * leaves the loading indicator up.
     */
    boolean errorShown;

    SwitchCityDialog switchCityDialog;
    /**
     * Merchant list dialog, created on the first showMerchants call and reused after that.
     */
    private MerchantQrListDialog adapter;

    private List<QrMarchant> qrMarchants;

    /**
     * Merchant from the latest showQrMarchant call; the confirm listener is built only once, so it
     * reads this field instead of its first argument.
     */
    private QrMarchant currentQrMarchant;

    /**
     * Threshold taken from QR_MR_SEC of the last QR config, which TimeCountHangZhouUtil.seconds
     * must exceed before a tap requests a new code; -1 means no code has arrived yet, so any tap
     * requests one.
     */
    private int seconds = -1;

    /**
     * Passed to each QR request and to the ride-record and wallet screens.
     */
    private String ticketId = "";

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the code is visible; onVisibilityChanged adds it again.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        // Banner height follows the screen width: on a 1080 px wide screen, 1080 / 1.87 = 577.5,
        // which is cast to 577 px.
        int bannerTop = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerTop);
        tickBanner.setLayoutParams(bannerParams);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan and notice panels start 40 dp above the banner's bottom so they overlap it; at
        // 3x density that is 577 - 120 = 457 px.
        lp.topMargin = bannerTop - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        lp1.topMargin = bannerTop - DensityUtil2.dp2px(activity, 40);
        lp1.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(lp1);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_xz_code_title));
        // Keeps the screen from sleeping while this window is showing, so the code stays visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        // Registers this fragment as the presenter's view before returning the presenter; the
        // presenter must already have been injected here.
        presenter.attachXuZhouView(this);
        return presenter;
    }

    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.tvNewCity, R.id.tvNoticeHandle, R.id.tvOpenRiding, R.id.tvKnow,
            R.id.tvRideRecord, R.id.tvUseHelp, R.id.tvMyWallet, R.id.layQrcode, R.id.ll_select_qrcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_qrcode:
                // Opens the merchant list, whose result arrives in showMerchants, and hides any
                // message shown in tvNewCity at the same time.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.imgScanCode:
                // A tap refreshes only when no code has arrived yet or the counter has passed
                // QR_MR_SEC. Example with QR_MR_SEC 10: at counter 6 the tap is ignored; at 11 it
                // requests a code and resets the counter to 1, so the next accepted tap needs
                // roughly ten more ticks.
                if (TimeCountHangZhouUtil.seconds > seconds || seconds == -1) {
                    presenter.requestQrCode(ticketId);
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openRidingRecord(activity, ticketId);
                break;
            case R.id.tvMyWallet:
                MetroNavigator.openMyWalletOtherCity(activity, ticketId);
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help.transit-rules.example/rule/index.html");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the QR refresh and counter timers started in showQrCode.
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        // Counts as a shown result for hideLoading; runOnUiThread lets this callback be called
        // from any thread.
        errorShown = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(msg);
            }
        });
    }

    @Override
    public void showError(String msg) {
        // After 200 ms, moves the scan panel to 20 dp above the banner's bottom, 20 dp lower than
        // initView placed it, then repositions tvNewCity and shows it with the message. Any
        // exception is dropped, for example when the views are already null after unbind.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // 二维码内容区域
                    int top = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    lp.topMargin = top - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(lp);
                    refreshNoticeLayout();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(msg);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * Places tvNewCity after a 200 ms delay, so the getTop values it reads reflect a layout pass
     * that follows the caller's changes. Its top margin is the sum of three views' tops minus 45
     * dp, and its left margin is half the screen width. Example at 3x density: tops of 40, 100 and
     * 457 give 597 - 135 = 462 px. Exceptions are dropped.
     */
    public void refreshNoticeLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm2 = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    int top2 = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    lp2.topMargin = top2;
                    lp2.leftMargin = dm2.widthPixels / 2;
                    tvNewCity.setLayoutParams(lp2);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * Reopens the guard in onVisibilityChanged; it is scheduled there 3 s after a request.
     */
    private void resetAdLoaded() {
        adLoaded = false;
    }


    /**
     * Shown only while resumed; the dialog is built once, then shows and on confirming opens the
     * merchant from the latest call.
     */
    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        if (visible) {
            currentQrMarchant = qrMarchant;
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant marchant) {
                        // Uses the merchant from the latest showQrMarchant call.
                        presenter.openMerchant(currentQrMarchant, activity);
                    }
                });
            } else {
                switchCityDialog.update(qrMarchant);
            }
            switchCityDialog.show();
        }
    }

    /**
     * Guard that limits onVisibilityChanged to one QR request per 3 s window; resetAdLoaded clears
     * it.
     */
    boolean adLoaded = false;

    @Override
    public void showBanners(BannerAd leftTop, BannerAd leftCenter, BannerAd rightCenter, BannerAd content, List<BannerAd> banners, BannerAd advert) {
        // A null or empty banner list leaves the carousel untouched.
        if (banners != null && banners.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (BannerAd b : banners) {
                urls.add(b.imageUrl);
            }
            // Each banner's image URL becomes one page; looping and the custom indicator drawables
            // are turned on only when there are two or more pages.
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, urls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
                onBannerClick(banners, position);
            }).setCanLoop(urls.size() > 1);
            //通过代码，设置底部中间位置
            LinearLayout loIndicators = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            // The indicator row is found by id inside the banner and lifted 28 dp above its
            // bottom.
            RelativeLayout.LayoutParams loIndicatorLp = (RelativeLayout.LayoutParams) loIndicators.getLayoutParams();
            loIndicatorLp.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loIndicators.setLayoutParams(loIndicatorLp);
            if (urls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }

        // leftTop drives the scrolling notice, which is clickable only when it has a clickUrl; the
        // notice layout is recomputed after the text changes.
        if (leftTop != null) {
            scrollTextView.setText(leftTop.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(leftTop.clickUrl)) {
                scrollTextView.setOnClickListener(view -> onNoticeClick(leftTop, view));
            }
            refreshNoticeLayout();
        }

        if (advert != null) {
            // Advert width is the screen width minus 50 dp, and its height is that width / 7.32.
            // For a 1080 px screen at 3x density: 1080 - 150 = 930, and 930 / 7.32 gives 127 px.
            int w = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = w;
            params.height = (int) (w / 7.32);
            ivAdvert.setLayoutParams(params);
            ImageLoader2.load(activity, ivAdvert, advert.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advert.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", advert.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advert.title);
                    }
                });
            }
        }

        if (content != null) {
            if (!TextUtils.isEmpty(content.tinyTitle)) {
                // For content, tinyTitle carries a background colour; only values starting with
                // '#' reach Color.parseColor, and any other value leaves the background unchanged.
                if (content.tinyTitle.startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(content.tinyTitle));
                }
            }
            if (!TextUtils.isEmpty(content.clickUrl)) {
                contentLayout.setOnClickListener(view -> onContentClick(content, view));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        // The dialog is built once with the first list, then receives each new list through
        // setData before it is shown.
        this.qrMarchants = qrMarchants;
        if (adapter == null) {
            adapter = new MerchantQrListDialog(activity, this.qrMarchants, presenter.getDataService(), this);
        }
        adapter.setData(this.qrMarchants);
        adapter.show();
    }

    @Override
    public void showQrCode(Bitmap bitmap, String arg) {
        // arg is card-config JSON: QR_MR_SEC sets the tap threshold and QR_AR_SEC the auto-refresh
        // period.
        HZQrModel.CardConfigBean cardConfigBean = JsonUtil.jsonToObject(arg,HZQrModel.CardConfigBean.class);
        seconds = cardConfigBean.getQR_MR_SEC();
        errorShown = true;
        imgScanCode.setImageBitmap(bitmap);
        // Cancelling first restarts both schedules below from the arrival of this code; onDestroy
        // and onFragmentPause call the same cancel.
        TimeCountHangZhouUtil.cancel();
        //间隔一定时间请求二维码
        TimeCountHangZhouUtil.intervalDelay(cardConfigBean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long arg) {
                presenter.requestQrCode(ticketId);
            }
        });
        //每秒累加计时
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long arg) {
                // This counter is read by the tap check in onClick, and a tap that triggers a
                // request sets it back to 1.
                TimeCountHangZhouUtil.seconds += 1;
            }
        });
    }

    @Override
    public void hideLoading() {
        // Keeps the loading indicator up until a QR code or an error has arrived at least once.
        if (errorShown) {
            super.hideLoading();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Timers and banner rotation stop while paused; onVisibilityChanged restarts the rotation
        // and requests a code, and showQrCode then starts the timers again.
        TimeCountHangZhouUtil.cancel();
        if (tickBanner != null) tickBanner.stopTurning();
    }

    @Override
    public void onVisibilityChanged(boolean reenter) {
        super.onVisibilityChanged(reenter);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        presenter.fetchMerchantsAndLocate();
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));

        // Banner pages turn every 4500 ms while visible; onFragmentPause stops them.
        tickBanner.startTurning(4500);
        // Visibility changes within 3 s of a request don't request again: calls at 0 s and 1 s
        // give one request, and a call at 3.5 s gives another.
        if (!adLoaded) {
            adLoaded = true;
            presenter.requestQrCode(ticketId);
            new Handler().postDelayed(() -> resetAdLoaded(), 3000);
        }
    }

    private void onBannerClick(List<BannerAd> list, int index) {
        // A clickUrl opens the web page and records click statistics; without one, tinyContent
        // opens as HTML titled tinyTitle; with neither, the tap does nothing.
        if (!TextUtils.isEmpty(list.get(index).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, list.get(index).title, list.get(index).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, list.get(index).title);
            JiCeUtil.getInstance().clickStatistics(activity, list.get(index));
        } else if (!TextUtils.isEmpty(list.get(index).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(list.get(index).tinyTitle, list.get(index).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onNoticeClick(BannerAd item, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", item.clickUrl);
        MobUtil.onQrTopEvent(activity, item.title);
        JiCeUtil.getInstance().clickStatistics(activity, item);
    }

    private void onAdvertClick(AdvertItem advertItem, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }

    private void onContentClick(BannerAd item, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", item.clickUrl);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 1000, the merchants are reloaded only if their dialog is still showing,
        // so the open dialog gets the updated list.
        if (requestCode == 1000) {
            if (adapter != null && adapter.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }

    @Override
    public void initData() {
        // MainActivity.instance is read statically, so the main activity must exist here; a cached
        // picture item may set the content background and its click target.
        AdvertItem advertItem = MainActivity.instance.getPictureCache();
        if (advertItem != null) {
            if (!TextUtils.isEmpty(advertItem.getBackgroundColor())) {
                if (advertItem.getBackgroundColor().startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(advertItem.getBackgroundColor()));
                }
            }
            if (!TextUtils.isEmpty(advertItem.getClickUrl())) {
                contentLayout.setOnClickListener(view -> onAdvertClick(advertItem, view));
            }
        }

        // Results come back through the view callbacks, such as showBanners.
        presenter.loadBanners();
        presenter.loadPopup();
    }
}
