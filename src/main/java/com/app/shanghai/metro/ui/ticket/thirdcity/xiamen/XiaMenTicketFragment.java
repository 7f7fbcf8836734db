/*
 * Runs the Xiamen ride QR screen: it sizes the banner and scan area from the screen width, shows
 * the advert slots the presenter supplies, and drives the BRTQRCode SDK that produces the ride
 * code. initData applies a cached background and then asks the presenter to open the account, load
 * banners and load the popup. onAppTokenReceived stores the token before calling
 * presenter.initXmSdk, and onSdkInitialized builds and starts the SDK only when that token is
 * non-empty, so the token has to arrive first or brtQrCode stays null. After that, the SDK calls
 * back into this same object for the token, the QR image, Bluetooth, device-support and gate-pass
 * results. Pausing stops the SDK and becoming visible restarts it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import app.util.DensityUtil2;
import app.util.ImageLoader2;
import app.di.ViewInjector;
import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavevo.xmbrtlib.BRTQRCode;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnGatePassesListener;
import com.quavevo.xmbrtlib.listener.OnGetAuthorizeTokenListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeShowListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view interface and all six SDK listener interfaces, so this one fragment receives
 * every presenter and SDK callback on the screen.
 */
public class XiaMenTicketFragment extends BaseFragment implements XiaMenTicketView,
        OnBlueToothAdvertiseStateChangeListener, OnBlueToothStateChangeListener, OnDeviceSupportCheckListener,
        OnGetAuthorizeTokenListener, OnQrCodeShowListener, OnGatePassesListener {


    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollTextView;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.flScanCode)
    View flScanCode;
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;
    /**
     * createPresenter dereferences this field, so it must already be set when that method runs.
     */
    XiaMenTicketPresenter presenter;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.vMore)
    View vMore;
    /**
     * Null until onSdkInitialized runs with a non-empty token. Each caller either null-checks it
     * or wraps the call in a catch-all.
     */
    private BRTQRCode brtQrCode;
    /**
     * Created once in initView and reused by the SDK callbacks, which swap its text through
     * showDialog().setMsgValue.
     */
    private MessageDialog messageDialog;
    /**
     * Built on the first showMerchants call and reused afterwards, with its list refreshed through
     * setData.
     */
    private MerchantQrListDialog marchantDialog;
    private RideMenuDialog rideMenuDialog;
    private List<QrMarchant> marchants;
    /**
     * Written by onAppTokenReceived. onSdkInitialized reads it as a gate, and getAuthorizeToken
     * passes it to the SDK.
     */
    private String authorizeToken;
    SwitchCityDialog switchCityDialog;

    /**
     * Click handler for the cached picture background set in initData. It opens the URL with an
     * empty title and ignores the view.
     */
    private void openTicketLink(AdvertItem position, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", position.getClickUrl());
    }

    /**
     * Routes RideMenuDialog item clicks. Ids other than the two listed are ignored.
     */
    private void onMenuItemClick(View v) {
        switch (v.getId()) {
            case R.id.tvDesk:
                presenter.addQrShortcut(activity);
                break;
            case R.id.vBom:
                MetroNavigator.openBomXiaMen(activity);
                break;
        }
    }

    /**
     * p is the page index, which matches banners because showBanners builds the image list in the
     * same order. A non-empty clickUrl wins and is the only path that records analytics. Otherwise
     * tinyContent is shown as local HTML, and when both are empty the click does nothing.
     */
    private void onBannerPageClick(List<BannerAd> banners, int p) {
        if (!TextUtils.isEmpty(banners.get(p).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, banners.get(p).title, banners.get(p).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, banners.get(p).title);
            JiCeUtil.getInstance().clickStatistics(activity, banners.get(p));
        } else if (!TextUtils.isEmpty(banners.get(p).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(banners.get(p).tinyTitle, banners.get(p).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    /**
     * Attached only when the scroll banner has a non-empty clickUrl.
     */
    private void onTopAdClick(BannerAd scrollBanner, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", scrollBanner.clickUrl);
        MobUtil.onQrTopEvent(activity, scrollBanner.title);
        JiCeUtil.getInstance().clickStatistics(activity, scrollBanner);
    }

    private void onContentAdClick(BannerAd backgroundBanner, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", backgroundBanner.clickUrl);
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        if (visible) {
            // A new dialog is created for each merchant, replacing any earlier one. It is shown
            // only while the fragment is visible to the user.
            if (switchCityDialog != null) {
                switchCityDialog.dismiss();
                switchCityDialog = null;
            }
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant qrMarchant1) {
                        // Hands the merchant the user confirmed back to the presenter to open.
                        presenter.openMerchant(qrMarchant1, activity);

                    }
                });
            }
            switchCityDialog.show();
        }
    }


    /**
     * Each slot is handled independently, and a null slot leaves that part of the screen as it
     * was.
     */
    @Override
    public void showBanners(BannerAd scrollBanner, BannerAd topAd, BannerAd contentAd, BannerAd backgroundBanner, List<BannerAd> banners, BannerAd advertBanner) {
        if (banners != null && banners.size() > 0) {
            // URLs are collected in banner order so that page index p maps back to banners.get(p)
            // in onBannerPageClick.
            List<String> list = new ArrayList<>();
            for (BannerAd b : banners) {
                list.add(b.imageUrl);
            }
            tickBanner.setPages(
                    new CBViewHolderCreator<NetworkImageViewHolder>() {
                        @Override
                        public NetworkImageViewHolder createHolder() {
                            return new NetworkImageViewHolder();
                        }
                    }, list);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(p -> onBannerPageClick(banners, p));

            // Looping, and the page indicator further down, are enabled only with two or more
            // pages, so a single image stays still.
            tickBanner.setCanLoop(list.size() > 1);


            //处理间距
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams loPageTurningPointParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            // Lifts the page dots 28dp above the bottom of the banner.
            loPageTurningPointParams.bottomMargin = DensityUtil2.dp2px(activity, 28.0F);
            loPageTurningPoint.setLayoutParams(loPageTurningPointParams);


            //跟轮播图个数有关
            if (list.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }

        }
        if (scrollBanner != null) {
            scrollTextView.setText(scrollBanner.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scrollBanner.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onTopAdClick(scrollBanner, v));
            }
            // The notice now takes space, so the new-city tip is placed again after the delayed
            // layout pass.
            updateNewCityPosition();
        }
        if (advertBanner != null) {
            // Width is the screen minus 50dp and height is width / 7.32. For example, a 1080px
            // screen at density 3 gives 1080 - 150 = 930, and (int)(930 / 7.32) = 127.
            int WIDTH = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50.0F);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = WIDTH;
            params.height = (int) (WIDTH / 7.32);

            ivAdvert.setLayoutParams(params);

            ImageLoader2.load(activity, ivAdvert, advertBanner.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advertBanner.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", advertBanner.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advertBanner.title);
                    }
                });
            }
        }
        if (backgroundBanner != null) {
            // tinyTitle is reused as a colour string. Text that does not start with '#' leaves the
            // background unchanged.
            if (!TextUtils.isEmpty(backgroundBanner.tinyTitle) && backgroundBanner.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backgroundBanner.tinyTitle));
            }
            if (!TextUtils.isEmpty(backgroundBanner.clickUrl)) {
                contentLayout.setOnClickListener(v -> onContentAdClick(backgroundBanner, v));
            }
        }
    }

    @Override
    public void showError(String message) {
        // Deferred by 200 ms, so the isAdded check stops it from touching views after the fragment
        // is detached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Same banner height formula as initView. layScan sits 20dp above the banner
                // bottom instead of 40dp, which moves it 20dp lower. At 1080px wide and density 3:
                // (int)(1080 / 1.87) = 577, minus 60 = 517.
                int BANNER_HEIGHT = (int) (displayMetrics.widthPixels / 1.87);
                RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                layScanParams.topMargin = BANNER_HEIGHT - DensityUtil2.dp2px(activity, 20.0F);
                layScan.setLayoutParams(layScanParams);
                updateNewCityPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(message);
            }
        }, 200);
    }

    /**
     * Posts the work 200 ms later so that getTop() returns laid-out positions. Any exception, for
     * example from views not yet bound, is swallowed and the tip keeps its old place.
     */
    public void updateNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Sums the three nested top offsets and then raises the tip by 45dp. For
                    // example, tops of 30, 100 and 517 at density 3 give 647 - 135 = 512.
                    layoutParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45.0F);
                    // Starts the tip at the horizontal middle of the screen.
                    layoutParams.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
            }
        }, 200);

    }


    @Override
    public void showMerchants(List<QrMarchant> marchants) {
        // Kept so the same list passed to the dialog stays referenced by the fragment.
        this.marchants = marchants;
        if (marchantDialog == null) {
            marchantDialog = new MerchantQrListDialog(activity, this.marchants, presenter.getDataService(), this);
        }
        marchantDialog.setData(this.marchants);
        marchantDialog.show();
    }

    @Override
    public void onAppTokenReceived(String token) {
        // Stored before SDK initialisation begins, because onSdkInitialized skips building the SDK
        // when this is empty.
        authorizeToken = token;
        presenter.initXmSdk(activity);

    }

    /**
     * The SDK asks for the token here and the stored value is pushed back. Any exception,
     * including one from a still-null brtQrCode, is ignored.
     */
    @Override
    public void getAuthorizeToken() {
        try {
            brtQrCode.setAuthorizeToken(authorizeToken);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void getQRFailed(int errorCode, String message) {
        // Only records analytics. The detail is the code joined to the message, so 12 and "x" give
        // "12x".
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + message, "XiaMen");
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (tickBanner != null) {
            // Stops banner auto-scrolling while the fragment is paused.
            tickBanner.stopTurning();
        }
        try {
            if (brtQrCode != null) {
                brtQrCode.stopBRTQRCode();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The hidden argument is only passed to super. The same steps run for either value:
     * re-securing the window, posting ToggleEvent(true), refetching merchants and restarting the
     * SDK if it exists.
     */
    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().post(new ToggleEvent(true));
        presenter.fetchMerchantsAndLocate();
        try {
            if (brtQrCode != null) {
                brtQrCode.startBRTQRCode();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSdkInitialized() {
        // With an empty token nothing is built, no code is shown and no success event is recorded.
        if (!TextUtils.isEmpty(authorizeToken)) {
            brtQrCode = BRTQRCode.with().setOnBlueToothAdvertiseStateChangeListener(this)
                    .setOnBlueToothStateChangeListener(this)
                    .setOnDeviceSupportCheckListener(this)
                    .setOnGetAuthorizeTokenListener(this)
                    .setOnQrCodeShowListener(this).setOnGatePassesListener(this)
                    .build();
            // Start failures are swallowed, and the success event below is still recorded.
            if (brtQrCode != null) {
                try {
                    brtQrCode.startBRTQRCode();
                } catch (Exception ignored) {
                }
            }
            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "InitSuccess", "XiaMen");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled, and only while the merchant dialog is open, by
        // reloading its list. Other request codes, including 1 used by onDeviceSupportCheck, fall
        // through.
        if (requestCode == 1000) {
            if (marchantDialog != null && marchantDialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }

    }

    @Override
    public void onBlueToothAdvertiseStateChange(int state) {
        // State 0 closes the message dialog. States 4, 6 and 7 show the same Bluetooth message and
        // reset the code image to the scan_ray drawable. Any other state is ignored.
        switch (state) {
            case 0:
                messageDialog.dismiss();
                break;
            case 4:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            "蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
                }
                imgScanCode.setImageResource(R.drawable.scan_ray);
                break;
            case 6:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            "蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
                }
                imgScanCode.setImageResource(R.drawable.scan_ray);
                break;
            case 7:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            "蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
                }
                imgScanCode.setImageResource(R.drawable.scan_ray);
                break;
        }

    }

    @Override
    public void onBlueToothStateChange(int state) {
        // State 1 closes the dialog. State 2 shows the open-failed message and resets the image.
        // State 3 shows the string resource but leaves the image alone. Any other state is
        // ignored.
        switch (state) {
            case 1:
                messageDialog.dismiss();
                break;
            case 2:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue("蓝牙打开失败，请重启蓝牙再试");
                }
                imgScanCode.setImageResource(R.drawable.scan_ray);
                break;
            case 3:

                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            getString(R.string.ItisnecessarytoturnonBluetoothtousethecarfunction));
                }
                break;
        }
    }


    @OnClick
    void onClick(View view) {
        // Dispatches on the clicked view id. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.ll_select_qrcode:
                // Opening the merchant list also hides the new-city tip.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;

            case R.id.tvMyWallet:
                // The city code is turned into a String by appending "".
                MetroNavigator.openMyWalletOtherCity(activity, CityCode.CityCodeXm.getCityCode() + "");
                break;
            case R.id.imgScanCode:
                // Tapping the code image restarts the SDK. Before initialisation this does
                // nothing.
                if (brtQrCode != null) {
                    brtQrCode.startBRTQRCode();
                }
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openRidingRecord( activity,"100007");
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help.metro-app.example/report-list/index.html");
                break;

            case R.id.vMore:
                // rideMenuDialog is created in initView, and vMore is set GONE there.
                if (rideMenuDialog != null) {
                    rideMenuDialog.show();
                }
                break;
        }
    }

    @Override
    public void onDeviceSupportCheck(int state) {

        // States 1 and 2 both launch the system Bluetooth-enable request with request code 1, and
        // state 1 also shows the unsupported message. States 3 and 4 show only that message, state
        // 5 offers NFC settings, and state 0 closes the dialog.
        switch (state) {
            case 1:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                }
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                break;

            case 2:
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                break;
            case 3:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                }
                break;
            case 4:
                if (messageDialog != null) {
                    messageDialog.showDialog().setMsgValue(
                            "非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                }
                break;
            case 5:
                // A new dialog needs an attached activity, so the NFC prompt is skipped when
                // detached.
                if (!isAdded() || activity == null) {
                    return;
                }

                // NFC未开启，提示跳转到系统设置设置界面
                MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.nfc_notice)
                        , false, new MessageDialog.OnSelectListener() {

                    @Override
                    public void OnSureClick() {
                        // startActivity throws ActivityNotFoundException when no activity handles
                        // the settings intent, and that is swallowed here.
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                        } catch (Exception e) {
                        }
                    }
                });
                // Neither back nor an outside touch can close it, so the user must use the
                // dialog's own buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case 0:
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }

                break;
        }
    }

    @Override
    public void onError(String errorCode) {
        // Shows the SDK's error string to the user as it is.
        showMsg(errorCode);
    }


    @Override
    public void onPassesFailed(int code) {
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + "", "XiaMen");
    }

    @Override
    public void onPassesSuccess(String cardId, String stationName, String orderId, int passWay, int cardType, TransactionBean transactionBean) {
        // Waits 300 ms, tied to the fragment lifecycle through bindToLifecycle. A success event is
        // always recorded first, so a null activity records both success and fail for the same
        // order.
        Observable.timer(300, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                BuriedPointUtil.getInstance().InterconnectionInStation("success", "", "XiaMen", orderId, cardId);
                if (activity != null) {
                    // passWay 1 opens the entry-success page, and any other value opens the
                    // exit-success page.
                    if (passWay == 1) {
                        MetroNavigator.openInSuccessWithString(activity, cardId);
                    } else {
                        MetroNavigator.openOutSuccessWithString(activity, cardId);
                    }
                } else {
                    BuriedPointUtil.getInstance().InterconnectionInStation("fail", "", "XiaMen", orderId, cardId);
                }
            }
        });
    }

    @Override
    public void onShowQrCode(String code, int qrCodeWay) {
        try {
            // Success is recorded before encoding, so it is logged even if the image step below
            // throws and is swallowed.
            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "qrSuccess", "XiaMen");
            // Encodes the SDK payload as a 600x600 QR image in bytes, which Glide then decodes
            // into imgScanCode with scan_ray shown while loading.
            byte[] qrByte = EncodingUtils.createQRCode(code, 600, 600, null);
            DrawableTypeRequest requestBuilder = Glide.with(activity).load(qrByte);
            requestBuilder.placeholder(R.drawable.scan_ray);
            requestBuilder.into(imgScanCode);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onQrCodeShowDefault() {

    }

    @Override
    public void onShowQrCodeError() {
        // Only records the failure, and the current image is left as it is.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", "onShowQrCodeError", "XiaMen");
    }


    @Override
    public void initData() {

        // Applies the cached background before the presenter loads anything. A later
        // backgroundBanner in showBanners can replace the colour and the click handler.
        AdvertItem cache = MainActivity.instance.getPictureCache();
        if (cache != null) {
            if (!TextUtils.isEmpty(cache.getBackgroundColor()) && cache.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(cache.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(cache.getClickUrl())) {
                contentLayout.setOnClickListener(v -> openTicketLink(cache, v));
            }
        }
        // Presenter requests are issued in this order: account, then banners, then popup.
        presenter.openAccount();

        presenter.loadBanners();


        presenter.loadPopup();


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }


    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    /**
     * Sets up the fixed layout once the views are bound. The banner height comes from the screen
     * width, and the scan and notice blocks overlap the banner bottom.
     */
    @Override
    public void initView(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The banner height is width / 1.87. With 1080px this is 577, and at density 3 the scan
        // and notice tops become 577 - 120 = 457.
        int BANNER_HEIGHT = (int) (displayMetrics.widthPixels / 1.87);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, BANNER_HEIGHT);
        tickBanner.setLayoutParams(params);

        RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        layScanParams.topMargin = BANNER_HEIGHT - DensityUtil2.dp2px(activity, 40.0F);
        layScan.setLayoutParams(layScanParams);

        if (layNotice != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            layoutParams.topMargin = BANNER_HEIGHT - DensityUtil2.dp2px(activity, 40.0F);
            // Compares raw pixel height: screens under 1940px get a 10dp bottom margin and taller
            // ones 57dp.
            if (ScreenUtils.getScreenHeight(activity) < 1940) {
                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 10.0F);
            } else {
                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 57.0F);
            }

            layNotice.setLayoutParams(layoutParams);
        }

        layScan.setVisibility(View.VISIBLE);


        ivSj.setVisibility(View.VISIBLE);

        tvQrCodeTip.setVisibility(View.VISIBLE);

        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_xm_code_title));
        // Keeps the screen awake while the code may need to be scanned.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts with the Bluetooth text and no button listener; the SDK callbacks replace the
        // text before showing it.
        messageDialog = new MessageDialog(activity, getString(R.string.notice), "蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!", false, null);

        rideMenuDialog = new RideMenuDialog(getContext(), v -> onMenuItemClick(v));

        vMore.setVisibility(View.GONE);

    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view before returning it to the base class.
        presenter.attachXiaMenView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {
    }
}
