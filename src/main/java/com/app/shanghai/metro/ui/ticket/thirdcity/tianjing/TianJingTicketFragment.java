/*
 * Shows the Tianjin ride QR screen and serves as TianJingTicketView for TianJingTicketPresenter.
 * The layout has a banner whose height follows the screen width, a QR block overlapping its bottom
 * edge, a payment-channel row and an error notice panel, and the screen then renders whatever the
 * presenter pushes back. initData loads banners and the open model. Each visibility change
 * restarts the banner and calls fetchMerchantsAndLocate, and after a pause it also reloads the
 * open model and the QR code. Pausing stops banner turning and presenter polling and marks the
 * screen for refresh. Taps go through onClick to reload the code, list merchants, open the wallet,
 * or open payment settings when a channel exists.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.tianjing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import app.util.DensityUtil2;
import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TianJingTicketFragment extends BaseFragment implements TianJingTicketView {
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    @BindView(R.id.tvRideRecord)
    TextView tvRideRecord;
    @BindView(R.id.tvMyWallet)
    TextView tvMyWallet;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;
    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.flSwitch)
    FrameLayout flSwitch;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    @BindView(R.id.tvSelectCardList)
    TextView tvSelectCardList;
    /**
     * Created in initView; the vMore click path dereferences it.
     */
    private RideMenuDialog rideMenuDialog;
    /**
     * Set on pause and cleared by the next onVisibilityChanged, which then reloads the open model
     * and the QR code. It starts false because initData already fetches the open model on first
     * show.
     */
    private boolean needRefresh = false;
    /**
     * True only after showPayChannel received a non-empty channel and name. It gates the flSwitch
     * tap that opens payment settings.
     */
    private boolean hasPayment = false;
    /**
     * Nothing in this class assigns it, so it must be set by injectDependencies before
     * createPresenter calls attachView on it.
     */
    TianJingTicketPresenter presenter;
    SwitchCityDialog switchCityDialog;


    private void openHtmlUrl(AdvertItem advertItem, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }

    /**
     * Only the vBom entry of the ride menu opens the entrance notice dialog; other ids do nothing.
     */
    private void showEntranceNotice(View view) {
        int id = view.getId();
        if (id == R.id.vBom) {
            new MessageDialog(activity, getString(R.string.notice), "您本车车程无进闸信息，需补录进闸车站后方可出闸。如有疑问，请咨询车站工作人员。", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                }
            }).showDialog().setCancelValue("关闭").setSureValue("补录进闸车站");
        }
    }

    private void showError2(String message) {
        showMsg(message);
    }

    private void hideNotice(View view) {
        layNotice.setVisibility(View.GONE);
    }

    private void openPayPage(View view) {
        MetroNavigator.openMyWalletDetail(activity);
    }

    private void openOrderPage(View view) {
        MetroNavigator.openMyWalletDetail(activity);
    }

    /**
     * Opens the payment-settings list for the Tianjin merchant id, the same target as the flSwitch
     * tap.
     */
    private void openMarchantSettings(View view) {
        QrMarchant qrMarchant = new QrMarchant();
        qrMarchant.merchantId = (CityCode.CityCodeTj.getCityCode());
        MetroNavigator.openPaySetOpenList(context(), qrMarchant);
    }

    /**
     * Places tvNewCity at half the screen width and 45 dp above the sum of the tops of
     * tvQrCodeTitle, lyChooseTicketType and layScan. For example, a 1080 px wide screen gives a
     * leftMargin of 540. The getTop values are only set after layout, which is why callers reach
     * this method through adjustCityLabelDelayed.
     */
    private void adjustCityLabel() {
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
            params1.topMargin =
                    tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity,45);
            params1.leftMargin = displayMetrics.widthPixels / 2;
            tvNewCity.setLayoutParams(params1);
        } catch (Exception e) {
        }
    }


    private MerchantQrListDialog marchantDialog;
    private List<QrMarchant> marchants;


    /**
     * A click URL takes priority: it opens the H5 page, records both analytics events and returns.
     * Otherwise a non-empty tinyContent opens as an inline HTML page, and with neither the tap
     * does nothing.
     */
    private void onBannerClick(List<BannerAd> bannerAds, int position) {
        if (!TextUtils.isEmpty(bannerAds.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, bannerAds.get(position).title, bannerAds.get(position).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
            JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
            return;
        }
        if (!TextUtils.isEmpty(bannerAds.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(bannerAds.get(position).tinyTitle, bannerAds.get(position).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }





    private void onAdClick(BannerAd advert, @SuppressWarnings("unused") View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advert.clickUrl);
    }

    private void showCityLabel(String cityNameStr) {
        try {

            // Banner height is width / 1.87, so a 1080 px width gives 577 px. The QR block then
            // starts 20 dp above the banner's bottom, lower than the 40 dp overlap set in
            // initView.
            int toHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
            params.topMargin = toHeight - DensityUtil2.dp2px(activity, 20F);
            layScan.setLayoutParams(params);
            adjustCityLabelDelayed();

            tvNewCity.setVisibility(View.VISIBLE);
            tvNewCity.setText(cityNameStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void showPayChannel(String payChannel, String payChannelName) {
        // Both channel and name must be non-empty to show the row. "102" and "103" each select
        // their own logo, and any other code falls back to icon_union.
        if (!TextUtils.isEmpty(payChannel) && !TextUtils.isEmpty(payChannelName)) {
            hasPayment = true;
            ivPayLogo.setVisibility(View.VISIBLE);
            tvPayTitle.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            if (StringUtils.equals(payChannel, "102")) {
                ivPayLogo.setImageResource(R.drawable.ic_alipay_circle_blue);
            } else if (StringUtils.equals(payChannel, "103")) {
                ivPayLogo.setImageResource(R.drawable.ic_wechat);
            } else {
                ivPayLogo.setImageResource(R.drawable.icon_union);
            }

            tvPayTitle.setText(payChannelName);
        } else {
            ivPayLogo.setVisibility(View.GONE);
            tvPayTitle.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            // Without a channel the divider is hidden and the switch row made unclickable; a later
            // showQrCode makes both active again.
            viewLine.setVisibility(View.INVISIBLE);
            flSwitch.setClickable(false);
            hasPayment = false;
        }
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        try {

            tvQrCodeTip.setVisibility(View.VISIBLE);
            imgScanCode.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            flSwitch.setClickable(true);
            tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
            layNotice.setVisibility(View.GONE);
            imgScanCode.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built only once; later calls update it to their merchant, and the click
     * opens the merchant shown (marchant2).
     */
    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // Nothing is shown while the fragment is not visible.
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant marchant2) {
                        presenter.openMerchant(marchant2, activity);
                    }
                });
            } else {
                switchCityDialog.update(qrMarchant);
            }
            switchCityDialog.show();


        }
    }

    @Override
    public void showBanners(final BannerAd conf_main_ad_tone_out, final BannerAd conf_main_ad_vertical, final BannerAd conf_main_ad_horizontal, final BannerAd conf_main_ad_square, final List<BannerAd> bannerAds, BannerAd cityNotice) {

        // Pages are replaced only for a non-empty list, so null or empty leaves the current
        // banner. URLs keep the list order, so a page position indexes the same BannerAd in
        // onBannerClick.
        if (bannerAds != null && bannerAds.size() > 0) {
            final List<String> bitmapUrls = new ArrayList<>();
            for (BannerAd item : bannerAds) {
                bitmapUrls.add(item.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bitmapUrls);

            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener((position) -> {
                onBannerClick(bannerAds, position);
            });
            // Looping and the two-state indicator are enabled only for more than one page; a
            // single banner stays still.
            tickBanner.setCanLoop(bitmapUrls.size() > 1);
            LinearLayout loPageTurningPoint = tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams memberRenewalLayoutParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            memberRenewalLayoutParams.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(memberRenewalLayoutParams);
            if (bitmapUrls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }
        if (conf_main_ad_square != null) {
            // The square ad recolours the content background only when its tinyTitle starts with
            // '#', and makes the content clickable only when it has a click URL.
            if (!TextUtils.isEmpty(conf_main_ad_square.tinyTitle) && conf_main_ad_square.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(conf_main_ad_square.tinyTitle));
            }
            if (!TextUtils.isEmpty(conf_main_ad_square.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    onAdClick(conf_main_ad_square, v);
                });
            }

        }

    }

    @Override
    public void showError(String cityCode) {

        // The cityCode string becomes the label text through showCityLabel, posted 200 ms later on
        // the calling thread's looper.
        new Handler().postDelayed(() -> showCityLabel(cityCode), 200);

    }

    @Override
    public void showQrCodeError(String errCode, String errMsg) {
        try {
            layNotice.setVisibility(View.VISIBLE);
            tvQrCodeTip.setVisibility(View.GONE);
            imgScanCode.setVisibility(View.GONE);
            viewLine.setVisibility(View.INVISIBLE);
            flSwitch.setClickable(false);
            RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            int bottomMarginPx = DensityUtil2.dp2px(activity, 57);
            // Top margin is the banner height minus 40 dp plus the ticket-type row height. For
            // example, a 577 px banner at density 3 with a 150 px row gives 577 - 120 + 150 = 607.
            // The heights are read immediately, so views that are not yet laid out report 0.
            int topMarginPx = tickBanner.getHeight() - DensityUtil2.dp2px(activity, 40) + lyChooseTicketType.getHeight();
            noticeParams.topMargin = topMarginPx;
            noticeParams.bottomMargin = bottomMarginPx;
            layNotice.setLayoutParams(noticeParams);
            tvNoticeTitle.setText("生码失败");
            tvNoticeTips.setText(errMsg);
            tvNoticeHandle.setVisibility(View.VISIBLE);
            // each error code gets its own follow-up action
            if (StringUtils.equals(errCode, "0102")) {
                tvNoticeHandle.setText("去支付");
                tvNoticeHandle.setOnClickListener(this::openPayPage);
            } else if (StringUtils.equals(errCode, "0103")) {
                tvNoticeHandle.setText("去查看");
                tvNoticeHandle.setOnClickListener(this::openOrderPage);
            } else if (StringUtils.equals(errCode, "0402")) {
                tvNoticeHandle.setText("去设置");
                tvNoticeHandle.setOnClickListener(this::openMarchantSettings);
            } else {
                tvNoticeHandle.setVisibility(View.VISIBLE);
                tvNoticeHandle.setText("我知道了");
                tvNoticeHandle.setOnClickListener(this::hideNotice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        this.marchants = qrMarchants;
        // The dialog is created once, with the first list and the presenter's DataService, and
        // each call refreshes it with setData, so a later list replaces its contents.
        if (marchantDialog == null) {
            marchantDialog = new MerchantQrListDialog(activity, marchants, presenter.getDataService(), this);
        }

        marchantDialog.setData(marchants);
        marchantDialog.show();
    }

    // number of dp that spans 3 cm on the screen
    public int calcQrSize() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 3 cm is 3 / 2.54 inches; multiplying by xdpi gives pixels, and dividing by density gives
        // dp. For example, xdpi 440 and density 2.75 give 3 / (0.00625 * 2.54) = 188.98, truncated
        // to 188.
        float ydpi = 3f / ((dm.density / dm.xdpi) * 2.54f);
        return (int) (ydpi);
    }

    public void adjustCityLabelDelayed() {
        // Runs adjustCityLabel 200 ms later on the calling thread's looper.
        new Handler().postDelayed(() -> adjustCityLabel(), 200);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (null != tickBanner) {
            tickBanner.stopTurning();
        }
        // Makes the next onVisibilityChanged reload the open model and the QR code.
        needRefresh = true;
        presenter.stopPolling();
    }


    @Override
    public void onVisibilityChanged(boolean isFirstVisible) {
        super.onVisibilityChanged(isFirstVisible);
        // ToggleEvent(true) goes to the default EventBus on every visibility change, and merchants
        // are fetched each time as well; only the reload block depends on needRefresh.
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500);
        presenter.fetchMerchantsAndLocate();
        if (needRefresh) {
            presenter.fetchOpenModel();
            presenter.loadQrCode();
            needRefresh = false;
        }


    }

    @OnClick({R.id.tvUseHelp, R.id.ll_select_qrcode, R.id.imgScanCode, R.id.tvRideRecord, R.id.vMore, R.id.flSwitch, R.id.tvNewCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCode:
                presenter.stopPolling();
                presenter.loadQrCode();
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity,"","https://static.app.ride-help.example/tj-app-h5/interwork-help.html");
                break;
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openMyWalletDetail(activity);
                break;
            case R.id.vMore:
                //显示乘车菜单
                rideMenuDialog.showDialog().setTextValue("无法出站");
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.flSwitch:
                // Payment settings open only when a channel has been shown; otherwise the tap does
                // nothing.
                if (hasPayment) {
                    QrMarchant qrMarchant = new QrMarchant();
                    qrMarchant.merchantId = (CityCode.CityCodeTj.getCityCode());
                    MetroNavigator.openPaySetOpenList(context(), qrMarchant);
                }
                break;
        }

    }

    @Override
    public void onError(String message) {
        // Posts to the UI thread, so it may be called from any thread.
        activity.runOnUiThread(() -> showError2(message));
    }

    @Override
    public void initData() {
        // MainActivity.instance must already be set. A cached item can recolour the content and
        // make it clickable, the same way the square ad does in showBanners.
        AdvertItem item = MainActivity.instance.getPictureCache();
        if (item != null) {
            if (!TextUtils.isEmpty(item.getBackgroundColor()) && item.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(item.getClickUrl())) {
                contentLayout.setOnClickListener(v -> {
                    openHtmlUrl(item, v);
                });

            }
        }
        presenter.loadBanners();
        presenter.fetchOpenModel();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {
        ivRight.setVisibility(View.GONE);
        tvSelectCardList.setVisibility(View.GONE);
        tvRideRecord.setVisibility(View.VISIBLE);
        tvMyWallet.setVisibility(View.GONE);
        // Clearing FLAG_SECURE allows this window to appear in screenshots and screen recordings.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //重写扫码界面的样式
        //隐藏更多
        vMore.setVisibility(View.GONE);
        int toHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toHeight);
        tickBanner.setLayoutParams(params);
        //重设二维码距离广告的距离
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        params1.topMargin = toHeight - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(params1);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTitle.setText(getString(R.string.scan_tj_code_title));
        tvOneDayTips.setText("");
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rideMenuDialog = new RideMenuDialog(getContext(), v -> {

            showEntranceNotice(v);
        });
        rideMenuDialog.setDeskGone(true);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imgScanCode.getLayoutParams();
        // The image is made square: the dp that span 3 cm are converted to pixels, and 80 px is
        // added on each axis.
        params2.width = DensityUtil2.dp2px(activity, calcQrSize()) + 80;
        params2.height = DensityUtil2.dp2px(activity, calcQrSize()) + 80;
        imgScanCode.setLayoutParams(params2);
    }


    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment to the injected presenter before returning it, so the presenter's
        // view callbacks reach this screen.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bj_bus_ticket;
    }
}
