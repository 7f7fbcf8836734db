/*
 * Lists trip orders that can be picked for an electronic invoice, with running totals and an apply
 * button. StrokeElectronicInvoicePresenter fetches pages and calls back through
 * StrokeElectronicInvoiceView to append a page, replace the list or update the totals. Selection
 * lives in each AppOrderModel's isSelected flag inside the adapter's data, which the presenter
 * reads to total, check and collect the picked orders. Confirming the apply dialog opens the apply
 * screen, and an OK result from it reloads the list from the first page.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil2;

public class StrokeElectronicInvoiceActivity extends BaseActivity implements StrokeElectronicInvoiceView, PullRefreshListener {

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


    /**
     * The adapter's data is the only store of loaded orders and their selection flags; paging,
     * totals and applying all read it.
     */
    private BaseQuickAdapter<AppOrderModel, BaseViewHolder> adapter;

    /**
     * Paging cursor: the flowId of the last loaded order, set back to its initial value whenever
     * the list restarts.
     */
    private String lastFlowId = "";
    private int pageSize = 20;
    /**
     * Text from the last showSelectSummary call, reused in the confirm dialog and as the amount
     * handed to the apply screen.
     */
    private String selectedAmount;
    private String selectedCount;

    /**
     * Set by StrokeElectronicInvoiceActivity_MembersInjector; setPresenter attaches this activity
     * so the presenter's callbacks reach it.
     */
    StrokeElectronicInvoicePresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_stroke_ele_invoice;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        tvNotice.setText(getString(R.string.invoiceTips));
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(true);

        adapter = new BaseQuickAdapter<AppOrderModel, BaseViewHolder>(R.layout.item_stroke_ele_invice) {
            @Override
            protected void convert(BaseViewHolder helper, AppOrderModel item) {
                // Each row shows the start-end station names, the end time, the ticket amount and
                // a checkbox mirroring isSelected.
                helper.setText(R.id.tvOrderTitle, item.startStationName + "-" + item.endStationName)
                        .setText(R.id.tvBusiDay,item.endTime)
                        .setText(R.id.tvPayAmount, item.tickAmt)
                        .setChecked(R.id.cb, item.isSelected);

            }
        };
        recyEle.setLayoutManager(new LinearLayoutManager(this));
        recyEle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped order's flag, redraws so its checkbox matches, then totals the
                // whole list again, e.g. adding an order of 4.50 to a selected one of 3.00 gives
                // count 2 and amount 7.5.
                AppOrderModel item = (AppOrderModel) adapter.getItem(position);
                if (item.isSelected) {
                    item.isSelected = false;
                } else {
                    item.isSelected = true;
                }
                StrokeElectronicInvoiceActivity.this.adapter.notifyDataSetChanged();
                presenter.summarizeSelected(adapter.getData());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Invoice applied: reload the order list from the first page
            lastFlowId = "";
            adapter.setNewData(new ArrayList<AppOrderModel>());
            presenter.loadOrders(lastFlowId, pageSize);
            // The cleared list took the selection with it, so the totals restart at zero.
            tvCount.setText("0");
            tvAmount.setText("0.00");
        }
    }

    @OnClick({R.id.btnApply, R.id.laySelectAll})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnApply:
                // With nothing selected only a hint is shown; otherwise the cached count and
                // amount fill the confirmation dialog.
                if (!presenter.hasSelected(adapter.getData())) {
                    showMsg(getString(R.string.applyInvocesTips));
                } else {
                    MessageDialog dialog = new MessageDialog(this, "", String.format(getString(R.string.applyInvocesDialogTips), selectedCount, selectedAmount), true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("amount", selectedAmount);
                            // The cast holds because getSelectedOrders builds an ArrayList holding
                            // the same order objects the adapter shows.
                            bundle.putSerializable("orderList", (Serializable) presenter.getSelectedOrders(adapter.getData()));
                            MetroNavigator.openApplyElectronicInvoice(StrokeElectronicInvoiceActivity.this, bundle);
                        }
                    });
                    dialog.showDialog().setTitleVisible(View.GONE).setTvSureStyle().setMsgPadding(DensityUtil2.dp2px(context(), 20), DensityUtil2.dp2px(context(), 20));
                }
                break;
            case R.id.laySelectAll:
                // Clicks land on the surrounding layout, so the checkbox is flipped here; its new
                // state tells the server to select or clear all tickets, and the list and totals
                // then come from the server's reply.
                if (cbAll.isChecked()) {
                    cbAll.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                }
                adapter.notifyDataSetChanged();
                presenter.selectAll(cbAll.isChecked());
                break;
            default:
                break;
        }
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Invoicing));
    }


    @Override
    public void initData() {
        presenter.loadOrders(lastFlowId, pageSize);
        tvCount.setText("0");
        tvAmount.setText("0.00");
    }

    /**
     * Requests the page after the last loaded order; an empty list sends no request.
     */
    @Override
    public void onLoadMore() {
        // Next page starts after the flow id of the last loaded order
        if (adapter.getData().size() - 1 > -1) {
            lastFlowId = adapter.getData().get(adapter.getData().size() - 1).flowId;
            presenter.loadOrders(lastFlowId, pageSize);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onError(String error) {
        showMsg(error);
        // Both indicators stop, since the failure may follow either a first load or a load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public BasePresenter setPresenter() {
        // Must attach before any presenter call, since the presenter's callbacks go through its
        // view.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showMoreOrders(List<AppOrderModel> list) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // Pages are appended; the apply bar is hidden only while the list is empty.
        adapter.addData(list);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_ele_empty, recyEle);
            flCommit.setVisibility(View.GONE);
        } else {
            flCommit.setVisibility(View.VISIBLE);
        }
        // A page shorter than pageSize ends paging: with 20 per page, 13 results turn load-more
        // off, while exactly 20 leave it on and the next request may return none.
        if (list != null && list.size() < pageSize) {
            mPullToRefresh.setCanLoadMore(false);
        } else {
            mPullToRefresh.setCanLoadMore(true);
        }
    }

    @Override
    public void showOrders(List<AppOrderModel> list) {
        // The select-all reply replaces the whole list, so paging is switched off.
        adapter.setNewData(list);
        mPullToRefresh.setCanLoadMore(false);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.view_ele_empty, recyEle);
        }
    }

    @Override
    public void showSelectSummary(String count, double amount) {
        // The formatted amount is stored as well as shown, so the dialog and the apply bundle use
        // the text the user sees.
        tvCount.setText(count);
        tvAmount.setText(BigDecimalUtils.keep2Point(amount));
        selectedAmount = BigDecimalUtils.keep2Point(amount);
        selectedCount = count;
    }
}
