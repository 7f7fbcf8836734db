/*
 * Shows a transit QR code screen: a banner carousel, a scrolling notice, the QR image that
 * regenerates on a timer, a pay-channel switch and merchant or city pickers. The presenter drives
 * the screen by calling back into the view methods (showScanCode, showBanners, updatePayChannel,
 * showMerchants and others), and the fragment passes taps and lifecycle changes back to the
 * presenter. The paused flag is shared between the lifecycle callbacks and the refresh timer.
 * Vertical positions are all derived from a banner height of screen width / 1.87: they are set
 * once in initView and corrected later in delayed posts, once views have real sizes.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.util.DensityUtil2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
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
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.AppEvents.ToggleEvent;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChongQingTicketFragment extends BaseFragment implements ChongQingTicketView {
    /**
     * Injected by injectDependencies, so injection must run before createPresenter binds this
     * view; otherwise bindView is called on null.
     */
    ChongQingTicketPresenter presenter;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.layScan)  //包含二维码图片控件的布局控件
            View layScan;
    @BindView(R.id.imgScanCode)   //二维码图片控件
            ImageView imgScanCode;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.tvRideRecord)
    TextView tvRideRecord;

    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;
    @BindView(R.id.tvSelectCardList)
    TextView tvSelectCardList;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.flSwitch)
    FrameLayout flSwitch;
    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;//二维码区域控件
    
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    
    /**
     * Created lazily in showQrMarchant and reused while the same merchant instance is shown.
     */
    SwitchCityDialog cityDialog;
    /**
     * Last list passed to showMerchants; also handed to the merchant dialog.
     */
    private List<QrMarchant> qrMarchants;
    /**
     * Merchant the current cityDialog was built for, compared by reference to decide whether the
     * dialog can be reused.
     */
    private QrMarchant cityDialogMerchant;
    /**
     * Set in onFragmentPause and cleared in onVisibilityChanged; while true, timer ticks do not
     * reload the QR code.
     */
    private boolean paused;
    private boolean pendingRefresh;//是否等待刷新


    /**
     * Click target for the cached background picture set up in initData; the page is opened with
     * an empty title.
     */
    private void openBannerUrl(AdvertItem item, View view) {
        MetroNavigator.openH5WithLoginCheck(this.activity, "", item.getClickUrl());
    }

    /**
     * A banner's clickUrl takes priority: it opens the page and records two click statistics. Only
     * when clickUrl is empty is tinyContent shown as an inline HTML page under tinyTitle. If both
     * are empty, the tap does nothing.
     */
    private void onBannerItemClick(List<BannerAd> banners, int index) {
        if (!TextUtils.isEmpty(banners.get(index).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(this.activity, banners.get(index).title, banners.get(index).clickUrl);
            MobUtil.onQrTopBannerEvent(this.activity, banners.get(index).title);
            JiCeUtil.getInstance().clickStatistics(this.activity, banners.get(index));
        }else if (!TextUtils.isEmpty( banners.get(index).tinyContent)){
            HtmlBean bean = new HtmlBean(banners.get(index).tinyTitle,banners.get(index).tinyContent);
            MetroNavigator.openHtml(activity, bean);
        }
    }

    /**
     * Tap on the scrolling notice; it is only wired up when the ad has a clickUrl.
     */
    private void onTopAdClick(BannerAd item, View view) {
        MetroNavigator.openH5WithLoginCheck(this.activity, "", item.clickUrl);
        MobUtil.onQrTopEvent(this.activity, item.title);
        JiCeUtil.getInstance().clickStatistics(this.activity, item);
    }

    /**
     * Tap on the content area; unlike the top ad, no statistics are recorded.
     */
    private void onContentAdClick(BannerAd item, View view) {
        MetroNavigator.openH5WithLoginCheck(this.activity, "", item.clickUrl);
    }


    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // Nothing happens while the fragment is not visible, so a late presenter callback cannot
        // pop a dialog over another screen.
        if (this.visible){
            // Rebuild only when no dialog exists yet or a different merchant object arrives; an
            // equal but distinct instance still forces a new dialog.
            if (cityDialog == null || cityDialogMerchant != qrMarchant) {
                cityDialogMerchant = qrMarchant;
                cityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant selected) {
                        // The merchant picked in the dialog goes back to the presenter, which
                        // opens it.
                        presenter.openMerchant(selected, activity);
                    }
                });
            }
            cityDialog.show();
        }
       
    }

    /**
     * Reuses the notice panel to show a generation failure with the given message, hiding the two
     * action views that do not apply here.
     */
    @Override
    public void showScanError(String msg) {
        layNotice.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText("生码失败");
        tvNoticeTips.setText(msg);
        tvSelectCardList.setVisibility(View.GONE);
        tvNoticeHandle.setVisibility(View.GONE);
    }

    @Override
    public void showBanners(BannerAd toAd, BannerAd barAd, BannerAd termAd, BannerAd contentAd, List<BannerAd> banners, BannerAd cityAd) {
        // A null or empty list leaves the carousel untouched; the other ads are still applied
        // below.
        if (banners != null && banners.size() > 0) {
            List<String> imageLists = new ArrayList<>();
            for (BannerAd bannerAd : banners) {
                imageLists.add(bannerAd.imageUrl);
            }
            //轮播图
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageLists);

            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            tickBanner.setOnItemClickListener(position -> {
                onBannerItemClick(banners, position);
            });
            // Looping and page dots only make sense with more than one image, so a single banner
            // stays static.
            tickBanner.setCanLoop(imageLists.size() > 1);
            // The dot row is looked up inside the banner widget and raised 28dp from the bottom so
            // it is not covered by the QR panel, which overlaps the banner.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            params.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(params);
            if (imageLists.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }
        if (toAd != null) {
            // Trailing spaces pad the text so the end of one scroll pass is separated from the
            // start of the next.
            scrollTextView.setText(toAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(toAd.clickUrl))
                scrollTextView.setOnClickListener(view -> onTopAdClick(toAd, view));
            // The notice can change the height above the QR title, so the new-city label is placed
            // again.
            positionNewCityLabel();
        }
        if (contentAd != null) {
            // tinyTitle doubles as a colour string here; only values starting with "#" are passed
            // to Color.parseColor, which throws on any other malformed value.
            if (!TextUtils.isEmpty(contentAd.tinyTitle) && contentAd.tinyTitle.startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(contentAd.tinyTitle));
            if (!TextUtils.isEmpty(contentAd.clickUrl))
                contentLayout.setOnClickListener(view -> onContentAdClick(contentAd, view));
        }
       
    }

    @Override
    public void showError(String msg) {
        // Delayed 200 ms so layout has run before positions are read. positionNewCityLabel posts
        // its own 200 ms delay, so the label settles about 400 ms after this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same banner height as initView, for example 1080 px wide / 1.87 = 577 px;
                    // the scan panel then starts 20dp above the banner's bottom edge.
                    int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(layoutParams);
                    positionNewCityLabel();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(msg);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    //长度单位转换
    public int getThreeMmPixels() {
        // Computes onePixelLengthMm as density / xdpi * 2.54 and returns 3 divided by it,
        // truncated. Example: density 3 and xdpi 480 give 0.015875, and 3 / 0.015875 = 188.97,
        // which returns 188.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float onePixelLengthMm = metrics.density / metrics.xdpi * 2.54f;
        return (int) (3 / onePixelLengthMm); // 保留整数部分
    }


    public void adjustLayoutMargins() {
        // Computed before posting; each retry calls the method again and recomputes it.
        int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layScan != null) {
                        int height = layScan.getHeight();  //获取扫码区域高度
                        // A height of 0 means layScan has not been measured yet. The method
                        // schedules itself again, repeating every 70 ms until a real height
                        // arrives, and only then chooses the margins.
                        if (height == 0) {
                            adjustLayoutMargins();//再次确认下
                            return;
                        }
                        if (layNotice != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
                            // Measured panels shorter than 550dp use the compact layout:
                            // everything moves up and the parent of rlNear is hidden to free room.
                            // The branches mirror the screen-height test in initView, but here
                            // they use the real measured height.
                            if (height < DensityUtil2.dp2px(activity, 550)) {
                                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 30);
                                ((View) rlNear.getParent()).setVisibility(View.GONE);
                                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 10);
                            } else {
                                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 2);
                                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
                            }
                            layNotice.setLayoutParams(layoutParams);
                        }
                        if (layScan != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                            if (height < DensityUtil2.dp2px(activity, 550)) {
                                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 80);
                                ((View) rlNear.getParent()).setVisibility(View.GONE);
                            } else {
                                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 50);
                            }
                            layScan.setLayoutParams(layoutParams);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 70);
    }

    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        this.qrMarchants = qrMarchants;
        // The dialog is built once with the first list; later calls only replace its data with
        // setData before showing it again.
        if (qrCodeDialog == null) {
            qrCodeDialog = new MerchantQrListDialog(activity, qrMarchants, presenter.getDataService(), this);
        }
        qrCodeDialog.setData(this.qrMarchants);
        qrCodeDialog.show();
    }

    /**
     * Checked by onActivityResult to decide whether the merchant list needs reloading after a
     * returning activity.
     */
    MerchantQrListDialog qrCodeDialog;

    public void positionNewCityLabel() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Adds the getTop() offsets of the title, the ticket-type row and the scan
                    // panel, then lifts the label 45dp above that sum.
                    lp.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop()
                            - DensityUtil2.dp2px(activity, 45);
                    // The label's left edge starts at the horizontal middle of the screen, for
                    // example 540 px on a 1080 px wide screen.
                    lp.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(lp);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    @Override
    public void updatePayChannel(List<ChannelPayDetail> channelPayDetails) {
        // A null list changes nothing; a non-null list decides the switch visibility and the shown
        // channel.
        if (channelPayDetails!=null){
            // The switch and its divider show when at least one channel has status "1".
            boolean status=false;
            for (ChannelPayDetail channelPayDetail : channelPayDetails) {
                if (StringUtils.equals("1",channelPayDetail.status)){
                    status=true;
                    break;
                }
            }
            if (status){
                flSwitch.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }else {
                flSwitch.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
            if (channelPayDetails.size()>0){
                // Only the first channel with status "1" sets the title and logo, because the loop
                // breaks after it. Codes other than the three handled leave the previous title and
                // logo in place.
                for (ChannelPayDetail channelPayDetail : channelPayDetails) {
                    if (StringUtils.equals(channelPayDetail.status,"1")){
                        if (channelPayDetail.payChannel.equals("01")){
                            tvPayTitle.setText("银联");
                            // An empty model is loaded, so the placeholder drawable is what fills
                            // ivPayLogo.
                            DrawableTypeRequest loader = Glide.with(activity).load("");
                            loader.placeholder(R.drawable.icon_union);
                            loader.into(ivPayLogo);
                        }else if (channelPayDetail.payChannel.equals("02")){
                            tvPayTitle.setText("支付宝");
                            DrawableTypeRequest loader = Glide.with(activity).load("");
                            loader.placeholder(R.drawable.ic_alipay_circle_blue);
                            loader.into(ivPayLogo);
                        }else if (channelPayDetail.payChannel.equals("03")){
                            // 微信
                            tvPayTitle.setText("微信支付");
                            DrawableTypeRequest loader = Glide.with(activity).load("");
                            loader.placeholder(R.drawable.ic_wechat);
                            loader.into(ivPayLogo);
                        }
                        break;
                    }
                }
            }else {
                flSwitch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showScanCode(final Bitmap qrBitmap, int duration) {
        if (activity != null) {
            // Presenter callbacks may arrive off the main thread, so all view changes are posted
            // to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layNotice.setVisibility(View.GONE);
                    if (imgScanCode != null) {
                        if (qrBitmap != null) {//生成二维码图片
                            imgScanCode.setImageBitmap(qrBitmap);
                        } else {
                            // A null bitmap falls back to a static drawable instead of leaving the
                            // old code on screen.
                            imgScanCode.setImageResource(R.drawable.scan_ray);
                        }
                    }
                    // 一段时间后重新生码
                    TimeCountUtil.cancel();
                    // Each tick regenerates the code through the presenter. While paused, the tick
                    // only records pendingRefresh and makes no request.
                    TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            if (!paused) {
                                presenter.loadQrCode();
                            } else
                                pendingRefresh = true;
                        }
                    });
                }
            });
        }
        // Runs on the calling thread, outside the UI post, so margins are re-checked after every
        // new code.
        adjustLayoutMargins();
    }

    @Override
    public void injectDependencies() {
        // Fills the presenter and other injected fields; it must come before createPresenter.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View root) {
        // Screen capture is allowed on this screen, and the screen is kept on later so the code
        // stays readable while scanning.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);

        int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        // The banner gets an explicit height of width / 1.87, and every margin below is measured
        // from that height.
        RelativeLayout.LayoutParams tickBannerLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        tickBanner.setLayoutParams(tickBannerLP);

        if (layScan != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
            // Before layout there is no measured panel height, so the raw screen height in pixels
            // (below 2000) selects the compact layout. adjustLayoutMargins later repeats the
            // choice using the measured panel height.
            if (ScreenUtils.getScreenHeight(activity) < 2000) {
                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 80);
                ((View) rlNear.getParent()).setVisibility(View.GONE);
            } else {
                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 50);
            }
            layScan.setLayoutParams(layoutParams);
        }
        if (layNotice != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            if (ScreenUtils.getScreenHeight(activity) < 2000) {
                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 30);
                ((View) rlNear.getParent()).setVisibility(View.GONE);
                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                layoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 2);
                layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }
            layNotice.setLayoutParams(layoutParams);
        }
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));  //设置二维码下面的文字描述
        tvQrCodeTitle.setText(getString(R.string.scan_cq_code_title));
        tvRideRecord.setVisibility(View.GONE);
        //防止熄屏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The presenter is started only after the views are prepared, so its callbacks find them
        // ready.
        presenter.init(activity); //扫码
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bj_bus_ticket;
    }

    @Override
    public void onError(String msg) {
        // Posted to the UI thread because errors can be reported from background work.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(msg);
            }
        });
    }

    @Override
    public void initData() {
        // Reads a picture cached on the static MainActivity.instance; the background colour
        // applies only when the value starts with "#", and the click handler only when a URL
        // exists.
        AdvertItem picture = MainActivity.instance.getPictureCache();
        if (picture != null) {
            if (!TextUtils.isEmpty(picture.getBackgroundColor()) && picture.getBackgroundColor().startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(picture.getBackgroundColor()));
            if (!TextUtils.isEmpty(picture.getClickUrl()))
                contentLayout.setOnClickListener(view -> openBannerUrl(picture, view));
        }

        // The QR image is sized from getThreeMmPixels, converted with DensityUtil2.dp2px, plus 80
        // px on each side.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgScanCode.getLayoutParams();
        int mmPx = getThreeMmPixels();
        lp.width = DensityUtil2.dp2px(activity, mmPx) + 80;
        lp.height = DensityUtil2.dp2px(activity, mmPx) + 80;
        imgScanCode.setLayoutParams(lp);
        // Banners, popup, the first QR code and the pay channels are all requested once the views
        // exist.
        presenter.loadBanners();
        presenter.loadPopup();
        presenter.loadQrCode();//默认刷新二维码
        presenter.loadPayChannels();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Stops the carousel, and paused makes timer ticks defer QR reloads instead of hitting the
        // presenter.
        if (tickBanner != null)
            tickBanner.stopTurning();
        paused = true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The visible argument is not tested, so every visibility change resumes the carousel at
        // 4500 ms per page, clears paused and reloads merchants and the QR code.
        EventBus.getDefault().post(new ToggleEvent(true));
        tickBanner.startTurning(4500);
        paused = false;
        presenter.fetchMerchantsAndLocate();
        presenter.loadQrCode();
        presenter.loadMerchantList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 coming back with the H5 close code regenerates the QR code. Any other
        // result for 1000 reloads the merchant list, but only while the merchant dialog is still
        // open.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.closeResultCode)
            //当H5页面触发关闭条件时重新刷新页面
            presenter.loadQrCode();//重新刷新二维码
        else if (requestCode == 1000 && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            presenter.loadMerchantList();
        }
    }

    @OnClick({R.id.tvMyWallet, R.id.tvNewCity,R.id.imgScanCode,R.id.ll_select_qrcode, R.id.flSwitch,R.id.tvUseHelp})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUseHelp:
                String activeRule="https://rules.example/active-rule/index.html";
                MetroNavigator.openH5WithLoginCheck(activity, "", activeRule);
                break;
            case R.id.ll_select_qrcode:
                //关闭多列表入口
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvMyWallet: //点击我的钱包按钮
                // Older wallet users open the plain wallet page; others open the wallet for the
                // current QR type.
                if (AppUserInfoUitl.getInstance().isOldWallet()){
                    MetroNavigator.openMyWallet(activity);
                }else {
                    String qrMarchant=AppUserInfoUitl.getInstance().getCurrentQrType();
                    MetroNavigator.openMyWalletOtherCity(activity, qrMarchant);
                }
                break;
            case R.id.tvNewCity:
                // Tapping the hint dismisses it.
                v.setVisibility(View.GONE);
                break;
            case R.id.imgScanCode:
                // Tapping the code regenerates it immediately, without waiting for the timer.
                presenter.loadQrCode();
                break;
            
            case R.id.flSwitch: //点击切换支付按钮
                // Opens the pay-channel setup list for the city currently stored in
                // AppUserInfoUitl.
                QrMarchant currentMerchant = AppUserInfoUitl.getInstance().getCurrentCity();
                MetroNavigator.openPaySetOpenList(context(),currentMerchant);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the static refresh timer, so ticks do not call the presenter after the views are
        // gone.
        TimeCountUtil.cancel();//定时二维码
    }

}
