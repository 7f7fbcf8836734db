/*
 * Runs a city QR-code ticket screen. It sizes the banner carousel and scan area from the screen
 * width and shows the ads, notices and merchant dialogs that the presenter pushes back through the
 * view interface. It displays the QR bitmap and asks for the QR status again through
 * TimeCountUtil. Injection must set presenter before createPresenter attaches this view; initView
 * then starts the SDK, and initData loads content. The paused and pendingRefresh flags link the
 * refresh timer to the lifecycle: a tick that arrives while paused only sets pendingRefresh, and
 * onVisibilityChanged then queries the status again.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.dalian;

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
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DaLianTicketFragment extends BaseFragment implements DaLianTicketView {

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
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;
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

    /**
     * Set by DaLianTicketFragment_MembersInjector from a Provider; createPresenter dereferences
     * it, so injection has to happen first.
     */
    DalianTicketPresenter presenter;

    /**
     * Built on the first showMerchants call and reused; onActivityResult checks whether it is
     * showing before reloading the merchant list.
     */
    private MerchantQrListDialog ticketDialog;

    /**
     * True from onFragmentPause until the next onVisibilityChanged; the QR timer callback reads it
     * to decide between querying now and deferring.
     */
    private boolean paused;
    /**
     * Set when a timer tick lands while paused, so the next onVisibilityChanged queries the QR
     * status even if hidden is false.
     */
    private boolean pendingRefresh;


    private List<QrMarchant> qrMarchants;

    /**
     * Created lazily by showQrMarchant and updated in place on later calls.
     */
    SwitchCityDialog switchCityDialog;


    /**
     * Wired by initData when the cached picture has a click URL; opens it with an empty title
     * behind a login check.
     */
    private void onTipClick(AdvertItem pictureCache, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", pictureCache.getClickUrl());
    }

    /**
     * clickUrl takes precedence and is the only branch that records statistics; otherwise
     * non-empty tinyContent is shown as an HTML page titled tinyTitle; with both empty the click
     * does nothing. postion indexes the same list the carousel pages were built from.
     */
    private void onBannerItemClick(List<BannerAd> banners, int postion) {
        if (!TextUtils.isEmpty(banners.get(postion).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, banners.get(postion).title, banners.get(postion).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, banners.get(postion).title);
            JiCeUtil.getInstance().clickStatistics(activity, banners.get(postion));
        }else if(!TextUtils.isEmpty(banners.get(postion).tinyContent)){
            HtmlBean htmlBean=new HtmlBean(banners.get(postion).tinyTitle,banners.get(postion).tinyContent);
            MetroNavigator.openHtml(activity,htmlBean);
        }
    }

    /**
     * Unlike onContentAdClick, this also logs the click to MobUtil and JiCeUtil.
     */
    private void onTopAdClick(BannerAd ad, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
        MobUtil.onQrTopEvent(activity, ad.title);
        JiCeUtil.getInstance().clickStatistics(activity, ad);
    }

    private void onContentAdClick(BannerAd ad, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }

    /**
     * Must run before createPresenter, which reads the presenter field this fills.
     */
    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // The dialog is built once and updated to the merchant of each later call; it is only
        // shown while the fragment is visible.
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant marchant) {
                        // Confirming in the dialog hands the chosen merchant back to the presenter
                        // to open it; when the fragment is not visible, showQrMarchant neither
                        // builds nor updates the dialog, so that merchant is not kept.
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
    public void initView(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // Acts on the host activity's window, so it allows screenshots for the whole activity
        // while this fragment is set up.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // banner height is proportional to the screen width
        int topMarginScreen = (int) (dm.widthPixels / 1.87);
        // Example: a 1080-pixel-wide screen gives 1080 / 1.87 = 577.5, truncated to a 577 px
        // banner height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, topMarginScreen);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan area overlaps the bottom 40 dp of the banner; at density 3 that is 577 - 120 =
        // 457 px.
        layoutParams.topMargin = topMarginScreen - DensityUtil2.dp2px(activity, 40.0F);
        layScan.setLayoutParams(layoutParams);

        // Bound as required, but unbind sets it back to null.
        if (layNotice != null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            layoutParams2.topMargin = topMarginScreen - DensityUtil2.dp2px(activity, 40.0F);
            // Screens below 1920 px tall, as reported by ScreenUtils, get a 10 dp bottom margin;
            // taller ones get 57 dp.
            if (ScreenUtils.getScreenHeight(activity) < 1920) {
                layoutParams2.bottomMargin = DensityUtil2.dp2px(activity, 10.0F);
            } else {
                layoutParams2.bottomMargin = DensityUtil2.dp2px(activity, 57.0F);
            }
            layNotice.setLayoutParams(layoutParams2);
        }

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_dl_code_title));
        // Keeps the display awake while this window is visible, so the code stays scannable.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Called last, once the views it may update are laid out.
        presenter.initSdk(activity);
    }

    /**
     * Runs 200 ms later on a Handler bound to the calling thread's Looper. The scan area then
     * overlaps the banner by only 20 dp, and tvNewCity shows msg. Any exception, such as views
     * gone after unbind, is caught and ignored.
     */
    @Override
    public void showError(String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int topMarginScreen = (int) (dm.widthPixels / 1.87);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    params1.topMargin = topMarginScreen - DensityUtil2.dp2px(activity, 20.0F);
                    layScan.setLayoutParams(params1);
                    // This posts a further 200 ms delay, so tvNewCity is positioned about 400 ms
                    // after showError is called.
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(msg);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    /**
     * Waits 200 ms so that layout has run and getTop returns real values. Summing the tops of the
     * nested title, chooser and scan area gives the title's offset in the outer layout. Example:
     * tops of 30, 100 and 457 px at density 3 give 587 - 135 = 452 px.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    params.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45.0F);
                    params.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(params);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void showBanners(BannerAd topBannerAd, BannerAd sjAd, BannerAd adBa, BannerAd serviceAd, List<BannerAd> listAds, BannerAd advertAd) {
        // Image URLs keep the order of listAds, so the position the carousel reports indexes
        // straight back into listAds.
        if (listAds != null && listAds.size() > 0) {
            List<String> url = new ArrayList<>();
            for (BannerAd ad : listAds) {
                url.add(ad.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, url);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(position -> {
                onBannerItemClick(listAds, position);
            });
            // Looping and the two-drawable page indicator are only enabled when there is more than
            // one page.
            tickBanner.setCanLoop(url.size() > 1);
            // Lifts the carousel's indicator container 28 dp above its bottom edge.
            LinearLayout pageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) pageTurningPoint.getLayoutParams();
            relParams.bottomMargin = DensityUtil2.dp2px(activity, 28.0F);
            pageTurningPoint.setLayoutParams(relParams);
            if (url.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }

        if (topBannerAd != null) {
            scrollTextView.setText(topBannerAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topBannerAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onTopAdClick(topBannerAd, v));
            }
            // Showing the notice can move the views that adjustNewCityPosition measures, so
            // tvNewCity is placed again.
            adjustNewCityPosition();
        }

        if (advertAd != null) {
            // Example: 1080 px wide at density 3 gives 1080 - 150 = 930 px wide and 930 / 7.32 =
            // 127 px high.
            int bannerWidth = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50.0F);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = bannerWidth;
            params.height = (int) (bannerWidth / 7.32);
            ivAdvert.setLayoutParams(params);
            ImageLoader2.load(activity, ivAdvert, advertAd.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(advertAd.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", advertAd.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advertAd.title);
                    }
                });
            }
        }
        if (serviceAd != null) {
            // tinyTitle doubles as a background colour when it starts with '#'; Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(serviceAd.tinyTitle) && serviceAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(serviceAd.tinyTitle));
            }
            if (!TextUtils.isEmpty(serviceAd.clickUrl)) {
                // A view keeps one click listener, so this one and the one set in initData replace
                // each other, and the last call wins.
                contentLayout.setOnClickListener(v -> onContentAdClick(serviceAd, v));
            }
        }
    }

    @Override
    public void initData() {
        // Reads the static MainActivity.instance, which has to be set before this runs.
        AdvertItem pictureCache = MainActivity.instance.getPictureCache();
        if (pictureCache != null) {
            if (!TextUtils.isEmpty(pictureCache.getBackgroundColor()) && pictureCache.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCache.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(pictureCache.getClickUrl())) {
                contentLayout.setOnClickListener(v -> onTipClick(pictureCache, v));
            }
        }

        // These three requests report back asynchronously through showBanners, the dialog methods
        // and showQrCode.
        presenter.loadBanners();
        presenter.loadPopup();
        presenter.queryQrCodeStatus();
    }

    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
        // Everything up to the status check runs whether hidden is true or false: the event is
        // posted, the carousel turns every 4500 ms, paused is cleared and merchants are fetched.
        EventBus.getDefault().post(new ToggleEvent(true));
        this.tickBanner.startTurning(4500L);
        paused = false;
        presenter.fetchMerchantsAndLocate();
        if (hidden || pendingRefresh) {
            presenter.queryQrCodeStatus();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The binding may already have been cleared by unbind.
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        paused = true;
    }

    @Override
    public void showMerchants(List<QrMarchant> merchants) {
        this.qrMarchants = merchants;
        // The first list is passed to the constructor; setData then loads the latest list on each
        // call, including the first.
        if (this.ticketDialog == null) {
            this.ticketDialog = new MerchantQrListDialog(activity, this.qrMarchants, presenter.getDataService(), this);
        }
        this.ticketDialog.setData(this.qrMarchants);
        this.ticketDialog.show();
    }


    @Override
    public void showQrCode(Bitmap qrBitmap, int qrValidSeconds) {
        // Once the fragment has lost its activity, the code is neither shown nor refreshed.
        if (activity == null) return;

        // The presenter may call this from a background thread, so all view work is moved to the
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imgScanCode != null) {
                    if (qrBitmap != null) {
                        imgScanCode.setImageBitmap(qrBitmap);
                    } else {
                        imgScanCode.setImageResource(R.drawable.scan_ray);
                    }
                }
                // re-query the code after the delay, or defer it while paused
                TimeCountUtil.cancel();
                TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        // If the query leads to another showQrCode call, that call cancels and
                        // restarts the timer.
                        if (!paused) {
                            presenter.queryQrCodeStatus();
                        } else {
                            pendingRefresh = true;
                        }
                    }
                });
            }
        });

    }

    @Override
    public void openWebPage(String url) {
        // The result comes back to onActivityResult, which handles request code 1000.
        MetroNavigator.openH5WithLoginCheckForResult(activity, "", url);
    }

    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.tvNewCity, R.id.tvNoticeHandle, R.id.tvOpenRiding, R.id.tvKnow,
            R.id.tvRideRecord, R.id.tvUseHelp, R.id.tvMyWallet, R.id.layQrcode, R.id.ll_select_qrcode})
    void onClick(View v) {
        // Bound ids with no case here, such as vMore or tvKnow, reach default and have no effect.
        switch (v.getId()) {
            case R.id.imgScanCode:
                presenter.queryQrCodeStatus();
                break;
            case R.id.tvNewCity:
                v.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                // The numeric city code is concatenated with "" to pass it as a String.
                MetroNavigator.openRidingRecord(activity, CityCode.CityCodeDl.getCityCode() + "");
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://helpdesk.example/publish/metro-report-list/index.html");
                break;
            case R.id.tvMyWallet:
                // The user's wallet flag chooses the screen; otherwise the current QR type is
                // passed to the screen for other cities.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    MetroNavigator.openMyWallet(activity);
                } else {
                    MetroNavigator.openMyWalletOtherCity(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }

                break;
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops timer ticks from querying the presenter after the views are gone.
        TimeCountUtil.cancel();
    }

    /**
     * The no-argument initData does the loading.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public void onError(String message) {
        // Lets the presenter report errors from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(message);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Throws NullPointerException if injection has not filled presenter yet.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 closing with H5ActivitiesActivity.closeResultCode refreshes the QR status;
        // any other result for 1000 reloads merchants only while their dialog is open; other
        // request codes are ignored.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.closeResultCode) {
            presenter.queryQrCodeStatus();
        } else if (requestCode == 1000) {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }


}
