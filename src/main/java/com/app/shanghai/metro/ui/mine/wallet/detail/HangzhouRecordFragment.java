/*
 * Shows a paged list of ride records in a RecyclerView inside a pull-to-refresh layout. initData
 * builds the row adapter and starts a refresh; onRefresh and onLoadMore ask the injected presenter
 * for a page, and the presenter answers through showBillList or onError. The shared pageIndex
 * field ties these together: it is set before each request and read when the answer arrives, to
 * choose between replacing and appending rows.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewInjector;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BillData;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BillRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 杭州乘车记录页面
 **/
public class HangzhouRecordFragment extends BaseFragment implements BillListView, PullRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    @Inject
    BillPresenter presenter;
    private BaseQuickAdapter<BillRsp, BaseViewHolder> adapter;

    /**
     * One-based number of the page most recently requested; 1 means the next result replaces the
     * list, anything higher means it is appended.
     */
    private int pageIndex = 1;
    /**
     * Sent as text with every request, so each load-more asks for the next 20 records.
     */
    private int pageSize = 20;

    @Override
    public void injectDependencies() {
        // Fills the @Inject presenter field; createPresenter dereferences that field, so it stays
        // null until this runs.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));

        mPullToRefresh.setRefreshListener(this);
        // Without this the layout would not offer load-more, so onLoadMore and pages above 1 would
        // never be requested.
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void initData() {
        // Each row splits endTime by fixed positions: characters 0-3, 4-5 and 6-7 form the dashed
        // date, and 8-9, 10-11 and 12-13 form the colon-separated exit time, so endTime needs at
        // least 14 characters. amount is parsed and divided by 100, so "350" is shown as "- 3.50"
        // followed by the yuan label.
        adapter = new BaseQuickAdapter<BillRsp, BaseViewHolder>(R.layout.item_bill_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, BillRsp item) {
                // endTime 为 yyyyMMddHHmmss 格式，amount 单位为分
                helper.setText(R.id.txt_station_start, item.startStation)
                        .setText(R.id.txt_station_end, item.endStation)
                        .setText(R.id.txt_date, item.endTime.substring(0, 4) + "-" + item.endTime
                                .substring(4, 6) + "-" + item.endTime.substring(6, 8))
                        .setText(R.id.txt_time, getString(R.string.outStation) + "  " + item.endTime
                                .substring(8, 10) + ":" + item.endTime.substring(10, 12) + ":" + item
                                .endTime.substring(12, 14))
                        .setText(R.id
                                .txt_money, "- " + String.format("%.2f", Double.parseDouble(item
                                        .amount) / 100) + " " + getString(R.string.yuan));
            }
        };

        mRecyclerView.setAdapter(adapter);
        // Called only after the adapter is set, so the first page has somewhere to go.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hangzhou_order_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment before the base class gets the presenter, so presenter results
        // reach showBillList and onError.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showBillList(BillListRsp billListRsp) {
        // Both indicators are stopped because the answer may come from either a refresh or a
        // load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();

        BillData data = billListRsp.data;
        // With no data object the rows stay as they were and pageIndex is left as set by the
        // request.
        if (data != null) {
            if (pageIndex == 1) {
                adapter.setNewData(data.data);
            } else {
                adapter.addData(data.data);
            }
        }
    }

    /**
     * A failed load-more lowers pageIndex again, so the same page is asked for next time; for
     * example, a failure on page 3 sets it back to 2, and the next load-more requests 3 again.
     * Page 1 is never lowered.
     */
    @Override
    public void onError(String errInfo) {
        if (pageIndex > 1) {
            pageIndex--;
        }
        showMsg(errInfo);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts from page 1, so its result replaces any rows loaded by earlier
        // load-more calls.
        pageIndex = 1;
        presenter.queryBillList(pageIndex + "", pageSize + "", true);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so showBillList sees a value above 1 and appends. onError
        // moves it back.
        pageIndex = pageIndex + 1;
        presenter.queryBillList(pageIndex + "", pageSize + "", false);
    }
}
