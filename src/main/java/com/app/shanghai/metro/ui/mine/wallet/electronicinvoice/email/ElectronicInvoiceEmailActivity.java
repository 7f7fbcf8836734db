/*
 * Collects an email address for one invoice application and sends the invoice to it. initView
 * reads applyId and any earlier email from the extras passed through MetroNavigator and wires live
 * validation that enables submit only for a non-empty address that StringUtils.isEmail accepts. A
 * submit click calls DataService.sendInvoiceEmail with the trimmed text. On the "9999" code it
 * returns that address as the "email" extra with RESULT_OK and finishes.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class ElectronicInvoiceEmailActivity extends BaseActivity {

    @BindView(R.id.etEmial)
    EditText etEmial;
    @BindView(R.id.tvSub)
    TextView tvSub;

    private String applyId;
    private String email;
    private DataService dataService;

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        // The bundle comes from MetroNavigator, and applyId from it is sent unchanged with every
        // submit click.
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        applyId = bundle.getString("applyId");
        email   = bundle.getString("email");

        // No presenter backs this screen, so the activity owns the DataService it calls directly.
        dataService = new DataService(this);

        // Submit is only enabled while the input is a valid email address
        RxTextView.textChangeEvents(etEmial)
                    .map(event -> ((!TextUtils.isEmpty(event.text().toString())) && (StringUtils.isEmail(event.text().toString()))))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean enabled) {
                            tvSub.setEnabled(enabled);
                        }
                    });

        // The subscription above is already in place, so the prefilled address passes through the
        // same check and enables submit at once when it is valid.
        if (!TextUtils.isEmpty(email)) {
            etEmial.setText(email);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tvSub})
    void onClick(View view) {
        showLoading();
        // Validation checks the raw text, but the untrimmed spaces are dropped here and in the
        // returned extra.
        dataService.sendInvoiceEmail(applyId, etEmial.getText().toString().trim(), new DataCallback<commonRes>() {
            @Override
            protected void next(commonRes response) {
                hideLoading();
                // Only the "9999" code returns a result and closes the screen; any other code
                // leaves the screen open.
                if (StringUtils.equals(response.errCode, "9999")) {
                    Intent intent = new Intent();
                    intent.putExtra("email", etEmial.getText().toString().trim());
                    ElectronicInvoiceEmailActivity.this.setResult(RESULT_OK, intent);
                    ElectronicInvoiceEmailActivity.this.finish();
                }

                // errMsg is shown whatever the code was, including after finish has been called.
                showMsg(response.errMsg);
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                // The loading indicator is hidden, and the user can press submit again.
                showMsg(errorMsg);
                hideLoading();
            }
        });
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.invoiceDetail));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ele_sendemail;
    }



}
