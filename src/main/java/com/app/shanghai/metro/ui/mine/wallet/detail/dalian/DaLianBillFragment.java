/*
 * Shows a paged list of trip bills with pull-to-refresh and load-more. A refresh clears the rows
 * and calls DaLianBillPresenter.loadBills with an empty cursor, while load-more sends the
 * assetsFlowId of the last row. The presenter answers through showBills, which appends the page
 * and closes both indicators; onError shows a toast and closes them too. The presenter field must
 * be injected by injectDependencies before createPresenter attaches this fragment to it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.dalian;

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
import com.app.shanghai.metro.output.SzBillDetail;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DaLianBillFragment extends BaseFragment implements DaLianBillView, PullRefreshListener {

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
     * Only touched by the null-checked turning calls in onPause and onResume.
     */
    private ConvenientBanner banner;
    private BaseQuickAdapter<SzBillDetail, BaseViewHolder> adapter;
    /**
     * Paging cursor passed to loadBills: onRefresh sets it to empty, load-more replaces it with
     * the last row's assetsFlowId, and it stays null until either runs.
     */
    private String lastFlowId;

    DaLianBillPresenter presenter;

    /**
     * The type argument is stored under the key "position".
     */
    public static DaLianBillFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("position", type);
        DaLianBillFragment fragment = new DaLianBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads a compact timestamp in the pattern yyyyMMddHHmmss and reprints it with
     * DateUtils.formatDate.
     */
    public String formatBillTime(String date) {
        return DateUtils.formatDate(DateUtils.parseTime(date, "yyyyMMddHHmmss"));
    }

    public void initAdapter() {

        adapter = new BaseQuickAdapter<SzBillDetail, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, SzBillDetail item) {
                // Any exception while filling a row is caught and dropped. A failure part-way,
                // such as a payAmount that Double.valueOf cannot parse, leaves that row's later
                // fields unset.
                try {
                    // payAmount is parsed as a double and passed with 100 to
                    // BigDecimalUtils.divide. The result is printed to two decimals after a minus
                    // sign, so 3.5 shows as -3.50 before the yuan text.
                    helper.setText(R.id.txt_station_start, item.startStrationName)
                            .setText(R.id.txt_station_end, item.endStationName)
                            .setText(R.id.txt_date, formatBillTime(item.startStationTime))
                            .setText(R.id.txt_time, (getString(R.string.outStation) + "  " + formatBillTime(item.endStationTime)))
                            .setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.payAmount), 100)) + getString(R.string.yuan));
                } catch (Exception e) {

                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            }
        });
    }

    @Override
    public void showBills(List<SzBillDetail> bill) {
        // Rows are only appended here; a fresh list depends on onRefresh clearing the data first.
        // Both indicators are closed whichever gesture started the request, including for the
        // empty list the presenter sends after a failure.
        adapter.addData(bill);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        // the flow id of the last loaded bill is the cursor for the next page
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // Concatenating with an empty string turns the id into text. With no rows this step is
            // skipped and the previous cursor is sent unchanged.
            lastFlowId = adapter.getData().get(adapter.getData().size()-1).assetsFlowId+"";
        }
        presenter.loadBills(lastFlowId);
    }

    @Override
    public void onError(String error) {
        showToast(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startTurning(3000);
        }
    }

    @Override
    public void onRefresh() {
        // Because showBills only appends, clearing here keeps refreshed results from landing after
        // stale rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastFlowId = "";
        presenter.loadBills(lastFlowId);
    }

    @Override
    public void initData() {
        initAdapter();
        // initAdapter has to run first because onRefresh and showBills dereference adapter.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public void injectDependencies() {
        ViewInjector viewInjector = getComponent(ViewInjector.class);
        viewInjector.inject(this);
    }

    @Override
    public void initView(View view) {
        // Enables both gestures and routes them to this fragment's onRefresh and onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Requires presenter to be set already; attaching lets the presenter call showBills on
        // this fragment.
        presenter.attachView(this);
        return presenter;
    }
}
