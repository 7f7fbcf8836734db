/*
 * Shows a paged list of order records with pull-to-refresh and load-more. The presenter's
 * loadBills(page) answers through showOrders or onLoadError. The page and isRefreshing fields
 * carry state between calls: a refresh restarts at page 1 and replaces the list, a load-more
 * advances the page and appends, and a failed load-more steps the page back. Tapping a row opens
 * that record's detail screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.output.OrderListQueryRsp;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WuHanBillFragment extends BaseFragment<WuHanBillPresenter> implements WuHanBillView, PullRefreshListener {

    @BindView(R.id.imageLogo)
    ImageView mImageLogo;
    @BindView(R.id.tvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollNoticeView;

    /**
     * Set by the members injector in injectDependencies; createPresenter and every load
     * dereference it, so injection must happen first.
     */
    WuHanBillPresenter presenter;
    private BaseQuickAdapter<OrderListQueryRsp.OrderListQueryModel, BaseViewHolder> adapter;
    /**
     * Last requested page, starting at 1. After pages 1 and 2 load and page 3 fails, onLoadError
     * brings it back to 2.
     */
    private int page=1;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. It starts true, so the
     * initial showOrders replaces the list instead of appending to it.
     */
    private boolean isRefreshing = true;
    private void setupAdapter() {
        adapter = new BaseQuickAdapter<OrderListQueryRsp.OrderListQueryModel, BaseViewHolder>(R.layout.item_tianjin_record_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListQueryRsp.OrderListQueryModel item) {
                String inStation = item.enStationName;
                String outStation = item.exStationName;
                String enTime = item.enTime;
                String exTime = item.exTime;
                // Only the entry time is shown: 14 yyyyMMddHHmmss digits are regrouped as
                // yyyy-MM-dd HH:mm:ss, and unparsable input gives an empty time before " 进站".
                String inTime = formatDate(enTime,"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss");
                String recType = item.recType;
                String status = item.status;
                String payStatus = "";

                // recType "0" means a payment and any other value a refund; status "00" means
                // success, any other value failure. For example, recType "1" with status "00"
                // gives 退款成功.
                if(StringUtils.equals(recType,"0"))
                {
                    if(StringUtils.equals(status,"00"))
                    {
                        payStatus = "支付成功";
                    }
                    else
                    {
                        payStatus = "支付失败";
                    }
                }else
                {
                    if(StringUtils.equals(status,"00"))
                    {
                        payStatus = "退款成功";
                    }
                    else
                    {
                        payStatus = "退款失败";
                    }
                }

                // odAmount is labelled as the ticket price and realAmount as the amount paid, both
                // passed through formatMoney, so "4" shows as ¥4.00.
                helper.setText(R.id.itemInStationTimeTv, inTime+" 进站")
                .setText(R.id.itemPayStatusTv,payStatus)
                .setText(R.id.itemPayMoneyTv,"¥"+formatMoney(item.realAmount))
                .setText(R.id.itemTicketPriceTv,String.format("票价 ¥%1$s | 实付  ",formatMoney(item.odAmount)))
                .setText(R.id.itemStationNameTv, inStation + " - " + outStation);
            }
        };
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * Takes the record at the tapped position from the adapter data and hands it to the navigator
     * for the detail screen.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        OrderListQueryRsp.OrderListQueryModel record = (OrderListQueryRsp.OrderListQueryModel) adapter.getData().get(i);
        MetroNavigator.openWuHanBillDetail(mContext,record);
    }
    public static WuHanBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position",position);
        WuHanBillFragment fragment = new WuHanBillFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Null, empty or exactly "0" returns "0.00" without parsing; any other value is parsed and
     * printed with two decimals, e.g. "2.5" gives "2.50". Non-numeric text makes parseDouble throw
     * NumberFormatException, which is not caught here.
     */
    public static String formatMoney(String money) {
        if (!TextUtils.isEmpty(money) && !TextUtils.equals("0", money)) {
            DecimalFormat format = new DecimalFormat("0.00");
            double d = Double.parseDouble(money);
            return format.format(d);
        }
        return "0.00";
    }
    /**
     * Any exception here, including null or mismatched input, is printed and turned into an empty
     * string.
     */
    public static String formatDate(String date, String oldPattern, String newPattern) {
        try {
            SimpleDateFormat oldFormat = new SimpleDateFormat(oldPattern);
            Date oldDate = oldFormat.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat(newPattern);
            return newFormat.format(oldDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * After a failed load-more, the page number goes back so the next attempt asks for the same
     * page. Both indicators stop in either mode.
     */
    @Override
    public void onLoadError(String msg) {
        showToast(msg);
        if (!isRefreshing) {
            page -= 1;
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
    @Override
    public void onError(String message) {

    }
    /**
     * Attaches this fragment as the view of the injected presenter before returning it.
     */
    @Override
    public WuHanBillPresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }
    /**
     * A refresh empties the list first so the new first page replaces the old rows; otherwise the
     * rows are appended. Both indicators are finished because the request may have come from
     * either gesture.
     */
    @Override
    public void showOrders(List<OrderListQueryRsp.OrderListQueryModel> orders) {
        if (isRefreshing) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(orders);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
    @Override
    public void onLoadMore() {
        isRefreshing = false;
        page += 1;
        presenter.loadBills(page);
    }
    @Override
    public void onRefresh() {
        isRefreshing = true;
        page = 1;
        presenter.loadBills(1);
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @Override
    public void initData() {
        presenter.loadBills(page);
    }
    @Override
    public void injectDependencies() {
        ViewInjector injector = getComponent(ViewInjector.class);
        injector.inject(this);
    }
    /**
     * Hides the notice, turns on both gestures with this fragment as listener, and builds the
     * adapter that showOrders fills.
     */
    @Override
    public void initView(View view) {
        scrollNoticeView.setVisibility(View.GONE);
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
        setupAdapter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }
}
