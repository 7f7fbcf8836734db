/*
 * A ticket screen fragment that shows a QR code to scan, together with a banner carousel, a
 * scrolling notice line, a bottom image advert and a merchant picker. An injected presenter drives
 * it: the presenter is attached in createPresenter and pushes data back through the view callbacks
 * (showBanners, showQrCode, showMerchants, showQrMarchant, showError, onError). Each visibility
 * change refreshes the QR code and the merchant list, while pause and view destruction stop the
 * presenter's refresh. Layout is computed at runtime: the banner height comes from the screen
 * width, and the scan and notice panels are pulled up to overlap the banner's lower edge.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import app.di.ViewInjector;
import app.model.AdvertItem;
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
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The view side of the presenter contract; dialogs for merchant choice are created on first use
 * and kept for reuse.
 */
public class HeFeiTicketFragment extends BaseFragment implements HeFeiTicketView {

    /**
     * Filled by injectDependencies, which has to run before createPresenter because attachView is
     * called on this reference.
     */
    @Inject
    HeFeiTicketPresenter presenter;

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
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;


    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;

    /**
     * Created on the first showMerchants call and reused afterwards; onActivityResult checks
     * whether it is showing.
     */
    private MerchantQrListDialog marchantDialog;
    /**
     * Created on the first showQrMarchant call while visible, then updated in place for later
     * merchants.
     */
    SwitchCityDialog switchCityDialog;



