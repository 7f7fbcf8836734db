/*
 * Shows a paged list of gate-passage bills for one merchant, with pull-to-refresh and load-more.
 * newInstance keeps the merchant id. initData builds the adapter and then starts a refresh:
 * onRefresh resets to page 1 and asks the presenter for bills, and onLoadMore asks for the next
 * page. The presenter answers through showBills, which appends rows, or through onError, which
 * rolls the page counter back. Both callbacks end the refresh and load-more animations. The
 * presenter field must be injected before createPresenter attaches this view to it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AliPayBillFragment extends BaseFragment implements AliPayBillView, PullRefreshListener {
    AliPayBillPresenterImpl presenter;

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


    private BaseQuickAdapter<AccrossBean, BaseViewHolder> billAdapter;

    /**
     * Every request sends 20 as the page size; pageIndex is 1-based and always points at the last
     * page requested.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private String merchantId;

    /**
     * Only merchantId is taken from the bean, and it is kept in a plain field rather than in the
     * arguments bundle.
     */
    public static AliPayBillFragment newInstance(QrMarchant jsBean) {
        AliPayBillFragment fragment = new AliPayBillFragment();

        fragment.merchantId = jsBean.merchantId;
        return fragment;
    }

    public void initRecyclerView() {
        billAdapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                // Entry passages (across type 1 or 3) fill the start station and date, and exit
                // passages (type 2 or 4) fill the end station and the time after the out-station
                // label. If a list holds several of one kind, the last one wins. An exception,
                // such as from a null list or an amount that does not parse, is swallowed, so the
                // fields set before it stay as they are.
                try {
                    List<AccrossBean.AcrossInfoListBean> lists = item.getAcrossInfoList();
                    for (AccrossBean.AcrossInfoListBean bean : lists) {
                        if (bean.getAcrossType() == 1 || bean.getAcrossType() == 3) {//进站
                            helper.setText(R.id.txt_station_start, bean.getStationName())
                                    .setText(R.id.txt_date, bean.getAcrossTime());
                        } else if (bean.getAcrossType() == 2 || bean.getAcrossType() == 4) {//出站
                            helper.setText(R.id.txt_station_end, bean.getStationName())
                                    .setText(R.id.txt_time, getString(R.string.outStation) + "  " + bean.getAcrossTime());
                        }
                    }
                    // The amount is in cents and is shown negated with two decimals, e.g. "1250"
                    // becomes 12.5, which displays as "-12.50" followed by the yuan label.
                    helper.setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.getAmount()).doubleValue(), 100.0)) + getString(R.string.yuan));
                } catch (Exception ignored) {
                }
            }


        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void showBills(List<AccrossBean> data) {
        // addData appends, which is why onRefresh must clear the adapter before it asks for page
        // 1.
        billAdapter.addData(data);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The pre-increment asks for page 2 on the first load-more; onError undoes the step if the
        // request fails.
        presenter.fetchBills(merchantId, pageSize, ++pageIndex);
    }

    @Override
    public void onError(String message) {
        showMsg(message);
        // Rolling back lets a retried load-more request the same page again, e.g. a failed page 3
        // returns pageIndex to 2. The guard keeps the counter at 1 or above when the first page
        // fails.
        if (pageIndex > 1)
            pageIndex--;
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The banner stops turning while paused and restarts with a 3000 ms interval on resume;
        // the null checks skip both steps while no banner is set.
        if (banner != null)
            banner.stopTurning();
    }

    private ConvenientBanner banner;

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null)
            banner.startTurning(3000L);
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and the list is notified before the request, so stale bills do not
        // stay on screen while page 1 loads.
        pageIndex = 1;
        billAdapter.getData().clear();
        billAdapter.notifyDataSetChanged();
        presenter.fetchBills(merchantId, pageSize, pageIndex);
    }

    @Override
    public void initData() {
        // The adapter must exist before the refresh starts, because the refresh and showBills both
        // use billAdapter.
        initRecyclerView();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View root) {
        // This fragment is registered as the single listener for both pull-to-refresh and
        // load-more.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Depends on injectDependencies having already set presenter; otherwise this call fails on
        // a null reference.
        presenter.attachView(this);
        return presenter;
    }
}
