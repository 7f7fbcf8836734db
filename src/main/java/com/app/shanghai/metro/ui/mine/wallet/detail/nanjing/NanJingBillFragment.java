/*
 * Shows Nanjing trip records in a pull-to-refresh list. onRefresh resets pageNum to 1 and asks the
 * presenter with refresh true. onLoadMore advances pageNum and asks with refresh false. showBills
 * stops both spinners and fills the adapter, and onError steps the page back. initView sets the
 * layout manager and the listener, and initData builds the adapter before calling autoRefresh.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.NJBillModel;
import com.app.shanghai.metro.output.NJBillResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Shows Nanjing trip records. The first page replaces the list, and later pages append their
 * orderList.
 */
public class NanJingBillFragment extends BaseFragment implements NanJingBillView, PullRefreshListener {
    private int pageNum = 1;
    private int pageSize = 20;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    NanJingBillPresenter presenter;

    private BaseQuickAdapter<NJBillModel, BaseViewHolder> adapter;

    /**
     * The position is stored in the arguments Bundle under "position", so it stays with the
     * fragment when Android recreates it.
     */
    public static NanJingBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        NanJingBillFragment fragment = new NanJingBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        // Page numbers are sent as strings. For example, the second page is requested as "2" with
        // size "20".
        presenter.loadBills("" + pageNum, "" + pageSize, false);
    }

    @Override
    public void showBills(NJBillResp resp) {
        // The spinners stop before the null check, so a response without an orderList still ends
        // the gesture.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        if (resp.orderList != null) {
            // The choice is made on pageNum, not on the refresh flag. Page 1 replaces the list, so
            // a refresh does not need to clear it first.
            if (pageNum > 1) {
                adapter.addData(resp.orderList);
            } else {
                adapter.setNewData(resp.orderList);
            }
        }
    }

    @Override
    public void onError(String err) {
        // As in the Lanzhou list, only pages above 1 are stepped back, so the next load-more
        // retries the failed page.
        if (pageNum > 1) {
            pageNum--;
        }
        showMsg(err);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        presenter.loadBills("" + pageNum, "" + pageSize, true);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hangzhou_order_list;
    }

    @Override
    public void initData() {
        // The adapter starts with an empty ArrayList so addData and setNewData always have a list
        // to work on.
        adapter = new BaseQuickAdapter<NJBillModel, BaseViewHolder>(R.layout.item_bill_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, NJBillModel item) {
                helper.setText(R.id.txt_station_start, item.inStationName)
                        .setText(R.id.txt_station_end, item.outStationName)
                        .setText(R.id.txt_date, item.inStationTime)
                        .setText(R.id.txt_time, getString(R.string.outStation)+"  "+item.outStationTime)//出站时间
                        .setText(R.id.txt_money, String.format("-%.1f元", Double.valueOf(item.payRealAmount) / 100));

            }
        };
        mRecyclerView.setAdapter(adapter);
        // The adapter is attached before the first refresh so the response has somewhere to go.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View root) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));

        mPullToRefresh.setRefreshListener(this);
        //开启上拉加载更多
        mPullToRefresh.setCanLoadMore(true);

    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }
}
