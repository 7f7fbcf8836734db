/*
 * Hosts the electronic invoice entry screen: it sets the title and layout, sends taps on four
 * views to separate invoice screens or a help page, and reacts to a re-delivered intent. It has no
 * presenter and no injected members, so setPresenter returns null and the init hooks stay empty.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.MetroNavigator;

public class ElectronicInvoiceActivity extends BaseActivity {

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.ElectronicInvoice));
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_electronic_invoice;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Runs when a new intent reaches this running instance. An int extra "PARCELABLE" equal to 1
     * opens invoice history. A missing extra reads as 0, and 0 or any other value does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = intent.getIntExtra("PARCELABLE", 0);
        if (type == 1) {
            MetroNavigator.openElectronicInvoiceHistory(this);
        }

    }

    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.flQrCode:
                MetroNavigator.openStrokeElectronicInvoice(this);
                break;
            case R.id.tvBillHelp:
                MetroNavigator.openH5WithLoginCheck(this, "", "https://helpdesk.example/pages/invoice-rules/index.html");
                break;
            case R.id.tvBillHistroy:
                MetroNavigator.openElectronicInvoiceHistory(this);
                break;
            case R.id.flThreeQrCode:
                MetroNavigator.openStrokeElectronicInvoiceDay(this);
                break;
        }
    }

}
