/*
 * Lists metro riding records in a pull-to-refresh RecyclerView; each row shows a station, a time
 * and an entry or exit icon. A pull-down and a pull-up both call
 * RidingRecordPresenter.loadRecordsFor with the page counter, and the presenter answers with
 * showRecords or onError. showRecords hands the presenter's whole list to the adapter, and an
 * empty result brings up the no-records notice. The presenter comes from injection and must be set
 * before createPresenter runs.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 乘车记录
 */
public class RidingRecordFragment2 extends BaseFragment implements RidingRecordView, PullRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    RidingRecordPresenter presenter;
    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;
    /**
     * Page counter; onRefresh resets it to 1 and each load-more raises it by one, with no upper
     * bound.
     */
    private int currentPage = 1;
    private BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>> adapter;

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

    public boolean isIn(TravelRecordModel item) {
        // Only inOrOut 1 counts as an entry; any other value is shown as an exit.
        return item.inOrOut == 1;
    }

    public String getNumber(TravelRecordModel item) {
        // Number for the entry or exit side; the row shows it only when count is above 1.
        return isIn(item) ? item.getInNumber() : item.getOutNumber();
    }

    public String getStationName(TravelRecordModel item) {
        return isIn(item) ? item.getInStationName() : item.getOutStationName();
    }

    public String getTimeText(TravelRecordModel item) {
        // The time is read and written with the same pattern; isIn chooses whether the entry time
        // or the exit time is used.
        return isIn(item) ? DateUtils.convertFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", item.getInTime()) : DateUtils.convertFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", item.getOutTime());
    }

    public void initAdapter() {
        adapter = new BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>>(new ArrayList<PinnedHeaderEntity<TravelRecordModel>>()) {
            @Override
            protected void registerItemTypes() {
                // 1: header row, 2: record row
                addItemType(1, R.layout.item_riding_record_head);
                addItemType(2, R.layout.item_riding_record_content);
            }

            @Override
            protected void convert(BaseViewHolder helper, PinnedHeaderEntity<TravelRecordModel> item) {
                // Only record rows of type 2 are bound, and header rows keep their layout as
                // inflated; the presenter creates all of its entries with type 2.
                if (helper.getItemViewType() == 2) {
                    helper.setText(R.id.tvBusiDay, getTimeText(item.getData()))
                            .setImageResource(R.id.ivType, isIn(item.getData()) ? R.drawable.in : R.drawable.out);
                    // Registers layContent with BaseQuickAdapter as a child view whose clicks go
                    // to an item-child click listener.
                    helper.addOnClickListener(R.id.layContent);
                    // The presenter sets count to 3 for records whose serialNo occurs in its
                    // serialNos string, so those rows show the station name, two spaces and then
                    // the number.
                    if (item.getData().count > 1) {
                        helper.setText(R.id.tvOrderTitle, getStationName(item.getData()) + "  " + getNumber(item.getData()));
                    } else {
                        helper.setText(R.id.tvOrderTitle, getStationName(item.getData()));
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public BasePresenter createPresenter() {
        // presenter is null here unless injectDependencies ran first.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void injectDependencies() {
        ((ViewInjector) getComponent(ViewInjector.class)).inject(this);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onError(String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Unlike the bus list, this fragment shows the error text to the user.
        showMsg(error);
    }

    @Override
    public void showListData(List<TransitRecord> records) {

    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> records) {
        // Replaces the rows with the list passed in instead of appending to them; the presenter's
        // list decides what is shown.
        adapter.setNewData(records);
        // The adapter is checked after setNewData, so an empty result shows the notice.
        if (adapter.getData().size() == 0) {
            showEmptyView(getString(R.string.notravelRecordNotice));
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showBusRecords(List<BusTravelRecord> records, int pages) {

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.loadRecordsFor(context(), currentPage);

    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the first pull-up asks for page 2.
        ++currentPage;
        presenter.loadRecordsFor(context(), currentPage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
