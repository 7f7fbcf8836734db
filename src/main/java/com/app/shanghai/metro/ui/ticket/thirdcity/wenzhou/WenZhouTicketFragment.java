/*
 * Shows the QR-code ride screen for one third-party city, with a banner carousel, a scrolling top
 * notice, an advert image and the QR area. The injected presenter creates a QrScanner that reports
 * back to this fragment as its MetroListener: onResult turns the token into a QR bitmap,
 * onStatusChanged opens the entry or exit result page, and onError(StatusInfo) picks a reaction by
 * status code. The presenter also drives the ThirdCityOpenView callbacks, which fill banners, show
 * the merchant list, show the city prompt or show an error tip. Scanning starts in
 * onVisibilityChanged and stops in onFragmentPause and onDestroyView. The presenter must be
 * injected before createPresenter and initData run, because both use it directly.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.di.ViewInjector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import abc.listener.MetroListener;
import abc.model.AuthToken;
import abc.model.StatusInfo;
import abc.model.TransitDirection;
import abc.model.TransitRecord;
import abc.qrcode.QrScanner;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.content.Intent;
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
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the view for the presenter and the listener the scanner reports QR tokens and ride
 * status to.
 */
public class WenZhouTicketFragment extends BaseFragment implements ThirdCityOpenView , MetroListener {

    /**
     * Has no initializer and is filled by injectDependencies through ViewInjector; createPresenter
     * and initData dereference it, so injection has to happen first.
     */
    WenZhouPresenter presenter;

