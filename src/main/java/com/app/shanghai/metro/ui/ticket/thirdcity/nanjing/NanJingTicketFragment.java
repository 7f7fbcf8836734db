/*
 * Fragment that shows the Nanjing metro ride QR code with its banners, notices and merchant
 * switching. initView sizes the banner and scan area from the screen width, sets secure and
 * keep-screen-on window flags, and registers a token-invalid receiver. initData then asks the
 * presenter for the code, banners and popup. The presenter answers through the NanJingTicketView
 * callbacks. showQrCodeWithTimers starts an automatic refresh timer and a per-second counter, and
 * the tap handler uses that counter to throttle manual refreshes. The paused, pendingRefresh and
 * pendingMessage fields carry deferred work from onFragmentPause to the next onVisibilityChanged,
 * and onDestroy cancels the timers and unregisters the receiver.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.di.ViewInjector;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NanJingTicketFragment extends BaseFragment implements NanJingTicketView {
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;

    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    NanJingTicketPresenter presenter;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.vMore)
    View vMore;

    /**
     * Stays -1 until the first showQrCodeWithTimers, then holds initialSecond, the number of
     * counted seconds a manual tap must exceed before it reloads the code.
     */
    private int lastSeconds = -1;
    private List<QrMarchant> marchants;
    private MerchantQrListDialog marchantDialog;
    /**
     * Set by onFragmentPause and cleared by onVisibilityChanged; while true, the refresh timer
     * only marks pendingRefresh.
     */
    private boolean paused;
    /**
     * An auth failure message held back until the fragment becomes visible; it is then shown once
     * and reset to an empty string.
     */
    private String pendingMessage;
    /**
     * Set when a timed refresh fires while paused; onVisibilityChanged performs one loadQrCode and
     * clears it.
     */
    private boolean pendingRefresh;

    private void onTopBannerClick(AdvertItem advertItem, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }


    /**
     * clickUrl takes priority: it opens the H5 page with a login check and records two statistics
     * events. Otherwise, a non-empty tinyContent is opened as local HTML under tinyTitle. If both
     * are empty, the click does nothing.
     */
    private void onBannerItemClick(List<BannerAd> bannerAdList, int i) {
        if (!TextUtils.isEmpty(bannerAdList.get(i).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, bannerAdList.get(i).title, bannerAdList.get(i).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, bannerAdList.get(i).title);
            JiCeUtil.getInstance().clickStatistics(activity, bannerAdList.get(i));
        } else if (!TextUtils.isEmpty(bannerAdList.get(i).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(bannerAdList.get(i).tinyTitle, bannerAdList.get(i).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onTinyNoticeClick(BannerAd advert, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advert.clickUrl);
        MobUtil.onQrTopEvent(activity, advert.title);
        JiCeUtil.getInstance().clickStatistics(activity, advert);
    }

    private void onContentBannerClick(BannerAd advert, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", advert.clickUrl);
    }

    @OnClick({R.id.imgScanCode, R.id.tvRideRecord, R.id.tvMyWallet, R.id.ll_select_qrcode, R.id.tvUseHelp, R.id.tvNewCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_qrcode:
                // The merchant list arrives asynchronously through showMerchants; the new-city tip
                // is hidden as soon as the user starts choosing.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openRidingRecord(activity, CityCode.CityCodeNj.getCityCode() + "");
                break;
            case R.id.tvMyWallet:
                // Users on the old wallet get the plain wallet page, and everyone else gets the
                // other-city wallet for the current QR type.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    MetroNavigator.openMyWallet(activity);
                } else {
                    MetroNavigator.openMyWalletOtherCity(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "",
                        "https://metro-help.example/siteEasy/60e41f155559b000066ebbee/619/publish/metro-report-list-siteease/index.html");
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;

            case R.id.imgScanCode://二维码点击 刷新一次
                // Example: if lastSeconds is 5, the counter is reset to 1 by a tap and then
                // incremented each second, so a tap at 3 is ignored and the first tap once it
                // reaches 6 reloads the code.
                if (TimeCountHangZhouUtil.seconds > lastSeconds) {
                    presenter.loadQrCode();
                    TimeCountHangZhouUtil.seconds = 1;
                } else if (lastSeconds == -1) {
                    presenter.loadQrCode();
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;


        }
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        if (visible) {
            // The dialog is rebuilt on each call, so its listener captures the current qrMarchant.
            if (switchCityDialog != null && switchCityDialog.isShowing()) {
                switchCityDialog.dismiss();
            }
            switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                @Override
                public void OnSureClick(QrMarchant marchant) {
                    // The listener's marchant argument is not used; the merchant opened is the one
                    // passed to showQrMarchant.
                    presenter.openMerchant(qrMarchant, activity);
                }
            });
            switchCityDialog.show();
        }

    }

    SwitchCityDialog switchCityDialog;

    @Override
    public void showBanners(BannerAd bannerAd1, BannerAd bannerAd2, BannerAd bannerAd3, BannerAd bannerAd4, List<BannerAd> bgBanner, BannerAd downBanner) {
        // The background carousel is built only for a non-empty list. Click positions map straight
        // back into bgBanner because bgUrlList is filled in the same order, one entry per banner.
        if (bgBanner != null && bgBanner.size() > 0) {
            List<String> bgUrlList = new ArrayList<>();
            for (BannerAd bannerAd : bgBanner) {
                bgUrlList.add(bannerAd.imageUrl);
            }
            ConvenientBanner convenientBanner = tickBanner;
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bgUrlList);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setOnItemClickListener(position -> onBannerItemClick(bgBanner, position));
            // With a single image, looping is off and no indicator icons are set.
            convenientBanner.setCanLoop(bgUrlList.size() > 1);

            //修改banner的位置
            LinearLayout loPageTurningPoint = (LinearLayout) convenientBanner.findViewById(R.id.loPageTurningPoint);
            // The cast assumes the indicator row sits in a RelativeLayout; it is lifted 28dp above
            // the carousel's bottom edge.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            rlp.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(rlp);

            if (bgUrlList.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }

        }
        if (bannerAd1 != null) {
            scrollTextView.setText(bannerAd1.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bannerAd1.clickUrl))
                scrollTextView.setOnClickListener(view -> onTinyNoticeClick(bannerAd1, view));

            // The tip is repositioned after the notice text appears, because its top margin is
            // computed from the positions of other views.
            adjustNewCityPosition();
        }
        if (downBanner != null) {
            // The image width is the screen minus 50dp, with height at a 7.32 ratio; for example,
            // 1080px at density 3 gives 930 by 127 pixels.
            int screenW = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50);
            int screenH = (int) (screenW / 7.32);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = screenW;
            params.height = screenH;
            ivAdvert.setLayoutParams(params);
            ImageLoader2.load(activity, ivAdvert, downBanner.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(downBanner.clickUrl))
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", downBanner.clickUrl);
                        MobUtil.onQrBottomEvent(activity, downBanner.title);
                    }
                });
        }
        if (bannerAd4 != null) {
            // bannerAd4's tinyTitle doubles as a background colour, but only when it starts with
            // "#"; the click handler is attached only for a non-empty clickUrl.
            if (!TextUtils.isEmpty(bannerAd4.tinyTitle)) {
                if (bannerAd4.tinyTitle.startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(bannerAd4.tinyTitle));
                }
            }
            if (!TextUtils.isEmpty(bannerAd4.clickUrl))
                contentLayout.setOnClickListener((v) -> onContentBannerClick(bannerAd4, v));
        }
    }

    @Override
    public void showQrCodeImage(byte[] bytes) {
        // Glide decodes the raw bytes, and scan_ray is shown while loading and if decoding fails.
        DrawableTypeRequest builder = Glide.with(activity).load(bytes);
        builder.placeholder(R.drawable.scan_ray);
        builder.error(R.drawable.scan_ray);
        builder.into(imgScanCode);
    }

    @Override
    public void showError(String message) {
        // After 200 ms, the scan area is moved to banner height minus 20dp and the message is
        // shown in tvNewCity. For example, 1080px width gives 577 - 60 = 517 at density 3. Any
        // exception inside is swallowed, so the relayout is simply skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenW = dm.widthPixels;
                    int screenH = (int) (screenW / 1.87);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    params.topMargin = screenH - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(params);
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(message);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    public void adjustNewCityPosition() {
        // The getTop() values come from laid-out views, which is why this runs after a 200 ms
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();

                    // Example at density 3 with tops of 40, 60 and 517: 617 - 135 gives a top
                    // margin of 482, with the left margin at half the screen width.
                    params.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    params.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(params);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void showQrCodeWithTimers(byte[] bytes, int second, int initialSecond) {
        // initialSecond becomes the manual-tap threshold used by the imgScanCode handler.
        lastSeconds = initialSecond;
        DrawableTypeRequest builder = Glide.with(activity).load(bytes);
        builder.placeholder(R.drawable.scan_ray);
        builder.error(R.drawable.scan_ray);
        builder.into(imgScanCode);
        // cancel runs before the new timers start, which keeps repeated calls from adding to the
        // timers set up by the previous one.
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.intervalDelay(second, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // A refresh due while paused is deferred via pendingRefresh rather than dropped.
                if (!paused) {
                    presenter.loadQrCode();
                } else {
                    pendingRefresh = true;
                }
            }
        });

        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // This shared counter is reset to 1 by each manual refresh and compared with
                // lastSeconds on the next tap.
                TimeCountHangZhouUtil.seconds = TimeCountHangZhouUtil.seconds + 1;
            }
        });

    }

    @Override
    public void showMerchants(List<QrMarchant> allMarchants) {
        marchants = allMarchants;
        // The dialog is created once and reused; later calls only replace its data before showing
        // it again.
        if (marchantDialog == null) {
            marchantDialog = new MerchantQrListDialog(activity, this.marchants, presenter.getDataService(), this);
        }
        marchantDialog.setData(this.marchants);
        marchantDialog.show();
    }

    @Override
    public void showAuthFailure(String message) {
        // The message is not shown here; onVisibilityChanged displays it later.
        pendingMessage = message;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        paused = true;
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        paused = false;
        tickBanner.startTurning(4500);
        presenter.fetchMerchantsAndLocate();
        if (!TextUtils.isEmpty(pendingMessage)) {
            showMsg(pendingMessage);
            pendingMessage = "";
        }
        if (pendingRefresh) {
            presenter.loadQrCode();
            pendingRefresh = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The merchant list is reloaded only for request code 0x3e8 while the merchant dialog is
        // still showing.
        if (requestCode == 0x3e8 && marchantDialog != null && marchantDialog.isShowing()) {
            presenter.loadMerchantList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both TimeCountUtil and the TimeCountHangZhouUtil timers started in
        // showQrCodeWithTimers are cancelled here.
        TimeCountUtil.cancel();
        TimeCountHangZhouUtil.cancel();
        // Unregisters the receiver that initView registered, so no token broadcast reaches a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(tokenReceiver);
    }

    @Override
    public void onError(String message) {
        // The message is posted to the UI thread, so this can be called from a background
        // callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(message);
            }
        });
    }

    private TokenReceiver tokenReceiver;
    /**
     * Set on the first handled broadcast and cleared by a delayed runnable 10 seconds later;
     * broadcasts arriving in between are ignored.
     */
    boolean tokenBusy;

    // Handles at most one token-invalid broadcast every 10 seconds
    class TokenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!tokenBusy) {
                tokenBusy = true;
                presenter.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tokenBusy = false;
                    }
                }, 10 * 1000);
            }
        }
    }

    @Override
    public void initData() {
        // A background colour from the activity's cached advert is applied only when it starts
        // with "#"; the QR code, banners and popup are then requested.
        AdvertItem advertItem = MainActivity.instance.getPictureCache();
        if (advertItem != null) {
            if (!TextUtils.isEmpty(advertItem.getBackgroundColor())) {
                if (advertItem.getBackgroundColor().startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(advertItem.getBackgroundColor()));
                }
            }
            if (!TextUtils.isEmpty(advertItem.getClickUrl()))
                contentLayout.setOnClickListener((v) -> onTopBannerClick(advertItem, v));
        }
        presenter.loadQrCode();
        presenter.loadBanners();
        presenter.loadPopup();

    }


    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        // The banner height is width / 1.87; for example, 1080px gives 577, and at density 3 the
        // scan area starts 120px higher, at 457, overlapping the banner.
        int screenH = (int) (screenW / 1.87);
        //设置banner的宽高
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenH);
        tickBanner.setLayoutParams(params);


        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        params2.topMargin = screenH - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(params2);


        if (layNotice != null) {
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            params3.topMargin = screenH - DensityUtil2.dp2px(activity, 40);
            // Screens shorter than 1940px get a 10dp bottom margin under the notice, and taller
            // screens get 57dp.
            if (ScreenUtils.getScreenHeight(activity)<1940) {
                params3.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                params3.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }
            layNotice.setLayoutParams(params3);
        }
        layTravelReord.setVisibility(View.GONE);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_nj_code_title));


        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//二维码不要息屏

        tokenReceiver = new TokenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID");
        // LocalBroadcastManager only delivers broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(tokenReceiver, intentFilter);


    }

    @Override
    public BasePresenter createPresenter() {
        // presenter is only assigned by injectDependencies, so this relies on injection having run
        // first.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }
}
