/*
 * Displays a QR bitmap delivered by the presenter on a screen that also has a banner carousel, a
 * scrolling notice, an advert strip and links to help, ride records and the wallet. The presenter
 * drives the screen: initData requests banners, a popup and a first code, and the results come
 * back through showScanCode, showBanners, showMerchants, showQrMarchant and showError. Each
 * delivered code starts a timer whose ticks ask the presenter for a new code. While paused is set
 * by onFragmentPause, ticks only set resumePending, and the next onVisibilityChanged then requests
 * a code. Several offsets are derived from screen width, and two repositioning passes are posted
 * 200 ms after they are requested.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import app.model.AdvertItem;
import app.di.ViewInjector;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.app.Activity;
import android.app.Dialog;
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
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangZhouTicketFragment extends BaseFragment implements ChangZhouTicketView {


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
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    /**
     * Last merchant list passed to showMerchants; the same list object is handed to the dialog.
     */
    private List<QrMarchant> marchants;
    /**
     * Created on the first showMerchants call and reused after that; onActivityResult reloads
     * merchants only while this dialog is on screen.
     */
    private MerchantQrListDialog marchantDialog;
    /**
     * Set when a timer tick arrives while paused, so that onVisibilityChanged requests a code even
     * when isVisible is false.
     */
    private boolean resumePending;
    SwitchCityDialog switchCityDialog;
    /**
     * The merchant the current switchCityDialog was built for; showQrMarchant compares it by
     * reference.
     */
    private QrMarchant switchMarchant;
    /**
     * True from onFragmentPause until the next onVisibilityChanged; timer ticks check it before
     * asking for a code.
     */
    private boolean paused;

    /**
     * Filled by ChangZhouTicketFragment_MembersInjector during injectDependencies.
     */
    ChangzhouQrCodePresenter presenter;

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);

    }

    @Override
    public void initView(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // Clearing FLAG_SECURE allows this window to be captured in screenshots and shown in
        // recent-apps previews.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        // Banner height follows screen width: on a 1080 px wide screen it is (int)(1080 / 1.87) =
        // 577 px.
        final int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan card overlaps the banner's bottom by 40 dp; at density 3 that gives 577 - 120 =
        // 457 px.
        layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(layoutParams);
        // The notice block gets the same top offset as layScan, so both start at the same height.
        if (layNotice != null) {
            RelativeLayout.LayoutParams noticemarton = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            noticemarton.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40);
            int screenHeight = ScreenUtils.getScreenHeight(activity);
            if (screenHeight < 1940) {
                noticemarton.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                noticemarton.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }

            layNotice.setLayoutParams(noticemarton);
        }
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_cz_code_title));


        // The display stays on for as long as the window holds this flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.initSdk(activity);
    }

    @Override
    public BasePresenter createPresenter() {
        // attachView lets presenter callbacks reach this fragment; presenter must already be
        // injected, or this call fails.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Loading is done in the no-argument initData instead.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sj_bus_ticket;
    }

    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.tvNewCity, R.id.tvNoticeHandle, R.id.tvOpenRiding, R.id.tvKnow, R.id.tvRideRecord, R.id.tvUseHelp, R.id.tvMyWallet, R.id.layQrcode, R.id.ll_select_qrcode})
    void onClick(View v) {
        // Clicks from all eleven bound views arrive here; vMore, tvNoticeHandle, tvOpenRiding,
        // tvKnow and layQrcode fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.imgScanCode:
                // Tapping the code image asks for a fresh code at once, without waiting for the
                // timer.
                presenter.consultQrCode();
                break;
            case R.id.ll_select_qrcode:
                // The list arrives later through showMerchants; the new-city hint is hidden as
                // soon as the selector is tapped.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvUseHelp:
                String url = "https://help.transit-app.example/report-list/index.html";
                MetroNavigator.openH5WithLoginCheck(activity, "", url);
                break;
            case R.id.tvRideRecord:
                // The city code becomes a String by concatenation with an empty string.
                MetroNavigator.openRidingRecord(activity,CityCode.CityCodeCz.getCityCode()+"");
                break;
            case R.id.tvMyWallet:
                // Old-wallet users get the plain wallet page; all others get the multi-city wallet
                // keyed by the current QR type.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    MetroNavigator.openMyWallet(activity);
                } else {
                    MetroNavigator.openMyWalletOtherCity(activity,  AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;
            case R.id.tvNewCity:
                v.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void showQrMarchant(final QrMarchant marchant) {
        // The switch dialog is rebuilt whenever a different merchant is passed in; otherwise it is
        // shown again, and the listener opens the merchant it is given.
        if (visible) {
            // Merchants are compared by reference, so an equal but distinct object still rebuilds
            // the dialog; nothing is shown while visible is false.
            if (switchCityDialog == null || switchMarchant != marchant) {
                switchMarchant = marchant;
                switchCityDialog = new SwitchCityDialog(activity, marchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant qrMarchant) {
                        presenter.openMerchant(qrMarchant, activity);
                    }
                });
            }
            switchCityDialog.show();
        }
    }

    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        marchants = qrMarchants;
        if (marchantDialog == null) {
            marchantDialog = new MerchantQrListDialog(activity, marchants, presenter.getDataService(), this);
        }
        // setData also runs right after the dialog is built, so each call shows the list it was
        // given.
        marchantDialog.setData(marchants);
        marchantDialog.show();
    }

    @Override
    public void showScanCode(final Bitmap qrBitmap, final int refreshLoopTime) {
        // Copying activity to a local makes the null check and runOnUiThread use the same
        // reference.
        Activity activity = this.activity;
        if (activity != null) {
            // The image update and the timer restart run on the main thread, whatever thread calls
            // this.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imgScanCode != null) {
                        // A null bitmap shows the scan_ray placeholder instead of a code.
                        if (qrBitmap != null) {
                            imgScanCode.setImageBitmap(qrBitmap);
                        } else {
                            imgScanCode.setImageResource(R.drawable.scan_ray);
                        }
                    }
                    // Each call cancels the shared TimeCountUtil timer before setting up a new
                    // one, so the refresh countdown starts over with every code.
                    TimeCountUtil.cancel();
                    TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            // Ticks while paused don't call the presenter; they set resumePending
                            // so that the next onVisibilityChanged asks for a code.
                            if (!paused) {
                                presenter.consultQrCode();
                            } else {
                                resumePending = true;
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer with the views keeps ticks from calling consultQrCode after this
        // screen's views are gone.
        TimeCountUtil.cancel();
    }

    @Override
    public void onError(final String error) {
        // showMsg runs on the main thread whatever thread reports the error.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(error);
            }
        });

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stopping the carousel and setting paused halts both banner rotation and code refresh
        // until onVisibilityChanged.
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        paused = true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs on every visibility change, true or false: posts ToggleEvent(true), restarts the
        // carousel with a 4500 turning interval, clears paused and refetches merchants.
        EventBus.getDefault().post(new ToggleEvent(true));
        tickBanner.startTurning(4500);
        paused = false;
        presenter.fetchMerchantsAndLocate();
        // A code is requested on becoming visible, or when a tick was skipped while paused.
        if (isVisible || resumePending) {
            presenter.consultQrCode();
        }

    }

    @Override
    public void openWebUrl(String url) {
        // Unlike the other H5 links on this screen, this page is opened for a result.
        MetroNavigator.openH5WithLoginCheckForResult(activity, "", url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with closeResultCode asks for a new code; any other result for 1000 reloads
        // merchants, but only while the merchant dialog is showing.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.closeResultCode) {
            presenter.consultQrCode();
        } else if (requestCode == 1000) {
            Dialog dialog = marchantDialog;
            if (dialog != null && dialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }


    @Override
    public void initData() {


        // MainActivity.instance is read statically, so MainActivity must already exist; a cached
        // advert can set the background and a click target before banners load.
        AdvertItem pictureCache = MainActivity.instance.getPictureCache();
        if (pictureCache != null) {
            // Only values starting with '#', such as "#1A2B3C", reach Color.parseColor; empty and
            // named values are ignored.
            if (!TextUtils.isEmpty(pictureCache.getBackgroundColor()) && pictureCache.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCache.getBackgroundColor()));
            }

            if (!TextUtils.isEmpty(pictureCache.getClickUrl())) {
                contentLayout.setOnClickListener(view -> openTopBannerUrl(pictureCache, view));
            }
        }

        // The three requests are made in this order; a showBanners result that carries a top
        // banner replaces the background and click listener taken from the cache.
        presenter.loadBanners();
        presenter.loadPopup();
        presenter.consultQrCode();

    }

    private void openTopBannerUrl(AdvertItem bannerAd, View view) {
        MetroNavigator.openH5WithLoginCheck(activity, "", bannerAd.getClickUrl());

    }

    @Override
    public void showBanners(BannerAd confirm, BannerAd cancel, BannerAd pupup, BannerAd topbanner, List<BannerAd> banners, BannerAd nearActivity) {
        // Each part is optional: an empty or null banner list leaves the carousel untouched, and a
        // null confirm, nearActivity or topbanner skips its block.
        if (banners != null && banners.size() > 0) {
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (BannerAd banner : banners) {
                imageUrls.add(banner.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrls);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(position -> onBannerItemClick(banners, position));
            // A single image neither loops nor gets page indicators; two or more get both.
            tickBanner.setCanLoop(imageUrls.size() > 1);
            // The indicator row inside the carousel is found by id and raised 28 dp, which is 84
            // px at density 3.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            params.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(params);
            if (imageUrls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }
        if (confirm != null) {
            scrollTextView.setText(confirm.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(confirm.clickUrl)) {
                scrollTextView.setOnClickListener(view -> onNoticeClick(confirm, view));
            }
            updateNewCityPosition();
        }
        if (nearActivity != null) {


            // The advert strip is screen width minus 50 dp, with height width / 7.32: a 1080 px
            // screen at density 3 gives 930 x 127 px.
            int imageViewWidth = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            imageParams.width = imageViewWidth;
            imageParams.height = (int) (imageViewWidth / 7.32);
            ivAdvert.setLayoutParams(imageParams);

            ImageLoader2.load(activity, ivAdvert, nearActivity.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(nearActivity.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", nearActivity.clickUrl);
                        MobUtil.onQrBottomEvent(activity, nearActivity.title);
                    }
                });
            }
        }
        if (topbanner != null) {
            // Same '#' rule as the cached advert, but here the colour comes from tinyTitle.
            if (!TextUtils.isEmpty(topbanner.tinyTitle) && topbanner.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(topbanner.tinyTitle));
            }
            if (!TextUtils.isEmpty(topbanner.clickUrl)) {
                contentLayout.setOnClickListener(view -> onContentClick(topbanner, view));
            }
        }
    }

    private void onBannerItemClick(List<BannerAd> banners, int i) {
        // clickUrl takes precedence: a URL opens the H5 page and records two click statistics;
        // otherwise a non-empty tinyContent is shown as local HTML titled by tinyTitle; with both
        // empty the tap does nothing.
        if (!TextUtils.isEmpty(banners.get(i).clickUrl)) {
            String url = banners.get(i).clickUrl;
            MetroNavigator.openH5WithLoginCheck(activity, banners.get(i).title, url);
            MobUtil.onQrTopBannerEvent(activity, banners.get(i).title);
            JiCeUtil.getInstance().clickStatistics(activity, banners.get(i));
        } else if (!TextUtils.isEmpty(banners.get(i).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(banners.get(i).tinyTitle, banners.get(i).tinyContent);
            MetroNavigator.openHtml(activity, htmlBean);
        }
    }

    private void onContentClick(BannerAd topbanner, View v) {
        String url = topbanner.clickUrl;
        MetroNavigator.openH5WithLoginCheck(activity, "", url);
    }

    private void onNoticeClick(BannerAd confirm, View v) {
        String url = confirm.clickUrl;
        MetroNavigator.openH5WithLoginCheck(activity, "", url);
        MobUtil.onQrTopEvent(activity, confirm.title);
        JiCeUtil.getInstance().clickStatistics(activity, confirm);
    }

    @Override
    public void showError(final String zone) {
        // After 200 ms the scan card sits 20 dp above the banner's bottom rather than 40 dp, e.g.
        // 577 - 60 = 517 px at density 3, and tvNewCity shows zone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception is swallowed, including getResources failing if the fragment was
                // detached during the delay.
                try {
                    final int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    params.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(params);
                    // updateNewCityPosition posts its own 200 ms task, so the final placement
                    // happens about 400 ms after showError.
                    updateNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(zone);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    /**
     * Places tvNewCity above the QR title; the getTop values read here are 0 until the views have
     * been laid out, and the work runs 200 ms after the call.
     */
    public void updateNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams topviewParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Adds the top offsets of the title, the ticket-type row and the scan card,
                    // then raises the result by 45 dp: 30 + 100 + 457 - 135 = 452 px at density 3.
                    topviewParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    // The left edge, not the centre, is placed at half the screen width, e.g. 540
                    // px on a 1080 px screen.
                    topviewParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(topviewParams);
                } catch (Exception e) {

                }
            }
        }, 200);
    }
}
