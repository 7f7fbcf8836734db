/*
 * Shows a paged list of bus trips in a pull-to-refresh RecyclerView and gets its data from
 * RidingRecordPresenter. A pull-down goes back to page 1 and calls loadBusRecords. A pull-up asks
 * for the next page only while pages remain. The presenter answers through showBusRecords, which
 * stores the total page count and then replaces or extends the rows, or through onError; both of
 * these close the refresh and load-more indicators. The presenter field is set by
 * BusRecordFragment_MembersInjector, so injection must happen before createPresenter.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BusTravelRecord;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DateUtils;
import app.di.ViewInjector;
import abc.model.TransitRecord;

import java.util.List;

public class BusRecordFragment extends BaseFragment implements RidingRecordView, PullRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    RidingRecordPresenter presenter;
    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;
    private BaseQuickAdapter<BusTravelRecord, BaseViewHolder> adapter;
    /**
     * 1-based number of the last page requested; onRefresh resets it to 1 and onLoadMore raises it
     * by one.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response; it stays 0 until a response arrives, so a pull-up before
     * the first page has loaded only closes the indicator.
     */
    private int totalPages;


    @Override
    public int getLayoutId() {
        return R.layout.fragmeng_riding_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefresh);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setCanLoadMore(true);
        initAdapter();
    }


    public void initAdapter() {
        adapter = new BaseQuickAdapter<BusTravelRecord, BaseViewHolder>(R.layout.item_riding_record_content) {
            @Override
            protected void convert(BaseViewHolder helper, BusTravelRecord item) {
                // createtime is turned into a long and formatted as a full date and time; every
                // row uses the same icon and shows the start station as its title.
                long tiem = Long.valueOf(item.createtime);
                helper.setImageResource(R.id.ivType, R.drawable.icon_sj)
                        .setText(R.id.tvOrderTitle, item.startStation)
                        .setText(R.id.tvBusiDay, DateUtils.formatTime(tiem, "yyyy-MM-dd HH:mm:ss"));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public BasePresenter createPresenter() {
        // presenter is set only by injection, so it is null here unless injectDependencies ran
        // first.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Starts the layout's refresh; initView set this fragment as the layout's listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onError(String error) {
        // The error text is not shown; both indicators are closed because the failed request may
        // have come from either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showListData(List<TransitRecord> records) {

    }

    @Override
    public void showBusRecords(List<BusTravelRecord> records, int pages) {
        // Stored before the rows change, so the next onLoadMore compares against the newest count.
        this.totalPages = pages;
        // The first page replaces the rows; later pages are appended to them.
        if (currentPage == 1) {
            adapter.setNewData(records);
        } else {
            adapter.addData(records);
        }
        // Both indicators are finished because this one callback serves refresh and load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> records) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 first makes showBusRecords replace the rows instead of appending to them.
        currentPage = 1;
        presenter.loadBusRecords(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Past the last page, it stops instead of requesting the last page again.
        if (currentPage < totalPages){
            // Example: with totalPages 3, the first two pulls request pages 2 and 3; the third
            // pull finds 3 < 3 false and only closes the indicator.
            ++currentPage;
        } else {
            refreshLayout.finishLoadMore();
            return;
        }
        presenter.loadBusRecords(currentPage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
