/*
 * Drives the Beijing metro ride-code screen as the view half of BeiJingTicketPresenter. The
 * fragment asks the presenter for pay channels, banners, the pay service, merchants and trip
 * records, and the presenter answers through the show* and onError callbacks. initView sizes the
 * banner and places the scan and notice panels from the screen height. initData sizes the QR image
 * and starts loading, and every visibility change restarts banner turning and the pay service. A
 * QR bitmap from showQrCode is scaled to about 3.5 cm and framed in white; error codes instead
 * fill the notice panel with text and an action.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import app.util.DensityUtil2;
import app.di.ViewInjector;
import app.model.AdvertItem;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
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
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the presenter, the WeChat API handle and both dialogs as fields. The bound views are
 * repositioned by hand through RelativeLayout margins.
 */
public class BeiJingTicketFragment extends BaseFragment implements BeiJingTicketView {
    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    /**
     * Created in initData and used only by onWechatClick, so a mini-program launch needs initData
     * to have run first.
     */
    private IWXAPI wxApi;

    /**
     * Holds the last list from showMerchants and is shared with qrMarchantDialog through setData.
     */
    private List<QrMarchant> qrMarchants;
    private MerchantQrListDialog qrMarchantDialog;

    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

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
    /**
     * Has no annotation here; it must already be set, presumably by the injection in
     * injectDependencies, before createPresenter dereferences it.
     */
    BeiJingTicketPresenter presenter;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    @BindView(R.id.rlNear)
    RelativeLayout rlNear;

    @BindView(R.id.tvOneDayTips)
    TextView tvOneDayTips;

    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollTextView;

