/*
 * Lists trips that did not complete into an order, for the tab chosen by the position argument.
 * tradeType decides which presenter query fills the list: in-out trades for 0, single trades
 * otherwise. It also decides how each row places its station and whether the row shows the detail
 * button. Data is first requested lazily, load-more grows the list and pull-to-refresh resets it.
 * showTradeList and showTradeListError append results, while showToastMessage and showLoadError
 * handle failures and roll back the page counter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.app.shanghai.metro.AppEvents.RefreshEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.view.BLButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuHeHaoTeNoMatchFragment extends BaseFragment<HuHeHaoTePresenter>
        implements BillDetailView, PullRefreshListener {
    HuHeHaoTePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    private BaseQuickAdapter<SingleTradeModel, BaseViewHolder> adapter;
    /**
     * Last page requested. onLoadMore raises it, onRefresh resets it to 1, and the two failure
     * callbacks lower it after a failed load-more.
     */
    private int pageNum = 1;
    // Tab position: 0 queries trades, any other value queries single trades
    private int tradeType = 0;
    /**
     * Makes onLazyLoad request data only once per fragment instance. Later reloads come from
     * refresh or load-more.
     */
    private boolean hasRequestedData = false;
    /**
     * True for the first load and refreshes and false for load-more. It decides whether an empty
     * or failed response shows the empty view or rolls back pageNum.
     */
    private boolean isRefresh = true;

    private void initAdapter() {
        // Each row puts the trade's single station in the entry or the exit column and fills the
        // other column with "/".
        adapter = new BaseQuickAdapter<SingleTradeModel, BaseViewHolder>(R.layout.item_huhehaote_no_match) {
            @Override
            protected void convert(BaseViewHolder helper, SingleTradeModel item) {
                TextView inStationTv = helper.getView(R.id.inStationNameTv);
                TextView outStationTv = helper.getView(R.id.outStationNameTv);
                Button detailBtn = (BLButton) helper.getView(R.id.budengBtn);
                // Only tabs other than 0 show the detail button.
                if (tradeType == 0) {
                    detailBtn.setVisibility(View.GONE);
                } else {
                    detailBtn.setVisibility(View.VISIBLE);
                }
                String station_name = item.station_name;
                String trade_state = item.trade_state;
                // Tab 1 compares trade_state with the literal "出站", and every other tab compares
                // it with the code "02". A match puts the station in the exit column; anything
                // else, null included, puts it in the entry column.
                if (tradeType == 1) {
                    if (TextUtils.equals("出站", trade_state)) {
                        inStationTv.setText("/");
                        outStationTv.setText(station_name);
                    } else {
                        inStationTv.setText(station_name);
                        outStationTv.setText("/");
                    }
                } else {
                    if (TextUtils.equals("02", trade_state)) {
                        inStationTv.setText("/");
                        outStationTv.setText(station_name);
                    } else {
                        inStationTv.setText(station_name);
                        outStationTv.setText("/");
                    }
                }
                // A time that cannot be parsed shows the prefix with nothing after it, because
                // formatDate returns an empty string.
                helper.setText(R.id.tripTimeTv, "交易时间：" + HuHeHaoTeBillFragment.formatDate(item.trade_time, "yyyy年MM月dd日 HH：mm"))
                        .setText(R.id.tripIdTv, "行程ID：" + item.trade_id);
                // The listener is set again on every bind, so a recycled row always opens the
                // trade it currently shows.
                detailBtn.setOnClickListener(v -> onDetailClick(item, v));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void onDetailClick(SingleTradeModel item, View v) {
        MetroNavigator.openHuHeHaoTeSupply(mContext, item);
    }

    /**
     * The position is stored in the arguments under "position", which initData reads back into
     * tradeType.
     */
    public static HuHeHaoTeNoMatchFragment newInstance(int position) {
        HuHeHaoTeNoMatchFragment fragment = new HuHeHaoTeNoMatchFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public HuHeHaoTePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView(View rootView) {
        pullToRefresh.setCanRefresh(true);
        pullToRefresh.setRefreshListener(this);
        pullToRefresh.setCanLoadMore(true);
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Reads the tab type; a missing key gives 0.
        tradeType = args.getInt("position", 0);
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadFirstPage() {
        // Asks for in-out trades at the current page whatever tradeType is.
        presenter.queryInOutTrades(pageNum);
    }

    @Override
    public void onSupplySuccess() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUnpayError(String notice) {

    }

    @Override
    public void showOrderList(List<OrderListModel> orders) {

    }

    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    public void showStationList(List<StationModel> stations) {

    }

    @Override
    public void showTradeList(List<SingleTradeModel> trades) {
        // An empty first page shows the empty view, and an empty load-more page keeps it hidden. A
        // null list counts as empty for this check.
        if (isRefresh) {
            if (trades == null || trades.size() == 0) {
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                layEmpty.setVisibility(View.GONE);
            }
        } else {
            layEmpty.setVisibility(View.GONE);
        }
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        // Rows are appended. onRefresh clears the adapter first, so a refresh replaces the list.
        adapter.addData(trades);
    }

    @Override
    public void showTradeListError(List<SingleTradeModel> trades) {
        // Handled in the same way as showTradeList: the list is shown and appended.
        if (isRefresh) {
            if (trades == null || trades.size() == 0) {
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                layEmpty.setVisibility(View.GONE);
            }
        } else {
            layEmpty.setVisibility(View.GONE);
        }
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        adapter.addData(trades);
    }

    @Override
    public void showSupplyOrder(SupplyOrderModel model) {

    }

    @Override
    public void showFailMessage(String errorMessage) {

    }

    @Override
    public void showToastMessage(String errorMessage) {
        // When a first load fails the empty view is shown. When a load-more fails pageNum steps
        // back so a retry asks for the same page. Both spinners stop, and the message is shown as
        // a toast.
        if (isRefresh) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
            pageNum--;
        }
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        showToast(errorMessage);
    }

    @Override
    public void onLoadFailed(String errorMessage) {

    }

    @Override
    public void showLoadError(String errorMessage) {
        // Same failure handling as showToastMessage: empty view or page rollback, spinners
        // stopped, toast shown.
        if (isRefresh) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
            pageNum--;
        }
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        showToast(errorMessage);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // A failed request rolls the increment back, so a retry asks for the same page.
        pageNum++;
        if (tradeType == 0) {
            presenter.queryInOutTrades(pageNum);
        } else {
            presenter.querySingleTrades(pageNum);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The guard keeps repeated lazy loads from appending the first page a second time.
        if (!hasRequestedData) {
            if (tradeType == 0) {
                presenter.queryInOutTrades(pageNum);
            } else {
                presenter.querySingleTrades(pageNum);
            }
            hasRequestedData = true;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared and notified before pageNum goes back to 1, so the next
        // showTradeList fills an empty list instead of stacking a duplicate first page.
        isRefresh = true;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        if (tradeType == 0) {
            presenter.queryInOutTrades(pageNum);
        } else {
            presenter.querySingleTrades(pageNum);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(RefreshEvent event) {
        // Runs on the main thread and lets the refresh layout start its own refresh.
        pullToRefresh.autoRefresh();
    }

    @Override
    public void onQueryError(String msg) {

    }

    @Override
    public void showOrderDetailError(String message) {

    }

    @Override
    public void onRepayFailed() {

    }

    @Override
    public void onRepaySuccess() {

    }

    @Override
    public void onSupplyFailed() {

    }
}
