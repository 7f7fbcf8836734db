/*
 * Shows the orders covered by one electronic invoice, along with the invoice's apply status.
 * initView reads a TInvoiceInfoModel from the navigator extra and maps its applyStatus to the
 * status text and the enabled state of the preview row. initData then picks the day-ticket or
 * travel query by orderType, and the presenter answers through showOrders, which fills the list
 * and the count text. initView must run before initData and onClick, because both read the
 * invoiceInfo that initView stores.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.TInvoiceInfoModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElectronicInvoiceTravelActivity extends BaseActivity implements ElectronicInvoiceTravelView {

    /**
     * Filled by ElectronicInvoiceTravelActivity_MembersInjector through initInjector. setPresenter
     * attaches this view to it, so the presenter can call showOrders later.
     */
    ElectronicInvoiceTravelPresenter presenter;

    @BindView(R.id.recyTravel)
    RecyclerView recyTravel;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvCheck)
    TextView tvCheck;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.layCheckEle)
    LinearLayout layCheckEle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Built in initView. showOrders swaps its whole data set on each response.
     */
    private BaseQuickAdapter<AppOrderModel, BaseViewHolder> adapter;

    /**
     * Set once in initView. initData and the preview click read it afterwards.
     */
    private TInvoiceInfoModel invoiceInfo;

    @Override
    public int getContentLayout() {
        return R.layout.activity_electron_invoice_travel;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(ElectronicInvoiceTravelActivity.this);
    }

    @Override
    public void initView() {
        // The cast assumes the caller put a TInvoiceInfoModel in the extra.
        invoiceInfo = (TInvoiceInfoModel) MetroNavigator.getSerializableExtra2(this);

        // "1" shows the in-progress text and disables the preview row, "0" shows the done text,
        // reveals tvCheck and enables the row, and "2" shows the failed text and disables the row.
        // Any other value leaves these views as the layout sets them.
        if (StringUtils.equals(invoiceInfo.applyStatus, "1")) {
            tvStatus.setText(R.string.applyIng);
            layCheckEle.setEnabled(false);
        } else if (StringUtils.equals(invoiceInfo.applyStatus, "0")) {
            tvStatus.setText(R.string.applyed);
            tvCheck.setVisibility(View.VISIBLE);
            layCheckEle.setEnabled(true);
        } else if (StringUtils.equals(invoiceInfo.applyStatus, "2")) {
            tvStatus.setText(R.string.applyFail);
            layCheckEle.setEnabled(false);
        }

        adapter = new BaseQuickAdapter<AppOrderModel, BaseViewHolder>(R.layout.item_ele_travel) {
            @Override
            protected void convert(BaseViewHolder helper, AppOrderModel item) {
                // Card type "01" and "03" rows show a ticket title, the order number and amount.
                // Every other row is a single ride: stations "A" and "B" give the title "A-B",
                // with endTime and tickAmt.
                if (StringUtils.equals(item.cardType, "01")) {
                    helper.setText(R.id.tvOrderTitle, "一日票")
                            .setText(R.id.tvBusiDay, "订单号：" + item.recordId)
                            .setText(R.id.tvPayAmount, item.amount);
                } else if (StringUtils.equals(item.cardType, "03")) {
                    // tvBusiDay is set twice here, so the order number overwrites endTime and is
                    // what the row shows.
                    helper.setText(R.id.tvOrderTitle, "三日票")
                            .setText(R.id.tvBusiDay, item.endTime)
                            .setText(R.id.tvBusiDay, "订单号：" + item.recordId)
                            .setText(R.id.tvPayAmount, item.amount);
                } else {
                    helper.setText(R.id.tvOrderTitle, item.startStationName + "-" + item.endStationName)
                            .setText(R.id.tvBusiDay, item.endTime)
                            .setText(R.id.tvPayAmount, item.tickAmt);
                }

                String title = item.travelTicketTitle;
                // A null or empty travelTicketTitle falls back to the riding string.
                if (!TextUtils.isEmpty(title)) {
                    helper.setText(R.id.tvBillType, title);
                } else {
                    helper.setText(R.id.tvBillType, getString(R.string.riding));
                }
            }
        };
        recyTravel.setLayoutManager(new LinearLayoutManager(this));
        recyTravel.setAdapter(adapter);
    }


    @OnClick({R.id.layCheckEle})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.layCheckEle:
                // initView disables this row for statuses "1" and "2", and a disabled view does
                // not deliver clicks.
                MetroNavigator.openPreView(this, invoiceInfo);
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        // Only orderType "dayTic" uses the day-ticket query. Every other value, null included,
        // uses the travel-order query.
        if (StringUtils.equals(invoiceInfo.orderType, "dayTic")) {
            presenter.loadDayTicketOrders(invoiceInfo.id);
            tvDesc.setText("包含日票");
        } else {
            presenter.loadTravelOrders(invoiceInfo.id);
            tvDesc.setText(getString(R.string.eleTravel));
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * models may be null, which counts as an empty list in the count text shown straight after
     * the list is replaced.
     */
    @Override
    public void showOrders(List<AppOrderModel> models) {
        adapter.setNewData(models);
        // The eleCount format string gets the list size, for example 3 models fill its placeholder
        // with 3.
        String s = String.format(getString(R.string.eleCount), models == null ? 0 : models.size());
        tvCount.setText(s);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.eleTravel));
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so the view the load callbacks
        // use is already set.
        presenter.attachView(this);
        return presenter;
    }

}
