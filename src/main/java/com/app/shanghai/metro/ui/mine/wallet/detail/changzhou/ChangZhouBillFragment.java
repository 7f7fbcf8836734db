/*
 * Fragment that shows a cursor-paged list of SzBillDetail rows, fetched through
 * ChangZhouBillPresenter. initData builds the adapter and starts a refresh. The pull layout then
 * calls onRefresh or onLoadMore, and each calls presenter.loadBills with a cursor. The presenter
 * answers through showBills or onError, which append rows and stop both spinners. The adapter and
 * lastFlowId are the state shared between the pull callbacks and the view callbacks.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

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
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.PullRefreshListener;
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

/**
 * Bill list paged by cursor. Load-more sends the assetsFlowId of the last shown row, and refresh
 * sends "".
 */
public class ChangZhouBillFragment extends BaseFragment implements ChangZhouBillView, PullRefreshListener {

    /**
     * Filled by ChangZhouBillFragment_ViewBinding from the layout and set back to null on unbind.
     */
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

    private BaseQuickAdapter<SzBillDetail, BaseViewHolder> adapter;

    private ConvenientBanner banner;

    /**
     * Package-private so ChangZhouBillFragment_MembersInjector can assign it. It must be injected
     * before createPresenter runs, because that method calls attachView on it.
     */
    ChangZhouBillPresenter presenter;
    /**
     * Cursor for the next load, where "" means the first page. It stays null until the first
     * refresh or a load-more on a non-empty list.
     */
    private String lastFlowId;

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        // Restarts rotation with an interval of 3000, pairing with the stop in onPause.
        super.onResume();
        if (banner != null) {
            banner.startTurning(3000);
        }
    }

    /**
     * The position travels in the argument bundle under the key "position", so it is still there
     * when the fragment is recreated.
     */
    public static ChangZhouBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position",position);
        ChangZhouBillFragment fragment = new ChangZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses yyyyMMddHHmmss, then reformats with DateUtils' default date-time pattern.
     */
    public String formatTime(String time) {
        // Called from convert for both station times, inside the try block that guards each row.
        return DateUtils.formatDateTime(DateUtils.parseDate(time, "yyyyMMddHHmmss"));
    }

    @Override
    public void onRefresh() {
        // The rows are cleared before the request is sent, so the list stays empty if the request
        // fails.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // With the cursor reset to "", a load-more that runs while the list is still empty asks
        // for the first page again.
        lastFlowId = "";
        presenter.loadBills("");
    }

    public void setupAdapter() {
        // Worked example: payAmount "1250" becomes 1250.0, dividing by 100 gives 12.5, and the
        // money text becomes "-12.50" followed by the yuan string.
        adapter = new BaseQuickAdapter<SzBillDetail, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, SzBillDetail item) {
                // A failure anywhere in this chain is swallowed, for example a null or non-numeric
                // payAmount. setText calls made before the failure still take effect.
                try {
                    // The amount goes through BigDecimalUtils.divide with 100 and is printed with
                    // two decimals after a minus sign.
                    helper.setText(R.id.txt_station_start, item.startStrationName)
                            .setText(R.id.txt_station_end, item.endStationName)
                            .setText(R.id.txt_date, formatTime(item.startStationTime))
                            .setText(R.id.txt_time, getString(R.string.outStation) + "  " + formatTime(item.endStationTime))
                            .setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.payAmount), 100d)) + getString(R.string.yuan));
                } catch (Exception e) {

                }
            }
        };

        // A vertical, non-reversed list with a divider drawn between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
    }

    @Override
    public void initData() {
        // setupAdapter has to run before autoRefresh because onRefresh and showBills both
        // dereference adapter.
        setupAdapter();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        // The host must supply a ViewInjector component, and presenter stays null until this
        // injection has run.
        ViewInjector injector = getComponent(ViewInjector.class);
        injector.inject(this);
    }

    @Override
    public void initView(View view) {
        // Turns on both pull gestures and routes them to this fragment's onRefresh and onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching here is what lets the presenter's callbacks reach showBills and onError.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void onLoadMore() {
        // With an empty list the previous cursor is reused.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // The cursor is the assetsFlowId of the last row, turned into text by string
            // concatenation. For example, a last row with id 512 sends "512".
            lastFlowId = "" + adapter.getData().get(adapter.getData().size() - 1).assetsFlowId;
        }
        presenter.loadBills(lastFlowId);
    }

    /**
     * Always appends. onRefresh has already cleared the list, so no clearing happens here.
     */
    @Override
    public void showBills(List<SzBillDetail> bills) {
        adapter.addData(bills);
        // Both spinners are stopped because this one callback answers both refresh and load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        // Rows already on screen stay in place. A message is shown and the spinners stop.
        showMsg(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
