/*
 * Shows a paged list of Suzhou trip records with pull-to-refresh and load-more. initView connects
 * the refresh layout to this fragment, and initData builds the adapter and triggers a refresh.
 * onRefresh and onLoadMore ask SuZhouBillPresenter.loadBills for a page keyed by a flow-id cursor.
 * The presenter answers through showBills or onError, which append rows and end both the refresh
 * and load-more indicators. lastAssetsFlowId is the shared cursor: empty for the first page,
 * otherwise the id of the last row the adapter holds.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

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
import com.app.shanghai.metro.output.SzBillDetail;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.di.ViewInjector;
import app.util.DateUtils;

public class SuZhouBillFragment extends BaseFragment implements SuZhouBillView, PullRefreshListener {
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
    /**
     * Package-private so the generated members injector in this package can assign it directly; it
     * must be filled before createPresenter runs.
     */
    SuZhouBillPresenter presenter;

    private BaseQuickAdapter<SzBillDetail, BaseViewHolder> adapter;
    private ConvenientBanner banner;
    /**
     * Paging cursor sent to loadBills; reset to an empty string on every refresh.
     */
    private String lastAssetsFlowId;

    /**
     * Stores the list position under the "position" argument key before the fragment is attached.
     */
    public static SuZhouBillFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        SuZhouBillFragment fragment = new SuZhouBillFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Input must be a 14-character yyyyMMddHHmmss timestamp; the parsed time is reformatted with
     * DateUtils' default output pattern.
     */
    public String formatTime(String str) {
        return DateUtils.format(DateUtils.parse(str, "yyyyMMddHHmmss"));
    }

    public void initAdapter() {
        // Each row shows the start and end station and the formatted entry time. It also shows the
        // exit time after the outStation label and payAmount divided by 100 with a leading minus
        // and two decimals. So a payAmount of 350 shows as -3.50 followed by the yuan label.
        adapter = new BaseQuickAdapter<SzBillDetail, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, SzBillDetail item) {
                // Any exception while binding, such as a null payAmount, is caught here, and every
                // setText after the failing one in the chain is skipped for that row.
                try {
                    helper.setText(R.id.txt_station_start, item.startStrationName)
                            .setText(R.id.txt_station_end, item.endStationName)
                            .setText(R.id.txt_date, formatTime(item.startStationTime))
                            .setText(R.id.txt_time, getString(R.string.outStation) + "  " + formatTime(item.endStationTime))
                            .setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide((double) item.payAmount.longValue(), 100.0)) + getString(R.string.yuan));
                } catch (Exception e) {

                }

            }
        };
        // Vertical, non-reversed list with a horizontal divider between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Appends rather than replaces, so a refresh has to clear the adapter first. Both indicators
     * are finished because this one callback answers both refresh and load-more requests.
     */
    @Override
    public void showBills(List<SzBillDetail> bills) {
        adapter.addData(bills);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        // 以最后一条记录的流水号加载下一页
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // The last row's assetsFlowId, turned into a string, becomes the cursor for the next
            // page; with no rows the previous cursor is sent unchanged.
            lastAssetsFlowId = adapter.getData().get(adapter.getData().size() - 1).assetsFlowId + "";
        }
        presenter.loadBills(lastAssetsFlowId);
    }

    /**
     * Ends both indicators so neither stays active after an error is reported.
     */
    @Override
    public void onError(String message) {
        showToast(message);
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
            banner.startTurning(3000L);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Rows are cleared and the cursor reset before the first page is requested, so the append in
     * showBills starts from an empty list.
     */
    @Override
    public void onRefresh() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastAssetsFlowId = "";
        presenter.loadBills(lastAssetsFlowId);
    }

    @Override
    public void initData() {
        // The adapter has to exist before autoRefresh, since the refresh path reads and clears the
        // adapter's data.
        initAdapter();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        // Fills presenter through the injection component; createPresenter depends on this having
        // happened.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        // Both refresh and load-more are enabled, and this fragment receives both callbacks.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        // 加载更多相关
        mPullToRefresh.setCanLoadMore(true);
    }


    /**
     * Attaches this fragment as the presenter's view so the presenter's replies reach showBills.
     */
    @Override
    public BasePresenter createPresenter() {
        this.presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }
}
