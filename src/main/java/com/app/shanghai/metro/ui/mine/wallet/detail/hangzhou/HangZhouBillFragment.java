/*
 * Builds a pull-to-refresh list of AccrossBean bill rows, each showing the start and end station,
 * times and the amount. The presenter is injected through ViewInjector and attached with this
 * fragment as its view in createPresenter. The no-argument initData creates the adapter and then
 * starts an automatic refresh. Refresh clears the adapter's data and resets pageNum; load-more
 * advances it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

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

import java.util.List;

public class HangZhouBillFragment extends BaseFragment implements BaseView, PullRefreshListener {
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
     * Set by the Dagger members injector in injectDependencies; createPresenter dereferences it,
     * so injection must run first.
     */
    HangZhouBillPresenter presenter;

    private ConvenientBanner banner;
    /**
     * Page index starting at 1; onRefresh resets it to 1 and each onLoadMore adds one, so a
     * refresh followed by two load-mores gives 3.
     */
    private int pageNum = 1;

    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initData(Bundle arguments) {
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        // Enables both pull-down refresh and load-more, with this fragment as the listener for
        // both.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Stops banner rotation while paused; onResume restarts it with 3000 as the turning interval.
     */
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
        adapter.getData().clear();
        pageNum = 1;
    }

    @Override
    public void onLoadMore() {
        pageNum++;
    }

    /**
     * Shows the message as a toast and ends both the refresh and load-more animations, whichever
     * was running.
     */
    @Override
    public void onError(String message) {
        showToast(message);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    /**
     * setupAdapter runs before autoRefresh because onRefresh reads the adapter.
     */
    @Override
    public void initData() {
        setupAdapter();
        mPullToRefresh.autoRefresh();
    }

    public void setupAdapter() {
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                try {
                    List<AccrossBean.AcrossInfoListBean> beanList = item.getAcrossInfoList();
                    // acrossType 1 or 3 fills the start station and date, and 2 or 4 fills the end
                    // station and the time prefixed with the outStation string. Other types are
                    // ignored, and when several records fall in one group, the last one's values
                    // remain.
                    for (AccrossBean.AcrossInfoListBean bean:beanList) {
                        if(bean.getAcrossType()==1||bean.getAcrossType()==3){
                            helper.setText(R.id.txt_station_start,bean.getStationName());
                            helper.setText(R.id.txt_date,bean.getAcrossTime());
                        }else if(bean.getAcrossType()==2||bean.getAcrossType()==4){
                            helper.setText(R.id.txt_station_end,bean.getStationName());
                            helper.setText(R.id.txt_time,getString(R.string.outStation)+"  "+bean.getAcrossTime());
                        }
                    }
                    // The amount is divided by 100 and shown with two decimals after a minus sign,
                    // so 350 becomes -3.50 followed by the yuan string. A parse failure or missing
                    // list ends in the catch and leaves the row partly filled.
                    double money = Double.valueOf(item.getAmount()).doubleValue();
                    helper.setText(R.id.txt_money, String.format("-%.2f", BigDecimalUtils.divide(money, 100)) + getString(R.string.yuan));
                } catch (Exception ex) {
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
}
