/*
 * Shows the day-ticket invoice detail screen in one of two modes, chosen by the int extra
 * "pageStatus". Mode -1 starts a new application from a passed list of tickets. Mode 0 shows an
 * existing invoice flow, whose detail JSON is parsed into tickets. initView counts tickets with
 * card type "01" apart from all others, and in mode -1 it also builds a comma-joined list of the
 * selected ticket ids. Tapping tvDo either submits those ids through the presenter, or confirms
 * receipt after a dialog. On success the presenter calls finishWithResult, which returns RESULT_OK
 * and closes the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketInvoiceFlows;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 天票 申领发票
 */
public class ApplicationForInvoicingDetailActivity extends BaseActivity implements InvoicingDetailView {


    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvOneCount)
    TextView tvOneCount;
    @BindView(R.id.tvThreeCount)
    TextView tvThreeCount;
    @BindView(R.id.tvDo)
    TextView tvDo;
    @BindView(R.id.layCheck)
    LinearLayout layCheck;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.layTips)
    LinearLayout layTips;

    /**
     * Set by the members injector when initInjector runs; setPresenter dereferences it, so
     * injection must come first.
     */
    InvoicingDetailPresenter presenter;

    private List<DayTicketActivesModel> tickets;
    /**
     * -1 means a new application and 0 an existing flow; any other value keeps the default title
     * and button text and uses the num-based counting.
     */
    private int pageStatus;
    private DayTicketInvoiceFlows invoiceFlows;

    /**
     * Grows by "id," for each selected ticket in mode -1; while it stays empty, tapping tvDo
     * submits nothing.
     */
    private String selectedIds="";

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_invoicing_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initView() {
        int oneCount = 0;
        int threeCount = 0;
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        Serializable serializable = bundle.getSerializable("data");
        if (serializable != null) {
            // An invoice flow carries its tickets as a JSON string in getDetail, while a new
            // application receives the list object itself.
            if (serializable instanceof DayTicketInvoiceFlows) {
                invoiceFlows = (DayTicketInvoiceFlows) serializable;
                List<DayTicketActivesModel> list = JsonUtil.jsonToList(invoiceFlows.getDetail(), DayTicketActivesModel.class);
                tickets = list;
            } else if (serializable instanceof List) {
                List<DayTicketActivesModel> list = (List<DayTicketActivesModel>) serializable;
                tickets = list;
            }
        }
        // getInt returns 0 when the key is absent, so a missing status selects the existing-flow
        // mode.
        pageStatus = bundle.getInt("pageStatus");

        if (pageStatus == -1) {
            setActivityTitle("申领发票详情页");
            tvDo.setText("提交申领");
            tvDate.setText(app.util.DateUtils.getCurrentTime("yyyy/MM/dd"));
        } else if (pageStatus == 0) {
            setActivityTitle("线上申领发票提货单");
            tvDo.setText("确定领取发票");
            // Mode 0 needs the "data" extra to be a DayTicketInvoiceFlows, because invoiceFlows is
            // read here for its creation time.
            tvDate.setText(app.util.DateUtils.formatMillis(invoiceFlows.getCreateTime(), "yyyy/MM/dd"));
        }

        if (tickets != null) {
            for (DayTicketActivesModel model : tickets) {
                // Only card type "01" goes to oneCount; every other card type is counted as the
                // other kind.
                if (StringUtils.equals(model.cardType, "01")) {
                    if (pageStatus == -1) {
                        if (model.isSelected){
                            oneCount++;
                            // For example, selected ids 7 and 9 leave "7,9," here.
                            selectedIds+=model.activeDayTicketId+",";
                        }
                    } else {
                        // Outside mode -1 each matching model overwrites the count, so the last
                        // one wins: "01" models with num 2 and then 5 give 5, not 7.
                        oneCount = model.num;
                    }
                } else {
                    if (pageStatus == -1) {
                        if (model.isSelected) {
                            threeCount++;
                            selectedIds+=model.activeDayTicketId+",";
                        }
                    } else {
                        threeCount = model.num;
                    }
                }
            }
        }

        // The count is passed as text, so the resource's placeholder has to accept a string.
        tvOneCount.setText(String.format(getString(R.string.invoiceoneTipsnew), oneCount + ""));
        tvThreeCount.setText(String.format(getString(R.string.invoicethreeTipsnew), threeCount + ""));
    }

    @OnClick({R.id.tvDo})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDo:
                if (pageStatus == -1) {
                    // For example, "7,9," is trimmed to "7,9" before it is sent.
                    if(selectedIds.length()>0){
                        // drop the trailing separator
                        String ids=selectedIds.substring(0,selectedIds.length()-1);
                        presenter.submitApplication(ids);
                    }
                } else {

                    // The confirm request is sent only from the sure button; dismissing the dialog
                    // sends nothing.
                    MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.notice), "需工作人员确认线上申领发票提货单，才可领取发票。确定领取后不可重复申领。是否确定领取发票？", true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            presenter.confirmReceive(invoiceFlows.getInvoiceId());
                        }
                    });
                    messageDialog.showDialog().setSureValue(getString(R.string.sure));
                }
                break;

        }
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the screen that started this one that the submit or confirm call
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }

}
