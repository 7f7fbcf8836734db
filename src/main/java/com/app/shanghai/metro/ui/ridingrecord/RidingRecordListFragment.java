/*
 * Shows transit records in a pull-to-refresh list that pages through RidingRecordPresenter.
 * initView finds the list and refresh layout, registers this fragment for refresh and load-more,
 * and builds the adapter; initData then starts an automatic refresh. onRefresh requests page 1 and
 * onLoadMore the next page, and showListData uses the current page to choose between replacing and
 * appending rows. The presenter is injected in injectDependencies and attached in createPresenter.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BusTravelRecord;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.DateUtils;
import app.di.ViewInjector;
import abc.model.TransitDirection;
import abc.model.TransitRecord;

/**
 * Page-numbered list of TransitRecord rows. Its views are looked up in initViews rather than bound
 * by annotation.
 */
public class RidingRecordListFragment extends BaseFragment implements RidingRecordView,
        PullRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    RecyclerView recyclerView;

    PullToRefreshLayout refreshLayout;

    /**
     * Filled through the ViewInjector component in injectDependencies; createPresenter
     * dereferences it, so injection has to come first.
     */
    RidingRecordPresenter presenter;

    /**
     * Created in initAdapter with no data; showListData fills it.
     */
    private BaseQuickAdapter<TransitRecord, BaseViewHolder> adapter;
    /**
     * Pages are 1-based. Refresh resets to 1, and each load-more increments before requesting.
     */
    private int page = 1;



    public boolean isEntering(TransitRecord transitRecord){
        TransitDirection lineType = transitRecord.getDirection();
        // Only TransitDirection.进站 counts as entering; every other type shows the out icon.
        return lineType == TransitDirection.进站;
    }

    public void initAdapter() {
        adapter = new BaseQuickAdapter<TransitRecord, BaseViewHolder>(R.layout.item_riding_record_content) {

            @Override
            protected void convert(BaseViewHolder helper, TransitRecord item) {
                // Each row shows the record's title, its time formatted by DateUtils.formatTime,
                // and the in or out icon chosen by isEntering.
                helper.setText(R.id.tvOrderTitle, item.getTitle())
                        .setText(R.id.tvBusiDay, DateUtils.formatTime(item.getTime()))
                        .setImageResource(R.id.ivType,isEntering(item) ? R.drawable.in : R.drawable.out);
                return;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showListData(List<TransitRecord> list) {
        // On the first page this replaces the adapter data with the given list, on later pages it
        // appends it, then ends whichever of the refresh or load-more indicators is running.
        if (page == 1) {
            // page is read when the reply arrives, so after a refresh has reset it to 1 the result
            // replaces the old rows; after two load-mores page is 3 and that page's rows are
            // appended.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }



    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> list) {

    }

    @Override
    public void showBusRecords(List<BusTravelRecord> list, int pageNum) {

    }

    @Override
    public void onLoadMore() {
        page ++;
        presenter.loadFlowPage(context(), page);
    }

    @Override
    public void initData(Bundle args) {

    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void initData() {
        super.initData();
        // Starts loading through refreshLayout instead of calling the presenter directly;
        // onRefresh is the method that resets page and requests data.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onError(String error) {
        // Both indicators are ended because the error may come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showMsg(error);
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the reply replace the list in showListData rather
        // than append to it.
        page = 1;
        presenter.loadFlowPage(context(), page);
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View rootView) {
        // These lookups must run before initAdapter, which sets the layout manager and adapter on
        // recyclerView.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.pullToRefresh);
        // This fragment receives both onRefresh and onLoadMore, and load-more is switched on
        // explicitly.
        refreshLayout.setRefreshListener(this);
        refreshLayout.setCanLoadMore(true);
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmeng_riding_record;
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter comes from RidingRecordListFragment_MembersInjector, so injection must have
        // run before this.
        presenter.attachView(this);
        return  presenter;
    }
}
