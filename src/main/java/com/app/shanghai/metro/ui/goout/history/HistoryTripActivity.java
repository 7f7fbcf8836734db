/*
 * Lists past trips. initData asks the presenter to load them, and showHistoryTrips copies the
 * answer into the trips list that the shared TripRemindAdapter draws. The empty text shows when
 * there are none. A row tap passes the lineCollect at that position to the detail screen.
 */
package com.app.shanghai.metro.ui.goout.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.ui.goout.notify.TripRemindAdapter;

import java.util.ArrayList;

/**
 * 历史行程: the reminded routes whose departure has passed; a tap opens the route again
 * (TripRemindDetailActivity).
 */
public class HistoryTripActivity extends BaseActivity implements HistoryTripView {

    /**
     * Assigned by the members injector. setPresenter dereferences it, so injection must run first.
     */
    HistoryTripPresenter presenter;

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    /**
     * One list is owned by the activity and given to the adapter, so the click handler and the
     * adapter read the same items by position.
     */
    private final ArrayList<lineCollect> trips = new ArrayList<>();
    private TripRemindAdapter tripAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_trip_remind;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.history_trip));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);
        tripAdapter = new TripRemindAdapter(trips);
        tripAdapter.setOnItemClickListener((adapter, view, position) ->
                MetroNavigator.openTripRemindDetail(this, trips.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tripAdapter);
    }

    @Override
    public void initData() {
        presenter.loadHistoryTrips();
    }

    @Override
    public void showHistoryTrips(ArrayList<lineCollect> list) {
        // The list is cleared and refilled in place rather than replaced, which keeps the
        // reference held by the adapter and the click handler valid.
        trips.clear();
        trips.addAll(list);
        tripAdapter.setNewData(trips);
        tvEmpty.setVisibility(trips.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