    /**
     * Holds the last merchant list the presenter delivered, so the reused dialog can be given that
     * list.
     */
    private List<QrMarchant> marchants;
    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {

        tvEnQrCodeTitle.setVisibility(View.GONE);

        // The secure flag is set on the whole activity window, not just this fragment, so it
        // affects every fragment the activity hosts; onVisibilityChanged adds it again.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);


        // The banner height follows a fixed width-to-height ratio; for example a width of 1080 px
        // gives 1080 / 1.87 = 577.5, which is truncated to 577 px.
        int height = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams paramsScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();

        // A top margin of banner height minus 40dp makes the scan panel start 40dp above the
        // banner's bottom edge, so the two overlap; showError later reduces this overlap to 20dp.
        paramsScan.topMargin = height - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(paramsScan);
        layScan.setVisibility(View.VISIBLE);
        if (layNotice != null) {
            RelativeLayout.LayoutParams paramsLayNotice = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();

            paramsLayNotice.topMargin = height - DensityUtil2.dp2px(activity, 40);
            // Screens shorter than 1940 px get a 10dp bottom margin on the notice panel, and
            // taller screens get 57dp.
            if (ScreenUtils.getScreenHeight(activity) < 1940) {
                paramsLayNotice.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                paramsLayNotice.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }
            layNotice.setLayoutParams(paramsLayNotice);
        }

        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);

        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));
        tvQrCodeTitle.setText(getString(R.string.scan_hf_code_title));



        // Keep-screen-on is also a window flag, so it applies to the whole activity while its
        // window is visible.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so the presenter can call the
        // show callbacks as soon as the base class starts using it.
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


    private void openNoticeLink(AdvertItem item, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", item.getClickUrl());
    }

    /**
     * A non-empty clickUrl wins and opens the H5 page, recording both analytics events. Otherwise
     * a non-empty tinyContent is shown as inline HTML titled by tinyTitle. If both are empty, the
     * tap does nothing.
     */
    private void onBannerItemClick(List<BannerAd> ads, int pos) {
        if (!TextUtils.isEmpty(ads.get(pos).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, ads.get(pos).title, ads.get(pos).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, ads.get(pos).title);
            JiCeUtil.getInstance().clickStatistics(activity, ads.get(pos));
        } else if (!TextUtils.isEmpty(ads.get(pos).tinyContent)) {
            HtmlBean html = new HtmlBean(ads.get(pos).tinyTitle, ads.get(pos).tinyContent);
            MetroNavigator.openHtml(activity, html);
        }
    }
    /**
     * Wired only when the notice's clickUrl is non-empty, so ad.clickUrl has content here.
     */
    private void onScrollTextClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
        MobUtil.onQrTopEvent(activity, ad.title);
        JiCeUtil.getInstance().clickStatistics(activity, ad);
    }
    private void onContentAdClick(BannerAd ad, View v) {
        MetroNavigator.openH5WithLoginCheck(activity, "", ad.clickUrl);
    }




    /**
     * Each argument may be null, or empty in the case of the list, and is then skipped; scroo
     * drives the scrolling notice, bannerAd the carousel, advert the bottom image and content the
     * background colour and tap.
     */
    @Override
    public void showBanners(BannerAd scroo, BannerAd scrollAd, BannerAd popup, BannerAd content, List<BannerAd> bannerAd, BannerAd advert) {
        // With a null or empty list the carousel keeps whatever pages it already had.
        if (bannerAd != null && bannerAd.size() > 0) {
            List<String> imgUrls = new ArrayList<>();
            for (BannerAd bannerAd1 : bannerAd) {
                imgUrls.add(bannerAd1.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imgUrls);
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            tickBanner.setOnItemClickListener(position -> onBannerItemClick(bannerAd, position));
            // Looping and the dot indicator are enabled only when there are at least two images,
            // so a single image stays static and has no dots.
            tickBanner.setCanLoop(imgUrls.size() > 1);
            // The carousel library's own indicator container is looked up by id and raised to 28dp
            // above the banner's bottom.
            LinearLayout loPageTurningPoint = this.tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            param.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(param);
            if (imgUrls.size() > 1)
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
        }

        if (scroo != null) {
            // The title is padded with trailing spaces before it goes to the scrolling view, and
            // the tap handler is attached only when a click URL exists.
            scrollTextView.setText(scroo.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scroo.clickUrl))
                scrollTextView.setOnClickListener(v -> onScrollTextClick(scroo, v));

            // Re-runs the delayed repositioning of tvNewCity, because showing the notice line
            // changes the layout it measures from.
            adjustNewCityPosition();
        }

        if (advert != null) {
            // The advert width is the screen width less 50dp, and its height uses a 7.32 ratio;
            // for example 1080 px at density 3 gives 1080 - 150 = 930 px wide and 930 / 7.32 ≈ 127
            // px high.
            int width = ScreenUtils.getScreenWidth(activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = width;
            params.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(params);
            ImageLoader2.load(activity, ivAdvert, advert.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advert.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetroNavigator.openH5WithLoginCheck(activity, "", advert.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advert.title);
                    }
                });
            }
        }
        if (content != null) {
            // tinyTitle doubles as a colour string when it starts with '#', such as "#FF0000";
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
            if (!TextUtils.isEmpty(content.tinyTitle) && content.tinyTitle.startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(content.tinyTitle));
            if (!TextUtils.isEmpty(content.clickUrl))
                contentLayout.setOnClickListener(v -> onContentAdClick(content, v));
        }

    }


    @Override
    public void onError(String msg) {

        // Posted to the UI thread, so the presenter may report errors from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(msg);

            }
        });


    }

    /**
     * Every listed id routes here through the generated binding; ids without a case in the switch
     * do nothing.
     */
    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.tvNewCity, R.id.tvNoticeHandle, R.id.tvOpenRiding, R.id.tvKnow,
            R.id.tvRideRecord, R.id.tvUseHelp, R.id.tvMyWallet, R.id.layQrcode, R.id.ll_select_qrcode,
    })
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgScanCode:
                // Tapping the code asks the presenter for a fresh QR code, which comes back
                // through showQrCode.
                presenter.refreshQrCode();
                break;

            case R.id.ll_select_qrcode:
                // Opening the merchant picker also dismisses the tvNewCity hint.
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;

            case R.id.tvMyWallet:
                // The numeric city code is turned into a String by concatenating it with an empty
                // string.
                MetroNavigator.openMyWalletOtherCity(activity, CityCode.CityCodeHf.getCityCode() + "");
                break;
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.tvUseHelp:
                // Opens the help page in H5 through the navigator's login check.
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://help-center.example/metro/help/index.html");

                break;


        }
    }

    @Override
    public void showQrCode(String code) {
        // A null or empty code leaves the current image unchanged. With no scheduler set, the
        // 300dp square bitmap is built on the thread that called showQrCode. The subscription is
        // bound to the lifecycle and registered with addDisposable.
        if (!TextUtils.isEmpty(code)) Observable.just(code).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String codeC) throws Exception {
                if (null != activity) {
                    return QrCodeBitmapUtil.createQrBitmap(codeC, DensityUtil2.dp2px(HeFeiTicketFragment.this.activity, 300f), DensityUtil2.dp2px(HeFeiTicketFragment.this.activity, 300f));
                } else {
                    // Throwing here sends the stream to onError, which shows the placeholder image
                    // instead of a QR code.
                    throw new Exception();
                }
            }
        }).compose(this.<Bitmap>bindToLifecycle()).subscribe(
                new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (null != imgScanCode) {
                            imgScanCode.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != imgScanCode) {
                            // If building the bitmap fails, the scan_ray drawable is shown in
                            // place of the code.
                            imgScanCode.setImageResource(R.drawable.scan_ray);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);//不要删除这一行
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().post(new ToggleEvent(true));
        tickBanner.startTurning(4500);

        presenter.refreshQrCode();
        presenter.loadMerchantList();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's periodic refresh once the views are gone; onFragmentPause does the
        // same.
        presenter.stopRefresh();
    }
    @Override
    public void onFragmentPause() {
        // Pausing stops both the refresh and the carousel; tickBanner is checked because unbinding
        // nulls it.
        presenter.stopRefresh();
        if (null != tickBanner)
            tickBanner.stopTurning();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads merchants only while the merchant dialog is still showing, so
        // the open list reflects the result.
        if (requestCode == 1000 && marchantDialog != null && marchantDialog.isShowing()) {
            presenter.loadMerchantList();
        }
    }

    @Override
    public void showMerchants(List<QrMarchant> marchants) {
        // The dialog gets the presenter's data service and this fragment once, at creation;
        // setData then pushes the latest list into it on every call.
        this.marchants = marchants;
        if (marchantDialog == null) {
            marchantDialog = new MerchantQrListDialog(activity, this.marchants, presenter.getDataService(), this);
        }
        marchantDialog.setData(this.marchants);
        marchantDialog.show();
    }

    /**
     * 刷新顶部背景广告，并加载广告位和弹窗
     */
    @Override
    public void initData() {
        // The cached picture advert comes from the static MainActivity.instance and follows the
        // same '#'-colour and click-URL rules as content in showBanners.
        AdvertItem advert = MainActivity.instance.getPictureCache();
        if (advert != null) {
            if (!TextUtils.isEmpty(advert.getTinyTitle()) && advert.getTinyTitle().startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(advert.getTinyTitle()));
            if (!TextUtils.isEmpty(advert.getClickUrl()))
                contentLayout.setOnClickListener(v -> openNoticeLink(advert, v));
        }
        // Results of these loads come back through the view callbacks such as showBanners.
        presenter.loadBanners();
        presenter.loadPopup();
    }



    @Override
    public void showQrMarchant(QrMarchant marchant) {
        // The dialog is created only once. Later calls show that same dialog updated to the
        // marchant passed in, and confirming it opens that merchant.
        if (visible) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, marchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant s) {
                        presenter.openMerchant(s, activity);
                    }
                });
            } else {
                switchCityDialog.update(marchant);
            }
            switchCityDialog.show();
        }

    }

    public void adjustNewCityPosition() {
        // The Handler is bound to the calling thread's looper, and the 200 ms delay gives layout
        // time to run so that the getTop values used below are measured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams newCityParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // The top margin is the sum of three nested views' tops minus 45dp; for
                    // example tops of 20, 30 and 577 px at density 3 give 20 + 30 + 577 - 135 =
                    // 492 px. The left margin starts the hint at the horizontal centre.
                    newCityParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    newCityParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(newCityParams);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void showError(String msg) {
        // After 200 ms, and only if the fragment is still added, the scan panel moves to 20dp
        // above the banner bottom, tvNewCity is repositioned and it shows msg.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // Same width / 1.87 banner-height formula as initView, so the panel lines up with
                // the banner.
                int height = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                RelativeLayout.LayoutParams paramsScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();

                paramsScan.topMargin = height - DensityUtil2.dp2px(activity, 20);
                layScan.setLayoutParams(paramsScan);
                adjustNewCityPosition();

                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(msg);
            }
        }, 200);


    }


}