    @BindView(R.id.layScan)
    View layScan;

    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.ivPayLogo)
    ImageView ivPayLogo;

    /**
     * Replaced on each showQrMarchant call, so at most one city dialog is referenced at a time.
     */
    SwitchCityDialog cityDialog;

    /**
     * After 200 ms, places tvNewCity at half the screen width. Its top is the summed tops of the
     * QR title, the ticket-type block and the scan panel, minus 45 dp. Any exception, such as
     * views already torn down, leaves the label where it was.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时操作
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    lp.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    int xpos = (dm.widthPixels / 2);
                    lp.leftMargin = xpos;
                    tvNewCity.setLayoutParams(lp);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * Delays 200 ms so the banner and scan panel are laid out, then bails out if the fragment is
     * detached so getResources cannot fail.
     */
    @Override
    public void showError(String cityName) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // Banner height comes from screen width divided by 1.87; a 1080 px wide screen
                // gives (int) 577.5 = 577 px, the same figure used in initView.
                int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                RelativeLayout.LayoutParams scanLayoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                scanLayoutParams.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 20);
                layScan.setLayoutParams(scanLayoutParams);
                adjustNewCityPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(cityName);
            }
        }, 200);
    }

    /**
     * 根据实际布局高度调整提示和扫码区域的位置
     */
    public void adjustLayoutPositions() {
        // Banner height is taken once per call, outside the delayed task. Each retry recomputes it
        // from the current display metrics.
        int mBannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layScan != null) {
                        int scanHeight = layScan.getHeight();
                        // A height of 0 means layScan is not measured yet. The method calls
                        // itself, which posts another 70 ms task, and it keeps doing so until a
                        // height appears.
                        if (scanHeight == 0) {
                            // 尚未完成布局，稍后再试
                            adjustLayoutPositions();
                        } else {
                            if (layNotice != null) {
                                RelativeLayout.LayoutParams layNoticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
                                // Uses the same margins as the initView branch for screens under
                                // 2000 px tall, but decides on the measured scan height (under 550
                                // dp) instead. Either compact branch hides the parent of rlNear.
                                if (scanHeight < DensityUtil2.dp2px(activity, 550)) {
                                    layNoticeParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 30);
                                    ((View) rlNear.getParent()).setVisibility(View.GONE);
                                    layNoticeParams.bottomMargin = DensityUtil2.dp2px(activity, 10);
                                } else {
                                    layNoticeParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 2);
                                    layNoticeParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
                                }
                                layNotice.setLayoutParams(layNoticeParams);
                            }
                            if (layScan != null) {
                                RelativeLayout.LayoutParams scanLayoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                                if (scanHeight < DensityUtil2.dp2px(activity, 550)) {
                                    scanLayoutParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 80);
                                    ((View) rlNear.getParent()).setVisibility(View.GONE);
                                } else {
                                    scanLayoutParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 50);
                                }
                                layScan.setLayoutParams(scanLayoutParams);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 70);
    }

    /**
     * 3.5厘米对应的dp值
     */
    public int getQrSizePx() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;      // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        float densityDPI = dm.xdpi;      // 水平方向每英寸像素数
        float zxing_size = 2.54f;
        float oneInch = density / densityDPI * zxing_size;    // 每dp对应的厘米数
        // With density 3.0 and xdpi 480, one dp is 3.0 / 480 × 2.54 = 0.015875 cm, so 3.5 /
        // 0.015875 = 220.47 becomes 220 dp. Callers pass that through dp2px to get pixels.
        return (int) (3.5f / oneInch);
    }


    @Override
    public BasePresenter createPresenter() {
        // Binds this fragment to the presenter before returning it, so the presenter's view
        // callbacks land here.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bj_bus_ticket;
    }

    @Override
    public void injectDependencies() {
        ViewInjector component = getComponent(ViewInjector.class);
        component.inject(this);
    }

    @Override
    public void initView(View view) {
        tvOneDayTips.setText("北京轨道交通乘车码");
        // FLAG_SECURE keeps the window, and so the ride code, out of screenshots and non-secure
        // displays. It is set again on every visibility change.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);

        //设置页面元素上下位置

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner is given an explicit height so that the scan and notice panels below can be
        // offset from it by fixed margins.
        int mBannerHeight = (int) (dm.widthPixels / 1.87);


        //设置banners高宽
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBannerHeight);
        tickBanner.setLayoutParams(bannerParams);
        //设置提示图标元素
        if (null != layScan) {
            RelativeLayout.LayoutParams scanLayoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
            // Screens under 2000 px tall get a tighter scan offset (80 dp instead of 50 dp under
            // the banner bottom) and lose the nearby block. adjustLayoutPositions re-applies this
            // later from measured heights.
            if (ScreenUtils.getScreenHeight(activity) < 2000) {
                scanLayoutParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 80);
                ((View) rlNear.getParent()).setVisibility(View.GONE);
            } else {
                scanLayoutParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 50);
            }

            layScan.setLayoutParams(scanLayoutParams);
        }


        if (null != layNotice) {
            RelativeLayout.LayoutParams layNoticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
            if (ScreenUtils.getScreenHeight(activity) < 2000) {
                layNoticeParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 30);
                ((View) rlNear.getParent()).setVisibility(View.GONE);
                layNoticeParams.bottomMargin = DensityUtil2.dp2px(activity, 10);
            } else {
                layNoticeParams.topMargin = mBannerHeight - DensityUtil2.dp2px(activity, 2);
                layNoticeParams.bottomMargin = DensityUtil2.dp2px(activity, 57);
            }
            layNotice.setLayoutParams(layNoticeParams);
        }


        // The scan panel, arrow icon and tip are made visible regardless of the branch above.
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(formatText(activity.getResources().getString(R.string.scan_code_tips_in)));

        tvQrCodeTitle.setText(getString(R.string.scan_bj_code_title));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initData() {
        // The right-hand icon is only offered while a network connection exists at load time. It
        // is not updated again when connectivity changes.
        if (!NetUtil.isNetworkConnected(activity)) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        // The image view is made 80 px larger than the scaled code so it exactly fits the padded
        // bitmap from addQrPadding. For example, a 660 px code gives 740 × 740.
        int qrSizePx = DensityUtil2.dp2px(activity, getQrSizePx());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgScanCode.getLayoutParams();
        params.width = qrSizePx + 80;
        params.height = qrSizePx + 80;
        imgScanCode.setLayoutParams(params);
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        // Reads the advert cached by the main activity through its static instance. This assumes
        // MainActivity.instance is set before this fragment loads data.
        AdvertItem advertItem = MainActivity.instance.getPictureCache();
        if (advertItem != null) {
            // Only values starting with '#' reach Color.parseColor; anything else keeps the
            // layout's own background.
            if (!TextUtils.isEmpty(advertItem.getBackgroundColor()) && advertItem.getBackgroundColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(advertItem.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(advertItem.getClickUrl())) {
                contentLayout.setOnClickListener(v -> {
                    openHeaderLink(advertItem, v);
                });
            }
        }


        // Both requests answer asynchronously through showPayChannel and showBanners.
        presenter.loadPayChannels();
        presenter.loadBanners();
    }


    @Override
    public void showQrCode(Bitmap bitmap) {
        if (null != imgScanCode) {
            // Scales the code to the 3.5 cm size first, then adds the white frame. The notice
            // panel is hidden because a code was produced.
            imgScanCode.setImageBitmap(addQrPadding(scaleQrBitmap(bitmap)));
            layNotice.setVisibility(View.GONE);
        }
        //调整好位置
        adjustLayoutPositions();
    }

    @Override
    public void showQrCodeError(int code, String payCode, String msg) {
        // The panel is shown before the code is checked. For an unmatched code it stays visible
        // with whatever text it last held, while msg is shown as a message.
        layNotice.setVisibility(View.VISIBLE);
        // These codes all mean the code could not be generated and offer a retry through
        // initPayService. Code 2006 also clears the stored Beijing authorisation first, so the
        // retry starts from a fresh authorisation state.
        if (code == 2001 || code == 2009 || code == 2010 || code == 2006 || code == 2007 || code == 2008) {
            if (code == 2006) {
                AppUserInfoUitl.getInstance().removeBeiJingAuth();
            }
            tvNoticeTitle.setText("生码失败");
            tvNoticeTips.setText("1、请您确保您手机时间为准确的“北京时间”。\n2、可能由于网络原因无法生码，请重新检查网络状况。");
            tvNoticeHandle.setText("重试");
            tvNoticeHandle.setOnClickListener(v -> onRetryClick(v));
        } else if (code == 2003) {
            tvNoticeTitle.setText("您有乘车费用支付失败");
            tvNoticeTips.setText("");
            tvNoticeHandle.setText("立即支付");
            tvNoticeHandle.setOnClickListener(v -> onAlipayClick(v));
        } else if (code == 2002) {
            tvNoticeTitle.setText("您有乘车费用支付失败");
            tvNoticeTips.setText("");
            tvNoticeHandle.setText("立即支付");
            tvNoticeHandle.setOnClickListener(v -> onWechatClick(v));
        } else if (code == 2012) {
            tvNoticeTitle.setText("当前无可用的支付方式");
            tvNoticeTips.setText("请您点击下方“绑定支付方式”，设置一个可用的支付方式，用于乘车码扣款。");
            tvNoticeHandle.setText("绑定支付方式");
            tvNoticeHandle.setOnClickListener(v -> onBindPayClick(v));
        } else if (code == 2013) {//需要重新支付
            tvNoticeTitle.setText("您有乘车费用支付失败");
            tvNoticeTips.setText("");
            tvNoticeHandle.setText("立即支付");
            // payCode is captured in the click listener, so the repay uses the code from this
            // error even if later errors arrive.
            tvNoticeHandle.setOnClickListener(v -> onPayRetryClick(payCode, v));

        } else {
            showMsg(msg);
        }
    }

    //绑定支付方式
    private void onBindPayClick(View v) {
        // Opens pay-method setup for whichever city AppUserInfoUitl currently holds, not
        // necessarily Beijing.
        QrMarchant qrMarchant = AppUserInfoUitl.getInstance().getCurrentCity();
        MetroNavigator.openPaySetOpenList(context(), qrMarchant);
    }

    //重试支付
    private void onPayRetryClick(String payCode, View v) {
        presenter.repayByUnionPay(payCode);
    }

    @Override
    public void showPayChannel(String payCode, String payChannel) {
        // Each of the three known pay codes sets its own local drawable as the Glide placeholder
        // for ivPayLogo. An unknown code changes only the title.
        tvPayTitle.setText(payChannel);
        if (StringUtils.equals(payCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            DrawableTypeRequest request = Glide.with(activity).load("");
            request.placeholder(R.drawable.ic_alipay_circle_blue);
            request.into(ivPayLogo);
        } else if (StringUtils.equals(payCode, CityPayType.CityPayCodeUnion.getCityPayCode())) {
            DrawableTypeRequest request = Glide.with(activity).load("");
            request.placeholder(R.drawable.icon_union);
            request.into(ivPayLogo);
        } else if (StringUtils.equals(payCode, CityPayType.CityPayCodeWechat.getCityPayCode())) {
            DrawableTypeRequest request = Glide.with(activity).load("");
            request.placeholder(R.drawable.ic_wechat);
            request.into(ivPayLogo);
        }
    }

    private void onNoticeClick(View vid) {
        MetroNavigator.openBeiJingDanBian(activity);
    }

    private void onRetryClick(View v) {
        // Re-runs the pay-service setup, which on success leads back to showQrCode or, on failure,
        // to showQrCodeError.
        presenter.initPayService();
    }

    private void onAlipayClick(View v) {
        // Opens the URI with ACTION_VIEW through the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&partnerId=YOUR_ALIPAY_PARTNER_ID"));
        activity.startActivity(intent);
    }

    /**
     * 北京微信支付
     */
    private void onWechatClick(View v) {
        // miniprogramType 0 is passed unchanged in the request. wxApi must have been created in
        // initData before this runs.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID";
        req.path = "pages/invest_list/invest_list?mch_code=YOUR_MCH_CODE";
        req.miniprogramType = 0;
        wxApi.sendReq(req);
    }


    /**
     * 跳转到Webview
     */
    private void onAdClick(BannerAd banner, View v) {
        // Opens the banner's click URL in the in-app web page with an empty title and a login
        // check.
        MetroNavigator.openH5WithLoginCheck(activity, "", banner.clickUrl);
    }

    public Bitmap scaleQrBitmap(Bitmap bitmap) {
        int size = DensityUtil2.dp2px(activity, getQrSizePx());
        // The scale factors are computed separately, so a non-square input is stretched to a
        // square of size × size px.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float sx = (float) size / w;//要强制转换，不然计算出来是0
        float sy = (float) size / h;//要强制转换，不然计算出来是0
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    //给二维码图片添加白色边框
    public Bitmap addQrPadding(Bitmap bitmap) {
        // The canvas side is the shorter input side plus 80 px, and the bitmap is drawn 40 px in.
        // A 660 × 660 code gives a 740 × 740 result with a 40 px margin; on a non-square input the
        // longer side is cut off at the edge.
        int w = 80;
        int newW;
        if (bitmap.getWidth() < bitmap.getHeight()) {
            newW = bitmap.getWidth() + w;
        } else {
            newW = bitmap.getHeight() + w;
        }

        Bitmap bmp = Bitmap.createBitmap(newW, newW, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//消除锯齿
        canvas.drawARGB(0, 0, 0, 0); // 背景
        paint.setColor(Color.WHITE);//设置白色
        canvas.drawBitmap(bitmap, w / 2, w / 2, paint); // 画入背景
        // DST_ATOP keeps the already-drawn code on top and fills every transparent pixel,
        // including the margin, with the white rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        canvas.drawRect(0, 0, newW, newW, paint);
        return bmp;
    }

    @Override
    public void showQrMarchant(QrMarchant qrMarchant) {
        // Shows nothing while the fragment is hidden. Otherwise any open city dialog is dismissed
        // and discarded before a new one is built.
        if (visible) {
            final QrMarchant qrMarchant1 = qrMarchant;
            if (null != cityDialog) {
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                }
                cityDialog = null;
            }
            if (null == cityDialog) {
                cityDialog = new SwitchCityDialog(activity, qrMarchant, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(QrMarchant qrMarchant) {
                        // The listener switches to the city chosen in the dialog, which is
                        // rebuilt on every call for the merchant passed in.
                        presenter.openMerchant(qrMarchant, activity);
                    }
                });
            }
            cityDialog.show();
        }
    }

    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        // The merchant dialog is built once with the first list and this fragment, and later calls
        // only push new data into it and show it again.
        this.qrMarchants = qrMarchants;
        if (qrMarchantDialog == null) {
            qrMarchantDialog = new MerchantQrListDialog(activity, this.qrMarchants, presenter.getDataService(), this);
        }
        qrMarchantDialog.setData(this.qrMarchants);
        qrMarchantDialog.show();
    }

    @Override
    public void showTripRecordState(boolean hasCompletedRide) {
        if (hasCompletedRide) {
            scrollTextView.setText("您有待补票行程，请尽快处理！");
            scrollTextView.setVisibility(View.VISIBLE);
            scrollTextView.setOnClickListener(v -> onNoticeClick(v));
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    //滚动播放banner
    @Override
    public void showBanners(BannerAd leftBanner, BannerAd rightBanner, BannerAd centerBanner, BannerAd topBanner, List<BannerAd> qrTopBanners, BannerAd mPersonId) {
        // Turns the QR top banners into a list of image URLs for the pager. A null or empty list
        // leaves the pager as it was.
        if (qrTopBanners != null && qrTopBanners.size() > 0) {
            List<String> banners = new ArrayList<>();
            for (BannerAd banner : qrTopBanners) {
                banners.add(banner.imageUrl);
            }

            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, banners);
            //设置指示器的方向
            tickBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            //设置item点击事件
            tickBanner.setOnItemClickListener(position -> onBannerItemClick(qrTopBanners, position));
            // Looping and the page indicator are enabled only with more than one image, so a
            // single banner neither cycles nor shows dots.
            tickBanner.setCanLoop(banners.size() > 1);
            // Lifts the library's indicator row 28 dp above the banner bottom.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            lp.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(lp);
            if (banners.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.shape_circle_whitebg});
            }
        }
        // The top banner reuses tinyTitle as a '#' colour. Its click listener replaces any
        // listener set from the cached advert in initData.
        if (topBanner != null) {
            if (!TextUtils.isEmpty(topBanner.tinyTitle) && topBanner.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(topBanner.tinyTitle));
            }
            if (!TextUtils.isEmpty(topBanner.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    onAdClick(topBanner, v);
                });
            }
        }
    }

    private void onBannerItemClick(List list, int position) {
        // Handles a click in two ways. A click URL opens the web page and records analytics
        // through MobUtil and JiCeUtil. Without a URL, non-empty tinyContent opens as rich text
        // titled by tinyTitle. With both empty, nothing happens.
        if (!TextUtils.isEmpty(((BannerAd) list.get(position)).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(activity, ((BannerAd) list.get(position)).title, ((BannerAd) list.get(position)).clickUrl);
            MobUtil.onQrTopBannerEvent(activity, ((BannerAd) list.get(position)).title);
            JiCeUtil.getInstance().clickStatistics(activity, (BannerAd) list.get(position));
        } else if (!TextUtils.isEmpty(((BannerAd) list.get(position)).tinyContent)) {//点击banner有可能跳转活动链接或者广告，因为广告也有可能是跳转的有富文本的活动页
            HtmlBean html = new HtmlBean(((BannerAd) list.get(position)).tinyTitle, ((BannerAd) list.get(position)).tinyContent);
            MetroNavigator.openHtml(activity, html);
        }
    }

    @Override
    public void onError(String error) {
        // Posted to the UI thread because the presenter may report errors from a background
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(error);
            }
        });
    }


    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Runs the same steps for both values of isVisible: it re-adds the secure flag, posts a
        // ToggleEvent, starts banner turning every 4.5 s, re-initialises the pay service and
        // reloads abnormal trip records.
        super.onVisibilityChanged(isVisible);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().post(new AppEvents.ToggleEvent(true));
        tickBanner.startTurning(4500L);
        presenter.initPayService();
        presenter.loadAbnormalTripRecords();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 1000 refreshes the merchant list only while its dialog is still open, so
        // returning to a closed dialog triggers no reload.
        if (requestCode == 1000) {
            if (qrMarchantDialog != null && qrMarchantDialog.isShowing()) {
                presenter.loadMerchantList();
            }
        }
    }


    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScanCode:
                presenter.initPayService();
                break;
            // Opening the merchant list also hides the new-city hint placed by showError.
            case R.id.ll_select_qrcode:
                presenter.loadMerchantList();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                v.setVisibility(View.GONE);
                break;
            case R.id.tvUseHelp:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://docs.metro.example/ticket/help/index.html");
                break;
            case R.id.tvRideRecord:
                MetroNavigator.openMyWalletDetail(activity);
                break;
            case R.id.tvMyWallet:
                MetroNavigator.openMyWalletOtherCity(activity, CityCode.CityCodeBj.getCityCode() + "");
                break;
            case R.id.flSwitch:
                //切换支付方式
                if (!NetUtil.isNetworkConnected(activity)) {
                    // Switching the pay method is ignored offline, with no message shown.
                    return;
                }
                QrMarchant qrMarchant = AppUserInfoUitl.getInstance().getCurrentCity();
                MetroNavigator.openPaySetOpenList(context(), qrMarchant);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's countdown so it does not run after the view is destroyed.
        presenter.cancelCountdown();
    }

    @Override
    public void onFragmentPause() {
        // Pausing also cancels the countdown and stops banner paging. onVisibilityChanged restarts
        // both the pay service and the turning.
        presenter.cancelCountdown();
        if (tickBanner != null) {
            tickBanner.stopTurning();//页面不可见，停止翻页。
        }
    }

    /**
     * 打开上方推广的链接
     */
    private void openHeaderLink(AdvertItem headerAdItem, View v) {
        // Opens the cached advert's click URL with an empty title after a login check.
        MetroNavigator.openH5WithLoginCheck(activity, "", headerAdItem.getClickUrl());
    }


}
