/*
 * Shows metro riding records with pull-to-refresh and paging. onRefresh and onLoadMore set
 * isRefresh and ask the presenter for a page, sending the last row's record id as a cursor along
 * with the collected serialNos. The presenter answers through showRecords or onError, which
 * replace or extend items (the list given to the adapter) and stop the pull indicators. Row
 * binding uses the getters above to choose in or out fields by inOrOut. Taps are counted on each
 * row's model; from the third tap, the row's title also shows its number and its serial number is
 * added to serialNos.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import app.di.ViewInjector;
import abc.model.TransitRecord;

public class RidingRecordFragment extends BaseFragment implements RidingRecordView, PullRefreshListener {
    private BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>> headerAdapter;
    /**
     * Package-private and filled in injectDependencies; createPresenter and both load callbacks
     * dereference it.
     */
    RidingRecordPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    private List<PinnedHeaderEntity<TravelRecordModel>> items;
    /**
     * Comma-terminated list of serial numbers. It starts empty, only grows, and is sent with every
     * load request.
     */
    private String serialNos = "";
    /**
     * Set by onRefresh (true) or onLoadMore (false) before each request, and read in showRecords
     * to choose between replacing and appending rows.
     */
    private boolean isRefresh = true;




    public boolean isInRecord(TravelRecordModel record) {
        // Any value other than 1 counts as an out record.
        return record.inOrOut == 1;
    }

    public String getNumber(TravelRecordModel record) {
        String number = "";
        // An exception from either getter is swallowed, which leaves number as the empty string.
        try {
            number = isInRecord(record) ? record.getInNumber() : record.getOutNumber();
        } catch (Exception e) {
        }
        return number;
    }

    public String getStationName(TravelRecordModel record) {
        String stationName = "";
        try {
            if (isInRecord(record)) {
                // A name containing either marker phrase is kept whole unless it also contains the
                // record's number; in that case, as for all other names, only the text before the
                // first space is kept. For example, "X Y" gives "X".
                if (record.getInStationName().contains("手机自助补票")) {
                    if (record.getInStationName().contains(record.getInNumber()))
                        stationName = record.getInStationName().split(" ")[0];
                    else  stationName = record.getInStationName();
                } else if (record.getInStationName().contains("服务台补票")) {
                    if (record.getInStationName().contains(record.getInNumber()))
                        stationName = record.getInStationName().split(" ")[0];
                    else
                        stationName = record.getInStationName();
                } else {
                    stationName = record.getInStationName().split(" ")[0];
                }
            } else {
                if (record.getOutStationName().contains("手机自助补票")) {
                    if (record.getOutStationName().contains(record.getOutNumber()))
                        stationName = record.getOutStationName().split(" ")[0];
                    else   stationName = record.getOutStationName();
                } else if (record.getOutStationName().contains("服务台补票")) {
                    if (record.getOutStationName().contains(record.getOutNumber()))
                        stationName = record.getOutStationName().split(" ")[0];
                    else  stationName = record.getOutStationName();
                } else {
                    stationName = record.getOutStationName().split(" ")[0];
                }
            }
        } catch (Exception e) {
            // Reached, for example, when a name or number getter returns null, since calling
            // contains on null or passing null to contains throws a NullPointerException; the raw
            // name is then returned.
            stationName = isInRecord(record) ? record.getInStationName() : record.getOutStationName();
        }
        return stationName;
    }

    public String getFormattedTime(TravelRecordModel record) {
        if (isInRecord(record)) {
            // The input and output patterns are identical strings.
            return DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", record.getInTime());
        }
        return DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", record.getOutTime());
    }

    public void setupRecyclerView() {
        items = new ArrayList<>();
        // Type 1 uses the head layout and type 2 the content layout; convert sets nothing on type
        // 1 rows.
        headerAdapter = new BaseHeaderAdapter<PinnedHeaderEntity<TravelRecordModel>>(items) {
            @Override
            protected void registerItemTypes() {
                addItemType(1, R.layout.item_riding_record_head);
                addItemType(2, R.layout.item_riding_record_content);
            }

            @Override
            protected void convert(BaseViewHolder helper, PinnedHeaderEntity<TravelRecordModel> item) {

                int itemViewType = helper.getItemViewType();

                switch (itemViewType) {
                    case 2:
                        helper.setText(R.id.tvBusiDay, RidingRecordFragment.this.getFormattedTime(item.getData()))
                                .setImageResource(R.id.ivType, isInRecord(item.getData()) ? R.drawable.in : R.drawable.out);
                        helper.addOnClickListener(R.id.layContent);
                        // count is raised by the child click listener below, so a row shows its
                        // number only from its third tap (count 3 > 2).
                        if (item.getData().count > 2) {
                            helper.setText(R.id.tvOrderTitle,RidingRecordFragment.this.getStationName(item.getData()) + "  " + RidingRecordFragment.this.getNumber(item.getData()));
                        }else {
                            helper.setText(R.id.tvOrderTitle,RidingRecordFragment.this.getStationName(item.getData()));
                        }
                        // With a nonzero isFuKa, tvFuka first gets the formatted text. An
                        // accountToken with a dash, such as "a-b", then overrides it, so tvDayTime
                        // shows "a" and tvFuka shows "b"; without a dash, tvFuka keeps the
                        // formatted text.
                        if (item.getData().isFuKa!=0){
                            helper.setVisible(R.id.tvFuka, true).setText(R.id.tvFuka, String.format(getString(R.string.peervotefuma), item.getData().isFuKa+""));
                            if (!TextUtils.isEmpty(item.getData().accountToken)){
                                String[] splits = item.getData().accountToken.split("-");
                                if (splits.length > 1) {
                                    helper.setText(R.id.tvDayTime, splits[0]);
                                    helper.setText(R.id.tvFuka, splits[1]);
                                }else {
                                    // Every branch writes tvDayTime, because a recycled holder
                                    // would otherwise keep the text of the row it last showed.
                                    helper.setText(R.id.tvDayTime, " ");
                                }
                            }else {
                                helper.setText(R.id.tvDayTime, " ");
                            }
                        }else {
                            // With isFuKa at 0, the token alone decides: "a-b" fills both views,
                            // while a token without a dash or an empty token blanks both.
                            if (!TextUtils.isEmpty(item.getData().accountToken)){

                                helper.setVisible(R.id.tvFuka, true);
                                String[] splits = item.getData().accountToken.split("-");
                                if (splits.length > 1) {
                                    helper.setText(R.id.tvDayTime, splits[0]);
                                    helper.setText(R.id.tvFuka, splits[1]);
                                }else {
                                    helper.setText(R.id.tvDayTime, " ");
                                    helper.setText(R.id.tvFuka, " ");
                                }
                            }else {
                                helper.setVisible(R.id.tvFuka, true).setText(R.id.tvDayTime, " ").setText(R.id.tvFuka, " ");
                            }
                        }
                        break;
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PinnedHeaderEntity<TravelRecordModel> item = (PinnedHeaderEntity<TravelRecordModel>) adapter.getItem(position);
                TravelRecordModel data = item.getData();
                // The tap count is stored on the model itself, so it survives rebinding and is
                // read again by convert.
                data.count = data.count + 1;
                // after more than two taps the record's serial number is collected for the next request
                if (item.getData().count > 2) {
                    // Every tap after the second appends, so a third and a fourth tap on one row
                    // add its serial number twice.
                    serialNos = serialNos + (item.getData().getSerialNo() + ",");
                }
                // Rebinds every row so the tapped row's title reflects the new count.
                headerAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(headerAdapter);
    }



    @Override
    public void onLoadMore() {
        isRefresh = false;
        int size = headerAdapter.getItemCount();
        // The last row's record id serves as the paging cursor; size - 1 needs at least one row to
        // be present.
        String recordFilter = headerAdapter.getData().get(size - 1).getData().getRecordId();
        presenter.loadFlows(recordFilter, mContext, false, serialNos);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the first load through the pull layout, whose listener was set to this fragment
        // in initView.
        mPullToRefresh.autoRefresh();
    }


    /**
     * This fragment displays rows only through showRecords, so transit lists are ignored here.
     */
    @Override
    public void showListData(List<TransitRecord> list) {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // An empty filter together with true requests the first page.
        presenter.loadFlows("", mContext, true, serialNos);
    }

    @Override
    public void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> list) {
        if (isRefresh) {
            // Only a refresh drops the old rows; a load-more result is appended.
            items.clear();
        }
        items.addAll(list);
        headerAdapter.notifyDataSetChanged();
        // Checked after adding, so an empty load-more page leaves rows that are already shown in
        // place.
        if (headerAdapter.getData().size() == 0) {
            showEmptyView(getString(R.string.notravelRecordNotice));
        }
        // Both indicators are stopped because the response may answer either a refresh or a
        // load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // A page of 20 or more keeps paging on: 20 rows allow another load, 7 rows end it.
        mPullToRefresh.setCanLoadMore(list.size() >= 20);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onError(String error) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // Both indicators stop for any error, but a toast appears only for a non-empty message.
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void injectDependencies() {
        // Fills presenter through the ViewInjector looked up by getComponent.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle args) {

    }

    @Override
    public void initView(View rootView) {
        // Set before setupRecyclerView, which creates items and headerAdapter; showRecords and
        // onLoadMore both rely on those.
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
        setupRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmeng_riding_record;
    }

    @Override
    public BasePresenter createPresenter() {
        // attachView is called on the injected field, so injection has to run before this.
        presenter.attachView(this);
        return presenter;
    }


    /**
     * Bus records are not shown by this fragment.
     */
    @Override
    public void showBusRecords(List<BusTravelRecord> list, int pageNum) {

    }
}
