/*
 * Activity that lists orders that can still be invoiced in a paged RecyclerView, lets the user
 * toggle them singly or all at once, and opens the apply screen with the selection. Loading goes
 * through the injected presenter: initData and onLoadMore call loadOrders with lastFlowId and
 * pageSize, and the presenter answers with showMoreOrders or onError. Selection lives in each
 * AppOrderModel's isSelected flag, and showSelectSummary stores the amount later handed to the
 * apply screen. A RESULT_OK return clears the rows and loads again from the start.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 日票开票: the day-ticket orders that can still be invoiced, page by page after the flow id of the
 * last loaded order. The user picks orders and applies for one e-invoice for them; the apply
 * screen gets their total under "amount" and the orders under "orderList". Opened from the e-invoice
 * home (openStrokeElectronicInvoiceDay).
 */
public class StrokeElectronicInvoiceDayActivity extends BaseActivity implements StrokeElectronicInvoiceDayView, PullRefreshListener {

    /**
     * Filled by the members injector in initInjector. setPresenter then attaches this view, so
     * injection must come first.
     */
    @Inject
    StrokeElectronicInvoiceDayPresenter presenter;

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recyEle)
    RecyclerView recyEle;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.flCommit)
    FrameLayout flCommit;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    private BaseQuickAdapter<AppOrderModel, BaseViewHolder> adapter;

    /**
     * Cursor for loadOrders. "" asks for the first page; otherwise it holds the flowId of the last
     * row shown.
     */
    private String lastFlowId = "";
    /**
     * Also the page-end test: a shorter page turns load-more off.
     */
    private final int pageSize = 20;
    /**
     * The last formatted total from showSelectSummary. It starts at "0.00" to match the initial
     * tvAmount text.
     */
    private String selectedAmount = "0.00";

    @Override
    public int getContentLayout() {
        return R.layout.activity_stroke_ele_invoice;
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
        setActivityTitle(getString(R.string.invoice_day_title));
    }

    @Override
    public void initView() {
        tvNotice.setText(getString(R.string.invoice_day_tips));
        mPullToRefresh.setRefreshListener(this);
        // Pull-to-refresh is off and onRefresh is empty, so pages arrive only through initData and
        // load-more.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(true);
        adapter = new BaseQuickAdapter<AppOrderModel, BaseViewHolder>(R.layout.item_stroke_ele_invice) {
            // Title choice, for example: an empty travelTicketTitle with cardType "01" gives the
            // one-day ticket text, and with "02" the three-day text. A non-empty title always
            // wins.
            @Override
            protected void convert(BaseViewHolder helper, AppOrderModel item) {
                // Card type "01" is the one-day ticket, any other the three-day ticket.
                String name = !TextUtils.isEmpty(item.travelTicketTitle) ? item.travelTicketTitle
                        : StringUtils.equals(item.cardType, "01") ? getString(R.string.Onedayticket) : getString(R.string.threedayticket);
                // The checkbox mirrors isSelected, so rebinding a recycled row keeps its
                // selection.
                helper.setText(R.id.tvOrderTitle, name)
                        .setText(R.id.tvBusiDay, String.format(getString(R.string.invoice_day_order_no), item.recordId))
                        .setText(R.id.tvPayAmount, item.amount)
                        .setChecked(R.id.cb, item.isSelected);
            }
        };
        recyEle.setLayoutManager(new LinearLayoutManager(this));
        recyEle.setAdapter(adapter);
        // A tap flips that row's flag, redraws the list, and asks the presenter to recount the
        // whole data list.
        adapter.setOnItemClickListener((a, view, position) -> {
            AppOrderModel item = adapter.getItem(position);
            item.isSelected = !item.isSelected;
            adapter.notifyDataSetChanged();
            presenter.summarizeSelected(adapter.getData());
        });
    }

    @Override
    public void initData() {
        presenter.loadOrders(lastFlowId, pageSize);
        // The counters are set to match an empty selection whenever a load starts from here.
        tvCount.setText("0");
        tvAmount.setText("0.00");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An applied invoice takes its orders off the list, so it is read again from the start.
        if (resultCode == Activity.RESULT_OK) {
            // Clearing the rows and unchecking select-all before initData keeps the new first page
            // from being added after stale rows.
            lastFlowId = "";
            adapter.setNewData(new ArrayList<AppOrderModel>());
            cbAll.setChecked(false);
            initData();
        }
    }

    @OnClick({R.id.btnApply, R.id.laySelectAll})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnApply:
                // The orders come from the row flags at the moment of the tap. The amount is
                // whatever showSelectSummary last stored.
                List<AppOrderModel> selected = StrokeElectronicInvoiceDayPresenter.getSelectedOrders(adapter.getData());
                if (selected.isEmpty()) {
                    showMsg(getString(R.string.applyInvocesTips));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", selectedAmount);
                    bundle.putSerializable("orderList", (Serializable) selected);
                    MetroNavigator.openApplyElectronicInvoiceDay(this, bundle);
                }
                break;
            case R.id.laySelectAll:
                // The checkbox is flipped first, so its new state is the one selectAll applies to
                // every row. The redraw then shows the changed flags.
                cbAll.setChecked(!cbAll.isChecked());
                presenter.selectAll(adapter.getData(), cbAll.isChecked());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // With no rows there is no last flowId, so no request is sent.
        if (adapter.getData().size() > 0) {
            lastFlowId = adapter.getData().get(adapter.getData().size() - 1).flowId;
            presenter.loadOrders(lastFlowId, pageSize);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showMoreOrders(List<AppOrderModel> list) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        adapter.addData(list);
        // Emptiness is tested after appending, so a short or empty later page keeps the existing
        // rows and the commit bar.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_ele_empty, recyEle);
            flCommit.setVisibility(View.GONE);
        } else {
            flCommit.setVisibility(View.VISIBLE);
        }
        // Example: with pageSize 20, a page of 20 rows keeps load-more on, and a page of 7 turns
        // it off until a later full page.
        mPullToRefresh.setCanLoadMore(list.size() >= pageSize);
    }

    @Override
    public void showSelectSummary(String count, double amount) {
        tvCount.setText(count);
        // This same formatted string is later sent to the apply screen as "amount".
        selectedAmount = BigDecimalUtils.keep2Point(amount);
        tvAmount.setText(selectedAmount);
    }

    @Override
    public void onError(String msg) {
        // Rows and selection are kept. A message is shown and both spinners stop.
        showMsg(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
