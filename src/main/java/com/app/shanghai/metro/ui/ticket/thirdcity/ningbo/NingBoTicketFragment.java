/*
 * Shows a time-limited QR ride code for one city, along with banners, a scrolling notice, a bottom
 * advert and merchant and city pickers. NingboQrCodePresenter loads the data and calls back
 * through NingBoTicketView. Each time the fragment becomes visible, it asks the presenter for
 * merchants and location, starts the banner and requests a QR code. That request runs at most once
 * per 3 seconds. showQrCode draws the code, reads refresh timings from its config JSON and
 * schedules a periodic reload and a per-second counter on TimeCountHangZhouUtil's static timers.
 * The counter limits how often a tap on the code can reload it. TimeCountHangZhouUtil.cancel()
 * runs on each new code, on pause and on destroy.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import app.model.AdvertItem;
import app.di.ViewInjector;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.AppEvents.ToggleEvent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NingBoTicketFragment extends BaseFragment implements NingBoTicketView {

    /**
     * Filled by the generated members injector before createPresenter runs. createPresenter
     * attaches this view to it, so the injection order matters.
     */
    NingboQrCodePresenter presenter;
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
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;

    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollTextView;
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
     * Holds the most recent list passed to showMerchants, which is handed to the merchant dialog.
     */
    private List<QrMarchant> qrMarchants;
    /**
     * Built on the first showMerchants call and reused afterwards. onActivityResult checks it for
     * null before use.
     */
    private MerchantQrListDialog qrListDialog;
    /**
     * Minimum value of the shared seconds counter before a tap on the code triggers a reload. The
     * value -1, kept until the first showQrCode, lets every tap reload.
     */
    private int qrRefreshLimit = -1;
    /**
     * City code passed to every presenter and navigator call that needs a city. It starts empty.
     */
    private String cityCode = "";
    /**
     * Set once a QR code or an error has arrived. Until then hideLoading keeps the loading
     * indicator on screen.
     */
    boolean dataLoaded;
    SwitchCityDialog switchCityDialog;

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        //禁止截屏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner height follows the screen width at a 1.87 ratio. For example, 1080 px wide
        // gives (int)(1080 / 1.87) = 577 px.
        int bannerHeight = (int) (dm.widthPixels / 1.87);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        tickBanner.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layScanParam = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan card starts 40 dp above the banner's bottom edge, so the two overlap. At
        // density 3, 40 dp is 120 px, so 577 − 120 = 457 px.
        layScanParam.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40f);

        RelativeLayout.LayoutParams layNoticeParam = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        layNoticeParam.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40f);
        // The negative bottom margin pulls whatever sits below the notice bar 3 dp upward.
        layNoticeParam.bottomMargin = -DensityUtil2.dp2px(activity, 3f);
        layNotice.setLayoutParams(layNoticeParam);

        layScan.setLayoutParams(layScanParam);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_nb_code_title));
        //禁止锁屏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onError(String msg) {
        // The flag is set before posting so that a later hideLoading call can hide the indicator.
        // runOnUiThread lets this be called from any thread.
        dataLoaded = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(msg);
            }

        });
    }


    @Override
    public void showQrCode(final Bitmap bitmap, final String data) {
        HZQrModel.CardConfigBean configBean = JsonUtil.jsonToObject(data, HZQrModel.CardConfigBean.class);
        // QR_MR_SEC becomes the tap-refresh threshold that onClick checks. QR_AR_SEC below sets
        // the automatic reload interval.
        qrRefreshLimit = configBean.getQR_MR_SEC();
        dataLoaded = true;
        imgScanCode.setImageBitmap(bitmap);
        // Cancels whatever the previous code scheduled before two new timers start, so reload and
        // counter chains from earlier codes do not pile up.
        TimeCountHangZhouUtil.cancel();
        // Each tick of this timer requests a fresh code for cityCode.
        TimeCountHangZhouUtil.intervalDelay(configBean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                presenter.loadQrCodeForCity(cityCode);
            }
        });
        // Adds one to the shared static counter on every tick. onClick compares this counter with
        // qrRefreshLimit and resets it after a manual reload.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stops both QR timers and the banner rotation while the fragment is paused. The null
        // check covers a pause after the views were unbound.
        TimeCountHangZhouUtil.cancel();
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    /**
     * True during the 3-second window after a visibility-triggered QR request. It stops repeated
     * visibility changes from sending duplicate requests.
     */
    boolean refreshLocked = false;

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Runs on every visibility change, whatever the value of visible.
        presenter.fetchMerchantsAndLocate();

        // Broadcasts ToggleEvent(true) to all EventBus subscribers each time visibility changes.
        EventBus.getDefault().post(new ToggleEvent(true));
        tickBanner.startTurning(4500L);
        if (!refreshLocked) {
            refreshLocked = true;
            presenter.loadQrCodeForCity(cityCode);
            // Clears the guard after 3 seconds through a Handler bound to the calling thread's
            // looper. For example, events at 0 s and 1 s cause one request, and an event at 3.5 s
            // causes another.
            new Handler().postDelayed(()->resetRefreshFlag(),3000);
        }
    }

    private void resetRefreshFlag() {
        refreshLocked = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1000 reloads the merchant list, but only while the merchant dialog is
            // still showing. Otherwise the result is ignored.
            case 1000:
                if (qrListDialog != null && qrListDialog.isShowing()) {
                    presenter.loadMerchantList();
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be injected here, or this dereference throws.
        presenter.attachNingBoView(this);
        return presenter;
    }

    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.tvNewCity, R.id.tvNoticeHandle,
            R.id.tvOpenRiding, R.id.tvKnow, R.id.tvRideRecord, R.id.tvUseHelp,
            R.id.tvMyWallet, R.id.layQrcode, R.id.ll_select_qrcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCode:
                // A tap reloads only when the counter has passed the limit or no limit is known
                // yet. For example, with a limit of 30, a counter of 31 reloads and resets the
                // counter to 1, while a counter of 12 does nothing.
                if (TimeCountHangZhouUtil.seconds > this.qrRefreshLimit || this.qrRefreshLimit == -1) {
                    presenter.loadQrCodeForCity(cityCode);
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.tvMyWallet: {
                MetroNavigator.openMyWalletOtherCity(activity, cityCode);
            }
            break;
            case R.id.tvUseHelp: {
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help.example/publish/ride-rule/index.html");
            }
            break;
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                // Hides the new-city tip once the user opens the QR selection.
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openRidingRecord(activity, cityCode);
                break;
            // The other bound ids, such as vMore, tvNoticeHandle, tvOpenRiding, tvKnow and
            // layQrcode, reach this case and do nothing.
            default:
                break;
        }
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // The city switch dialog is built once; later calls update it to their merchant and
        // show it again.
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant marchant) {
                        presenter.openMerchant(marchant, activity);
                    }
                });
            } else {
                switchCityDialog.update(qrMarchant);
            }
            switchCityDialog.show();
        }
    }

    @Override
    public void showBanners(BannerAd mainNoticeAd, BannerAd topAd, BannerAd contentAd, BannerAd bgColorAd, List<BannerAd> bannerAds, BannerAd advert) {
        // A null or empty list leaves the banner exactly as it was.
        if (bannerAds != null && bannerAds.size() > 0) {
            final List<String> uris = new ArrayList<>();
            for (BannerAd ad : bannerAds) {
                uris.add(ad.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, uris);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // The position maps straight into bannerAds, because uris was built in the same order.
            tickBanner.setOnItemClickListener(position -> {
                onBannerClick(bannerAds, position);
            });
            // Looping and the two-state page indicator are enabled only for more than one page. A
            // single image stays still and shows no dots.
            tickBanner.setCanLoop(uris.size() > 1);

            // Looks up the banner's own indicator container. The cast below requires its parent to
            // be a RelativeLayout.
            LinearLayout linearLayout = tickBanner.findViewById(R.id.loPageTurningPoint);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 28f);
            linearLayout.setLayoutParams(layoutParams);
            if (uris.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }

        if (mainNoticeAd != null) {
            // The trailing spaces add blank space after the notice text as it scrolls.
            scrollTextView.setText(mainNoticeAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mainNoticeAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onTopBannerClick(mainNoticeAd, v));
            }
            // Recomputes the tip's position after the notice bar becomes visible, because that can
            // move the views it measures.
            updateNewCityPosition();
        }

        if (advert != null) {
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            screenWidth = screenWidth - DensityUtil2.dp2px(activity, 50f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = screenWidth;
            // The advert is 50 dp narrower than the screen, with a height-to-width ratio of
            // 1/7.32. For example, 1080 px wide at density 3 gives 930 × 127 px.
            layoutParams.height = (int) (screenWidth / 7.32);
            ivAdvert.setLayoutParams(layoutParams);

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
        if (bgColorAd != null) {
            // Only a tinyTitle starting with '#' is treated as a color for the content background.
            // Any other text is ignored.
            if (!TextUtils.isEmpty(bgColorAd.tinyTitle) && bgColorAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgColorAd.tinyTitle));
            }
            if (!TextUtils.isEmpty(bgColorAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> onContentBannerClick(bgColorAd, v));
            }
        }
    }

    private void openTopBannerUrl(AdvertItem advertItem, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }

    /**
     * A non-empty clickUrl takes priority and also records analytics. If there is none, non-empty
     * tinyContent opens as inline HTML titled with tinyTitle. If both are empty, the tap does
     * nothing.
     */
    private void onBannerClick(List bannerAds, int index) {
        if (!TextUtils.isEmpty(((BannerAd) bannerAds.get(index)).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, ((BannerAd) bannerAds.get(index)).title, ((BannerAd) bannerAds.get(index)).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, ((BannerAd) bannerAds.get(index)).title);
            JiCeUtil.getInstance().clickStatistics(activity, (BannerAd) bannerAds.get(index));
        } else if (!TextUtils.isEmpty(((BannerAd) bannerAds.get(index)).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(((BannerAd) bannerAds.get(index)).tinyTitle, ((BannerAd) bannerAds.get(index)).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onTopBannerClick(BannerAd topBanner, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", topBanner.clickUrl);
        MobUtil.onQrTopEvent(activity, topBanner.title);
        JiCeUtil.getInstance().clickStatistics(activity, topBanner);
    }

    private void onContentBannerClick(BannerAd contentBanner, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", contentBanner.clickUrl);

    }

    @Override
    public void initData() {
        // Applies the background color and click target cached on MainActivity.instance at once. A
        // bgColorAd arriving later in showBanners can replace both.
        AdvertItem obj = MainActivity.instance.getPictureCache();
        if (obj != null) {
            if (!TextUtils.isEmpty(obj.getTinyTitle()) && obj.getTinyTitle().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(obj.getTinyTitle()));
            }
            if (!TextUtils.isEmpty(obj.getClickUrl())) {
                contentLayout.setOnClickListener(v -> openTopBannerUrl(obj, v));
            }
        }
        // Banner and popup results come back through the view callbacks, such as showBanners.
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void showError(String errorMsg) {
        // Runs 200 ms later. The empty catch drops any exception, for example getResources()
        // throwing if the fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int bannerHeight = (int) (dm.widthPixels / 1.87);
                    RelativeLayout.LayoutParams layScanParam = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    // Moves the scan card to 20 dp above the banner's bottom edge, 20 dp lower
                    // than the 40 dp offset set in initView.
                    layScanParam.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 20f);
                    layScan.setLayoutParams(layScanParam);
                    updateNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(errorMsg);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    public void updateNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();

                    // Adds up the top offsets of three views, each measured within its own parent,
                    // then lifts the tip by 45 dp. The views must already be laid out, which is
                    // why the work is posted 200 ms later.
                    layoutParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45f);
                    // The tip's left edge is placed at the horizontal center of the screen.
                    layoutParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(layoutParams);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void showMerchants(List<QrMarchant> merchants) {
        qrMarchants = merchants;
        // The dialog is created with the first list it receives. Every later call, including the
        // first, updates it through setData and shows it again.
        if (qrListDialog == null) {
            qrListDialog = new MerchantQrListDialog(activity, qrMarchants, presenter.getDataService(), this);
        }
        qrListDialog.setData(qrMarchants);
        qrListDialog.show();
    }

    @Override
    public void hideLoading() {
        // The indicator stays up until showQrCode or onError sets dataLoaded, even if the
        // presenter asks to hide it earlier.
        if (dataLoaded) {
            super.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the shared static timers, because they would otherwise keep calling into this
        // fragment after it is destroyed.
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }
}
