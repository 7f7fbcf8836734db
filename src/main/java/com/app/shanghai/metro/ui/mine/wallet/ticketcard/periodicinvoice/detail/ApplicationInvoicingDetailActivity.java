/*
 * Shows a read-only detail of an invoice flow passed as a serializable extra: its creation date,
 * its modification date and the ticket counts taken from its detail JSON. pageStatus is never
 * assigned here, so it keeps its default of 0, and the num branch below supplies the counts. The
 * presenter is injected and attached, but this screen sends it no requests, and finishWithResult
 * does nothing.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import abc.util.ActivityBinder;

import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketInvoiceFlows;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.List;

/**
 * 周期票 查看领取发票
 */
public class ApplicationInvoicingDetailActivity extends BaseActivity implements InvoicingDetailView {


    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvOneCount)
    TextView tvOneCount;
    @BindView(R.id.tvThreeCount)
    TextView tvThreeCount;

    InvoicingDetailPresenter presenter;

    private List<DayTicketActivesModel> tickets;
    private DayTicketInvoiceFlows invoiceFlows;

    /**
     * Never assigned in this class, so it keeps the int default 0.
     */
    private int pageStatus;

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invoicing_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setActionBar() {
        setActivityTitle("领取发票详情页");
    }

    @Override
    public void initView() {
        // Makes the status bar transparent for this screen only.
        ActivityBinder.setStatusBarColor(this, R.color.transparent);
        // A missing extra leaves invoiceFlows null, and the date lines below are then skipped.
        invoiceFlows = (DayTicketInvoiceFlows) MetroNavigator.getSerializableExtra2(this);
        if (invoiceFlows != null) {
            List<DayTicketActivesModel> list = JsonUtil.jsonToList(invoiceFlows.getDetail(), DayTicketActivesModel.class);
            tickets = list;
        }
        int oneCount = 0;
        int threeCount = 0;
        if (tickets != null) {
            for (DayTicketActivesModel model : tickets) {
                // Card type "01" goes to oneCount, and every other type goes to threeCount.
                if (StringUtils.equals(model.cardType, "01")) {
                    if (pageStatus == -1) {
                        if (model.isSelected)
                            oneCount++;
                    } else {
                        // With pageStatus at 0 this branch runs, and the last model of each kind
                        // sets that count.
                        oneCount = model.num;
                    }
                } else {
                    if (pageStatus == -1) {
                        if (model.isSelected)
                            threeCount++;
                    } else {
                        threeCount = model.num;
                    }
                }
            }
        }
        if (invoiceFlows != null) {
            tvDate.setText(app.util.DateUtils.formatMillis(invoiceFlows.getCreateTime(), "yyyy/MM/dd"));
            // The apply date shows the flow's modification time, not its creation time.
            tvApplyDate.setText(app.util.DateUtils.formatMillis(invoiceFlows.getModifyTime(), "yyyy/MM/dd"));
        }
        tvOneCount.setText(String.format(getString(R.string.invoiceoneTipsnew), oneCount + ""));
        tvThreeCount.setText(String.format(getString(R.string.invoicethreeTipsnew), threeCount + ""));
    }


    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void finishWithResult() {

    }
}
