/*
 * Drives a ticket screen for one merchant: it lays out a banner carousel, a QR code area and ads,
 * asks the injected presenter for data, and draws what the presenter hands back through the view
 * callbacks. Each visibility change requests a fresh QR code, with those requests gated to one per
 * three seconds. showQrCode reads refresh settings from the JSON it receives and starts timers on
 * TimeCountHangZhouUtil: one re-fetches the code, and the other advances the shared static seconds
 * counter that onClick checks before a tap may refresh the code. Pause and destroy cancel those
 * timers.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
import com.app.shanghai.metro.utils.PositionUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Create it through newInstance, since merchant and merchantId are set only there and initView and
 * onClick dereference merchant.
 */
public class AliPayInsdeTicketFragment extends BaseFragment implements AliPayTicketView {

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

    private MerchantQrListDialog ticketDialog;
    private List<QrMarchant> merchants;
    private String merchantId;
    private QrMarchant merchant;
    /**
     * Seconds a code must have been shown before a tap on it re-fetches. It is -1 until showQrCode
     * reads QR_MR_SEC, and onClick turns -1 into 5 on the first tap.
     */
    private int selectedIndex = -1;
    /**
     * Set once a code or an error has arrived; until then hideLoading leaves the loading indicator
     * up.
     */
    boolean scanReady;
    SwitchCityDialog switchCityDialog;
    /**
     * True for three seconds after onVisibilityChanged starts a QR request, so further visibility
     * changes in that window send no new one.
     */
    boolean requesting = false;

    @Inject
    AliPayInsdeTicketPresenter presenter;

    private void resetRequesting() {
        requesting = false;
    }

    /**
     * 跳转内容跳转url
     */
    private void openTopContentUrl(AdvertItem advertItem, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }

