/*
 * Shows XuZhou trip records (AccrossBean) in the same bill list layout, inside a pull-to-refresh
 * RecyclerView. Each record carries a list of across entries. The adapter spreads those entries
 * over the entry and exit columns by across type, then prints the amount. initData builds the
 * adapter and triggers a refresh. onRefresh clears the adapter's list and sets page to 1,
 * onLoadMore advances page, and onError shows the message and ends both pull animations. The
 * presenter field is injected through ViewInjector and must be set before createPresenter attaches
 * this fragment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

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
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.di.ViewInjector;

/**
 * Registers itself as the plain BaseView and as the listener for both pull gestures.
 */
public class XuZhouBillFragment extends BaseFragment implements BaseView , PullRefreshListener {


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
    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;
    private ConvenientBanner banner;
    /**
     * Package-private so the members injector can assign it.
     */
    XuZhouBillPresenter presenter;
    /**
     * Page counter that starts at 1; onLoadMore adds one and onRefresh resets it.
     */
    private int page = 1;

    public void initAdapter() {
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                // Any exception thrown while filling the row is caught and dropped, so one bad
                // record does not stop the rest of the list from binding.
                try {
                    // across types 1 and 3 fill the entry columns, 2 and 4 the exit columns
                    for (AccrossBean.AcrossInfoListBean acrossInfoListBean : item.getAcrossInfoList()) {
                        // Other types are skipped, and when two entries land in the same column
                        // the later one wins. For example, entries [type 1 at A, type 2 at B] show
                        // A as the start station and B as the end station.
                        if (acrossInfoListBean.getAcrossType() == 1||acrossInfoListBean.getAcrossType() == 3){
                            helper.setText(R.id.txt_station_start,acrossInfoListBean.getStationName())
                                    .setText(R.id.txt_date,acrossInfoListBean.getAcrossTime());
                        }else if (acrossInfoListBean.getAcrossType() == 2||acrossInfoListBean.getAcrossType() == 4){
                            helper.setText(R.id.txt_station_end,acrossInfoListBean.getStationName())
                            .setText(R.id.txt_time,getString(R.string.outStation)+"  "+acrossInfoListBean.getAcrossTime());
                        }
                    }
                    // The amount is divided by 100 and printed with two decimals after a minus
                    // sign; for example, 500 shows as "-5.00" followed by the yuan string.
                    helper.setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.getAmount()), 100d)) + getString(R.string.yuan));
                }catch (Exception e){

                }
            }
        };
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
    public void onLoadMore() {
        page = page+1;
    }

    @Override
    public void onError(String error) {
        // Shows the error, then ends whichever pull animation is running.
        showMsg(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null)
            banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null)
            banner.startTurning(3000);
    }

    @Override
    public void onRefresh() {
        // Empties the adapter's backing list and puts the counter back to the first page.
        adapter.getData().clear();
        page = 1;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initData() {
        // The adapter must exist before the refresh begins, since onRefresh clears its data.
        initAdapter();
        mPullToRefresh.autoRefresh();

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
    public void initView(View decorView) {
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Dereferences the injected presenter, so injectDependencies must have run first.
        presenter.attachView(this);

        return presenter;
    }
}
