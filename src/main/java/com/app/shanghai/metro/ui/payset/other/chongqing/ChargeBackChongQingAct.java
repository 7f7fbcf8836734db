/*
 * Shows the Chongqing pay channels in a list the user can reorder by dragging, and sends the new
 * order back after each drag. initInjector fills presenter, and setPresenter attaches this screen
 * to it as its view. initView builds the adapter and the drag wiring, then initData asks the
 * presenter for the channels. The presenter answers through showPayChannels, and each finished
 * drag calls saveChannelOrder with the adapter's current list.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.List;

public class ChargeBackChongQingAct extends BaseActivity implements ChargeBackChongQingView {

    ChargeBackChongQingPresenter presenter;
    private ChargeBackChongQingAdapter adapter;

    @BindView(R.id.recyChargeBack)
    RecyclerView recyChargeBack;

    /**
     * Only drag end matters: by then the adapter's list is in the order shown, so it is passed
     * whole to saveChannelOrder. Drag start and drag move need no action.
     */
    OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int i, RecyclerView.ViewHolder target, int i1) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            presenter.saveChannelOrder(adapter.getData());
        }
    };

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chare_back;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.charge_back_title));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        adapter = new ChargeBackChongQingAdapter(new ArrayList<>());
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(
                adapter);
        androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper = new androidx.recyclerview.widget
                .ItemTouchHelper(itemDragAndSwipeCallback);

        itemTouchHelper.attachToRecyclerView(recyChargeBack);
        recyChargeBack.setLayoutManager(new LinearLayoutManager(this));
        recyChargeBack.addItemDecoration(new HorizontalDivider(this));
        // Drags start from the layChargeBack view inside each row; false turns off starting a drag
        // by long press.
        adapter.enableDragItem(itemTouchHelper, R.id.layChargeBack, false);
        adapter.setOnItemDragListener(dragListener);
        recyChargeBack.setAdapter(adapter);
    }

    @Override
    public BasePresenter setPresenter() {
        // presenter must already be set by initInjector, or this throws a NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        presenter.loadPayChannels();
    }

    @Override
    public void showPayChannels(List<ChannelPayDetail> payChannels) {
        // Replaces the whole list; the presenter has already removed channels whose status is not
        // "1".
        adapter.setNewData(payChannels);
    }
}