    /**
     * Builds the switch-city dialog once and reuses it, updated to the merchant of each later
     * call. Nothing is shown while the fragment is hidden.
     */
    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant selected) {
                        presenter.openMerchant(selected, activity);
                    }
                });
            } else {
                switchCityDialog.update(qrMarchant);
            }
            switchCityDialog.show();
        }
    }

    @Override
    public void showBanners(BannerAd top, BannerAd right, BannerAd center, BannerAd backTop, List<BannerAd> banners, BannerAd bottom) {
        // A null or empty list leaves the carousel unchanged. Clicks map back by position into
        // banners, so urls must stay index-aligned with it.
        if (banners != null && banners.size() > 0) {
            final List<String> urls = new ArrayList<>();
            for (BannerAd ad : banners) {
                urls.add(ad.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, urls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> onBannerItemClick(banners, position)).setCanLoop(urls.size() > 1);
            // Lifts the page-indicator row 28dp from the banner bottom; the cast assumes the
            // library's loPageTurningPoint row sits in a RelativeLayout.
            LinearLayout paintLayout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pLparams = (RelativeLayout.LayoutParams) paintLayout.getLayoutParams();
            pLparams.bottomMargin = DensityUtil2.dp2px(activity, 28);
            paintLayout.setLayoutParams(pLparams);
            if (urls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }
        if (top != null) {
            scrollTextView.setText(top.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(top.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onTopAdClick(top, v));
            }
            adjustNewCityPosition();
        }
        if (bottom != null) {
            // The bottom ad spans the screen width less 50dp at a fixed 7.32:1 ratio, e.g. 1080 px
            // at density 3 gives 930 px wide and 127 px high.
            int screenWidth = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth / (7.32));
            ivAdvert.setLayoutParams(params);
            ImageLoader2.load(activity, ivAdvert, bottom.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bottom.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", bottom.clickUrl);
                        MobUtil.onQrBottomEvent(activity, bottom.title);
                    }
                });
            }
        }
        if (backTop != null) {
            // backTop reuses tinyTitle as a colour string. Only values starting with "#" are
            // parsed, and Color.parseColor still throws IllegalArgumentException on a malformed
            // one.
            if (!TextUtils.isEmpty(backTop.tinyTitle) && backTop.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backTop.tinyTitle));
            }
            if (!TextUtils.isEmpty(backTop.clickUrl)) {
                contentLayout.setOnClickListener(v -> onBackgroundAdClick(backTop, v));
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Runs after 200 ms. It moves the scan area to 20dp above the banner bottom (banner height
        // is width / 1.87, e.g. 1080 px gives 577 px, so the margin is 517 px at density 3) and
        // shows msg in tvNewCity. Any exception is caught and dropped, leaving the layout as it
        // was.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int contentHeight = (int) (displayMetrics.widthPixels / 1.87);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    params.topMargin = contentHeight - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(params);

                    //调整新版省份tip的位置
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(msg);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * After 200 ms, once layout has set getTop() values, puts tvNewCity's top at the summed tops
     * of tvQrCodeTitle, lyChooseTicketType and layScan minus 45dp, and its left edge at half the
     * screen width. Exceptions are swallowed.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    p.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    p.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(p);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * A click URL wins and is logged to MobUtil (title plus PositionUtil's label for the index)
     * and JiCeUtil. Without one, non-empty tinyContent opens as an HTML page titled tinyTitle.
     * With neither, the click does nothing.
     */
    private void onBannerItemClick(List<BannerAd> items, int position) {
        if (!TextUtils.isEmpty(items.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, items.get(position).title, items.get(position).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, items.get(position).title + PositionUtil.getPosition(position));
            JiCeUtil.getInstance().clickStatistics(activity, items.get(position));
        } else if (!TextUtils.isEmpty(items.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(items.get(position).tinyTitle, items.get(position).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onTopAdClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
        MobUtil.onQrTopEvent(activity, ad.title);
        JiCeUtil.getInstance().clickStatistics(activity, ad);
    }

    private void onBackgroundAdClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }

    /**
     * merchant must be non-null; its id and the object itself are stored directly on the new
     * fragment.
     */
    public static AliPayInsdeTicketFragment newInstance(QrMarchant merchant) {
        AliPayInsdeTicketFragment fragment = new AliPayInsdeTicketFragment();
        fragment.merchantId = merchant.merchantId;
        fragment.merchant = merchant;
        return fragment;
    }


    /**
     * The dialog is built on the first call only. setData then refreshes it with each later list
     * before it is shown.
     */
    @Override
    public void showMerchants(List<QrMarchant> merchants) {
        this.merchants = merchants;
        if (ticketDialog == null) {
            ticketDialog = new MerchantQrListDialog(activity, this.merchants, presenter.getDataService(), this);
        }
        ticketDialog.setData(this.merchants);
        ticketDialog.show();
    }

    @Override
    public void hideLoading() {
        // scanReady turns true only in showQrCode or onError, so loading stays visible until the
        // first code or error arrives.
        if (scanReady) {
            super.hideLoading();
        }
    }

    @Override
    public void onFragmentPause() {
        // Stops the code timers, the presenter's code updates and the banner auto-scroll.
        // tickBanner is null-checked because unbind sets it to null.
        super.onFragmentPause();
        TimeCountHangZhouUtil.cancel();
        presenter.stopQrCode();
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Does the same work whether the fragment becomes visible or hidden: it marks the window
        // secure, calls fetchMerchantsAndLocate, posts ToggleEvent(true) and restarts banner
        // turning every 4500 ms.
        super.onVisibilityChanged(isVisibleToUser);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        presenter.fetchMerchantsAndLocate();
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500);
        // Request gate: calls at 0 s and 1 s send one QR request, and a call at 3.5 s sends
        // another because the delayed reset has cleared the flag by then.
        if (!requesting) {
            requesting = true;
            presenter.queryOrgAndFetchQrCode(merchantId);
            new Handler().postDelayed(() -> resetRequesting(), 3000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1000, the merchant list is reloaded only while the merchant dialog is
        // showing.
        if (requestCode == 1000) {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }

    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScanCode:
                // Before any config arrives, a tap uses a 5-second threshold. With threshold 5, a
                // tap when seconds is 6 stops the current code, requests a new one and resets the
                // counter to 1. A tap at 4 does nothing.
                if (selectedIndex == -1) {
                    selectedIndex = 5;
                }
                if (TimeCountHangZhouUtil.seconds > selectedIndex || selectedIndex == -1) {
                    presenter.stopQrCode();
                    presenter.queryOrgAndFetchQrCode(merchantId);
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.ll_select_qrcode:
                // Opening the merchant list also hides the tvNewCity tip.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                v.setVisibility(View.GONE);
                break;
            case R.id.tvMyWallet://我的钱包
                MetroNavigator.openMyWalletOtherCity(activity, merchantId);
                break;
            case R.id.tvRideRecord://乘车记录
                MetroNavigator.openRidingRecord(activity, merchantId);
                break;
            case R.id.tvUseHelp://操作指南
                // The help page is chosen by merchant.merchantId, with a general page for any
                // other id.
                if ("ningbo_metro".equals(merchant.merchantId)) {
                    MetroNavigator.openH5WithLoginCheck(activity, "", "https://pages.example/guide/1176/index.html");
                } else if ("xuzhou_metro".equals(merchant.merchantId)) {
                    MetroNavigator.openH5WithLoginCheck(activity, "", "https://pages.example/guide/1171/index.html");
                } else if ("lanzhou_metro".equals(merchant.merchantId)) {
                    MetroNavigator.openH5WithLoginCheck(activity, "", "https://pages.example/guide/1172/index.html");
                } else {
                    MetroNavigator.openH5WithLoginCheck(activity, "", "https://pages.example/report/619/index.html");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        // Shows the fallback scan image and sets scanReady so hideLoading can dismiss. The message
        // goes through runOnUiThread.
        imgScanCode.setImageResource(R.drawable.scan_ray);
        scanReady = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(message);
            }
        });
    }

    @Override
    public void initData() {
        // MainActivity.instance must exist here. A "#"-prefixed background colour from its cached
        // advert tints contentLayout, and a click URL makes the whole layout open that URL.
        AdvertItem cache = MainActivity.instance.getPictureCache();
        if (cache != null) {
            if (!TextUtils.isEmpty(cache.getBackgroundColor()) && cache.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(cache.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(cache.getClickUrl())) {
                contentLayout.setOnClickListener(v -> openTopContentUrl(cache, v));
            }
        }
        //加载banner
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        // The banner height is screen width / 1.87, and the scan and notice areas start 40dp above
        // its bottom so they overlap it. For example, 1080 px wide gives a 577 px banner and a
        // margin of 457 px at density 3.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int contentHeight = (int) (displayMetrics.widthPixels / 1.87);
        RelativeLayout.LayoutParams tickBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        tickBanner.setLayoutParams(tickBannerParams);
        RelativeLayout.LayoutParams scanLayParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        scanLayParams.topMargin = contentHeight - DensityUtil2.dp2px(activity, 40);
        if (layNotice != null) {
            RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            noticeParams.topMargin = contentHeight - DensityUtil2.dp2px(activity, 40);
            // Screens shorter than 1940 px get a 10dp bottom margin under the notice, and taller
            // ones get 57dp.
            if (ScreenUtils.getScreenHeight(activity) < 1940) {
                noticeParams.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                noticeParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }
            layNotice.setLayoutParams(noticeParams);
        }
        layScan.setLayoutParams(scanLayParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(merchant.merchantName);
        //屏幕常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on the field filled by injectDependencies, so injection must come first. The view
        // is attached before the presenter is returned.
        presenter.attachTicketView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public void showQrCode(Bitmap bitmap, String intervals) {
        // intervals is JSON parsed into CardConfigBean. If that yields null, the tap threshold
        // stays as it was and no auto-refresh timer starts, but the seconds counter still runs.
        HZQrModel.CardConfigBean cardConfigBean = JsonUtil.jsonToObject(intervals, HZQrModel.CardConfigBean.class);
        if (cardConfigBean != null) {
            selectedIndex = cardConfigBean.getQR_MR_SEC();
        }
        scanReady = true;
        imgScanCode.setImageBitmap(bitmap);
        // Earlier timers are cancelled first so each new code starts fresh ones. QR_AR_SEC is the
        // interval handed to the re-fetch timer.
        TimeCountHangZhouUtil.cancel();
        if (cardConfigBean != null) {
            TimeCountHangZhouUtil.intervalDelay(cardConfigBean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    presenter.queryOrgAndFetchQrCode(merchantId);
                }
            });
        }
        // A one-second tick that raises TimeCountHangZhouUtil.seconds, the age onClick compares
        // with selectedIndex.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }
}
