/*
 * Activity that shows an invoice preview image and, when the invoice has a file, a download
 * action. Both come from a TInvoiceInfoModel read from the launching intent in initView. initData
 * depends on that read and does nothing if the model is null. No presenter or injection is used,
 * and setPresenter returns null.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.preview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.ImageLoader2;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.TInvoiceInfoModel;

/**
 * 发票预览: the image of an issued e-invoice (openPreView hands over its TInvoiceInfoModel). When
 * the invoice has a file, the right title opens it for download. It asks the server for nothing.
 */
public class PreViewActivity extends BaseActivity {

    @BindView(R.id.ivInvoice)
    ImageView ivInvoice;

    /**
     * Null when the intent carried no model. onDownloadClicked reads it without a check, because
     * the action is added only when the model exists and has a non-empty downloadFile.
     */
    private TInvoiceInfoModel invoiceInfo;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invoice_preview;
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
        setActivityTitle(getString(R.string.invoice_preview_title));
    }

    @Override
    public void initView() {
        invoiceInfo = MetroNavigator.getSerializableExtra2(this);
    }

    @Override
    public void initData() {
        if (invoiceInfo == null) {
            return;
        }
        // A null or empty URL leaves the image view as the layout draws it.
        if (!TextUtils.isEmpty(invoiceInfo.previewImageUrl)) {
            ImageLoader2.load(this, ivInvoice, invoiceInfo.previewImageUrl);
        }
        if (!TextUtils.isEmpty(invoiceInfo.downloadFile)) {
            setActivityRight(getString(R.string.invoice_download), this::onDownloadClicked);
        }
    }

    private void onDownloadClicked(View view) {
        MetroNavigator.openUrlInBrowser(this, invoiceInfo.downloadFile);
    }
}
