/*
 * Shows a paged list of Xiamen trip orders in a pull-to-refresh RecyclerView. initData builds the
 * adapter and starts a refresh. onRefresh resets to page 1 and clears the rows, onLoadMore asks
 * for the next page, and both go through presenter.loadBills. The presenter answers with
 * showBills, which appends the page, or with onError, which rolls the page back, and either path
 * ends the refresh or load-more animation. The page field is the state these callbacks share, and
 * the presenter field must be injected before createPresenter attaches this fragment to it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DateUtils;
import app.di.ViewInjector;

import java.util.List;

/**
 * Serves both as the XiaMenBillView the presenter reports to and as the listener for the pull
 * gestures.
 */
public class XiaMenBillFragment extends BaseFragment implements XiaMenBillView, PullRefreshListener {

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
    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
    private ConvenientBanner banner;
    /**
     * Package-private so the members injector can assign it; it stays null until injection runs.
     */
    XiaMenBillPresenter presenter;
    /**
     * Number of the last page requested, shared by refresh, load-more and error handling; it is 0
     * until onRefresh sets it to 1.
     */
    private int page;
    /**
     * Page size passed to every loadBills call.
     */
    private int pageSize = 20;


    /**
     * Stores the position in the fragment arguments under the key "position".
     */
    public static XiaMenBillFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        XiaMenBillFragment fragment = new XiaMenBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initAdapter() {
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_bill_view) {
            // Binds one order to a row; for example, a pay fee of 350 is divided by 100 to 3.5 and
            // shows as "-3.50" followed by the yuan string.
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // appending "000" turns the second-based timestamps into milliseconds; the fee is divided by 100 for yuan
                helper.setText(R.id.txt_station_start,item.getEnterSite())
                .setText(R.id.txt_station_end,item.getExitSite())
                .setText(R.id.txt_date, DateUtils.format(item.getEnterTime()+"000"))
                .setText(R.id.txt_time,getString(R.string.outStation)+"  "+ DateUtils.format(item.getExitTime()+"000"))
                .setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.getPayFee()), 100d)) + getString(R.string.yuan));
            }
        };
        // Vertical list with a divider between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void showBills(List<OrderBean> beans) {
        // addData appends, so pages accumulate in request order until onRefresh clears the list.
        adapter.addData(beans);
        // Both finish calls are made because this one callback answers both a refresh and a
        // load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. onError moves it back.
        page = page+1;
        presenter.loadBills(page,pageSize);
    }

    @Override
    public void onError(String error) {
        // Rolls back the page that onLoadMore advanced. For example, if load-more moves page from
        // 2 to 3 and fails, page returns to 2, so the next pull asks for 3 again. A failed page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        showMsg(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is stopped or started only when one has been set.
        if (banner != null)
            banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-turning with a 3000 ms interval when the fragment resumes.
        if (banner != null)
            banner.startTurning(3000);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The backing list is cleared and the adapter notified before the request, so the new
        // first page is appended to an empty list rather than after stale rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.loadBills(page, pageSize);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initData() {
        // initAdapter must run before the refresh starts, because onRefresh and showBills both use
        // the adapter.
        initAdapter();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void injectDependencies() {
        // Fills the presenter field through the ViewInjector component.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View decorView) {
        // Enables both pull gestures and routes them to onRefresh and onLoadMore in this fragment.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Dereferences the injected presenter, so injectDependencies must already have run.
        // Attaching is what lets the presenter's callbacks reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

}
