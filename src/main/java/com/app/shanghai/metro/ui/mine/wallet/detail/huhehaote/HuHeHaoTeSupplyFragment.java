/*
 * Tab that lists unpaid fare orders and lets the user pay them together. On its first lazy load,
 * and on each pull-to-refresh, it asks the presenter for supply orders. showSupplyOrder fills the
 * list and the amount bar and stores the order id and amount, which the pay button later sends to
 * paySupplyOrder2. onQueryError hands its message to presenter.payWithAlipay, and onRepaySuccess
 * posts a refresh event and closes the host activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.app.shanghai.metro.utils.TianJinUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.view.BLButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.di.ViewInjector;

public class HuHeHaoTeSupplyFragment extends BaseFragment<HuHeHaoTePresenter>
        implements BillDetailView, PullRefreshListener {

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.totalOrderIdTv)
    TextView totalOrderIdTv;
    @BindView(R.id.supplyValueTv)
    TextView supplyValueTv;
    @BindView(R.id.supplyBtn)
    BLButton supplyBtn;
    @BindView(R.id.bottomCL)
    ConstraintLayout bottomCL;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;

    /**
     * The ViewInjector component in injectDependencies fills this field, and createPresenter
     * dereferences it, so injection must come first.
     */
    HuHeHaoTePresenter presenter;
    private BaseQuickAdapter<SupplyOrderModel.SupplyOrderListModel, BaseViewHolder> adapter;
    /**
     * Both this and needPayMoney come from the latest showSupplyOrder and are null before it; the
     * pay button passes them on as they are.
     */
    private String supplyOrderId;
    private String needPayMoney;
    /**
     * This flag lets the automatic query in onLazyLoad run only once per fragment instance; after
     * that, only pull-to-refresh reloads.
     */
    private boolean initialized = false;

    public static HuHeHaoTeSupplyFragment newInstance() {
        return new HuHeHaoTeSupplyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_huhehaote_supply;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public HuHeHaoTePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView(View view) {
        pullToRefresh.setCanRefresh(true);
        pullToRefresh.setRefreshListener(this);
        // Load-more is off and onLoadMore does nothing, so only a refresh queries again.
        pullToRefresh.setCanLoadMore(false);
        initAdapter();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadError(String message) {

    }

    @Override
    public void showOrderList(List<OrderListModel> list) {

    }

    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    public void showUnpayError(String message) {

    }

    @Override
    public void showOrderDetailError(String message) {

    }

    @Override
    public void showSupplyOrder(SupplyOrderModel model) {
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        bottomCL.setVisibility(View.VISIBLE);
        supplyOrderId = model.supply_order_id;
        needPayMoney = model.need_pay_money;
        // The order id label is left blank; the id is kept only in supplyOrderId for payment.
        totalOrderIdTv.setText("");
        // need_pay_money must be an integer string, or parseInt throws before the list is filled.
        supplyValueTv.setText(TianJinUtils.rmbTransform(Integer.parseInt(model.need_pay_money)));
        // addData appends, so each response appears only once because onRefresh clears the adapter
        // before querying again; a null order list adds nothing.
        adapter.addData(model.unpay_order_list != null ? model.unpay_order_list
                : new ArrayList<SupplyOrderModel.SupplyOrderListModel>());
        List<SupplyOrderModel.SupplyOrderListModel> orders = model.unpay_order_list;
        // The empty view follows the order list, while the bottom bar stays visible even when
        // there are no orders.
        if (orders == null || orders.size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTradeList(List<SingleTradeModel> list) {

    }

    @Override
    public void showTradeListError(List<SingleTradeModel> list) {

    }

    @Override
    public void onRepaySuccess() {
        showToast("还款成功");
        EventBus.getDefault().post(new AppEvents.RefreshEvent());
        // This closes the whole host activity, not just this tab.
        activity.finish();
    }

    @Override
    public void onRepayFailed() {
        showToast("还款失败，请再试一次");
    }

    @Override
    public void onQueryError(String message) {
        presenter.payWithAlipay(message);
    }

    @Override
    public void onLoadFailed(String message) {
        // This stops the refresh indicators, hides the amount bar and shows the empty view; adding
        // an empty list leaves any items already shown in place.
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
        adapter.addData(new ArrayList<>());
        bottomCL.setVisibility(View.GONE);
        layEmpty.setVisibility(View.VISIBLE);
        showFailToast(message);
    }

    @Override
    public void onSupplySuccess() {
    }

    @Override
    public void showStationList(List<StationModel> list) {

    }

    @Override
    public void showFailMessage(String message) {

    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @OnClick({R.id.supplyBtn})
    void clickListener(View v) {
        if (v.getId() == R.id.supplyBtn) {
            // Sends the id and amount stored by the latest showSupplyOrder.
            presenter.paySupplyOrder2(supplyOrderId, needPayMoney);
        }
    }

    @Override
    protected void onLazyLoad() {
        // super runs first, and the query is issued only on the first lazy load.
        super.onLazyLoad();
        if (!initialized) {
            presenter.querySupplyOrders();
            initialized = true;
        }
    }

    @Override
    public void onError(String message) {
        showFailToast(message);
    }

    @Override
    public void onRefresh() {
        // Clearing before the query stops showSupplyOrder's addData from appending the new
        // response after the old one.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.querySupplyOrders();
    }

    @Override
    public void onLoadMore() {
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<SupplyOrderModel.SupplyOrderListModel, BaseViewHolder>(R.layout.item_hehuhaote_supply) {
            @Override
            protected void convert(BaseViewHolder helper, SupplyOrderModel.SupplyOrderListModel item) {
                // unpay_money must parse as an integer, and TianJinUtils.rmbTransform formats it
                // the same way as the total.
                helper.setText(R.id.orderNoTv, "交易编号：" + item.order_id)
                        .setText(R.id.payWayTv, "支付方式：" + item.pay_name)
                        .setText(R.id.payMoneyValueTv, TianJinUtils.rmbTransform(Integer.parseInt(item.unpay_money)));
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadFirstPage() {

    }

    @Override
    public void onSupplyFailed() {

    }
}
