/*
 * Wires the balance screen to BalancePresenter and keeps the last account it was given. The
 * presenter arrives through injection, is attached to this screen and is then asked for the
 * account. Its answer comes back through showAccountInfo, which both writes the balance text and
 * stores the account. The refund button judges that stored account. The recharge button goes to
 * openBalanceRecharge with an empty second argument and no check at all.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;

import javax.inject.Inject;

/**
 * 账户余额: the Metro Pay balance, with top-up, refund of the balance and the bill list. Opened from
 * the wallet (openBalance) and by the "ali_balance" push; the balance is read again on every
 * resume, so it is current after a top-up or a refund.
 */
public class BalanceActivity extends BaseActivity implements BalanceView {

    @Inject
    BalancePresenter presenter;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * Null until the account has been read.
     */
    private MetroPayAccountInfo accountInfo;

    @Override
    public int getContentLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching must come before any load, because the presenter's requests read its view for
        // the loading indicator and the context.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.balance_title));
        setActivityRight(getString(R.string.balance_bills), v -> MetroNavigator.openMyWalletDetail(this));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadAccountInfo();
    }

    @OnClick({R.id.tvRecharge, R.id.tvRefund})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecharge:
                MetroNavigator.openBalanceRecharge(this, "");
                break;
            case R.id.tvRefund:
                // Before the first account arrives accountInfo is null, so null is passed,
                // balanceRefund returns null and the no-refund message appears instead of a crash.
                RefundApplyModel refund = presenter.balanceRefund(accountInfo == null ? null : accountInfo.accountBalance);
                if (refund == null) {
                    showMsg(getString(R.string.balance_no_refund));
                } else {
                    MetroNavigator.openReFund(this, refund);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showAccountInfo(MetroPayAccountInfo accountInfo) {
        // Stored so that a later refund click judges the balance now on screen.
        this.accountInfo = accountInfo;
        tvBalance.setText(accountInfo.accountBalance);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
