/*
 * Shows a scannable transit QR code, keeps it fresh, and surrounds it with banner, notice and
 * background ads. Dagger injects presenter, which must be set before createPresenter attaches this
 * view to it. Each visibility change asks the presenter for merchants and a new code, and
 * showQrCode then schedules timers that regenerate the code and count seconds for the
 * manual-refresh limit. The static counter TimeCountHangZhouUtil.seconds is shared by those timers
 * and the tap handler, and the timers are cancelled on pause and destroy. Merchant lists and
 * city-switch prompts arrive through showMerchants and showQrMarchant, which reuse their dialogs.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import app.di.ViewInjector;
import app.model.AdvertItem;
import app.util.DensityUtil2;
import app.util.ImageLoader2;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanZhouTicketFragment extends BaseFragment implements LanZhouQrView {
    /**
     * Set through the members injector. It is null until injectDependencies runs, and
     * createPresenter dereferences it.
     */
    LanZhouQrPresenter presenter;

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
     * Minimum seconds between manual refreshes, taken from QR_MR_SEC of the last card config. The
     * value -1 means no code has been shown yet, so the first tap refreshes at once.
     */
    private int qrRefreshSeconds = -1;
    /**
     * Becomes true once a code or an error has arrived. Until then, hideLoading keeps the loading
     * indicator up.
     */
    boolean dataLoaded;
    /**
     * Cached city-switch dialog and the merchant it was built for. showQrMarchant rebuilds the
     * dialog only when a different merchant reference arrives.
     */
    SwitchCityDialog switchCityDialog;
    private QrMarchant switchCityMarchant;
    /**
     * Card number passed to code generation and to the ride record and wallet screens. It starts
     * empty, and no shown code reassigns it.
     */
    private String cardNo = "";
    /**
     * Last merchant list and the single list dialog that every showMerchants call reuses.
     * onActivityResult checks whether that dialog is showing.
     */
    private List<QrMarchant> qrMarchants;
    private MerchantQrListDialog qrMarchantDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachCityView(this);
        return presenter;
    }

    /**
     * One handler for all clickable views bound by the view binding. The switch on the view id
     * picks the action.
     */
    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.tvNewCity, R.id.tvNoticeHandle, R.id.tvOpenRiding, R.id.tvKnow,
            R.id.tvRideRecord, R.id.tvUseHelp, R.id.tvMyWallet, R.id.layQrcode, R.id.ll_select_qrcode})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_qrcode:
                // The list comes back through showMerchants, and the error hint is hidden in the
                // meantime.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openRidingRecord(activity, cardNo);
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://activity-rules.example/lanzhou/index.html");
                break;
            case R.id.tvMyWallet:
                MetroNavigator.openMyWalletOtherCity(activity, cardNo);
                break;
            case R.id.imgScanCode:
                // Manual refresh is allowed on the first tap or once the shared counter has passed
                // the minimum. With QR_MR_SEC 5, a tap at seconds 6 regenerates the code and
                // resets the counter to 1, while a tap at seconds 5 is ignored.
                if (TimeCountHangZhouUtil.seconds > qrRefreshSeconds || qrRefreshSeconds == -1) {
                    presenter.checkOrgThenGenerate(cardNo);
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.tvNewCity:
                // Tapping the error hint set by showError dismisses it.
                v.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showQrCode(Bitmap qr, String qrContent) {
        // The string is parsed as card configuration JSON. QR_MR_SEC gates manual taps, and
        // QR_AR_SEC drives the automatic regeneration below.
        HZQrModel.CardConfigBean cardConfigBean = JsonUtil.jsonToObject(qrContent, HZQrModel.CardConfigBean.class);
        qrRefreshSeconds = cardConfigBean.getQR_MR_SEC();
        dataLoaded = true;
        imgScanCode.setImageBitmap(qr);
        // Called before scheduling, as on pause and destroy, so timers left from a previous code
        // are cleared before new ones start.
        TimeCountHangZhouUtil.cancel();
        // Automatic regeneration runs on the QR_AR_SEC schedule. Each result that reaches
        // showQrCode cancels and restarts both timers.
        TimeCountHangZhouUtil.intervalDelay(cardConfigBean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                LanZhouTicketFragment.this.presenter.checkOrgThenGenerate(LanZhouTicketFragment.this.cardNo);
            }
        });
        // Ticks the shared counter that the tap check in onClick compares against
        // qrRefreshSeconds.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void onError(final String message) {
        // Counts as loaded, so hideLoading can dismiss the indicator even though no code arrived.
        // The message goes through runOnUiThread so this callback may be invoked from a non-UI
        // thread.
        dataLoaded = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(message);
            }
        });
    }

    @Override
    public void initData() {
        // Applies the cached picture ad as background colour and click target, then requests
        // banners and the popup. MainActivity.instance must already exist here.
        final AdvertItem top_ad = MainActivity.instance.getPictureCache();
        if (top_ad != null) {
            // Only values starting with # are parsed, for example #1A2B3C. Color.parseColor throws
            // IllegalArgumentException for a malformed value.
            if (!TextUtils.isEmpty(top_ad.getBackgroundColor()) && top_ad.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(top_ad.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(top_ad.getClickUrl())) {
                this.contentLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        LanZhouTicketFragment.this.openNoticeLink(top_ad, v);
                    }
                });
            }
        }
        this.presenter.loadBanners();
        this.presenter.loadPopup();
    }

    /**
     * Run by the delayed runnable in onVisibilityChanged to reopen the three-second request
     * window.
     */
    private void clearRequested() {
        this.qrRequested = false;
    }

    boolean qrRequested = false;

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // FLAG_SECURE keeps the code out of screenshots and the recent-apps preview. It is
        // reapplied on every visibility change as well as in initView.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // These steps run whether isVisible is true or false: refresh merchants, post a
        // ToggleEvent with true, and restart banner paging every 4.5 s.
        presenter.fetchMerchantsAndLocate();
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500L);
        // Avoid requesting a new QR code more than once within three seconds
        if (!qrRequested) {
            qrRequested = true;
            presenter.checkOrgThenGenerate(cardNo);
            // new Handler() binds to the calling thread's looper, so the flag is cleared on that
            // thread 3000 ms later.
            new Handler().postDelayed(
                    () -> LanZhouTicketFragment.this.clearRequested(),
                    3 * 1000
            );
        }
    }

    @Override
    public void initView(View layout) {
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams
                .FLAG_SECURE);
        vMore.setVisibility(View.GONE);

        // Banner height keeps a 1.87 width-to-height ratio. For example, 1080 px wide gives
        // (int)(1080 / 1.87) = 577 px.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = (int) (width / 1.87);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, height);
        tickBanner.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams scanLayoutParams = (RelativeLayout.LayoutParams)
                layScan.getLayoutParams();
        // The scan card and the notice start 40 dp above the banner's bottom edge so they overlap
        // it. showError later moves the scan card to 20 dp above that edge.
        scanLayoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(scanLayoutParams);

        RelativeLayout.LayoutParams noticeLayoutParams = (RelativeLayout.LayoutParams)
                layNotice.getLayoutParams();
        noticeLayoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
        // A negative 3 dp bottom margin lets the notice extend slightly past its anchor.
        noticeLayoutParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(noticeLayoutParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_lz_code_title));
        // Keeps the screen on while the code is displayed.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void openNoticeLink(AdvertItem top_ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", top_ad.getClickUrl());
    }

    /**
     * Each ad argument may be null, and null ones are skipped. Listeners set here replace earlier
     * ones on the same view.
     */
    @Override
    public void showBanners(
        BannerAd topAd,
        BannerAd topNoticeAd,
        BannerAd bottomAd,
        BannerAd backgroundAd,
        List<BannerAd> banners,
        BannerAd bottomAnzhi
    ) {
        // 显示广告牌
        if (banners != null && banners.size() > 0) {
            // Only the image URLs go to the banner. The full list stays in the click lambda so a
            // page position maps back to its BannerAd.
            List<String> bannerImageUrls = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                bannerImageUrls.add(banners.get(i).imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bannerImageUrls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign
                .CENTER_HORIZONTAL);
            // 设置广告点击事件
            tickBanner.setOnItemClickListener(position -> onBannerClicked(banners, position));
            // Looping and the custom indicator drawables are enabled only when there is more than
            // one image, so a single banner does not page.
            tickBanner.setCanLoop(bannerImageUrls.size() > 1);

            // Lifts the indicator row 28 dp from the banner bottom. The cast requires
            // loPageTurningPoint to sit in a RelativeLayout.
            final LinearLayout layout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 28);
            layout.setLayoutParams(layoutParams);

            if (bannerImageUrls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }
        if (topAd != null) {
            // The title is padded with trailing spaces before it goes into the scrolling notice.
            scrollTextView.setText(topAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onTopAdClicked(topAd, v));
            }
            // 调整位置
            adjustNewCityPosition();
        }

        if (bottomAnzhi != null) {
            // The bottom ad spans the screen width minus 25 dp per side at a 7.32 ratio. At 1080
            // px and density 3, that is 1080 - 150 = 930 px wide and (int)(930 / 7.32) = 127 px
            // high.
            int paddings = DensityUtil2.dp2px(activity, 25 * 2);
            int width = ScreenUtils.getScreenWidth(activity) - paddings;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(layoutParams);
            ImageLoader2.load(activity, ivAdvert, bottomAnzhi.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bottomAnzhi.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", bottomAnzhi.clickUrl);
                        MobUtil.onQrBottomEvent(activity, bottomAnzhi.title);
                    }
                });
            }
        }

        if (backgroundAd != null) {
            // The background ad carries its colour in tinyTitle. Its click listener replaces any
            // listener set from the cached picture ad in initData.
            if (!TextUtils.isEmpty(backgroundAd.tinyTitle) && backgroundAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backgroundAd.tinyTitle));
            }
            if (!TextUtils.isEmpty(backgroundAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> onBackgroundAdClicked(backgroundAd, v));
            }
        }
    }

    /**
     * Opens the click URL when present and logs the click through MobUtil and JiCeUtil. Otherwise
     * it renders tinyContent as HTML titled by tinyTitle, and with neither the tap does nothing.
     */
    private void onBannerClicked(List<BannerAd> banners, int position) {
        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, banners.get(position).title, banners.get(position)
                    .clickUrl);
            MobUtil.onQrTopBannerEvent(activity, banners.get(position).title);
            JiCeUtil.getInstance().clickStatistics(activity, banners.get(position));
        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle, banners
                    .get(position).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onTopAdClicked(BannerAd topAd, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", topAd.clickUrl);
        MobUtil.onQrTopEvent(activity, topAd.title);
        JiCeUtil.getInstance().clickStatistics(activity, topAd);
    }

    private void onBackgroundAdClicked(BannerAd backgroundAd, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", backgroundAd.clickUrl);
    }

    @Override
    public void showQrMarchant(final QrMarchant qrMarchant) {
        // 是否可见
        if (visible) {
            // The prompt shows only while the fragment is visible. The dialog is rebuilt when the
            // merchant reference differs, so an equal but new object still gets a fresh dialog.
            if (switchCityDialog == null || switchCityMarchant != qrMarchant) {
                switchCityMarchant = qrMarchant;
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant,
                        new SwitchCityDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick(QrMarchant v) {
                                // Opens the merchant captured from this showQrMarchant call rather
                                // than the listener argument.
                                presenter.openMerchant(qrMarchant, activity);
                            }
                        });
            }
            switchCityDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Keeps the loading state until showQrCode or onError has set dataLoaded.
        if (dataLoaded) {
            super.hideLoading();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stops the refresh timers while paused. The next visibility change requests a code, and
        // showQrCode schedules the timers again.
        TimeCountHangZhouUtil.cancel();
        if (tickBanner != null)
            tickBanner.stopTurning();
    }

    @Override
    public void onDestroy() {
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads the merchant list only while the list dialog is on screen, so
        // the dialog shows fresh data on return.
        if (requestCode == 1000) {
            // 如果正在显示
            if (qrMarchantDialog != null && qrMarchantDialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }

    /**
     * After 200 ms, drops the scan card to 20 dp above the banner bottom, repositions the hint and
     * shows errorMessage in tvNewCity. Any exception, such as getResources throwing once the
     * fragment is detached, is swallowed.
     */
    @Override
    public void showError(String errorMessage) {
        // 显示二维码调整距离
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = (int) (width / 1.87);
                    RelativeLayout.LayoutParams scanLayoutParams = (RelativeLayout.LayoutParams) layScan
                            .getLayoutParams();
                    scanLayoutParams.topMargin = height - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(scanLayoutParams);
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(errorMessage);
                } catch (Exception ignored) {
                }
            }
        }, 200);
    }

    /**
     * Waits 200 ms so layout has assigned the getTop values, then sets the top margin to the tops
     * of tvQrCodeTitle, lyChooseTicketType and layScan minus 45 dp, and the left margin to half
     * the screen width. For example, tops of 20, 30 and 500 px at density 3 give 550 - 135 = 415
     * px.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewCity
                            .getLayoutParams();
                    params.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop()
                            + layScan
                            .getTop() - DensityUtil2.dp2px(activity, 45);
                    params.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(params);
                } catch (Exception ex) {
                }
            }
        }, 200);
    }

    /**
     * Builds the dialog once with the presenter's data service and this fragment, then pushes the
     * new list and shows it on every call.
     */
    @Override
    public void showMerchants(List<QrMarchant> marchants) {
        qrMarchants = marchants;
        if (qrMarchantDialog == null) {
            qrMarchantDialog = new MerchantQrListDialog(activity, qrMarchants, presenter
                    .getDataService(), this);
        }
        qrMarchantDialog.setData(qrMarchants);
        qrMarchantDialog.show();
    }
}
