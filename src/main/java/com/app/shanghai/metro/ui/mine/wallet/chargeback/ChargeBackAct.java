/*
 * Screen that lists the account's ride pay types as draggable rows. initView builds the adapter
 * and attaches drag support, and initData asks the presenter for the list, which arrives through
 * showTravelTypes. Each completed drag hands the adapter's current list to the presenter, and the
 * outcome comes back as onOrderSaved or onError.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 扣款顺序: the ride pay types of the Shanghai Metro Pay account in the order a ride is charged to
 * them. Dragging a row by its handle reorders them; each finished drag sends the whole order to the
 * server. Opened from the wallet and the ride tab (openChargeBack).
 */
public class ChargeBackAct extends BaseActivity implements ChargeBackView {

    @Inject
    ChargeBackPresenter presenter;

    @BindView(R.id.recyChargeBack)
    RecyclerView recyChargeBack;

    /**
     * Holds the rows in their displayed order. The draggable adapter moves items in its data list
     * while a row is dragged, so saveOrder can read the new order straight from getData.
     */
    private BaseItemDraggableAdapter<TravelTypeModel, BaseViewHolder> adapter;

    /**
     * Only the end of a drag saves, so one request goes out per drag.
     */
    private final OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            presenter.saveOrder(adapter.getData());
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_charge_back;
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
        setActivityTitle(getString(R.string.charge_back_title));
    }

    @Override
    public void initView() {
        // Starts with an empty list so the adapter exists before any data arrives. convert shows
        // only the configName of each TravelTypeModel.
        adapter = new BaseItemDraggableAdapter<TravelTypeModel, BaseViewHolder>(R.layout.item_charge_back, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TravelTypeModel item) {
                helper.setText(R.id.tvPayName, item.configName);
            }
        };
        // ItemDragAndSwipeCallback forwards drag events to the adapter, and attaching the helper
        // to the RecyclerView lets it receive the touch gestures.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyChargeBack);
        recyChargeBack.setLayoutManager(new LinearLayoutManager(this));
        // Only the R.id.layChargeBack view inside a row starts a drag, and the false flag turns
        // off starting a drag by long press.
        adapter.enableDragItem(itemTouchHelper, R.id.layChargeBack, false);
        adapter.setOnItemDragListener(dragListener);
        recyChargeBack.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadTravelTypes();
    }

    @Override
    public void showTravelTypes(List<TravelTypeModel> travelTypes) {
        // Replaces the whole list, so a reload after a refused save discards the order the user
        // dragged locally.
        adapter.setNewData(travelTypes);
    }

    @Override
    public void onOrderSaved() {
        showMsg(getString(R.string.charge_back_saved));
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
