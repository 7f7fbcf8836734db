/*
 * Ticket screen for one city. It shows a banner carousel, a QR code image, an error notice and
 * merchant-switching dialogs. The presenter drives the screen through the view callbacks here, and
 * the click handler and lifecycle hooks call back into the presenter. initData loads banners each
 * time and asks for auth information only once. Pausing stops QR refresh and sets needRefresh, so
 * the next visibility change fetches pay channels and a fresh pass code. Several layout helpers
 * position panels relative to the banner height, and the delayed ones wait for layout before
 * reading view positions.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;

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
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTWrongTradeActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.DensityUtil2;

public class HuHeHaoTeTicketFragment extends BaseFragment<HuHeHaoTeTicketPresenter> implements HuHeHaoTeTicketView {

    /**
     * Filled through injectDependencies. createPresenter attaches this fragment to it and returns
     * it, so injection has to come first.
     */
    HuHeHaoTeTicketPresenter presenter;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvSelectCardList)
    TextView tvSelectCardList;
    @BindView(R.id.tvRideRecord)
    TextView tvRideRecord;
    @BindView(R.id.tvMyWallet)
    TextView tvMyWallet;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.viewLine)
    View viewLine;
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
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;
    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    @BindView(R.id.flSwitch)
    FrameLayout flSwitch;

    @BindView(R.id.ivSj)
    ImageView ivSj;

    @BindView(R.id.contentLayout) RelativeLayout contentLayout;

    /**
     * Set on pause and cleared by onVisibilityChanged after it requests a new pass code.
     */
    private boolean needRefresh = false;
    /**
     * Guards requestAuthInfo so that it runs only on the first initData call for this fragment
     * instance.
     */
    private boolean initialized = false;

    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;

    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    SwitchCityDialog switchCityDialog;
    private MerchantQrListDialog merchantListDialog;
    private List<QrMarchant> qrMarchants;
    private RideMenuDialog rideMenuDialog;

    @Override
    public void initData() {
        // Applies the cached advert's background colour and click link. Only colour strings
        // starting with '#' are passed to Color.parseColor.
        AdvertItem advertItem = MainActivity.instance.getPictureCache();
        if (advertItem != null) {
            if (!TextUtils.isEmpty(advertItem.getBackgroundColor()) && advertItem.getBackgroundColor().startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(advertItem.getBackgroundColor()));

            if (!TextUtils.isEmpty(advertItem.getClickUrl()))
                contentLayout.setOnClickListener(view -> openNoticeLink(advertItem, view));
        }
        // Banners reload on every initData call, unlike the auth request below.
        presenter.loadBanners();
        if (!initialized) {
            presenter.requestAuthInfo();
            initialized = true;
        }
    }

    private void openNoticeLink(AdvertItem advertItem, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }

    @Override
    public void onError(String message) {
        // The callback may arrive off the main thread, so the message is posted to the UI thread.
        activity.runOnUiThread(() -> showErrorMessage(message));
    }

    private void showErrorMessage(String message) {
        showMsg(message);
    }


    @Override
    public void injectDependencies() {
        ViewInjector injector = getComponent(ViewInjector.class);
        injector.inject(this);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCode:
                // Stops the running refresh before asking for pay channels and a new pass code, so
                // a tap starts over with a fresh code.
                presenter.stopQrCodeRefresh();
                presenter.queryPayChannels();
                presenter.fetchPassCode();
                break;
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openMyWalletDetail(activity);
                break;
            case R.id.tvMyWallet:
                MetroNavigator.openMyWalletOtherCity(activity, CityCode.CityCodeHHHT.getCityCode());
                break;
            case R.id.vMore:
                rideMenuDialog.showDialog().setTextValue("无法出站");
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help.example/use-help/index.html");
                break;
            case R.id.flSwitch:
                // Passes a QrMarchant whose only field set here is merchantId, filled with this
                // city's code.
                QrMarchant qrMarchant = new QrMarchant();
                qrMarchant.merchantId = CityCode.CityCodeHHHT.getCityCode();
                MetroNavigator.openPaySetOpenList(context(), qrMarchant);
                break;
        }
    }

    @Override
    public void initView(View view) {
        ivRight.setVisibility(View.VISIBLE);
        tvSelectCardList.setVisibility(View.GONE);
        tvRideRecord.setVisibility(View.GONE);
        tvMyWallet.setVisibility(View.VISIBLE);
        // Clearing FLAG_SECURE permits screenshots of this screen. FLAG_KEEP_SCREEN_ON, set below,
        // keeps the display awake while the code is shown.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Banner height in pixels is screen width / 1.87. For example, 1080 px wide gives 577 px.
        float widthDp = (float) (displayMetrics.widthPixels / 1.87);
        int height = (int) widthDp;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tickBanner.setLayoutParams(lp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan panel starts 40 dp above the banner's bottom edge, so the two overlap.
        layoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(layoutParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTitle.setText(getString(R.string.scan_hhht_code_title));
        tvOneDayTips.setText("");
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rideMenuDialog = new RideMenuDialog(getContext(), view1 -> showNoExitInfoDialog(view1));
        rideMenuDialog.setDeskGone(true);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imgScanCode.getLayoutParams();
        // calcQrPixelSize gives a size in dp, converted here to pixels. The image view gets 80
        // extra pixels on each side length.
        int mSquareLength = DensityUtil2.dp2px(activity, calcQrPixelSize());
        layoutParams1.width = mSquareLength + 80;
        layoutParams1.height = mSquareLength + 80;
        imgScanCode.setLayoutParams(layoutParams1);

    }

    /**
     * 车程无进闸信息时，提示补录进闸车站
     */
    private void showNoExitInfoDialog(View view) {
        // Only a click on vBom opens the dialog. Any other view id from the ride menu does
        // nothing.
        if(view.getId() == R.id.vBom){
            new MessageDialog(activity, getString(R.string.notice), "您本车车程无进闸信息，需补录进闸车站后方可出闸。如有疑问，请咨询车站工作人员。", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {

                }
            }).showDialog().setCancelValue("关闭").setSureValue("补录进闸车站");
        }

    }

    /**
     * 打开错误交易补款页面
     */
    private void openWrongTradeActivity(View view) {
        // Sends an extra, position = 2, to the wrong-trade screen.
        Intent intent = new Intent(activity, HuHeHaoTWrongTradeActivity.class);
        intent.putExtra("position",2);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bj_bus_ticket;
    }

    /**
     * Replaces the QR code with the failure notice. The scan image is hidden and made unclickable,
     * so a tap cannot request a new code.
     */
    @Override
    public void showError(String status, String message) {
        try {
            layNotice.setVisibility(View.VISIBLE);
            tvQrCodeTip.setVisibility(View.GONE);
            imgScanCode.setVisibility(View.GONE);
            imgScanCode.setClickable(false);
            viewLine.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            int marginBottom = DensityUtil2.dp2px(activity, 57);
            // Notice top = banner height − 40 dp + height of the ticket-type row, placing it under
            // that row. Both heights are read from the current layout, so they are 0 before the
            // first layout pass.
            int height = tickBanner.getHeight() - DensityUtil2.dp2px(activity, 40);
            int height1 = lyChooseTicketType.getHeight();

            layoutParams.topMargin = height + height1;
            layoutParams.bottomMargin = marginBottom;
            layNotice.setLayoutParams(layoutParams);

            tvNoticeTitle.setText("生码失败");
            tvNoticeTips.setText(message);
            // Only this status shows the action text. The click listener below is set for every
            // status, but it can only be reached while the view is visible.
            if (TextUtils.equals("14006", status)) {
                tvNoticeHandle.setVisibility(View.VISIBLE);
                tvNoticeHandle.setText("去补款");
            } else {
                tvNoticeHandle.setVisibility(View.GONE);
                tvNoticeHandle.setText("我知道了");
            }

            tvNoticeHandle.setOnClickListener(view -> openWrongTradeActivity(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {
        // Waits 200 ms before showing the text, giving pending layout time to settle.
        new Handler().postDelayed(() -> showScanText(message), 200L);
    }

    private void showScanText(String message) {
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            double heightDp = displayMetrics.widthPixels / 1.87;
            int height = (int) heightDp;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
            int marginBottom = DensityUtil2.dp2px(activity, 20);
            // Uses a 20 dp overlap here, while initView uses 40 dp, so the scan panel sits lower
            // while the message is shown.
            layoutParams.topMargin = height - marginBottom;
            layScan.setLayoutParams(layoutParams);
            scheduleLayoutAdjust();
            tvNewCity.setVisibility(View.VISIBLE);
            tvNewCity.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleLayoutAdjust() {
        new Handler().postDelayed(() -> adjustCityLayout(), 200L);
    }

    private void adjustCityLayout() {
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams tvcitylm = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
            // Adds the tops of three nested views, minus 45 dp, to place the label near the QR
            // title. It runs 200 ms after the call so that those getTop values come from a
            // completed layout.
            tvcitylm.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
            tvcitylm.leftMargin = displayMetrics.widthPixels / 2;
            tvNewCity.setLayoutParams(tvcitylm);
        } catch (Exception e) {
        }
    }

    private void onBannerClick(List<BannerAd> adList, int position) {
        // A click URL takes precedence over inline content. An ad with neither does nothing when
        // tapped.
        if (!TextUtils.isEmpty(adList.get(position).clickUrl)) {
            //跳转到新页面
            MetroNavigator.openH5WithLoginCheck(activity, adList.get(position).title, adList.get(position).clickUrl);
            // 埋点
            MobUtil.onQrTopBannerEvent(activity, adList.get(position).title);
            JiCeUtil.getInstance().clickStatistics(activity, adList.get(position));

        } else if (!TextUtils.isEmpty(adList.get(position).tinyContent)) {

            // 构建数据
            HtmlBean htmlBean = new HtmlBean(adList.get(position).tinyTitle, adList.get(position).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void openAdLink(BannerAd adItem, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", adItem.clickUrl);
    }

    @Override
    public void showBanners(BannerAd realRide, BannerAd journeyCard, BannerAd realName, BannerAd
            passPicture, List<BannerAd> topList, BannerAd payList) {
        List<String> advertImages;
        if (topList != null && topList.size() > 0) { // 如果topList不为空且长度大于0
            advertImages = new ArrayList<>(); // 初始化广告图片列表
            for (BannerAd adItem : topList) { // 遍历topList中的每一个广告项
                advertImages.add(adItem.imageUrl); // 将广告项的图片URL添加到广告图片列表中
            }
            ConvenientBanner rlBanner = tickBanner;
            rlBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, advertImages);
            rlBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            rlBanner.setOnItemClickListener(position -> onBannerClick(topList, position));
            // Looping and the custom indicator apply only with more than one image. A single
            // banner stays still.
            rlBanner.setCanLoop(advertImages.size() > 1);
            LinearLayout loPageTurningPoint = rlBanner.findViewById(R.id.loPageTurningPoint);
            ViewGroup.LayoutParams layoutParams = loPageTurningPoint.getLayoutParams();
            RelativeLayout.LayoutParams _lp = (RelativeLayout.LayoutParams) layoutParams;
            // The cast assumes the indicator's parent is a RelativeLayout. This lifts the dots 28
            // dp above the banner's bottom edge.
            _lp.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(_lp);
            if (advertImages.size() > 1) {
                rlBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg}); // 设置轮播指示器样式
            }
        }

        // 广告点击事件
        if (passPicture != null) {

            // 更新背景色
            if (!TextUtils.isEmpty(passPicture.tinyTitle) && passPicture.tinyTitle.startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(passPicture.tinyTitle));

            // Replaces any click listener set on contentLayout in initData.
            if (!TextUtils.isEmpty(passPicture.clickUrl))
                contentLayout.setOnClickListener(view -> openAdLink(passPicture, view));
        }


    }

    @Override
    public void showQrCode(Bitmap qrBitmap) {
        try {
            tvQrCodeTip.setVisibility(View.VISIBLE);
            imgScanCode.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            // Shows the code and hides the failure notice, reversing the layout that
            // showError(status, message) sets.
            tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
            layNotice.setVisibility(View.GONE);
            imgScanCode.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int calcQrPixelSize() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // density is pixels per dp and xdpi is pixels per inch, so 3 / (c * 2.54) is how many dp
        // span 3 cm. For example, xdpi 440 and density 2.75 give 3 × 440 / 2.54 / 2.75 ≈ 189 dp.
        float c = dm.density / dm.xdpi;

        return (int) (3 / (c * 2.54f));
    }

    @Override
    public void showPayChannel(String payChannel, String title) {
        // Only this channel value updates the logo and title. Any other value leaves them as they
        // were.
        if (TextUtils.equals("2001", payChannel)) {
            ivPayLogo.setImageResource(R.drawable.ic_alipay_circle_blue);
            tvPayTitle.setText(title);
        }
    }

    @Override
    public HuHeHaoTeTicketPresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (tickBanner != null)
            tickBanner.stopTurning();
        needRefresh = true;
        // Also stops QR code refresh so the code is not polled while the screen is paused.
        presenter.stopQrCodeRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showMerchants(List<QrMarchant> marchants) {
        qrMarchants = marchants;
        // The dialog is built once from the first list and reused. Later calls only refresh its
        // data.
        if (merchantListDialog == null) {

            merchantListDialog = new MerchantQrListDialog(activity, qrMarchants, presenter.getDataService(), this);

        }

        merchantListDialog.setData(qrMarchants);
        merchantListDialog.show();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        // Runs on every visibility change, whether isVisibleToUser is true or false. It restarts
        // banner turning every 4500 ms and refetches merchants.
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500L);
        presenter.fetchMerchantsAndLocate();
        // Refetches pay channels and the pass code only after a pause. The flag is cleared so the
        // next visibility change does not repeat the request.
        if (needRefresh) {
            presenter.queryPayChannels();
            presenter.fetchPassCode();
            needRefresh = false;
        }
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // visible comes from BaseFragment. When it is false, the merchant is dropped without
        // creating, updating or showing the dialog.
        if (visible) {
            // The dialog and its listener are created once. Later calls reuse that dialog updated
            // to their merchant, and the listener opens the merchant the dialog shows.
            if (switchCityDialog == null)
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant target) {
                        presenter.openMerchant(target, activity);
                    }
                });
            else
                switchCityDialog.update(qrMarchant);
            switchCityDialog.show();
        }
    }
}
