/*
 * Lists trips that each carry a deadline and a button for completing them. Each resume requests an
 * automatic refresh. onRefresh clears the rows, resets offset to 0 and calls
 * GuangZhouDanBianPresenter.loadSupList, whose answer arrives through showDanBianList and replaces
 * the list. Tapping a row's tvBtn passes that row's bean to presenter.makeUpTrip. initInjector
 * fills the presenter field, and it must be set before setPresenter attaches this activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.DateUtils;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.GuangZhouDanBianBean;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class GuangZhouDanBianActivity extends BaseActivity implements GuangZhouDanBianView, PullRefreshListener {


    @BindView(R.id.recyclerViewMatching)
    RecyclerView recyclerViewMatching;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    GuangZhouDanBianPresenter presenter;

    private BaseQuickAdapter<GuangZhouDanBianBean, BaseViewHolder> adapter;

    /**
     * Row offset: onRefresh resets it to 0 and load-more advances it by 10.
     */
    private int offset = 0;

    @Override
    public void onLoadMore() {
        offset += 10;
    }

    @Override
    public void initData() {
        // Only builds the adapter; loading starts from the refresh requested in onResume.
        initAdapter();
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking for a refresh on every resume reloads the list each time the screen comes back to
        // the front.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before loading, so if the request ends in onError the list stays empty
        // instead of showing old trips.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        presenter.loadSupList();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_beijing_danbian_bill_list;
    }

    @Override
    public void setActionBar() {
        setActivityTitle("待补票行程");
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showDanBianList(List<GuangZhouDanBianBean> data) {
        // setNewData swaps in the whole list, so every answer replaces what is shown.
        adapter.setNewData(data);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    /**
     * An empty time gives an empty string. Otherwise the text must match yyyy-MM-dd HH:mm:ss and
     * is reprinted with the given pattern.
     */
    public String formatTime(String currentTime, String pattern) {
        if (StringUtils.isEmpty(currentTime)) return "";

        Date date = DateUtils.parseTime(currentTime, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatTime(date.getTime(), pattern);
    }


    public void initAdapter() {

        adapter = new BaseQuickAdapter<GuangZhouDanBianBean, BaseViewHolder>(R.layout.item_beijing_danbian_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, GuangZhouDanBianBean item) {
                // Each row shows create_time as received, both stations, and a deadline sentence
                // built from expired_time in yyyy-MM-dd HH:mm. Registering tvBtn as a child click
                // view lets the listener below receive taps on it.
                helper.setText(R.id.txt_time, item.getCreate_time())
                        .setText(R.id.tvInStation, item.getBegin_station())
                        .setText(R.id.tvOutStation, item.getEnd_station())
                        .setText(R.id.tvCurrentTime, "请于" + formatTime(item.getExpired_time(), "yyyy-MM-dd HH:mm") + "前完成补票")
                        .addOnClickListener(R.id.tvBtn);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read back from the adapter at the tapped position, so it matches the
                // row currently shown.
                GuangZhouDanBianBean bean = (GuangZhouDanBianBean) adapter.getItem(position);
                presenter.makeUpTrip(bean);
            }
        });

        recyclerViewMatching.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerViewMatching.setAdapter(adapter);

    }
}
