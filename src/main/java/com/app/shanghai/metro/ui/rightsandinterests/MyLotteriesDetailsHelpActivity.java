/*
 * Shows the usage instructions of one prize sent by the details page. initData stores the extra in
 * lottery and fills the two texts. The more-info click set earlier in initView reads lottery only
 * when clicked, so it sees the prize loaded afterwards.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserCoupon;

import java.io.Serializable;

/**
 * How to use one lottery prize (the intent's serializable extra): its name and the instructions
 * (useIntroduce), with a link to the prize's information page when it has one.
 */
public class MyLotteriesDetailsHelpActivity extends BaseActivity implements BaseView {

    LotteriesDetailsPresenter presenter;

    private UserCoupon lottery;

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.tvMoreInfo).setOnClickListener(v -> {
            // Guards only against a missing prize; an empty link is already hidden by initData.
            if (lottery != null) {
                MetroNavigator.openH5WithLoginCheck(this, lottery.prizeName, lottery.infoLink);
            }
        });
    }

    @Override
    public void initData() {
        Serializable data = MetroNavigator.getSerializableExtra2(this);
        if (data instanceof UserCoupon) {
            lottery = (UserCoupon) data;
            ((TextView) findViewById(R.id.tvHelpTitle)).setText(lottery.prizeName);
            ((TextView) findViewById(R.id.tvHelpContent)).setText(lottery.useIntroduce);
        }
        // Runs whether or not a prize came in: a null prize, such as the null the details page
        // sends when it had none, or an empty infoLink hides the link.
        findViewById(R.id.tvMoreInfo).setVisibility(
                lottery == null || TextUtils.isEmpty(lottery.infoLink) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.lottery_help_title));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_lotteries_details_help;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }
}
