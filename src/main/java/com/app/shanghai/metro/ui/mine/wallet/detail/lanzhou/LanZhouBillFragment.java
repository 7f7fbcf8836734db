/*
 * Shows a card's transit trip records in a pull-to-refresh list, one row per record with entry
 * station and time, exit station and time, and the fare in yuan. onRefresh clears the rows and
 * asks the presenter for page 1. onLoadMore advances pageNum and asks for the next page. showBills
 * appends each page and stops both spinners, and onError steps the page back and shows the
 * message. initData must build the adapter before autoRefresh, because onRefresh reads the
 * adapter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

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
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LanZhouBillFragment extends BaseFragment implements LanZhouBillView, PullRefreshListener {
    LanZhouBillPresenter presenter;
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
     * Each request asks for 20 records. pageNum starts at 1 and is shared by onRefresh, onLoadMore
     * and onError.
     */
    private int pageSize = 20;
    private int pageNum = 1;

    private String cardNo = "";


    public void setupRecyclerView() {
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean bean) {
                // Any exception while filling a row is swallowed, so the row keeps whatever text
                // was set before the failure.
                try {
                    // Crossings of type 1 or 3 fill the start station and entry time, and types 2
                    // or 4 fill the end station and exit time. Other types are skipped. If a
                    // record has several crossings of one kind, the last one wins.
                    for (AccrossBean.AcrossInfoListBean infoBean:bean.getAcrossInfoList()) {
                        if (infoBean.getAcrossType() == 1 || infoBean.getAcrossType() == 3) {
                            //这里的 txt_date 位置展示进站时间
                            helper.setText(R.id.txt_station_start, infoBean.getStationName())
                                    .setText(R.id.txt_date, infoBean.getAcrossTime());
                            // This type has already matched the entry case, so the exit check is
                            // skipped.
                            continue;
                        }
                        if (infoBean.getAcrossType() == 2 || infoBean.getAcrossType() == 4) {
                            //这里txt_time展示出站时间
                            helper.setText(R.id.txt_station_end, infoBean.getStationName())
                                    .setText(R.id.txt_time, getString(R.string.outStation)+"  "+infoBean.getAcrossTime());//出站时间

                        }
                    }
                    // The amount is in fen and is divided by 100 to print two decimals with a
                    // leading minus sign. For example, an amount of 350 shows as -3.50 followed by
                    // the yuan string.
                    helper.setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(bean.getAmount()),100.0))+ getString(R.string.yuan));
                } catch (Exception e) {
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
        // The page number advances before the request. onError steps it back if the request
        // fails.
        pageNum++;
        presenter.requestBills(cardNo, pageSize, pageNum);
    }

    @Override
    public void showBills(List<AccrossBean> bills) {
        // New data is only appended, which is why onRefresh empties the list before asking for
        // page 1 again.
        adapter.addData(bills);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onError(String err) {
        // Only pages above 1 are stepped back, so a failed refresh stays at page 1. For example,
        // if load-more moves from 2 to 3 and fails, pageNum returns to 2 and the next pull retries
        // page 3.
        if (pageNum > 1) {
            pageNum--;
        }
        showMsg(err);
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
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // The old rows are removed before page 1 arrives, since showBills appends and would
        // otherwise duplicate them.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        presenter.requestBills(cardNo, pageSize, pageNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initData() {
        // The adapter is created first so it exists when the refresh reaches onRefresh.
        setupRecyclerView();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View root) {
        // Both gestures are enabled and reported to this fragment's onRefresh and onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }


    @Override
    public BasePresenter createPresenter() {
        // This relies on injectDependencies having already set presenter. Attaching the view lets
        // the presenter call showBills and onError here.
        presenter.attachView(this);
        return presenter;
    }
}
