/*
 * Wallet screen for a city other than the home network. initView reads the current city, keeps its
 * merchant id and sizes the card background. initData matches the merchant id against the known
 * city codes, then either sets a pay-type background directly or hands off to a presenter flow.
 * The presenter may call back showPaymentAndBankCard or showCityPayCode. A static instance points
 * at the live activity from initView until onDestroy, and the banner auto-turns only between
 * onResume and onPause.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.bumptech.glide.Glide;
import app.util.ImageLoader2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FinancialSupermarketModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.umeng.analytics.MobclickAgent;

public class MyWalletOtherCityAct extends BaseActivity implements MyWalletOtherCityView {

    /**
     * Set in initView and cleared in onDestroy, so other code can reach the open screen or see
     * that it is gone.
     */
    public static MyWalletOtherCityAct instance;

    @BindView(R.id.laySequenceWay)
    LinearLayout laySequenceWay;

    /**
     * Although the field is named layHelpCenter, it is bound to layBill, which onClick handles as
     * the bill entry.
     */
    @BindView(R.id.layBill)
    LinearLayout layHelpCenter;

    @BindView(R.id.tvAccountId)
    TextView tvAccountId;

    @BindView(R.id.tvOpenName)
    TextView tvOpenName;

    @BindView(R.id.ivPayBgc)
    ImageView ivPayBgc;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.layRepayment)
    LinearLayout layRepayment;

    @BindView(R.id.layDebitMode)
    LinearLayout layDebitMode;

    @BindView(R.id.layBalance)
    LinearLayout layBalance;

    @BindView(R.id.ivBalance)
    ImageView ivBalance;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.layBankCard)
    LinearLayout layBankCard;

    @BindView(R.id.ivBankCard)
    ImageView ivBankCard;

    @BindView(R.id.tvBankCard)
    TextView tvBankCard;

    @BindView(R.id.viewBalance)
    View viewBalance;

    @BindView(R.id.viewBankCard)
    View viewBankCard;

    @BindView(R.id.tvCardTips)
    TextView tvCardTips;

    @BindView(R.id.slideImageView)
    ConvenientBanner slideImageView;

    MyWalletOtherCityPresenter presenter;

    @BindView(R.id.layAccountId)
    LinearLayout layAccountId;

    @BindView(R.id.layPledgeAmount)
    LinearLayout layPledgeAmount;

    @BindView(R.id.viewDebitMode)
    View viewDebitMode;

    @BindView(R.id.viewRepayment)
    View viewRepayment;

    @BindView(R.id.viewHelpCenter)
    View viewHelpCenter;


    /**
     * Stays null when there is no current city. initData then falls through to queryChannelPay
     * with that null.
     */
    private String merchantCode;
    private QrMarchant currentCity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wallet_other;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        currentCity = AppUserInfoUitl.getInstance().getCurrentCity();
        if (currentCity != null) {
            merchantCode = currentCity.merchantId;
        }

        instance = this;
        // card background spans the screen width minus margins at a 2.3:1 ratio
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivPayBgc.getLayoutParams();
        // Width is the screen width minus 24dp, and height is width divided by 2.3. For example,
        // at 1080px wide and density 3: 1080 - 72 = 1008 wide, and 1008 / 2.3 = 438.26, truncated
        // to 438 high.
        int with = ScreenUtils.getScreenWidth(this) - app.util.DensityUtil2.dp2px(this, 24.0F);
        lp.width = with;
        lp.height = (int) (with / 2.3);
        ivPayBgc.setLayoutParams(lp);

    }

    @Override
    public void initData() {

        // The first matching branch wins. Sz, Wx, Cz and Dl show the union background, and Wx, Cz
        // and Dl also load the repayment config. Nj shows Alipay. Bj, Gz, Cq and Tj start
        // presenter flows without setting a background here. Interconnected cities, then HHHT,
        // show Alipay, and any other merchant asks the presenter to query its pay channel.
        if (StringUtils.equals(merchantCode, CityCode.CityCodeSz.getCityCode() + "")) {
            showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeWx.getCityCode() + "")) {
            showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());

            presenter.loadRepaymentConfig();
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeNj.getCityCode() + "")) {
            showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());

        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeCz.getCityCode() + "")) {
            presenter.loadRepaymentConfig();
            showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeDl.getCityCode() + "")) {
            presenter.loadRepaymentConfig();
            showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeBj.getCityCode() + "")) {
            presenter.ensureAuthorized();
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeGz.getCityCode() + "")) {
            presenter.initGzQrLib();
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeCq.getCityCode() + "")) {
            presenter.checkDefaultPayChannel();
        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeTj.getCityCode() + "")) {
            presenter.openTjAuthorize();
        } else if (currentCity != null && currentCity.isInterconnection) {
            showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());

        } else if (StringUtils.equals(merchantCode, CityCode.CityCodeHHHT.getCityCode() + "")) {
            showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());
        } else {
            presenter.queryChannelPay(merchantCode);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.wallet_title));
    }


    @Override
    public void showPaymentAndBankCard(final FinancialSupermarketModel balanceModel, final FinancialSupermarketModel bankCardModel) {
        // A null model leaves its row and divider as the layout sets them. A non-null model shows
        // both, loads the icon, sets the Chinese name and opens its url in H5 after a login check
        // when tapped.
        if (balanceModel != null) {
            viewBalance.setVisibility(View.VISIBLE);
            layBalance.setVisibility(View.VISIBLE);
            ImageLoader2.load(this, ivBalance, balanceModel.icon);
            tvBalance.setText(balanceModel.name_cn);

            layBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // balanceModel is final so the listener can use it. The url is read at tap
                    // time from that same object.
                    MetroNavigator.openH5WithLoginCheck(mActivity, "", balanceModel.url);
                }
            });
        }

        if (bankCardModel != null) {
            viewBankCard.setVisibility(View.VISIBLE);
            layBankCard.setVisibility(View.VISIBLE);
            ImageLoader2.load(this, ivBankCard, bankCardModel.icon);
            tvBankCard.setText(bankCardModel.name_cn);

            layBankCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MetroNavigator.openH5WithLoginCheck(mActivity, "", bankCardModel.url);
                }
            });
        }
    }


    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @OnClick({R.id.layBill, R.id.layDebitMode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layBill:
                // Cq opens the unicom wallet through the presenter, and every other city opens the
                // wallet detail page. This reads currentCity directly, not merchantCode.
                if (StringUtils.equals(currentCity.merchantId, CityCode.CityCodeCq.getCityCode())) {
                    presenter.openUnicomWallet();
                } else {
                    MetroNavigator.openMyWalletDetail(this);
                }
                break;
            case R.id.layDebitMode:
                // Passes the merchant id string chosen in initView to the third-city open page.
                MetroNavigator.openThirdCityCommonOpenByString(this, merchantCode);
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking starts here and ends in onPause. The banner turns every 3000 ms only
        // while the screen is resumed.
        MobclickAgent.onPageStart("myWallet");
        MobclickAgent.onResume(this);
        slideImageView.startTurning(3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("myWallet");
        MobclickAgent.onPause(this);
        slideImageView.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this activity.
        instance = null;
    }

    @Override
    public void showCityPayCode(String cityPayCode) {
        // Each branch gives Glide a different drawable through error() and targets ivPayBgc.
        // Alipay, "APMP" and any unmatched code use the Alipay background, Wechat and "WX" use the
        // wechat one, union uses union, and Jd uses jd.
        if (StringUtils.equals(cityPayCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.ic_wallet_other_alipay_bg);
            builder.into(ivPayBgc);
        } else if (StringUtils.equals(cityPayCode, CityPayType.CityPayCodeUnion.getCityPayCode())) {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.union_other_back_white);
            builder.into(ivPayBgc);
        } else if (StringUtils.equals(cityPayCode, CityPayType.CityPayCodeWechat.getCityPayCode())) {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.wechat_other_back_white);
            builder.into(ivPayBgc);
        } else if (StringUtils.equals(cityPayCode, CityPayType.CityPayCodeJd.getCityPayCode())) {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.jd_other_back_white);
            builder.into(ivPayBgc);
        } else if (StringUtils.equals(cityPayCode, "APMP")) {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.ic_wallet_other_alipay_bg);
            builder.into(ivPayBgc);
        } else if (StringUtils.equals(cityPayCode, "WX")) {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.wechat_other_back_white);
            builder.into(ivPayBgc);
        } else {
            com.bumptech.glide.DrawableRequestBuilder builder;

            builder = Glide.with(this).load("");
            builder.error(R.drawable.ic_wallet_other_alipay_bg);
            builder.into(ivPayBgc);
        }
    }


}
