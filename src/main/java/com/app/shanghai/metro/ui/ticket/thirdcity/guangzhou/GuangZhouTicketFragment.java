/*
 * Shows the Guangzhou metro ride-code screen: a top ad banner, a QR code that a GZQRCode instance
 * regenerates, and a notice area for code errors. The injected presenter drives the data and calls
 * back into this fragment through the GuangZhouTicketView methods, such as banners, payment
 * method, merchants and help URL. The QR library reports through the OnQrCodeListener callbacks.
 * Going visible starts the banner, loads payment status and asks the presenter to init the QR
 * library, and onQrLibReady then builds the generator and starts it. Layout margins are derived
 * from the screen width and set once in initView, then set again by delayed runnables once views
 * have been measured.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;
import app.util.DensityUtil2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melrerex.gzmetrolite.GZQRCode;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GuangZhouTicketFragment extends BaseFragment implements GuangZhouTicketView, GZQRCode.OnQrCodeListener {

    @BindView(R.id.ll_select_qrcode)
    View lyChooseTicketType;

    @BindView(R.id.rl_ticket_main_content)
    RelativeLayout contentLayout;

    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;

    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.tvRideRecord)
    TextView tvRideRecord;

    @BindView(R.id.layScan)
    View layScan;

    @BindView(R.id.ivSj)
    ImageView ivSj;

    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;

    @BindView(R.id.tvSelectCardList)
    TextView tvSelectCardList;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;

    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.vMore)
    View vMore;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.rlNear)
    RelativeLayout rlNear;

    SwitchCityDialog switchCityDialog;

    /**
     * Gate for startQrCodeRefresh: it is set when a start goes through and cleared 1000 ms later,
     * so repeated starts inside that window are dropped.
     */
    private boolean qrRequesting = false;

    private void openTopBannerUrl(final AdvertItem adAdvertisement, final View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", adAdvertisement.getClickUrl());
    }

    /**
     * Callback for the ride menu built in initView; only a click on the view with id vBom opens
     * the message dialog, and any other id does nothing.
     */
    private void showNoEntryDialog(View v) {
        if (v.getId() == R.id.vBom) {
            String desc = "您本车车程无进闸信息，需补录进闸车站后方可出闸。如有疑问，请咨询车站工作人员。";
            MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), desc, true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    // Confirming the dialog hands control to the presenter to finish the trip; the
                    // cancel button only closes the dialog.
                    presenter.finishTrip();
                }
            });
            messageDialog.showDialog()
                    .setCancelValue("关闭").setSureValue("补录进闸车站");
        }
    }


    /**
     * Opening the card and re-signing in openCardReSign lead to the same pay-setting list for the
     * user's current city; only the notice button text differs.
     */
    private void openCardActivation(View v) {
        MetroNavigator.openPaySetOpenList(context(), AppUserInfoUitl.getInstance().getCurrentCity());
    }

    private void openCardReSign(View v) {
        MetroNavigator.openPaySetOpenList(context(), AppUserInfoUitl.getInstance().getCurrentCity());
    }

    /**
     * Reached from the notice button when the QR error code asks for a supplementary record.
     */
    private void openSupplementRecord(View v) {
        MetroNavigator.openGuangZhouDanBian(activity);
    }

    private void hideNotice(View v) {
        layNotice.setVisibility(View.GONE);
    }

    /**
     * A non-empty clickUrl wins: it opens the page and records both analytics events. If clickUrl
     * is empty and tinyContent is not, tinyTitle and tinyContent open as an HTML page with no
     * analytics. If both are empty the click does nothing.
     */
    private void onBannerItemClick(List<BannerAd> bannerList, int position) {
        if (!TextUtils.isEmpty(bannerList.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, bannerList.get(position).title,
                    bannerList.get(position).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, bannerList.get(position).title);
            JiCeUtil.getInstance().clickStatistics(activity, bannerList.get(position));
        } else if (!TextUtils.isEmpty(bannerList.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(bannerList.get(position).tinyTitle,
                    bannerList.get(position).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    /**
     * QRCode refresh
     */
    private GZQRCode qrCode;
    /**
     * Created in initView; the vMore click shows it without a null check, so it relies on initView
     * having run.
     */
    private RideMenuDialog rideMenuDialog;

    /**
     * Built on the first showMerchants call and reused afterwards; only its data changes.
     */
    private MerchantQrListDialog marchantDialog;
    private List<QrMarchant> marchants;

    private void openAdUrl(BannerAd ab, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ab.clickUrl);
    }

    @Override
    public void setDefaultPayment(String paySaveType, String payWayTitle) {

        // Only the Alipay and WeChat codes change the logo; any other paySaveType keeps whatever
        // logo is already shown, while the title is always replaced.
        if (StringUtils.equals(CityPayType.CityPayCodeAlipay.getCityPayCode(), paySaveType)) { //支付宝
            ivPayLogo.setImageResource(R.drawable.ic_alipay_circle_blue);
        } else if (StringUtils.equals(CityPayType.CityPayCodeWechat.getCityPayCode(),paySaveType)) { //微信
            ivPayLogo.setImageResource(R.drawable.ic_wechat);
        }
        tvPayTitle.setText(payWayTitle);
    }

    @Override
    public void showQrMarchant(QrMarchant quickMarchant) {
        if (visible) {
            // The dialog is created once; later calls show the same dialog updated to their
            // merchant, and its callback opens the merchant shown.
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, quickMarchant,new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant item) {
                        presenter.openMerchant(item,activity);
                    }
                });
            } else {
                switchCityDialog.update(quickMarchant);
            }
            switchCityDialog.show();
        }
    }

    @Override
    public void onQrLibReady() {
        // The generator is built once per view lifetime; onDestroyView clears it, so the next
        // ready call builds a fresh one with this fragment as listener.
        if (qrCode == null) {

            qrCode = GZQRCode.with(activity)
                    .setOnQrCodeListener(this)
                    .setQrCodeInterval(10)
                    .build();
        }
        // Runs on every ready call, even when the generator already existed, and relies on the
        // one-second gate in startQrCodeRefresh to drop rapid repeats.
        startQrCodeRefresh();
        adjustLayoutPositions();
    }

    @Override
    public void showBanners(BannerAd mainBanner, BannerAd popBanner, BannerAd subBanner, BannerAd bgBanner, List<BannerAd> bannerList, BannerAd speakUpBanner) {
        // A null or empty list leaves the banner's current pages untouched; the background ad
        // below is still applied.
        if (bannerList != null && bannerList.size() > 0) {
            List<String> imagesList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                BannerAd ab = bannerList.get(i);
                imagesList.add(ab.imageUrl);
            }

            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imagesList);

            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // The click position indexes the same bannerList the image URLs were built from, so
            // page i maps to bannerList item i.
            tickBanner.setOnItemClickListener(position -> onBannerItemClick(bannerList, position));

            // One image neither loops nor gets page indicators; two or more get both.
            tickBanner.setCanLoop(imagesList.size() > 1);

            // Lifts the indicator row 28 dp above the banner's bottom edge; the cast assumes that
            // row sits in a RelativeLayout.
            LinearLayout board = tickBanner.findViewById(R.id.loPageTurningPoint);

            RelativeLayout.LayoutParams layoutParamsMy = (RelativeLayout.LayoutParams) board.getLayoutParams();
            layoutParamsMy.bottomMargin = DensityUtil2.dp2px(activity, 28);
            board.setLayoutParams(layoutParamsMy);

            if (imagesList.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position,
                        R.drawable.shape_circle_whitebg});
            }
        }

        if (bgBanner != null) {
            // Only a tinyTitle starting with "#" is parsed as a colour, for example "#1A2B3C"; any
            // other text leaves the background unchanged.
            if (!TextUtils.isEmpty(bgBanner.tinyTitle) && bgBanner.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgBanner.tinyTitle));
            }
            // With a click URL the whole content area becomes a tap target for that ad, replacing
            // any listener that initData set from the cached picture.
            if (!TextUtils.isEmpty(bgBanner.clickUrl)) {
                contentLayout.setOnClickListener(v -> openAdUrl(bgBanner, v));
            }
        }
    }

    @Override
    public void showError(String message) {
        // The work runs 200 ms later, and adjustNewCityTip posts another 200 ms delay, so the text
        // shows at about 200 ms and its final position lands at about 400 ms; any exception, such
        // as views that are already gone, is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    final DisplayMetrics dm = getResources().getDisplayMetrics();
                    // Same banner-height formula as initView: a 1080 px wide screen gives
                    // (int)(1080 / 1.87) = 577 px.
                    int rlBannerHeight = (int) (dm.widthPixels / 1.87);

                    RelativeLayout.LayoutParams layParamsScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    layParamsScan.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(layParamsScan);

                    adjustNewCityTip();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(message);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    /**
     * 适配机型尺寸
     */
    public int getQrCodeSizeDp() {
        // Returns how many dp span 3 cm on screen. dpCm is the width of one dp in cm, density /
        // xdpi inches times 2.54. For density 3 and xdpi 480, dpCm = 0.015875 and 3 / 0.015875 =
        // 188.97, truncated to 188.
        int dpSize = 3;
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        float dpCm = dm2.density / dm2.xdpi * 2.54f;
        float cm = dpSize / dpCm;
        return (int) cm;
    }

    @Override
    public void showMerchants(List<QrMarchant> mchts) {
        // The list is saved on every call, and setData pushes it into the dialog even when the
        // dialog has just been built with it.
        marchants = mchts;
        if (marchantDialog == null) {
            marchantDialog = new MerchantQrListDialog(activity, marchants, presenter.getDataService(), this);
        }
        marchantDialog.setData(marchants);
        marchantDialog.show();
    }

    /**
     * adjust some layout positions
     */
    public void adjustLayoutPositions() {
        // Measured when the call is made; each retry below calls this method again and recomputes
        // it.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        final int rlBannerHeight = (int) (dm.widthPixels / 1.87);

            // The runnable fires after 70 ms. If layScan has not been laid out (height 0) it
            // schedules another full attempt, so it keeps polling every 70 ms until a height
            // exists or layScan is null.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    try {
                        View layMyStatusBar = layScan;
                        if (layMyStatusBar == null) return;

                        int scanLayoutHeight = layMyStatusBar.getHeight();

                        if (scanLayoutHeight == 0) {
                            adjustLayoutPositions();
                            return;
                        }

                        View mLayoutNotice = layNotice;
                        if (mLayoutNotice != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutNotice.getLayoutParams();
                            // The same dp2px(550) threshold on layScan's height splits small
                            // layouts from large ones. For small ones, the notice sits 30 dp above
                            // the banner bottom with a 10 dp bottom margin and the parent of
                            // rlNear is hidden. Otherwise the offset is 2 dp with a 57 dp bottom
                            // margin.
                            if (scanLayoutHeight < DensityUtil2.dp2px(activity, 550)) {
                                layoutParams.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 30);
                                ((View) rlNear.getParent()).setVisibility(View.GONE);
                                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 10);
                            } else {
                                layoutParams.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 2);
                                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
                            }
                            layNotice.setLayoutParams(layoutParams);
                        }

                        View mLayoutScan = layScan;
                        if (mLayoutScan != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutScan.getLayoutParams();
                            if (scanLayoutHeight<DensityUtil2.dp2px(activity, 550)) {
                                // The small branch pulls the scan area 80 dp over the banner
                                // instead of 50 dp. For a 577 px banner that is topMargin = 577 -
                                // dp2px(80).
                                layoutParams.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 80);
                                //针对小尺寸屏幕优化，不显示附近圈子
                                ((View) rlNear.getParent()).setVisibility(View.GONE);
                            } else {
                                layoutParams.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 50);
                            }
                            layScan.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 70);
    }

    public void adjustNewCityTip() {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                try {
                    final DisplayMetrics dm = getResources().getDisplayMetrics();
                    // getTop values are relative to each view's own parent, so the top margin adds
                    // three offsets and subtracts 45 dp. The left margin is half the screen width
                    // (540 px on a 1080 px screen), which places the tip's left edge at the
                    // horizontal centre.
                    RelativeLayout.LayoutParams layParamCity = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    //原始位置+扫码视图高度-其他视觉覆盖45*dp,保证中心点位置
                    layParamCity.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop()
                            + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    layParamCity.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(layParamCity);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    public void startQrCodeRefresh() {
        // If the generator does not exist yet, the gate is still taken for one second, so a start
        // right after building it can be dropped.
        if (!qrRequesting) {
            qrRequesting = true;

            if (qrCode != null) {
                qrCode.startQRCode();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    qrRequesting = false;
                }
            }, 1000);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Pausing stops both the banner auto-scroll and QR generation; onVisibilityChanged
        // restarts them.
        if (tickBanner != null)
            tickBanner.stopTurning();//停止滚动

        if (qrCode != null) {
            qrCode.stopQRCode();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The same steps run for both true and false values of visible: the ToggleEvent(true)
        // post, the banner restart, the payment reload and the QR init.
        EventBus.getDefault().post(new ToggleEvent(true));

        // The argument is ConvenientBanner's auto-turn interval in milliseconds.
        tickBanner.startTurning(4500);//开始滚动

        presenter.loadPaymentStatus();

        presenter.initQrLib();
    }

    @OnClick({R.id.imgScanCode, R.id.ll_select_qrcode, R.id.tvRideRecord, R.id.tvNewCity, R.id.tvMyWallet, R.id.tvUseHelp, R.id.vMore})
    void onClick(View v) {
        switch (v.getId()) {
            // The presenter loads merchants and answers through showMerchants. The new-city tip is
            // hidden so it does not cover the dialog.
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                v.setVisibility(View.GONE);
                break;

            case R.id.tvRideRecord:
                // The ride record opens with the CityCodeGz code as a string.
                MetroNavigator.openRidingRecord(activity, CityCode.CityCodeGz.getCityCode()+"");
                break;

            // The wallet screen opened depends on the user's old-wallet flag; the newer screen
            // also needs the user id from the presenter.
            case R.id.tvMyWallet:
                boolean isOldWallet = AppUserInfoUitl.getInstance().isOldWallet();
                if (isOldWallet) {
                    MetroNavigator.openMyWallet(activity);
                } else {
                    MetroNavigator.openMyWalletOtherCity(activity, presenter.getAppUserId());
                }
                break;

            case R.id.tvUseHelp:
                presenter.loadHelpUrl();
                break;

            // Shows the ride menu with its item label set; picking an item goes to
            // showNoEntryDialog.
            case R.id.vMore:
                rideMenuDialog.showDialog().setTextValue("无法出站");
                break;

            // Tapping the code asks the generator for a new code at once; nothing happens before
            // the QR library is ready.
            case R.id.imgScanCode:
                if (qrCode != null) {
                    qrCode.refreshQRCode();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels TimeCountUtil and destroys the generator, then nulls it so no QR callbacks or
        // refresh calls use this torn-down view.
        TimeCountUtil.cancel();

        if (qrCode != null) {
            qrCode.destroyQRCode();
            qrCode = null;
        }
    }

    @Override
    public void onError(String msg) {
        // The message is posted to the UI thread through the activity, so this callback can be
        // invoked from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(msg);
            }
        });
    }

    @Override
    public void onQrCodeError(int explainReason, String errorReasonCode, String errorReasonTitle) {
        try {
            // Each error reuses the notice views; the handle button's text and listener are
            // replaced every time, so only the latest error's action stays wired. Every branch
            // leaves the button visible.
            layNotice.setVisibility(View.VISIBLE);
            tvNoticeTitle.setText("生码失败");
            tvNoticeTips.setText(errorReasonTitle);
            tvNoticeHandle.setVisibility(View.VISIBLE);
            // Three known error codes get a dedicated action. Any other code, null included, gets
            // a button that only hides the notice.
            if (StringUtils.equals(errorReasonCode, "USER_CARD_NOT_OPENED")) {
                tvNoticeHandle.setText("立即开通");
                tvNoticeHandle.setOnClickListener(v -> openCardActivation(v));
            } else if (StringUtils.equals(errorReasonCode, "USER_CHG_DEVICE_LT_NOT_USE_CARDCODE")) {
                tvNoticeHandle.setText("重新签约");
                tvNoticeHandle.setOnClickListener(v -> openCardReSign(v));
            } else if (StringUtils.equals(errorReasonCode, "USER_NEED_FINISH_SUPRECORD")) {
                tvNoticeHandle.setText("立即补登");
                tvNoticeHandle.setOnClickListener(v -> openSupplementRecord(v));
            } else {
                tvNoticeHandle.setVisibility(View.VISIBLE);
                tvNoticeHandle.setText("我知道了");
                tvNoticeHandle.setOnClickListener(v -> hideNotice(v));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onQrCodeStatusChange(String deviceTypeName, String stationName, String time) {
        // A status change opens the result screen; deviceTypeName is passed under the "inOrOut"
        // key along with the station and time.
        Intent intent = new Intent(activity, GuangZhouOutSuccessActivity.class);
        intent.putExtra("stationName", stationName);
        intent.putExtra("time", time);
        intent.putExtra("inOrOut", deviceTypeName);
        startActivity(intent);
    }

    @Override
    public void onShowQrCode(String qrcode, String deviceTypeName, String extraObj, JSONObject jObj) {
        try {
            tvQrCodeTip.setVisibility(View.VISIBLE);
            // Device types "02" and "04" get the titled tip string; every other type, null
            // included, gets the plain one.
            if (StringUtils.equals("02", deviceTypeName) || StringUtils.equals("04", deviceTypeName)) {
                tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in_titile)));
            } else {
                tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
            }

            // A code that shows clears any error notice left by onQrCodeError.
            layNotice.setVisibility(View.GONE);

            // The code string is turned into a bitmap with the metro logo in the map step, and the
            // subscriber sets it on imgScanCode; where each step runs is set by applySchedulers.
            Observable.just(qrcode)
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(@NonNull String s) {
                            Bitmap logoBitmap =
                                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_gzmetro);
                            return QrCodeUtil2.createQrCode(s, 584, logoBitmap, 0.16f);
                        }
                    })
                    .compose(applySchedulers())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            imgScanCode.setImageBitmap(bitmap);
                        }
                    });

            // The "more" entry is shown only for device type "01" and hidden for every other
            // value.
            if (StringUtils.equals(deviceTypeName, "01")) {
                vMore.setVisibility(View.VISIBLE);
            } else {
                vMore.setVisibility(View.GONE);
            }

        } catch (Exception e) { }
    }

    @Override
    public void initData() {
        // Reads the static MainActivity instance, so MainActivity must have been created first; a
        // null cache skips the background setup.
        AdvertItem advertItem = MainActivity.instance.getPictureCache();

        if (advertItem != null) {
            if (!TextUtils.isEmpty(advertItem.getBackgroundColor())
                    && advertItem.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(advertItem.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(advertItem.getClickUrl())) {
                contentLayout.setOnClickListener(v -> openTopBannerUrl(advertItem, v));
            }
        }

        // Banners load after the cached background is applied, so showBanners' background ad, if
        // any, overrides it.
        presenter.loadBanners();
    }

    @Override
    public void injectDependencies() {
        // Fills the @Inject presenter field; createPresenter reads that field, so injection must
        // come first.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bj_bus_ticket;
    }

    @Override
    public void initView(View infView) {
        // These views are hidden from the start; tvRideRecord stays hidden even though onClick
        // still handles it.
        ivRight.setVisibility(View.GONE);
        tvSelectCardList.setVisibility(View.GONE);
        tvRideRecord.setVisibility(View.GONE);
        // Removes FLAG_SECURE from the host window for this screen; FLAG_KEEP_SCREEN_ON is added
        // further down and stays on the window, since nothing here clears it.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner gets full width and this height: 1080 px wide gives 577 px.
        int rlBannerHeight = (int) (dm.widthPixels / 1.87);

        RelativeLayout.LayoutParams lpBanner = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rlBannerHeight);
        tickBanner.setLayoutParams(lpBanner);

        // Starting margins for the scan area and the notice; adjustLayoutPositions and showError
        // later replace these once views are measured.
        RelativeLayout.LayoutParams layParamsScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        layParamsScan.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(layParamsScan);

        if (layNotice!=null) {
            RelativeLayout.LayoutParams layParamsNotice = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            layParamsNotice.topMargin = rlBannerHeight - DensityUtil2.dp2px(activity, 40);

            // The first notice bottom margin depends on the raw screen height (below 1940 gives 10
            // dp, otherwise 57 dp); adjustLayoutPositions later picks again from the measured
            // layScan height.
            if (ScreenUtils.getScreenHeight(activity) < 1940) {
                layParamsNotice.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                layParamsNotice.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }

            layNotice.setLayoutParams(layParamsNotice);
        }

        layScan.setVisibility(View.VISIBLE);

        ivSj.setVisibility(View.VISIBLE);

        tvQrCodeTitle.setText(getString(R.string.scan_gz_code_title));

        tvOneDayTips.setText("广州地铁乘车码");

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The menu's item clicks are sent to showNoEntryDialog; this is the only place
        // rideMenuDialog is assigned.
        rideMenuDialog = new RideMenuDialog(getContext(), (View v) -> showNoEntryDialog(v));
        rideMenuDialog.setDeskGone(true);

        // Both sides are the dp2px result for the 3 cm dp count plus 80; for the 188 dp example
        // that is dp2px(188) + 80 on each side. The cast assumes imgScanCode sits in a
        // LinearLayout.
        LinearLayout.LayoutParams imgLiLayParam = (LinearLayout.LayoutParams) imgScanCode.getLayoutParams();
        imgLiLayParam.width = DensityUtil2.dp2px(activity, getQrCodeSizeDp()) + 80;
        imgLiLayParam.height = DensityUtil2.dp2px(activity, getQrCodeSizeDp()) + 80;
        imgScanCode.setLayoutParams(imgLiLayParam);

    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view and returns it; presenter is null until
        // injectDependencies has run.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showHelpUrl(String url) {
        MetroNavigator.openH5WithLoginCheck(activity, "", url);
    }

    /**
     * Left empty; all setup happens in initView and the no-argument initData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Inject
    GuangZhouTicketPresenter presenter;
}
