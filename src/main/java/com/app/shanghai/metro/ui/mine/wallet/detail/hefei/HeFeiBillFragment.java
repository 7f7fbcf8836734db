/*
 * Shows paged bills in a pull-to-refresh list and drives loading through the injected presenter. A
 * refresh empties the adapter and requests bills with an empty lastOrderId, while a load-more
 * passes the id of the last row shown. Each reply arrives in showBills, which appends the rows and
 * stops both indicators, and onError shows the message and stops them too. initView must register
 * the listener, and initData must build the adapter before the automatic refresh, because the
 * refresh path uses it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.app.shanghai.metro.output.HFOrderDetail;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeFeiBillFragment extends BaseFragment implements HeFeiBillView, PullRefreshListener {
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
    private BaseQuickAdapter<HFOrderDetail, BaseViewHolder> adapter;

    /**
     * Package-private so the members injector can assign it; createPresenter needs it non-null.
     */
    HeFeiBillPresenter presenter;
    /**
     * Cursor for the next request: null until a request runs, empty after a refresh, and the last
     * row's id after a load-more.
     */
    private String lastOrderId;

    public static HeFeiBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);

        HeFeiBillFragment fragment = new HeFeiBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    public void initAdapter() {
        // Each row formats the entry and exit times as yyyy-MM-dd HH:mm:ss and shows totalAmount
        // divided by 100 with two decimals and a leading minus sign, so 250 becomes -2.50 followed
        // by the yuan string.
        adapter = new BaseQuickAdapter<HFOrderDetail, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, HFOrderDetail item) {
                try {
                    helper.setText(R.id.txt_station_start, item.entryStationName)
                            .setText(R.id.txt_station_end, item.exitStationName)
                            .setText(R.id.txt_date, DateUtils.format(item.entryTimeStamp, "yyyy-MM-dd HH:mm:ss"))
                            .setText(R.id.txt_time, getString(R.string.outStation) + "  " + DateUtils.format(item.exitTimeStamp, "yyyy-MM-dd HH:mm:ss"))
                            .setText(R.id.txt_money, "-" + String.format("%.2f",
                                    BigDecimalUtils.divide(Double.valueOf(item.totalAmount), 100)) + getString(R.string.yuan));
                } catch (Exception ignored) {
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view so that its callbacks reach this
        // fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showBills(List<HFOrderDetail> list) {
        // Appends rather than replaces, which is why onRefresh clears the data first; both
        // indicators are stopped because this call cannot tell whether a refresh or a load-more
        // started it.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onLoadMore() {
        // On an empty list the cursor keeps its previous value, so the request sends an empty
        // string after a refresh, or null if nothing has run yet.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            lastOrderId = adapter.getData().get(adapter.getData().size() - 1).id + "";
        }
        presenter.loadBills(lastOrderId);
    }

    @Override
    public void onError(String message) {
        showMsg(message);

        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is optional; it stops turning while paused and starts again on resume with a
        // 3000 ms interval.
        if (banner != null) banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) banner.startTurning(3000);
    }

    @Override
    public void onRefresh() {
        // Clears the list in place and then notifies, because showBills appends; without this step
        // a refresh would duplicate the rows already shown.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastOrderId = "";
        presenter.loadBills(lastOrderId);
    }

    @Override
    public void initData() {
        // The adapter must exist before autoRefresh, since onRefresh and showBills both use it.
        initAdapter();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        // Enables both pull directions and registers this fragment to receive onRefresh and
        // onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }
}
