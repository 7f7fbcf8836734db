/*
 * Shows a pull-to-refresh list of Ningbo trip records, each row built from an AccrossBean's entry
 * and exit stations, times and charged amount. The presenter is injected into the presenter field
 * and attached to this fragment in createPresenter. initData then builds the adapter and starts an
 * automatic refresh. Refresh resets pageIndex to 1 and empties the adapter, load-more advances
 * pageIndex, and onError shows the message and stops both spinners.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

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
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NingBoBillFragment extends BaseFragment implements BaseView, PullRefreshListener {

    /**
     * Assigned by NingBoBillFragment_MembersInjector, which can reach it because the field is
     * package-private.
     */
    NingBoBillPresenter presenter;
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
     * Paging counter that starts at 1, is reset to 1 by onRefresh and is raised by onLoadMore.
     */
    private int pageIndex = 1;

    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;
    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void injectDependencies() {
        ViewInjector component = getComponent(ViewInjector.class);
        component.inject(this);
    }


    @Override
    public void initView(View view) {
        // Turns on both pull-down refresh and pull-up load-more, and routes both gestures to this
        // fragment's onRefresh and onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on presenter having been injected already; if it is still null, this call throws
        // a NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // RecyclerView
        initAdapter();

        // Runs after initAdapter because the refresh callback clears the adapter's data and would
        // fail on a null adapter.
        mPullToRefresh.autoRefresh();
    }

    public void initAdapter() {
        // Each row holds one AccrossBean. Entry records fill the start station and date, exit
        // records fill the end station and the exit time, and the amount is then shown as a
        // charge.
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                //outTime inTime  入站  出站
                try {
                    // Any exception while binding, for example a null record list or a non-numeric
                    // amount, is caught, and the rest of this row is left unset. When several
                    // records share a direction, the later one in the list overwrites the earlier
                    // text.
                    for (AccrossBean.AcrossInfoListBean model : item.getAcrossInfoList()) {

                        // Types 1 and 3 count as entry and types 2 and 4 as exit; any other type
                        // sets nothing.
                        if (model.getAcrossType() == 1 || model.getAcrossType() == 3) {//入站
                            helper
                                    .setText(R.id.txt_station_start, model.getStationName())
                                    .setText(R.id.txt_date, model.getAcrossTime());
                        } else if (model.getAcrossType() == 2 || model.getAcrossType() == 4) {//出站
                            helper
                                    .setText(R.id.txt_station_end, model.getStationName())
                                    .setText(R.id.txt_time, getString(R.string.outStation) + "  " + model.getAcrossTime());
                        }
                    }

                    // The amount is divided by 100 and printed with two decimals after a minus
                    // sign. For example, an amount of 250 gives 2.5 and the text "-2.50" followed
                    // by the yuan string.
                    double v1 = BigDecimalUtils.divide(Double.valueOf(item.getAmount()), 100);
                    helper.setText(R.id.txt_money, String.format("-%.2f", v1) + getString(R.string.yuan));
                } catch (Exception e) {


                }

            }
        };
        // Vertical list with a horizontal divider drawn between rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);


        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
    }


    @Override
    public void onRefresh() {//刷新
        // Restarts paging at page 1 and empties the list at once, notifying the adapter so the
        // emptied list is redrawn.
        pageIndex = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
    }

    @Override
    public void onError(String message) {
        showMsg(message);
        // Both finish calls run, so whichever of refresh or load-more was active stops spinning.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel is stopped only when banner has been set; with banner null, pausing does
        // nothing extra.
        if (banner != null) {
            banner.stopTurning();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Restarts carousel turning with a 3000 ms interval, again only when a banner exists.
            banner.startTurning(3000);
        }
    }
}
