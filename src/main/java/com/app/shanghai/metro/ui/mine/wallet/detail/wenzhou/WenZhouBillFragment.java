/*
 * Shows a paged, pull-to-refresh list of travel records, formatting each record's stations, times,
 * status and charged amount into one row. A refresh resets the page to 1, empties the adapter and
 * asks the presenter for that page. A load-more asks for the next page, and each page delivered is
 * appended. The presenter answers through onBillsLoaded, which also ends both the refresh and
 * load-more spinners, so it has to be called once per request, even with an empty list.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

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
import com.app.shanghai.metro.output.WZTravelData;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WenZhouBillFragment extends BaseFragment implements WenZhouBillView, PullRefreshListener {

    /**
     * Set by WenZhouBillFragment_MembersInjector; createPresenter dereferences it, so injection
     * must happen before the presenter is created.
     */
    WenZhouBillPresenterImpl presenter;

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

    private ConvenientBanner banner;
    private BaseQuickAdapter<WZTravelData, BaseViewHolder> adapter;

    /**
     * onRefresh resets currentPage to 1 and each load-more raises it by one; every request asks
     * for pageSize 20 rows.
     */
    private int currentPage, pageSize = 20;

    /**
     * Packs position into the arguments bundle under the key "position" so the value survives
     * fragment re-creation.
     */
    public static WenZhouBillFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        WenZhouBillFragment fragment = new WenZhouBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initAdapter(){

        // The amount is PriceActually divided by 100 and printed with two decimals after a minus
        // sign: "350" becomes "-3.50" followed by the yuan string. A PriceActually that
        // Double.valueOf can't parse throws, and the catch absorbs it.
        adapter = new BaseQuickAdapter<WZTravelData, BaseViewHolder>(R.layout.item_bill_wenzhou_view) {
            @Override
            protected void convert(BaseViewHolder helper, WZTravelData item) {
                try{
                    helper.setText(R.id.tvStatus, item.StatusName)
                            .setText(R.id.txt_station_start, item.StationBeginName)
                            .setText(R.id.txt_station_end, item.StationEndName)
                            .setText(R.id.txt_date, item.TimeBegin)
                            .setText(R.id.txt_time, getString(R.string.outStation) + "  " + item.TimeEnd)
                            .setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.PriceActually), 100.0)) + getString(R.string.yuan));
                }catch (Exception e){

                }
            }
        };

        // Vertical, non-reversed list with a divider drawn between rows.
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
    public void onBillsLoaded(List<WZTravelData> bills) {
        // A null or empty page adds no rows but still stops both spinners, so a failed or final
        // page ends the loading state.
        if (bills != null && bills.size() > 0) {
            adapter.addData(bills);
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        currentPage = currentPage + 1;
        presenter.loadBills(currentPage, pageSize);
    }

    @Override
    public void onError(String error) {
        showMsg(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is optional; when present it stops turning while paused and restarts in
        // onResume with a 3000 ms interval.
        if (null != banner) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the backing list and notifying before the request keeps page 1 from being
        // appended after stale rows.
        currentPage = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.loadBills(currentPage, pageSize);
    }

    @Override
    public void initData() {
        // The adapter is created before autoRefresh, because the refresh and load callbacks all
        // use it.
        initAdapter();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View v) {
        // Registers this fragment for both pull-down refresh and load-more callbacks.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this fragment as the view is what lets presenter callbacks reach onBillsLoaded
        // and showMsg.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
