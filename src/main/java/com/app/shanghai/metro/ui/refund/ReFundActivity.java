/*
 * Shows the refund passed in the launching intent, asks the user to confirm, and sends it through
 * ReFundPresenter. initView reads the RefundApplyModel before initData fills tvRefundType and
 * tvRefundAmount; a missing model leaves both blank and makes the confirm button do nothing. When
 * the presenter reports success the progress screen is opened and this one finished; errors are
 * shown as a message.
 */
package com.app.shanghai.metro.ui.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.widget.MessageDialog;

import javax.inject.Inject;

/**
 * 退款: confirms the refund of the balance or of the cash pledge handed over by openReFund (a
 * RefundApplyModel with refundType and refundAmount). Once the server takes it, the refund
 * progress page opens and this screen closes.
 */
public class ReFundActivity extends BaseActivity implements ReFundView {

    @Inject
    ReFundPresenter presenter;

    @BindView(R.id.tvRefundType)
    TextView tvRefundType;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;

    private RefundApplyModel refund;

    @Override
    public int getContentLayout() {
        return R.layout.activity_refund;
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
        setActivityTitle(getString(R.string.refund_title));
    }

    @Override
    public void initView() {
        // May yield null when the intent carries no model; initData and onViewClicked both check
        // for that.
        refund = MetroNavigator.getSerializableExtra2(this);
    }

    @Override
    public void initData() {
        if (refund == null) {
            return;
        }
        tvRefundType.setText(ReFundPresenter.isDeposit(refund) ? R.string.refund_type_deposit : R.string.refund_type_balance);
        tvRefundAmount.setText(refund.refundAmount);
    }

    @OnClick({R.id.tvSure})
    void onViewClicked(View view) {
        if (refund == null) {
            return;
        }
        // applyRefund runs only through the callback given to the dialog, not on the click itself.
        new MessageDialog(this, getString(R.string.notice), getString(R.string.refund_confirm), true,
                () -> presenter.applyRefund(refund)).showDialog();
    }

    @Override
    public void onRefundApplied() {
        // The detail screen is opened before finish, so going back from it skips this screen.
        MetroNavigator.openReFundDetail(this);
        finish();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
