/*
 * Shows one lottery prize sent by the launching screen and offers two ways on from it. initData
 * reads the extra and, only for a UserCoupon, fills the page through showLottery, which also keeps
 * the prize in the lottery field. Both click handlers set in initView read that field only when
 * clicked, so they see the prize loaded later in initData.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserCoupon;

import java.io.Serializable;

import app.util.DateUtils;
import app.util.ImageLoader2;

/**
 * Details of one lottery prize, handed over as the intent's serializable extra: picture, name,
 * description, sponsor and the last day of use. "Use now" opens the prize's link; "How to use"
 * opens the help page for the same prize. While this screen is open, instance points at it, so the
 * route screen reached from here can come back to it.
 */
public class MyLotteriesDetailsActivity extends BaseActivity implements BaseView {

    /**
     * Static, so other screens can reach the live page; it holds at most one page, the last one
     * whose initView ran.
     */
    public static MyLotteriesDetailsActivity instance;

    /**
     * Set by the inject call in initInjector; it must be set before setPresenter runs, since
     * attachView is called on it there.
     */
    LotteriesDetailsPresenter presenter;

    private UserCoupon lottery;

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        instance = this;
        findViewById(R.id.tvUseNow).setOnClickListener(v -> onUseClick());
        // When no prize was loaded, lottery is still null here and the help page gets null; that
        // page then leaves its texts unset and hides its more-info link.
        findViewById(R.id.tvLotteryHelp).setOnClickListener(
                v -> MetroNavigator.openMyLotteriesDetailsHelp(this, lottery));
    }

    @Override
    public void initData() {
        Serializable data = MetroNavigator.getSerializableExtra2(this);
        // Any other extra, or none, leaves the page unfilled and lottery null.
        if (data instanceof UserCoupon) {
            showLottery((UserCoupon) data);
        }
    }

    /**
     * Fills the page; a prize without a link hides "Use now".
     */
    void showLottery(UserCoupon lottery) {
        // An expiryTime of 0 leaves the time text empty; any other value is formatted as
        // yyyy-MM-dd into coupon_valid_until.
        this.lottery = lottery;
        ((TextView) findViewById(R.id.tvLotteryName)).setText(lottery.prizeName);
        ((TextView) findViewById(R.id.tvLotteryDesc)).setText(lottery.prizeDesc);
        ((TextView) findViewById(R.id.tvLotterySponsor)).setText(lottery.sponsors);
        ((TextView) findViewById(R.id.tvLotteryTime)).setText(lottery.expiryTime == 0 ? ""
                : getString(R.string.coupon_valid_until, DateUtils.formatDate(lottery.expiryTime, "yyyy-MM-dd")));
        // With no image URL nothing is loaded and the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(lottery.imgUrl)) {
            ImageLoader2.load(this, (ImageView) findViewById(R.id.ivLottery), lottery.imgUrl);
        }
        findViewById(R.id.tvUseNow).setVisibility(TextUtils.isEmpty(lottery.linkUrl) ? View.GONE : View.VISIBLE);
    }

    private void onUseClick() {
        // Needed although the button is hidden without a link: when the extra was not a
        // UserCoupon, showLottery never ran, the button keeps its layout visibility and lottery is
        // null.
        if (lottery != null && !TextUtils.isEmpty(lottery.linkUrl)) {
            MetroNavigator.openH5WithLoginCheck(this, lottery.prizeName, lottery.linkUrl);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.lottery_details_title));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_lotteries_details;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this page: if page A opened page B, destroying A
        // afterward leaves instance on B.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
