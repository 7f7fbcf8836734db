/*
 * Shows the Qingdao trip order list with pull-to-refresh and paging at 20 orders per page. Refresh
 * and load-more call the presenter's loadOrders with the page number and size as strings. The
 * presenter accumulates orders and hands the full list back through showOrders, which stops both
 * spinners and replaces the adapter data. onError stops the spinners and undoes a failed page
 * advance. The presenter must be injected before createPresenter attaches it, and initData builds
 * the adapter before the first automatic refresh.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;
import app.util.DateUtils;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.QDOrderModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QingDaoBillFragment extends BaseFragment implements QingDaoBillView, PullRefreshListener {

    /**
     * Assigned by QingDaoBillFragment_MembersInjector, which can reach it because the field is
     * package-private.
     */
    QingDaoBillPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;


    /**
     * Creates the fragment with its list position saved in the arguments bundle under the key
     * "position".
     */
    public static QingDaoBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        QingDaoBillFragment fragment = new QingDaoBillFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private BaseQuickAdapter<QDOrderModel, BaseViewHolder> adapter;
    /**
     * Current page, starting at 1. Load-more raises it, and onError lowers it again after a failed
     * later page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hangzhou_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void injectDependencies() {
        ViewInjector component = getComponent(ViewInjector.class);
        component.inject(this);
    }

    @Override
    public void initView(View view) {
        // Layout manager and divider are set here, but the adapter is attached later, in initData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));

        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {

        // Each row shows the entry and exit station names and both timestamps converted from
        // yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss. It also shows the pay amount divided by 100 with
        // one decimal; for example, a payAmount of 1234 is shown as "-12.3元".
        adapter = new BaseQuickAdapter<QDOrderModel, BaseViewHolder>(R.layout.item_bill_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, QDOrderModel item) {
                helper
                        .setText(R.id.txt_station_start, item.entryStationName)
                        .setText(R.id.txt_station_end, item.exitStationName)
                        .setText(R.id.txt_date, getString(R.string.inStation) + "  " + DateUtils.formatDate("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", item.entryDate + ""))
                        .setText(R.id.txt_time, getString(R.string.outStation) + "  " + DateUtils.formatDate("yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", item.exitDate + ""))
                        .setText(R.id.txt_money, String.format("-%.1f元", Double.valueOf(item.payAmount)/100));
            }
        };
        mRecyclerView.setAdapter(adapter);

        // Runs after the adapter is set, because showOrders, reached through the refresh, calls
        // setNewData on it.
        mPullToRefresh.autoRefresh();//主动刷新
    }

    @Override
    public void showOrders(List<QDOrderModel> orders) {
        // Both spinners stop whichever action triggered the load; a null list keeps the current
        // rows.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        if (orders != null) {
            // The presenter passes its accumulated list, so this shows every page loaded so far,
            // not just the latest one.
            adapter.setNewData(orders);
        }
    }

    @Override
    public void onRefresh() {//刷新
        pageIndex = 1;
        // clear is true, so the presenter drops earlier pages before adding page 1.
        presenter.loadOrders("" + pageIndex, "" + pageSize, true);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // clear is false, so the new page is appended to what the presenter already holds.
        presenter.loadOrders("" + pageIndex, "" + pageSize, false);
    }

    @Override
    public void onError(String message) {
        // Undoes the load-more increment so the next load-more asks for the same page again. For
        // example, a failed page 3 sets pageIndex back to 2, while a failure on page 1 leaves it
        // at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        showMsg(message);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
