/*
 * Shows one of two states fed by the presenter. initView disables the action. showPledgeAmount
 * stores the amount and, when a pledge is held, shows it, labels the action as refund and enables
 * it; otherwise it labels the action as pay and leaves it disabled until showPledgeConfig stores
 * the configuration to pay and enables it. A click then opens the refund screen or starts a trade
 * whose order string goes to an Alipay PayTask. A successful payment is reported, the success page
 * gets the paid configuration and the screen closes.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct;

import javax.inject.Inject;

/**
 * 押金: the cash pledge of the Metro Pay account. With a pledge held it offers its refund; with
 * none it offers to pay the configured pledge through Alipay, then shows the pay result page, which
 * tells the other screens through AppEvents.CashPledgeEvent. Opened from the wallet
 * (openCashPledgePay); the right title lists the pledge bills.
 */
public class CashPledgePayAct extends BaseActivity implements CashPledgePayView {

    @Inject
    CashPledgePayPresenter presenter;

    @BindView(R.id.tvPledgeAmount)
    TextView tvPledgeAmount;
    @BindView(R.id.tvPledgeState)
    TextView tvPledgeState;
    @BindView(R.id.tvPledgeAction)
    TextView tvPledgeAction;

    /**
     * Last pledge amount from the account reply; null or non-numeric counts as no pledge held.
     */
    private String pledgeAmount;
    /**
     * The pledge to pay; null while a pledge is held or before the config arrives.
     */
    private Amounts pledgeConfig;

    @Override
    public int getContentLayout() {
        return R.layout.activity_cash_pledge_pay;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.pledge_title));
        setActivityRight(getString(R.string.pledge_bills), v -> startActivity(new Intent(this, CashPledgeDetailAct.class)));
    }

    @Override
    public void initView() {
        tvPledgeAction.setEnabled(false);
    }

    @Override
    public void initData() {
        presenter.loadPledge();
    }

    @OnClick({R.id.tvPledgeAction})
    void onViewClicked(View view) {
        // Refund wins: while pledgeAmount is above zero, a click never starts a payment.
        RefundApplyModel refund = CashPledgePayPresenter.pledgeRefund(pledgeAmount);
        if (refund != null) {
            MetroNavigator.openReFund(this, refund);
        } else if (pledgeConfig != null) {
            presenter.createPledgeTrade(pledgeConfig.configId);
        }
    }

    @Override
    public void showPledgeAmount(String pledgeAmount) {
        this.pledgeAmount = pledgeAmount;
        if (CashPledgePayPresenter.holdsPledge(pledgeAmount)) {
            tvPledgeAmount.setText(pledgeAmount);
            tvPledgeState.setText(R.string.pledge_paid);
            tvPledgeAction.setText(R.string.pledge_refund);
            tvPledgeAction.setEnabled(true);
        } else {
            // tvPledgeAmount is left alone here; showPledgeConfig writes the amount to pay once it
            // arrives.
            tvPledgeState.setText(R.string.pledge_unpaid);
            tvPledgeAction.setText(R.string.pledge_pay);
        }
    }

    @Override
    public void showPledgeConfig(Amounts amounts) {
        pledgeConfig = amounts;
        tvPledgeAmount.setText(amounts.amount);
        tvPledgeAction.setEnabled(true);
    }

    @Override
    public void onTradeCreated(MetroTradeCreateRes res) {
        // An empty order string starts no payment.
        if (!TextUtils.isEmpty(res.orderStr)) {
            // payByAlipay answers with onPaySuccess for a completed payment, otherwise with a
            // message.
            presenter.payByAlipay(new PayTask(this), res.orderStr);
        }
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
        presenter.reportPayResult(payResult);
        // pledgeConfig cannot be null here, because a trade is only started from a click while it
        // is set.
        MetroNavigator.openPaySuccess(this, pledgeConfig);
        finish();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
