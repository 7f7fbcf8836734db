/*
 * Lists upcoming trip reminders. initData and every ModifySuccessEvent both call the presenter's
 * loadRemindList, and showRemindList copies each answer into the one reminders list that the
 * adapter draws and the click handler indexes. Because of this, a reload never leaves a tap
 * pointing at a stale position. The empty text follows the size of that list.
 */
package com.app.shanghai.metro.ui.goout.notify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.lineCollect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出行提醒: the routes the user is reminded of, with their departure and reminder times. A tap
 * opens the reminder (TripRemindDetailActivity); the title's right button opens the past trips.
 * The list reloads when a reminder was changed or cancelled (ModifySuccessEvent).
 */
public class TripRemindActivity extends BaseActivity implements TripRemindView {

    /**
     * Assigned by the members injector. setPresenter dereferences it, so injection must already
     * have run.
     */
    TripRemindPresenter presenter;

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    /**
     * Owned by the activity and given to the adapter, so both read the same items.
     */
    private final ArrayList<lineCollect> reminders = new ArrayList<>();
    private BaseQuickAdapter<lineCollect, BaseViewHolder> remindAdapter;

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
        setActivityTitle(getString(R.string.trip_remind));
        setActivityRight(getString(R.string.history_trip), v -> MetroNavigator.openHistoryTrip(this));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);
        // Held as the base adapter type, so the rest of the activity uses only BaseQuickAdapter
        // methods.
        remindAdapter = new TripRemindAdapter(reminders);
        remindAdapter.setOnItemClickListener((adapter, view, position) ->
                MetroNavigator.openTripRemindDetail(this, reminders.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(remindAdapter);
    }

    @Override
    public void initData() {
        presenter.loadRemindList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindChanged(AppEvents.ModifySuccessEvent event) {
        presenter.loadRemindList();
    }

    @Override
    public void showRemindList(ArrayList<lineCollect> remindList) {
        // The list is refilled in place so that the adapter and the click handler keep the same
        // reference.
        reminders.clear();
        reminders.addAll(remindList);
        remindAdapter.setNewData(reminders);
        tvEmpty.setVisibility(reminders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
