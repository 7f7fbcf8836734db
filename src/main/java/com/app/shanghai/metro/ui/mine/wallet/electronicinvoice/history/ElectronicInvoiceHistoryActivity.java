/*
 * Shows a paged list of invoice applications with pull-to-refresh and load-more. The injected
 * presenter fetches a page and calls back showApplyList, which appends the items. A refresh,
 * onResume or load-more then asks for the next page from lastApplyId. Pages are keyed by the
 * applyId of the last row, and an empty key means the first page. Tapping a row opens its detail,
 * and an empty list shows a placeholder view.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.InvoiceApplyModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElectronicInvoiceHistoryActivity extends BaseActivity implements ElectronicInvoiceHistoryView, PullRefreshListener {

    @BindView(R.id.recyHistroy)
    RecyclerView recyHistroy;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * Dagger sets this field through the MembersInjector when initInjector runs, and setPresenter
     * uses it afterwards.
     */
    ElectronicInvoiceHistoryPresenter presenter;

    private BaseQuickAdapter<InvoiceApplyModel, BaseViewHolder> adapter;

    /**
     * An empty string asks for the first page; otherwise it holds the applyId of the last row
     * loaded.
     */
    private String lastApplyId = "";
    private int pageSize = 20;

    @Override
    public void initInjector() {
        this.getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);

        adapter = new BaseQuickAdapter<InvoiceApplyModel, BaseViewHolder>(R.layout.item_ele_invice_history) {
            @Override
            protected void convert(BaseViewHolder helper, InvoiceApplyModel item) {
                // createTime is in milliseconds and is shown to the second.
                helper.setText(R.id.tvTime, app.util.DateUtils.formatMillis(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tvCompany, item.payerregistername)
                        .setText(R.id.tvAmount, item.amount);

                // The blue icon stays in place when invoiceStatusInfo is none of "1", "0" or "2",
                // and then the status text is not set here.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_ele_history_blue);

                // Only orderType "dayTic" gets the fixed day-ticket label; every other type shows
                // the metroQr string.
                if (StringUtils.equals(item.orderType, "dayTic")) {
                    helper.setText(R.id.tvType, "日票乘车");
                } else {
                    helper.setText(R.id.tvType, getString(R.string.metroQr));
                }

                if (StringUtils.equals(item.invoiceStatusInfo, "1")) {
                    drawable = getResources().getDrawable(R.drawable.ic_ele_history_blue);
                    helper.setText(R.id.tvStatus, getString(R.string.applyIng))
                            .setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.ele_blue));

                } else if (StringUtils.equals(item.invoiceStatusInfo, "0")) {
                    drawable = getResources().getDrawable(R.drawable.ic_ele_history_gray);
                    helper.setText(R.id.tvStatus, getString(R.string.applyed))
                            .setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.ele_gray));
                } else if (StringUtils.equals(item.invoiceStatusInfo, "2")) {
                    drawable = getResources().getDrawable(R.drawable.ic_ele_history_red);
                    helper.setText(R.id.tvStatus, getString(R.string.applyFail))
                            .setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.ele_red));
                }

                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its minimum dimensions first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView tvStatus = helper.getView(R.id.tvStatus);
                tvStatus.setCompoundDrawables(null, null, drawable, null);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked model is passed straight to the detail screen.
                InvoiceApplyModel invoiceApplyModel = (InvoiceApplyModel) adapter.getItem(position);
                MetroNavigator.openInvoiceApplyDetail(ElectronicInvoiceHistoryActivity.this, invoiceApplyModel);
            }
        });

        recyHistroy.setLayoutManager(new LinearLayoutManager(this));
        recyHistroy.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.invoiceHistroy));
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaching here lets the presenter call back showApplyList and onError, and it needs
        // presenter to have been injected already.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showApplyList(List<InvoiceApplyModel> list) {
        // Pages are appended, so the callers clear the list before asking for the first page.
        adapter.addData(list);
        showEmptyView();

        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // A short page marks the end of the list: 20 rows keep load-more on, while 7 rows turn it
        // off until the next refresh. The limit here is the literal 20 and not pageSize.
        if (list.size() < 20) {
            mPullToRefresh.setCanLoadMore(false);
        }
    }

    @Override
    public void onError(String msg) {
        // Both spinners are stopped, so a failed request leaves the list as it was.
        showMsg(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resetting the key together with the list restarts paging from the first page.
        lastApplyId = "";
        // The backing list is cleared directly, so the adapter is notified straight after.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mPullToRefresh.setCanLoadMore(true);
        presenter.loadApplyList(lastApplyId, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the last loaded apply id
        if (adapter.getData().size() - 1 > -1) {
            lastApplyId = adapter.getData().get(adapter.getData().size() - 1).applyId;
            presenter.loadApplyList(lastApplyId, pageSize);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_electronic_invoice_history;
    }

    public void showEmptyView() {
        // The placeholder is set only when the list is empty after a page arrives.
        if (adapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_ele_empty, null);

            TextView tvDoAction = emptyView.findViewById(R.id.tvDoAction);
            // The action button is hidden, so its click handler below only runs if something makes
            // it visible again.
            tvDoAction.setVisibility(View.GONE);

            TextView tvStatus = emptyView.findViewById(R.id.tvStatus);
            tvStatus.setText(getString(R.string.invoiceEmptyTips2));

            tvDoAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MetroNavigator.openElectronicInvoice(ElectronicInvoiceHistoryActivity.this);
                    ElectronicInvoiceHistoryActivity.this.finish();
                }
            });

            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This repeats onRefresh, so the list reloads from the first page on first display and
        // after every return, for example from the detail screen.
        lastApplyId = "";
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mPullToRefresh.setCanLoadMore(true);
        presenter.loadApplyList(lastApplyId, pageSize);
    }
}
