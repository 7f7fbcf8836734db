/*
 * Shows a paged list of trip orders under a banner that warns about abnormal trips.
 * Pull-to-refresh clears the list, goes back to page one and asks the presenter for orders, supply
 * orders and single trades. Load-more raises the page and asks only for orders. The presenter
 * answers through the BillDetailView callbacks: showOrderList appends rows, onError rolls back a
 * failed page, and the supply and trade callbacks set two flags that updateNoticeVisibility
 * combines into the banner state. isRefresh, pageNum and the adapter data are shared by these
 * callbacks, so each response is read in light of the request that last set isRefresh.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import app.util.DensityUtil2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.ViewInjector;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.app.shanghai.metro.AppEvents.RefreshEvent;
import com.app.shanghai.metro.utils.TianJinUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuHeHaoTeBillFragment extends BaseFragment<HuHeHaoTePresenter>
        implements BillDetailView, PullRefreshListener {
    /**
     * Not created here. createPresenter attaches this view to it, so the injection in
     * injectDependencies must have filled it before then.
     */
    HuHeHaoTePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.imageLogo)
    ImageView mImageLogo;
    @BindView(R.id.tvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    private BaseQuickAdapter<OrderListModel, BaseViewHolder> adapter;
    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollNoticeView;
    /**
     * Last page asked of the presenter. It starts at 1, onRefresh resets it, onLoadMore raises it,
     * and onError lowers it when a load-more fails.
     */
    private int pageNum = 1;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    /**
     * True after showSupplyOrder and false after onLoadFailed.
     */
    private boolean hasSupplyOrderAlert = false;
    /**
     * True when showTradeList gets a non-empty list. False on an empty list or on showLoadError.
     */
    private boolean hasTradeAlert = false;
    /**
     * True for a first-page or refresh request and false for load-more. The list and error
     * callbacks use it to choose between showing the empty view and rolling back pageNum.
     */
    private boolean isRefresh = true;

    /**
     * Reads oldDate as a 14-digit yyyyMMddHHmmss value and writes it back in newPattern. For
     * example, the pattern yyyy-MM-dd HH:mm:ss only inserts separators between the same fields. A
     * null or unparseable input is caught, its stack trace is printed, and the method returns an
     * empty string instead of throwing.
     */
    public static String formatDate(String oldDate, String newPattern) {
        String newDate = "";
        try {
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = sdfSource.parse(oldDate);
            SimpleDateFormat sdfTarget = new SimpleDateFormat(newPattern);
            newDate = sdfTarget.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDate;
    }

    private void initAdapter() {
        // Binds one order row: a status badge, the pay state, the formatted time, the two amounts
        // and an origin-destination pair.
        adapter = new BaseQuickAdapter<OrderListModel, BaseViewHolder>(R.layout.item_tianjin_record_list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListModel item) {
                String ori_station_name = item.ori_station_name;
                String des_station_name = item.des_station_name;
                String order_state = item.order_state;
                int textColor = getResources().getColor(R.color.white);
                String statusString = "";
                // Order state codes fall into five groups: 0/3, 1/4, 2/5, 10 and 11. Each group
                // gets its own color and label. Any other code keeps the white default color and
                // an empty label.
                if (TextUtils.equals("0", order_state) || TextUtils.equals("3", order_state)) {
                    textColor = getResources().getColor(R.color.travelDetail_remindgreen);
                    statusString = " 匹配订单 ";
                } else if (TextUtils.equals("1", order_state) || TextUtils.equals("4", order_state)) {
                    textColor = getResources().getColor(R.color._FA5151);
                    statusString = " 单边进站订单 ";

                } else if (TextUtils.equals("2", order_state) || TextUtils.equals("5", order_state)) {
                    textColor = getResources().getColor(R.color._FA5151);
                    statusString = " 单边出站订单 ";

                } else if (TextUtils.equals("10", order_state)) {
                    textColor = getResources().getColor(R.color._FFC300);
                    statusString = " 补登订单 ";
                } else if (TextUtils.equals("11", order_state)) {
                    textColor = getResources().getColor(R.color._10AEFF);
                    statusString = " 出站票订单 ";
                }

                // Pay state codes 1 to 5 each map to a label. Any other value, null included,
                // leaves the label empty.
                String pay_state = item.pay_state;
                String pay_state_string = "";
                if (TextUtils.equals("1", pay_state)) {
                    pay_state_string = "未支付";
                } else if (TextUtils.equals("2", pay_state)) {
                    pay_state_string = "已支付";
                } else if (TextUtils.equals("3", pay_state)) {
                    pay_state_string = "退款中";
                } else if (TextUtils.equals("4", pay_state)) {
                    pay_state_string = "退款成功";
                } else if (TextUtils.equals("5", pay_state)) {
                    pay_state_string = "支付失败";
                }
                // The time goes through formatDate, so a bad timestamp shows as blank. Both money
                // fields are parsed as integers before TianJinUtils.rmbTransform formats them.
                helper.setText(R.id.itemInStationTimeTv, formatDate(item.order_time, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.itemPayStatusTv, pay_state_string)
                        .setText(R.id.itemPayMoneyTv, "¥" + TianJinUtils.rmbTransform(Integer.parseInt(item.pay_money)))
                        .setText(R.id.itemTicketPriceTv, String.format("票价 ¥%1$s | 实付  ", TianJinUtils.rmbTransform(Integer.parseInt(item.tick_price))))
                        .setText(R.id.itemStationNameTv, ori_station_name + "-" + des_station_name);
                // The badge is rebuilt on every bind because its outline color follows the row's
                // state. It is a 1dp stroke with a 100dp corner radius, which rounds it into a
                // pill at normal text heights.
                TextView itemTv = (BLTextView) helper.getView(R.id.itemOrderStatusTv);
                itemTv.setVisibility(View.VISIBLE);
                Drawable shapeDrawable = new DrawableCreator.Builder().setStrokeWidth(DensityUtil2.dp2px(mContext, 1.0F)).setStrokeColor(textColor).setCornersRadius(DensityUtil2.dp2px(mContext, 100.0F))
                        .build();
                itemTv.setText(statusString);
                itemTv.setTextColor(textColor);
                itemTv.setBackground(shapeDrawable);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);
        // A tap on a row goes to onOrderItemClick, which reads the order from the adapter's
        // current data by position.
        adapter.setOnItemClickListener(this::onOrderItemClick);
    }

    /**
     * Opens the bill detail screen for the order_id of the tapped row.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        String order_id = ((OrderListModel) adapter.getData().get(position)).order_id;
        MetroNavigator.openHuHeHaoTeBillDetail(mContext, order_id);
    }

    public static HuHeHaoTeBillFragment newInstance() {
        return new HuHeHaoTeBillFragment();
    }

    // The notice is shown while there is either a supply order or an unmatched trade
    private void updateNoticeVisibility() {
        scrollNoticeView.setText("你有异常行程，请尽快处理！");
        if (hasSupplyOrderAlert || hasTradeAlert) {
            scrollNoticeView.setVisibility(View.VISIBLE);
        } else if (!hasSupplyOrderAlert && !hasTradeAlert) {
            scrollNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public HuHeHaoTePresenter createPresenter() {
        // Attaches this fragment as the view before the presenter is handed back, so the
        // presenter's callbacks have a target.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView(View rootView) {
        // Turns on both refresh and load-more with this fragment as the listener, then builds the
        // adapter the list callbacks append to.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @OnClick({
            R.id.scrollNoticeView
    })
    void clickListener(View v) {
        switch (v.getId()) {
            case R.id.scrollNoticeView:
                // Tapping the banner opens the abnormal-trip screen with argument 0.
                MetroNavigator.openHuHeHaoTWrongTrade(mContext, 0);
                break;
        }
    }

    @Override
    public void initData() {
        // Only the SDK config is fetched here. Orders and alerts are requested through
        // loadFirstPage and onRefresh.
        presenter.fetchQcSdkConfig();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onError(String message) {
        // On a first-page failure the empty view is shown. On a failed load-more the empty view is
        // hidden and pageNum steps back, so the next load-more asks for the same page. Both
        // spinners are stopped in either case.
        if (isRefresh) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
            pageNum--;
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onSupplySuccess() {

    }

    @Override
    public void showOrderList(List<OrderListModel> orders) {
        // The empty view appears only when a first page comes back empty. An empty load-more page
        // hides it, because earlier rows are still shown.
        if (isRefresh) {
            if (orders.size() == 0) {
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                layEmpty.setVisibility(View.GONE);
            }
        } else {
            layEmpty.setVisibility(View.GONE);
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // Rows are always appended. Replacing the list relies on onRefresh having cleared the
        // adapter first.
        adapter.addData(orders);
    }

    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    public void showStationList(List<StationModel> stations) {

    }

    @Override
    public void showTradeList(List<SingleTradeModel> trades) {
        // Only whether the list is empty matters: a non-empty list turns on the trade alert.
        if (trades.size() == 0) {
            hasTradeAlert = false;
        } else {
            hasTradeAlert = true;
        }
        updateNoticeVisibility();
    }

    @Override
    public void showTradeListError(List<SingleTradeModel> trades) {

    }

    @Override
    public void showFailMessage(String errorMessage) {

    }

    @Override
    public void showToastMessage(String errorMessage) {

    }

    @Override
    public void showSupplyOrder(SupplyOrderModel model) {
        // Any supply order counts as an alert, whatever the model holds.
        hasSupplyOrderAlert = true;
        updateNoticeVisibility();
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        // A failed supply query clears that alert, so the banner then depends only on
        // hasTradeAlert.
        hasSupplyOrderAlert = false;
        updateNoticeVisibility();
    }

    @Override
    public void loadFirstPage() {
        // Uses the current pageNum without resetting it. It also queries both alert sources;
        // single trades always use page 1 because the banner only needs to know whether any exist.
        isRefresh = true;
        presenter.queryOrders(pageNum);
        presenter.querySupplyOrders();
        presenter.querySingleTrades(1);
    }

    @Override
    public void showLoadError(String errorMessage) {
        // A failed trade query clears the trade alert.
        hasTradeAlert = false;
        updateNoticeVisibility();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUnpayError(String notice) {

    }

    @Override
    public void onLoadMore() {
        // Marks the request as load-more, so showOrderList hides the empty view and onError rolls
        // the page back. The alert flags are left unchanged.
        isRefresh = false;
        // The counter goes up before the request and is rolled back in onError if it fails, so a
        // retry asks for the same page.
        pageNum++;
        presenter.queryOrders(pageNum);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Clearing before the reset keeps the appended pages from stacking duplicates. The view is
        // notified of the clear, so no old rows stay visible.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        presenter.queryOrders(pageNum);
        // The alert queries run again so the banner follows the refreshed data.
        presenter.querySupplyOrders();
        presenter.querySingleTrades(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(RefreshEvent event) {
        // Runs on the main thread because it drives the refresh layout. It asks that layout to
        // start its own refresh.
        mPullToRefresh.autoRefresh();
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
