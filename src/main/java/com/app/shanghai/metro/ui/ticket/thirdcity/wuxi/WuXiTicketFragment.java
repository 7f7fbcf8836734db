/*
 * Displays a ride QR code screen with banners, notices and merchant dialogs, handing all loading
 * to an injected WuxiPresenter and rendering whatever it calls back with. The injector must fill
 * presenter before createPresenter binds this view to it. initView sizes the banner and the panels
 * below it, then initData applies a cached background and asks the presenter for banners, a popup
 * and a QR code. Each showQrCode starts a countdown that asks for a fresh code. The paused and
 * needRefresh flags, set by the lifecycle callbacks, decide whether a tick refreshes at once or
 * waits for the next visibility change.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import app.model.AdvertItem;
import app.di.ViewInjector;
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

public class WuXiTicketFragment extends BaseFragment implements WuXiTicketView {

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
     * Set by the injector before createPresenter runs; every data request in this fragment goes
     * through it.
     */
    WuxiPresenter presenter;

    /**
     * Built on the first showMerchants call and reused afterwards, with its data replaced on each
     * call; onActivityResult checks whether it is showing.
     */
    private MerchantQrListDialog ticketDialog;
    private List<QrMarchant> qrMarchants;

    /**
     * Set when a countdown tick arrives while paused, so the next visibility change requests a new
     * QR code even if the fragment is not becoming visible.
     */
    private boolean needRefresh;
    /**
     * True between onFragmentPause and the next onVisibilityChanged; while true, countdown ticks
     * only mark needRefresh instead of requesting a code.
     */
    private boolean paused;

    SwitchCityDialog cityDialog;
    /**
     * Merchant that cityDialog was last built for, compared by reference in showQrMarchant.
     */
    private QrMarchant cityMarchant;

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Binding here reads presenter, so injectDependencies must already have run; otherwise
        // this line throws a NullPointerException.
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View rv) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE is cleared on the whole activity window, not just this fragment, so the
        // window may be captured in screenshots from here on.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Banner height is the screen width divided by 1.87, truncated: a 1080 px wide screen
        // gives 577 px.
        final int height = (int) (displayMetrics.widthPixels / 1.87);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tickBanner.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // topMargin is the banner height minus 40dp converted to pixels, e.g. 577 px minus that
        // amount; showError later recomputes it with 20dp instead.
        layScanParams.topMargin = height - DensityUtil2.dp2px(activity, 40f);
        layScan.setLayoutParams(layScanParams);
        if (layNotice != null) {
            RelativeLayout.LayoutParams layNoticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            layNoticeParams.topMargin = height - DensityUtil2.dp2px(activity, 40f);
            // Screens shorter than 1940 px get a 10dp bottom margin under the notice panel, taller
            // ones 57dp.
            if (ScreenUtils.getScreenHeight(activity) < 1940) {
                layNoticeParams.bottomMargin = DensityUtil2.dp2px(activity, 10f);
            } else {
                layNoticeParams.bottomMargin = DensityUtil2.dp2px(activity, 57f);
            }

            layNotice.setLayoutParams(layNoticeParams);
        }
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_wx_code_title));
        // Keeps the display awake; the flag is set on the activity window and is not cleared
        // anywhere in this file.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.initSdk(activity);
    }

    @Override
    public void initData() {
        // MainActivity.instance is read without a null check, so it must be set; a null cache just
        // skips the background and click setup.
        AdvertItem picCache = MainActivity.instance.getPictureCache();
        if (picCache != null) {
            // Only values starting with "#" reach Color.parseColor; anything else keeps the
            // layout's own background.
            if (!TextUtils.isEmpty(picCache.getBackgroundColor()) && picCache.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(picCache.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(picCache.getClickUrl())) {
                contentLayout.setOnClickListener(v -> openTicketLink(picCache, v));
            }
        }
        // Results come back through callbacks such as showBanners and showQrCode; a background
        // from showBanners replaces the cached one set above.
        presenter.loadBanners();
        presenter.loadPopup();
        presenter.consultQrCode();
    }

    /**
     * 页面跳转事件
     */
    private void openTicketLink(AdvertItem item, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", item.getClickUrl());
    }

    @Override
    public void onError(String message) {
        // Posted to the UI thread so the presenter may report errors from any thread.
        activity.runOnUiThread(() -> showMsg(message));
    }

    @OnClick({R.id.imgScanCode, R.id.vMore,
            R.id.tvNoticeHandle, R.id.tvOpenRiding,
            R.id.tvKnow, R.id.tvRideRecord,
            R.id.tvUseHelp, R.id.tvMyWallet,
            R.id.layQrcode, R.id.ll_select_qrcode,
            R.id.tvNewCity})
    void onClick(View view) {
        // Bound ids without a case here, such as vMore, tvKnow or layQrcode, fall through and do
        // nothing.
        switch (view.getId()) {
            // Tapping the city hint simply hides it.
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.tvRideRecord:
                // Ride records are opened with the CityCodeWx code as a string.
                MetroNavigator.openRidingRecord(activity, CityCode.CityCodeWx.getCityCode() + "");
                break;

            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "",
                        "https://help-center.example/report-list/index.html");
                break;

            case R.id.tvMyWallet:
                // Old-style wallets open the default wallet page; otherwise the current QR type
                // selects the other-city wallet.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    MetroNavigator.openMyWallet(activity);
                } else {
                    //外地钱包
                    MetroNavigator.openMyWalletOtherCity(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;
            case R.id.imgScanCode:
                // Tapping the code asks for a new one at once; the reply through showQrCode
                // restarts the countdown.
                presenter.consultQrCode();
                break;

            //APP内部散拖选城市的二维码
            case R.id.ll_select_qrcode:
                // The merchant list comes back through showMerchants; the new-city hint is hidden
                // once the user opens the picker.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser) {
        // Runs on both showing and hiding. Each call restarts the banner at 4500 ms per page,
        // clears paused and fetches merchants, and a QR code is requested when becoming visible or
        // when a tick was missed while paused.
        super.onVisibilityChanged(visibleToUser);
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500L);
        paused = false;
        presenter.fetchMerchantsAndLocate();
        if (visibleToUser || needRefresh) {
            presenter.consultQrCode();
        }

    }

    @Override
    public void onFragmentPause() {
        // tickBanner is null once the bindings are cleared, hence the check.
        super.onFragmentPause();
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        paused = true;
    }

    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        // The dialog is created once with the presenter's data service and this view; later calls
        // only swap its list before showing it again.
        this.qrMarchants = qrMarchants;

        if (ticketDialog == null) {
            ticketDialog = new MerchantQrListDialog(activity, this.qrMarchants, presenter.getDataService(), this);
        }
        ticketDialog.setData(this.qrMarchants);
        ticketDialog.show();
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // Returns without a dialog when the fragment is not visible, so a merchant found in the
        // background shows nothing.
        if (!visible) {
            return;
        }

        // Created again whenever the merchant changes, so the dialog and its listener always use
        // the latest qrMarchant.
        if (cityDialog == null || cityMarchant != qrMarchant) {
            cityMarchant = qrMarchant;
            cityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                @Override
                public void OnSureClick(QrMarchant selected) {
                    // Opens qrMarchant, the merchant captured when this dialog was built, through
                    // the presenter.
                    presenter.openMerchant(qrMarchant, activity);
                }
            });
        }
        // A repeat call with the same merchant re-shows the existing dialog.
        cityDialog.show();

    }

    @Override
    public void openWebUrl(String webUrl) {
        // Unlike the other H5 links in this fragment, this uses the for-result variant of the
        // navigator.
        MetroNavigator.openH5WithLoginCheckForResult(activity, "", webUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000, a close result asks for a fresh QR code; any other result reloads the
        // merchant list, but only while the merchant dialog is still showing.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.closeResultCode) {
            presenter.consultQrCode();
        } else if (requestCode == 1000 && ticketDialog != null && ticketDialog.isShowing()) {
            presenter.loadMerchantList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @Override
    public void showError(String message) {
        // After 200 ms, moves layScan to the banner height minus 20dp, 20dp lower than initView
        // placed it, then positions tvNewCity and shows message in it. Any exception, such as a
        // view cleared during the delay, is swallowed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    final int height = (int) (displayMetrics.widthPixels / 1.87);
                    RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    layScanParams.topMargin = height - DensityUtil2.dp2px(activity, 20f);
                    layScan.setLayoutParams(layScanParams);
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(message);
                } catch (Exception e) {
                }
            }
        }, 200L);
    }

    public void adjustNewCityPosition() {

        // Delayed 200 ms so layout has run and getTop returns placed values; when called from
        // showError the total wait is 400 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Sums the tops of tvQrCodeTitle, lyChooseTicketType and layScan, each
                    // relative to its own parent, then lifts the result by 45dp; e.g. tops of 10,
                    // 20 and 500 px at density 3 give 530 - 135 = 395 px.
                    int topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45f);
                    params.topMargin = topMargin;
                    // The hint's left edge is placed at half the screen width.
                    params.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(params);
                } catch (Exception e) {
                }
            }
        }, 200L);
    }

    @Override
    public void showQrCode(Bitmap bitmap, int value) {
        if (activity != null) {
            // All view work runs on the UI thread, so the presenter may deliver the bitmap from a
            // background thread; nothing happens once activity is null.
            activity.runOnUiThread(() -> {
                if (imgScanCode != null) {
                    if (bitmap != null) {
                        imgScanCode.setImageBitmap(bitmap);
                    } else {
                        // A null bitmap shows the scan_ray drawable instead of keeping the
                        // previous code.
                        imgScanCode.setImageResource(R.drawable.scan_ray);
                    }
                }
                // The previous countdown is cancelled before a new one with 30 is started, so only
                // the latest code drives refreshes; onDestroyView cancels it too.
                TimeCountUtil.cancel();
                TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        // While paused no request is made; needRefresh records the missed tick for
                        // onVisibilityChanged.
                        if (!paused) {
                            presenter.consultQrCode();
                        } else {
                            needRefresh = true;
                        }
                    }
                });
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its ticks cannot reach the presenter after this fragment's views
        // are gone.
        TimeCountUtil.cancel();
    }

    @Override
    public void showBanners(BannerAd topAd, BannerAd noticeAd, BannerAd bottomAd, BannerAd backgroundColor, List<BannerAd> list, BannerAd advert) {
        // A null or empty list leaves the banner untouched.
        if (list != null && list.size() > 0) {
            List<String> bannerList = new ArrayList<>();
            for (BannerAd item : list) {
                bannerList.add(item.imageUrl);
            }
            // Each banner page shows one image URL through NetworkImageViewHolder, in the same
            // order as list.
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bannerList);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Clicks carry the page index back into the original list, so bannerList and list must
            // stay in the same order.
            tickBanner.setOnItemClickListener(index -> onBannerClick(list, index));
            // A single page neither loops nor gets the two-drawable indicator set below.
            tickBanner.setCanLoop(bannerList.size() > 1);
            // The view with id loPageTurningPoint inside the banner must have RelativeLayout
            // params, as they are cast here; it is lifted 28dp from the bottom.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 28f);
            loPageTurningPoint.setLayoutParams(layoutParams);

            if (bannerList.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }

        if (topAd != null) {
            // Padded with trailing spaces, leaving a gap after the title in the scrolling text.
            scrollTextView.setText(topAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> onNoticeClick(topAd, v));
            }
            adjustNewCityPosition();
        }

        if (advert != null) {
            // Advert width is the screen width minus 50dp, and its height is that width over 7.32;
            // at 1080 px and density 3, 930 px wide gives 127 px high.
            int screenWidth = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / 7.32);
            ivAdvert.setLayoutParams(layoutParams);
            ImageLoader2.load(activity, ivAdvert, advert.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advert.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", advert.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advert.title);
                    }
                });
            }
        }

        // The ad carries its color in tinyTitle; when this runs after initData, the color and
        // click listener set from the picture cache are replaced.
        if (backgroundColor != null) {
            if (!TextUtils.isEmpty(backgroundColor.tinyTitle) && backgroundColor.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backgroundColor.tinyTitle));
            }
            if (!TextUtils.isEmpty(backgroundColor.clickUrl)) {
                contentLayout.setOnClickListener(v -> onAdBackgroundClick(backgroundColor, v));
            }
        }
    }

    private void onAdBackgroundClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }

    private void onNoticeClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
        MobUtil.onQrTopEvent(activity, ad.title);
        JiCeUtil.getInstance().clickStatistics(activity, ad);
    }

    private void onBannerClick(List<BannerAd> list, int index) {
        // A click URL wins; only without one does a non-empty tinyContent open as local HTML
        // titled by tinyTitle, and with neither the click does nothing.
        if (!TextUtils.isEmpty(list.get(index).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, list.get(index).title, list.get(index).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, list.get(index).title);
            JiCeUtil.getInstance().clickStatistics(activity, list.get(index));
        } else if (!TextUtils.isEmpty(list.get(index).tinyContent)) {
            HtmlBean bean = new HtmlBean(list.get(index).tinyTitle, list.get(index).tinyContent);
            MetroNavigator.openHtml(activity, bean);
        }
    }
}
