/*
 * Activity that reads one string extra and shows either the success texts or a failure label with
 * that string as the message. Both of its buttons close the screen, and one of them first opens
 * the invoice history. It has no presenter and sends no request.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

/**
 * 申请结果: the outcome of an e-invoice application. The apply screens hand over an empty string
 * when the server took the application and the reason otherwise (openApplyElectronicInvoiceStatus).
 * From here the user goes to the invoice history or back.
 */
public class ApplyElectronicInvoiceStatusActivity extends BaseActivity {

    @BindView(R.id.tvApplyStatus)
    TextView tvApplyStatus;
    @BindView(R.id.tvApplyMessage)
    TextView tvApplyMessage;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_invoice_status;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.invoice_status_title));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // A null extra and an empty one both count as success, because TextUtils.isEmpty is true
        // for both.
        String message = MetroNavigator.getStringExtra2(this);
        if (TextUtils.isEmpty(message)) {
            tvApplyStatus.setText(R.string.invoice_status_success);
            tvApplyMessage.setText(R.string.invoice_status_success_tips);
        } else {
            // Any non-empty text is shown word for word as the failure reason.
            tvApplyStatus.setText(R.string.invoice_status_failure);
            tvApplyMessage.setText(message);
        }
    }

    @OnClick({R.id.tvHistory, R.id.tvFinish})
    void onViewClicked(View view) {
        // Only the two ids wired by the view binding reach this method, so the default branch does
        // nothing.
        switch (view.getId()) {
            case R.id.tvHistory:
                MetroNavigator.openElectronicInvoiceHistory(this);
                // Finishing after opening the history means that going back from the history does
                // not return to this result screen.
                finish();
                break;
            case R.id.tvFinish:
                finish();
                break;
            default:
                break;
        }
    }
}