    /**
     * Created in initData and registered with this fragment as listener; the start and stop calls
     * elsewhere depend on it.
     */
    private QrScanner scanner;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    /**
     * The top of this view is one of the offsets summed in updateNewCityPosition.
     */
    @BindView(R.id.ll_select_qrcode)
    View lyChooseTicketType;
    @BindView(R.id.layScanCode)
    View layScan;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.v_more)
    View vMore;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.ly_choose_ticket_type)
    LinearLayout layTravelReord;


    @BindView(R.id.iv_advert)
    ImageView ivAdvert;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    /**
     * Holds the latest list passed to showMerchants, which is also handed to the merchant dialog.
     */
    private List<QrMarchant> merchants;
    /**
     * Created on the first showMerchants call and reused afterwards, with only its data replaced.
     */
    private MerchantQrListDialog merchantDialog;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    /**
     * The Bundle overload does nothing; setup happens in the no-argument initData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        // Applies the cached picture advert from the main activity, if there is one. A colour is
        // used only when it begins with "#", the form Color.parseColor takes, for example
        // "#RRGGBB".
        AdvertItem cache  = MainActivity.instance.getPictureCache();
        if(cache != null){
            if(!TextUtils.isEmpty(cache.getBackgroundColor()) && cache.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(cache.getBackgroundColor()));
            }

            if(!TextUtils.isEmpty(cache.getClickUrl())) {
                // Tapping the content area opens the advert's click URL. showBanners may later
                // replace this listener.
                contentLayout.setOnClickListener(v -> {
                    openContentLink(cache,v);
                });
            }

        }


        // The scanner is created and given this fragment as listener before the banner and popup
        // loads start; banner results come back through showBanners.
        scanner = presenter.createQrCode(activity);
        scanner.setOnQRCodeListener(this);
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

    @Override
    public void initView(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE stops the window, and so the QR code, from appearing in screenshots or
        // screen recordings.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);

        // The banner height is the screen width divided by 1.87. For example, 1080 px wide gives
        // 577.5, truncated to 577 px.
        double density = getResources().getDisplayMetrics().widthPixels / 1.87;
        int height = (int) density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tickBanner.setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParamsScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();

        // The scan area starts 40 dp above the banner's bottom edge, so it overlaps the banner.
        layoutParamsScan.topMargin = height - DensityUtil2.dp2px(activity, 40.0F);

        // The notice layout is adjusted only when it was bound. It gets the same top offset as the
        // scan area.
        if(layNotice != null) {
            RelativeLayout.LayoutParams notice = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();

            notice.topMargin = height - DensityUtil2.dp2px(activity, 40.0F);

            // The threshold is in raw pixels. Screens under 1940 px tall get a 10 dp bottom
            // margin, and taller ones get 57 dp.
            if (ScreenUtils.getScreenHeight(activity) < 1940) {
                notice.bottomMargin = DensityUtil2.dp2px(activity, 10.0F);
            } else {
                notice.bottomMargin = DensityUtil2.dp2px(activity, 57.0F);
            }

            layNotice.setLayoutParams(notice);
        }

        layScan.setLayoutParams(layoutParamsScan);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_wz_code_title));
        // Keeps the screen on while this fragment's window shows the code.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so presenter callbacks have a
        // target.
        presenter.attachView(this);
        return presenter;
    }

    private void openContentLink(AdvertItem item , View v){
        // Opens the URL with an empty title; the call name indicates a login check before the page
        // opens.
        MetroNavigator.openH5WithLoginCheck(activity, "", item.getClickUrl());
    }

    @Override
    public void onInitSuccess() {
        BuriedPointUtil.getInstance().InterconnectionQrcode("success", "InitSuccess", "WenZhou");
    }

    @Override
    public void onResult(AuthToken token) {

        BuriedPointUtil.getInstance().InterconnectionQrcode("success", "qrSuccess", "WenZhou");

        // A successful token hides any notice left from an earlier error.
        if(layNotice != null){
            layNotice.setVisibility(View.GONE);
        }


        // Maps the token to QR image bytes 300 dp square. A null or empty token throws, which
        // sends the stream to onError below and shows the placeholder. The stream is tied to the
        // fragment lifecycle, and its disposable is also registered through addDisposable.
        Observable.just(token).map(new Function<AuthToken, byte[]>() {
            @Override
            public byte[] apply(AuthToken authToken) throws Exception {
                if (authToken == null || TextUtils.isEmpty(authToken.getToken())) {
                    throw new Exception();
                }
                return EncodingUtils.createQRImageNingBo(authToken.getToken(),
                        DensityUtil2.dp2px(activity, 300.0F),
                        DensityUtil2.dp2px(activity, 300.0F), null);
            }
        }).compose(bindToLifecycle()) .subscribe(new Observer<byte[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(byte[] Bytes) {
                        // Exceptions while Glide loads the bytes are swallowed, so the old image
                        // stays.
                        try {
                            if (activity != null && imgScanCode != null) {
                                Glide.with(activity)
                                        .load(Bytes)
                                        .into(imgScanCode);
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(activity != null && imgScanCode != null) {
                            // Loading an empty string makes Glide show the scan_ray placeholder in
                            // place of a QR code.
                            DrawableTypeRequest builder = Glide.with(activity)
                                    .load("");
                            builder.placeholder(R.drawable.scan_ray);
                            builder.into(imgScanCode);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onError(String errorMessage) {
        // Posts to the UI thread so the message can be shown whatever thread the callback arrives
        // on.
        activity.runOnUiThread(() -> showMsg(errorMessage));
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stops the carousel that onVisibilityChanged starts, then stops scanning; any exception
        // from the scanner is ignored.
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        try {
            scanner.stopScan();
        } catch (Exception e) {
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs for both values of visible. It reapplies FLAG_SECURE, posts ToggleEvent(true),
        // turns banners every 4500 ms, asks the presenter for merchants and location, and starts
        // the scanner, ignoring its exceptions.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().post(new ToggleEvent(true));
        tickBanner.startTurning(4500L);
        presenter.fetchMerchantsAndLocate();
        try {
            scanner.startScan();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStatusChanged(TransitRecord record) {
        // Navigation runs on the UI thread. The record's card number goes to the entry or exit
        // success page.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnterStation(record)) {
                    MetroNavigator.openInSuccessWithString(activity, record.getCardNumber());
                } else {
                    MetroNavigator.openOutSuccessWithString(activity, record.getCardNumber());
                }
            }
        });
    }

    public boolean isEnterStation(TransitRecord record) {
        // Only the 进站 direction counts as entering; any other direction leads to the exit page.
        return record.getDirection() == TransitDirection.进站;
    }

    @OnClick({R.id.tvMyWallet, R.id.tvUseHelp, R.id.imgScanCode, R.id.ll_select_qrcode, R.id.tvNoticeHandle , R.id.tvNewCity})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvNewCity:
                // Tapping the tip view just hides it.
                v.setVisibility(View.GONE);
                break;

            case R.id.ll_select_qrcode:
                // Requests the merchant list, which arrives through showMerchants, and hides the
                // tip.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;

            case R.id.tvUseHelp:
                // 使用帮助
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help.example/metro/index.html");
                break;

            case R.id.imgScanCode:
                // Restarts scanning. Unlike the lifecycle calls, exceptions here are not caught.
                scanner.startScan();
                break;

            case R.id.tvMyWallet:
                // Adding "" turns the numeric city code into the string the navigator takes.
                MetroNavigator.openMyWalletOtherCity(activity,CityCode.CityCodeWz.getCityCode()+"");
                break;

            case R.id.tvNoticeHandle:
                MetroNavigator.openThirdCityCommonOpenByString(activity,CityCode.CityCodeWz.getCityCode()+"");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            scanner.stopScan();
        } catch (Exception e) {
        }
    }

    @Override
    public void showBanners(BannerAd top, BannerAd center, BannerAd bottom, BannerAd content, List<BannerAd> openBanners, BannerAd bigImage) {
        // The carousel is set up only for a non-empty list. Clicks go to openBannerAt, and looping
        // is on only when there are at least two images.
        if (openBanners != null && openBanners.size() > 0) {
            List imageUrls = new ArrayList();
            for (BannerAd bannerAd : openBanners) {
                imageUrls.add(bannerAd.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener((index) -> {
                        openBannerAt(openBanners, index);
                    })
                    .setCanLoop(imageUrls.size() > 1);

            // Looks up the carousel's indicator container by id and lifts it 28 dp from the
            // bottom.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 28.0F);
            loPageTurningPoint.setLayoutParams(layoutParams);

            // The indicator drawables are set only when there is more than one page.
            if (imageUrls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position,
                        R.drawable.shape_circle_whitebg});
            }
        }

        if (top != null) {
            // The trailing spaces add blank space after the title in the scrolling text. The click
            // listener is set only when there is a URL.
            scrollTextView.setText(top.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(top.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    onTopAdClick(top, v);
                });
            }
            // The scroll text may shift the layout, so the tip position is recomputed.
            updateNewCityPosition();
        }

        if (bigImage != null) {
            // The advert width is the screen width minus 50 dp, and its height is that width over
            // 7.32. For example, 1080 px minus 150 px (50 dp at 3x) gives 930 px wide and 127 px
            // high.
            int lapHeight = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50.0F);
            LinearLayout.LayoutParams layoutParamsBig = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParamsBig.width = lapHeight;
            layoutParamsBig.height = (int) (lapHeight/7.32);
            ivAdvert.setLayoutParams(layoutParamsBig);
            ImageLoader2.load(activity, ivAdvert, bigImage.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bigImage.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", bigImage.clickUrl);
                        MobUtil.onQrBottomEvent(activity,bigImage.title);
                    }
                });
            }
        }

        if(content != null) {
            // The content advert reuses tinyTitle as a colour when it starts with "#". It
            // overrides the cached colour set in initData and replaces its click listener when a
            // URL is present.
            if (!TextUtils.isEmpty(content.tinyTitle) && content.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(content.tinyTitle));
            }

            if (!TextUtils.isEmpty(content.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    onContentAdClick(content, v);
                });
            }
        }
    }

    private void openBannerAt(List banners, int index) {
        // A click URL takes priority: it opens the page and records two statistics events.
        // Otherwise non-empty tinyContent opens as HTML titled with tinyTitle, and with neither
        // field set the click does nothing.
        if (!TextUtils.isEmpty(((BannerAd) banners.get(index)).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, ((BannerAd) banners.get(index)).title, ((BannerAd) banners.get(index)).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, ((BannerAd) banners.get(index)).title);
            JiCeUtil.getInstance().clickStatistics(activity, ((BannerAd) banners.get(index)));
        } else if(!TextUtils.isEmpty(((BannerAd)banners.get(index)).tinyContent)){
            HtmlBean bean = new HtmlBean(((BannerAd)banners.get(index)).tinyTitle,((BannerAd)banners.get(index)).tinyContent);
            MetroNavigator.openHtml(activity,bean);
        }
    }

    private void onTopAdClick(BannerAd ad, View view){
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
        MobUtil.onQrTopEvent(activity, ad.title);
        JiCeUtil.getInstance().clickStatistics(activity, ad);
    }

    private void onContentAdClick(BannerAd ad, View view){
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }

    @Override
    public void onError(StatusInfo statusInfo) {
        // The logged reason joins the code and the message, for example 4216 followed by the
        // message text.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", statusInfo.getCode() + statusInfo.getMessage(), "WenZhou");
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These three codes replace the QR image with the scan_ray placeholder.
                    if ((statusInfo.getCode() == 4215) || (statusInfo.getCode() == 4216) || (statusInfo.getCode() == 4217)) {
                        imgScanCode.setImageResource(R.drawable.scan_ray);
                    }

                    // Code 4216 shows the notice with a Goopen action, hides its title and sets a
                    // fixed tip text. Unlike the other branch, layNotice is used here without a
                    // null check.
                    if (statusInfo.getCode() == 4216) {
                        layNotice.setVisibility(View.VISIBLE);
                        tvNoticeHandle.setText(getString(R.string.Goopen));
                        tvNoticeTitle.setVisibility(View.GONE);
                        tvNoticeTips.setText("用户支付渠道未完善");

                    } else if (statusInfo.getCode() == 4206) {
                        // Code 4206 resets the scanner, ignoring any exception, and shows no
                        // message.
                        try {
                            scanner.reset();
                        } catch (Exception e) {
                        }
                    } else {
                        // Every other code hides the notice and shows the server message.
                        if(layNotice != null) {
                            layNotice.setVisibility(View.GONE);
                        }
                        showMsg(statusInfo.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void showMerchants(List<QrMarchant> merchants) {
        // The list is kept in a field and the dialog is built once, with the presenter's data
        // service and this fragment passed in.
        this.merchants = merchants;
        if (merchantDialog == null) {
            merchantDialog = new MerchantQrListDialog(activity, this.merchants, presenter.getDataService(), this);
        }
        merchantDialog.setData(this.merchants);
        merchantDialog.show();
    }

    @Override
    public void showError(String errorMsg) {


        // A Handler built with no arguments uses the calling thread's looper, so the work runs 200
        // ms later on that thread. The isAdded check skips it if the fragment was detached in the
        // meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                double density = getResources().getDisplayMetrics().widthPixels / 1.87;
                int height = (int) density;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                // Uses a 20 dp overlap instead of the 40 dp from initView, which moves the scan
                // area 20 dp lower to make room for the tip.
                layoutParams.topMargin = height - DensityUtil2.dp2px(activity,20.0F);
                layScan.setLayoutParams(layoutParams);
                updateNewCityPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(errorMsg);
            }
        },200);
    }

    @Override
    public void showQrMarchant(QrMarchant marchant) {
        // The city-switch prompt appears only while the fragment is visible. Once created, the
        // dialog is reused and updated to the merchant of each later call.
        if(this.visible){
            if(switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, marchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant qrMarchant) {
                        // Confirming passes the chosen merchant to the presenter to open it.
                        presenter.openMerchant(qrMarchant,activity);
                    }
                });
            } else {
                switchCityDialog.update(marchant);
            }
            switchCityDialog.show();
        }
    }

    /**
     * Created lazily in showQrMarchant and reused afterwards.
     */
    SwitchCityDialog switchCityDialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads the merchant list, but only while the merchant dialog is still
        // showing.
        if(requestCode == 1000){
            if (merchantDialog != null && merchantDialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }

    public void updateNewCityPosition(){
        // After 200 ms, the tip's top is set to the sum of three views' tops, each relative to its
        // own parent, minus 45 dp. Its left margin is half the screen width, so its left edge sits
        // at the centre. Any exception, such as one thrown after detachment, is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    layoutParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity,45.0F);
                    layoutParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(layoutParams);
                } catch (Exception e) {
                }
            }
        },200);

    }
}
