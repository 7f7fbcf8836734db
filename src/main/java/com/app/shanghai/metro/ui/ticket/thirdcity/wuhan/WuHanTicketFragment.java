/*
 * Shows a scannable ride QR code with banners, payment-channel and merchant controls, and acts as
 * the view for WuHanTicketPresenter through the WuHanTicketView callbacks it overrides. onLazyLoad
 * registers a Bluetooth state receiver, applies a cached advert, asks for banners and, only when
 * both network and Bluetooth are on, asks the presenter for sign status and a QR code. showQrCode
 * and showQrError switch the screen between a rendered code and a notice panel. The paused flag
 * carries state from onFragmentPause to the next onVisibilityChanged, which then re-runs the
 * network and Bluetooth checks. initView must run before any QR bitmap is built, because it sets
 * the pixel size that createQrBitmap reads.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuhan;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;
import app.util.DensityUtil2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.SHMetroEncodingUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WuHanTicketFragment extends BaseFragment<WuHanTicketPresenter>
        implements WuHanTicketView {

    /**
     * Top carousel; its height is set in initView to screen width / 1.87, and later margins
     * (layScan, layNotice) are computed from that height.
     */
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    /**
     * Injected by injectDependencies; createPresenter attaches this view to it, so injection has
     * to happen before createPresenter is called.
     */
    @Inject
    WuHanTicketPresenter presenter;

    @BindView(R.id.tvRideRecord)
    TextView tvRideRecord;

    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.tvMyWallet)
    TextView tvMyWallet;
    @BindView(R.id.tvSelectCardList)
    TextView tvSelectCardList;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvUseHelp)
    TextView tvUseHelp;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    /**
     * Created lazily on the first showMerchants call and reused afterwards, with its data replaced
     * each time.
     */
    private MerchantQrListDialog merchantDialog;
    private List<QrMarchant> qrMarchants;
    private RideMenuDialog rideMenuDialog;
    /**
     * Built once on the first merchant notice, then updated to each later QrMarchant and re-shown.
     */
    SwitchCityDialog switchCityDialog;

    @BindView(R.id.flSwitch)
    FrameLayout flSwitch;
    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;
    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;

    /**
     * Set by onFragmentPause and cleared by onVisibilityChanged once it has re-validated network
     * and Bluetooth and refreshed the code; it stays false until the first pause, so the first
     * visibility change skips that check.
     */
    private boolean paused = false;
    private boolean bluetoothOn;
    /**
     * Guards onDestroyView so that the receiver is unregistered only after onLazyLoad has
     * registered it.
     */
    private boolean bluetoothReceiverRegistered = false;
    /**
     * True only while showPayChannels has received a non-empty list; the flSwitch click handler
     * reads it because showQrCode can make flSwitch clickable again even when there is no channel.
     */
    private boolean hasPayChannel = false;


    public WuHanTicketFragment() {
    }

    // 打开顶部广告链接
    private void openTopBanner(AdvertItem advertItem, View view) {
        // The cached advert carries no title, so the H5 page opens with an empty one.
        MetroNavigator.openH5WithLoginCheck(activity, "", advertItem.getClickUrl());
    }

    /**
     * Only the vBom menu entry is handled; it opens a notice dialog about missing gate-entry data,
     * and the dialog's confirm callback does nothing.
     */
    private void onNoEntryTipClick(View v) {
        switch (v.getId()) {
            case R.id.vBom:
                new MessageDialog(activity
                        , getString(R.string.notice)
                        , "您本车车程无进闸信息，需补录进闸车站后方可出闸。如有疑问，请咨询车站工作人员。"
                        , true
                        , new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                    }
                })
                        .showDialog()
                        .setCancelValue("关闭")
                        .setSureValue("补录进闸车站")
                ;
                break;
        }
    }

    /**
     * Throws when the fragment has no activity, and that exception reaches the Rx chain in
     * showQrCode, which then shows the scan_ray placeholder instead of a code.
     */
    private Bitmap createQrBitmap(String content) throws Exception {
        if (activity == null) throw new Exception();
        Bitmap qrMiddleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.wuhan_metro_logo);
        // The QR is rendered at the exact pixel width and height that initView assigned to
        // imgScanCode, with the metro logo drawn in the centre.
        ViewGroup.LayoutParams layoutParams = imgScanCode.getLayoutParams();

        byte[] bytes = SHMetroEncodingUtils.createQRImage(activity
                , content
                , layoutParams.width
                , layoutParams.height
                , qrMiddleIcon);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Positions the tvNewCity tip near the QR title. It runs 200 ms after postAdjustLayout so that
     * getTop returns laid-out values rather than 0, and any failure is silently ignored.
     */
    private void adjustCityLayout() {
        try {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    tvNewCity.getLayoutParams();
            // Each getTop is relative to its own parent, so the three are summed to get an offset
            // for the tip, which is then lifted 45 dp above it.
            params.topMargin = tvQrCodeTitle.getTop()
                    + lyChooseTicketType.getTop()
                    + layScan.getTop()
                    - DensityUtil2.dp2px(activity, 45);

            // Starts the tip at the horizontal centre of the screen, for example at 540 px on a
            // 1080 px wide display.
            params.leftMargin = outMetrics.widthPixels / 2;

            tvNewCity.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    /**
     * A clickUrl takes priority and opens a login-checked H5 page with analytics events; otherwise
     * a non-empty tinyContent is shown as local HTML titled by tinyTitle; with neither, the click
     * does nothing.
     */
    private void onBannerItemClick(List<BannerAd> bannerAdList, int position) {
        if (!TextUtils.isEmpty(bannerAdList.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity
                    , bannerAdList.get(position).title
                    , bannerAdList.get(position).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, bannerAdList.get(position).title);
            JiCeUtil.getInstance().clickStatistics(activity, bannerAdList.get(position));
        } else if (!TextUtils.isEmpty(bannerAdList.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(bannerAdList.get(position).tinyTitle
                    , bannerAdList.get(position).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onContentBannerClick(BannerAd ad, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }

    /**
     * Shows the given text in tvNewCity and moves layScan so it overlaps the banner by only 20 dp,
     * instead of the 40 dp used in initView.
     */
    private void showTopTip(String city) {
        try {
            // Recomputes the banner height the same way initView does, for example 1080 / 1.87 =
            // 577 px.
            int tickBannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
            layoutParams.topMargin = tickBannerHeight - DensityUtil2.dp2px(activity, 20);
            layScan.setLayoutParams(layoutParams);
            // The layout change only takes effect after the next layout pass, so the tip position
            // is adjusted later, with a delay.
            postAdjustLayout();
            tvNewCity.setVisibility(View.VISIBLE);
            tvNewCity.setText(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The switch-city dialog is only shown while the fragment is visible; a notice that arrives
     * while it is hidden is dropped rather than queued.
     */
    @Override
    public void showQrMarchant(final QrMarchant qrMarchant) {
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant
                        , new SwitchCityDialog.OnSelectListener() {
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

    /**
     * Returns the number of dp that span about 3 cm on screen. density / xdpi gives inches per dp,
     * and multiplying by 2.54 gives cm per dp. For example, with density 3 and xdpi 480 that is
     * 0.015875 cm per dp, and 3 / 0.015875 = 188 after truncation.
     */
    public int computeQrSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) (3 / ((dm.density / dm.xdpi) * 2.54f));
    }

    @Override
    public void showBanners(BannerAd bannerAd, BannerAd bannerAd2, BannerAd bannerAd3, BannerAd bannerAd4, List<BannerAd> bannerAdList, BannerAd bannerAd6) {
        // Only bannerAdList and bannerAd4 are used here; the other banner arguments are ignored.
        // An empty or null list leaves the carousel as it was.
        if (bannerAdList != null && bannerAdList.size() > 0) {
            List<String> bannerAdStrList = new ArrayList<>();
            for (BannerAd b : bannerAdList) {
                bannerAdStrList.add(b.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bannerAdStrList);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(position -> onBannerItemClick(bannerAdList, position));
            // Looping and the page indicator are enabled only when there are at least two pages,
            // so a single banner is shown without swiping or dots.
            tickBanner.setCanLoop(bannerAdStrList.size() > 1);

            // The indicator container is looked up by id inside the banner widget and raised 28 dp
            // from the bottom.
            LinearLayout pointLayout = tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pointLayout.getLayoutParams();
            params.bottomMargin = DensityUtil2.dp2px(activity, 28);
            pointLayout.setLayoutParams(params);
            if (bannerAdStrList.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }

        // bannerAd4's tinyTitle doubles as a background colour when it starts with '#'. Its
        // clickUrl turns the whole content area into a link, in the same way as the cached advert
        // handled in onLazyLoad.
        if (bannerAd4 != null) {
            if (!TextUtils.isEmpty(bannerAd4.tinyTitle)) {
                if (bannerAd4.tinyTitle.startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(bannerAd4.tinyTitle));
                }
            }
            if (!TextUtils.isEmpty(bannerAd4.clickUrl)) {
                contentLayout.setOnClickListener(view -> onContentBannerClick(bannerAd4, view));
            }
        }
    }

    /**
     * The error text is not shown as a toast; it becomes the tvNewCity tip through showTopTip,
     * posted 200 ms later on the thread's Handler.
     */
    @Override
    public void showError(String msg) {
        final Handler handler = new Handler();
        handler.postDelayed(() -> showTopTip(msg), 200);
    }

    @Override
    public void showTargetUrl(String url) {
        MetroNavigator.openH5WithLoginCheck(activity, "", url);
    }

    /**
     * Hides the code and shows the notice panel titled as a code-generation failure with errorMsg.
     * errorCode is not used. Both imgScanCode and flSwitch become unclickable until showQrCode
     * runs.
     */
    @Override
    public void showQrError(String errorCode,String errorMsg) {
        try {
            layNotice.setVisibility(View.VISIBLE);
            tvQrCodeTip.setVisibility(View.GONE);
            imgScanCode.setVisibility(View.GONE);
            imgScanCode.setClickable(false);
            viewLine.setVisibility(View.INVISIBLE);
            flSwitch.setClickable(false);
            ViewGroup.LayoutParams layoutParams = layNotice.getLayoutParams();

            // The panel's top margin is the banner height minus 40 dp plus the ticket-type row
            // height, which lines it up with where layScan sits after initView. Both heights are 0
            // if this runs before layout.
            int botomMargin=DensityUtil2.dp2px(activity, 57);
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = tickBanner.getHeight()
                    - DensityUtil2.dp2px(activity, 40)
                    + lyChooseTicketType.getHeight();
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = botomMargin;

            layNotice.setLayoutParams(layoutParams);

            tvNoticeTitle.setText("生码失败");
            tvNoticeTips.setText(errorMsg);
            // The handle button is hidden, so its label and empty listener have no visible effect.
            tvNoticeHandle.setVisibility(View.GONE);
            tvNoticeHandle.setText("我知道了");
            tvNoticeHandle.setOnClickListener(view -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses every visibility and clickability change made by showQrError, including making
     * flSwitch clickable; showPayChannels may have disabled it, which is why the click handler
     * also checks hasPayChannel.
     */
    @Override
    public void showQrCode(String qrCode) {
        try {
            tvQrCodeTip.setVisibility(View.VISIBLE);
            imgScanCode.setVisibility(View.VISIBLE);
            imgScanCode.setClickable(true);
            viewLine.setVisibility(View.VISIBLE);
            flSwitch.setClickable(true);
            tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
            layNotice.setVisibility(View.GONE);
            // No scheduler is set, so the bitmap is built on the thread that calls showQrCode.
            // bindToLifecycle and addDisposable tie the subscription to the fragment's lifecycle.
            Observable.just(qrCode)
                    .map((code) -> createQrBitmap(code))
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // imgScanCode is checked for null in case the views have been unbound
                            // before the result arrives.
                            if (imgScanCode != null)
                                imgScanCode.setImageBitmap(bitmap);
                        }

                        // Any failure while building the bitmap, including a missing activity,
                        // leaves the scan_ray placeholder in place of the code.
                        @Override
                        public void onError(Throwable e) {
                            if (imgScanCode != null)
                                imgScanCode.setImageResource(R.drawable.scan_ray);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new Handler and posts one more delayed adjustment; earlier posts are not
     * cancelled.
     */
    public void postAdjustLayout() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> adjustCityLayout(), 200);
    }

    /**
     * Attaches this view before handing the presenter to the base class, so presenter callbacks
     * can reach the fragment right away.
     */
    @Override
    public WuHanTicketPresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * The list is passed both to the constructor, on first use, and to setData, so the dialog
     * always shows the latest list.
     */
    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        this.qrMarchants = qrMarchants;
        if (merchantDialog == null) {
            merchantDialog = new MerchantQrListDialog(activity
                    , this.qrMarchants
                    , presenter.getDataService()
                    , this);
        }
        merchantDialog.setData(this.qrMarchants);
        merchantDialog.show();
    }

    /**
     * An empty or null list hides the logo, title and arrow, and locks flSwitch. Otherwise only
     * the first channel is displayed.
     */
    @Override
    public void showPayChannels(List<ChannelPayDetail> paySet) {
        if (paySet == null || paySet.size() == 0) {
            ivPayLogo.setVisibility(View.GONE);
            tvPayTitle.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            viewLine.setVisibility(View.INVISIBLE);
            flSwitch.setClickable(false);
            hasPayChannel = false;
        } else {
            ChannelPayDetail channelPayDetail = paySet.get(0);
            hasPayChannel = true;
            ivPayLogo.setVisibility(View.VISIBLE);
            tvPayTitle.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            // "WX" and "APMP" each have their own icon; any other channel code keeps whatever icon
            // ivPayLogo already shows, while its name is still set.
            if (StringUtils.equals(channelPayDetail.ChannelPay, "WX")) {
                ivPayLogo.setImageResource(R.drawable.ic_wechat);
            } else if (StringUtils.equals(channelPayDetail.ChannelPay, "APMP")) {
                ivPayLogo.setImageResource(R.drawable.ic_alipay_circle_blue);
            }
            tvPayTitle.setText(channelPayDetail.ChannelName);
        }
    }

    /**
     * Stops the banner auto-scroll and presenter polling, and sets paused so the next
     * onVisibilityChanged re-checks network and Bluetooth before refreshing.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        paused = true;
        presenter.stopPolling();
    }

    /**
     * Runs the same steps whatever the visible argument is: it adds FLAG_SECURE, which blocks
     * screenshots of the code, posts a ToggleEvent, restarts the banner every 4.5 s and asks for
     * merchants.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500);
        presenter.fetchMerchantsAndLocate();
        // Only after a pause does it repeat the onLazyLoad checks, in the same order: no network
        // shows the notice panel, Bluetooth off shows a toast, and otherwise the sign status and
        // code are fetched again.
        if (paused) {
            if (!NetUtil.isNetworkConnected(activity)) {
                showQrError("0000", getResources().getString(R.string.Connectionserverfailure));
                imgScanCode.setVisibility(View.INVISIBLE);
                imgScanCode.setClickable(false);
            } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                showToast(getResources().getString(R.string.bluetooth_needopen));
                imgScanCode.setVisibility(View.INVISIBLE);
                imgScanCode.setClickable(false);
            } else {
                presenter.checkSignStatus();
                presenter.fetchQrCode();
            }
            paused = false;
        }
    }

    /**
     * Waits 500 ms before reading the network state so it can settle after the event. It then
     * either shows the offline notice or, when online with Bluetooth on, fetches a new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(AppEvents.NetStatusEvent netStatusEvent) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetUtil.isNetworkConnected(activity)) {
                    // Skips showQrError when the notice panel is already visible, so repeated
                    // offline events do not redo its layout.
                    if (layNotice.getVisibility() != View.VISIBLE) {
                        showQrError("0000", getResources().getString(R.string.Connectionserverfailure));
                        imgScanCode.setVisibility(View.INVISIBLE);
                        imgScanCode.setClickable(false);
                    }
                } else if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    presenter.fetchQrCode();
                }
            }
        }, 500);
    }

    /**
     * Tapping the code fetches a new one when online. Offline, it shows the notice panel and,
     * unlike the other offline paths, leaves imgScanCode clickable.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCode:
                if (!NetUtil.isNetworkConnected(activity)) {
                    showQrError("0000", getResources().getString(R.string.Connectionserverfailure));
                    imgScanCode.setVisibility(View.INVISIBLE);
                } else {
                    presenter.fetchQrCode();
                }
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openMyWalletDetail(activity);
                break;
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.vMore:
                // rideMenuDialog is created in initView. vMore is hidden there, so this entry only
                // opens if vMore is made visible again.
                rideMenuDialog.showDialog().setTextValue("无法出站");
                break;
            case R.id.tvUseHelp:
                presenter.fetchTargetUrl("userInfo");
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            // Opens the pay-set list for a QrMarchant whose merchantId is the Wuhan city code, but
            // only when showPayChannels has supplied at least one channel.
            case R.id.flSwitch:
                if (hasPayChannel){
                    QrMarchant marchant = new QrMarchant();
                    marchant.merchantId = CityCode.CityCodeWh.getCityCode();
                    MetroNavigator.openPaySetOpenList(context(), marchant);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the static layout. The banner height becomes width / 1.87, and layScan is pulled 40
     * dp up over the banner. The QR image gets an explicit square size that createQrBitmap later
     * depends on.
     */
    @Override
    public void initView(View view) {
        tvUseHelp.setText("乘客服务");
        ivRight.setVisibility(View.GONE);
        tvSelectCardList.setVisibility(View.GONE);
        tvRideRecord.setVisibility(View.VISIBLE);
        tvMyWallet.setVisibility(View.GONE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        int tickBannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, tickBannerHeight);
        tickBanner.setLayoutParams(bannerParams);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        layoutParams.topMargin = tickBannerHeight - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(layoutParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTitle.setText(getString(R.string.scan_wh_code_title));
        tvOneDayTips.setText("");
        // Keeps the screen on while this fragment's activity is showing, so the code stays visible
        // at the gate.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rideMenuDialog = new RideMenuDialog(getContext(), v -> onNoEntryTipClick(v));
        rideMenuDialog.setDeskGone(true);
        LinearLayout.LayoutParams scanParams = (LinearLayout.LayoutParams) imgScanCode.getLayoutParams();
        // Converts the 3 cm dp count to pixels and adds 80 px of padding. In the computeQrSize
        // example, 188 dp becomes dp2px(188) + 80 px on each side.
        scanParams.width = DensityUtil2.dp2px(activity, computeQrSize()) + 80;
        scanParams.height = DensityUtil2.dp2px(activity, computeQrSize()) + 80;
        imgScanCode.setLayoutParams(scanParams);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onLazyLoad, and only unregisters while registered.
        if (bluetoothReceiverRegistered) {
            activity.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiverRegistered = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bj_bus_ticket;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void onError(final String msg) {
        showMsg(msg);
    }

    @Override
    public void showTargetUrlError(String msg) {
        showFailToast(msg);
    }

    /**
     * Registers the Bluetooth receiver first and records it, so onDestroyView can unregister it.
     */
    @Override
    public void onLazyLoad() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(bluetoothReceiver, filter);
        bluetoothReceiverRegistered = true;

        // Reads the cached picture advert through the static MainActivity.instance, so that
        // activity must already exist. A '#' tinyTitle sets the background colour and a clickUrl
        // makes the content area open it.
        AdvertItem advertItem = MainActivity.instance.getPictureCache();
        if (advertItem != null) {
            if (!TextUtils.isEmpty(advertItem.getTinyTitle())) {
                if (advertItem.getTinyTitle().startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(advertItem.getTinyTitle()));
                }
            }
            if (!TextUtils.isEmpty(advertItem.getClickUrl())) {
                contentLayout.setOnClickListener(view -> openTopBanner(advertItem, view));
            }
        }

        presenter.loadBanners();

        // The offline toast is delayed 500 ms, while the code image is hidden and made unclickable
        // immediately. No code is requested until network and Bluetooth are both available.
        if (!NetUtil.isNetworkConnected(activity)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast(getResources().getString(R.string.Connectionserverfailure));
                }
            }, 500);
            imgScanCode.setVisibility(View.INVISIBLE);
            imgScanCode.setClickable(false);
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showToast(getResources().getString(R.string.bluetooth_needopen));
            imgScanCode.setVisibility(View.INVISIBLE);
            imgScanCode.setClickable(false);
        } else {
            presenter.checkSignStatus();
            presenter.fetchQrCode();
        }
    }

    /**
     * Reacts only to ACTION_STATE_CHANGED. The missing-extra default of 0 matches none of the
     * cases, and the turning-on and turning-off states are ignored.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // STATE_ON re-enables polling and fetches a code only when online. STATE_OFF
                    // and ERROR both disable polling and hide the code, differing only in the
                    // toast text.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_ON:
                            presenter.setPollEnabled(true);
                            bluetoothOn = true;
                            if (NetUtil.isNetworkConnected(activity)) {
                                presenter.fetchQrCode();
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            presenter.setPollEnabled(false);
                            imgScanCode.setVisibility(View.INVISIBLE);
                            imgScanCode.setClickable(false);
                            bluetoothOn = false;
                            showToast(getResources().getString(R.string.bluetooth_needopen));
                            break;
                        case BluetoothAdapter.ERROR:
                            presenter.setPollEnabled(false);
                            imgScanCode.setVisibility(View.INVISIBLE);
                            imgScanCode.setClickable(false);
                            bluetoothOn = false;
                            showToast(getResources().getString(R.string.bluetooth_abnormal));
                            break;
                    }
                    break;
            }

        }
    };
}
