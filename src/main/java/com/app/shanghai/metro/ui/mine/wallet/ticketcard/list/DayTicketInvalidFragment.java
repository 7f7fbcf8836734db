/*
 * Lists the user's expired and refunded day tickets, with pull-to-refresh and paging.
 * DayTicketPresenter fetches a page and calls back showTickets, which appends the records to
 * InvalidTicketAdapter, while this fragment tracks the current page in pageIndex. A visibility
 * change or a successful delete clears the list and reloads page 1, and load-more asks for the
 * next page. Tapping a row's detail button opens the detail screen. A row's delete button goes
 * through DeleteClickListener and DeleteConfirmListener back to this fragment's presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 一日票 三日票 失效
 */

public class DayTicketInvalidFragment extends BaseFragment implements DayTicketListView, PullRefreshListener {

    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.recyView)
    RecyclerView recyView;
    /**
     * Package-private: DayTicketInvalidFragment_MembersInjector assigns it, and
     * DeleteConfirmListener reads it.
     */
    DayTicketPresenter presenter;
    private BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder> adapter;

    /**
     * Last page requested. It starts at 1 and is set back to 1 whenever the list is cleared.
     */
    private int pageIndex = 1;
    private String code;

    public DayTicketInvalidFragment() {
    }

    /**
     * ticketCode goes into the field and also into the arguments Bundle. initView reads it back
     * from the arguments, so the value survives when the system recreates the fragment through the
     * empty constructor.
     */
    public static DayTicketInvalidFragment newInstance(String ticketCode, String cardType, boolean isNewAddCardTypes) {
        DayTicketInvalidFragment fragment = new DayTicketInvalidFragment();
        fragment.code = ticketCode;
        Bundle args = new Bundle();
        args.putString("ticketCode", ticketCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            code = getArguments().getString("ticketCode");
        }
        pullToRefresh.setRefreshListener(this);
        pullToRefresh.setCanLoadMore(true);

        adapter = new InvalidTicketAdapter(this, R.layout.item_tick_card_invalid);
        // The tapped record first gets the fragment's ticket code copied onto it, so the detail
        // screen receives it. Only taps on tvCheckDetail navigate; convert in InvalidTicketAdapter
        // registers that view.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            DayTicketRecordModel item = (DayTicketRecordModel) adapter.getData().get(position);
            if (view1.getId() == R.id.tvCheckDetail) {
                item.code=code;
                MetroNavigator.openOneDayTicketsDetail(mContext, item);
            }
        });

        recyView.setAdapter(adapter);
        recyView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        // Reloads on every visibility change, whether shown or hidden. Clearing first stops
        // showTickets from appending page 1 after the old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        presenter.loadTicketList(code, 1, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with pageIndex at 1, this requests page 2 and leaves pageIndex at 2.
        presenter.loadTicketList(code, ++pageIndex, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_tick_invalid;
    }

    @Override
    public void showTickets(DayTicketRecordListRsp response) {
        // Both spinners are stopped on every response, because refresh and load-more share this
        // one callback.
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();

        // Expired records are appended before refunded ones, so on each page the expired rows come
        // first.
        if (response.expired.size() > 0) {
            pullToRefresh.setVisibility(View.VISIBLE);
            adapter.addData(response.expired);
            layEmpty.setVisibility(View.GONE);
        }

        if (response.refund.size() > 0) {
            pullToRefresh.setVisibility(View.VISIBLE);
            adapter.addData(response.refund);
            layEmpty.setVisibility(View.GONE);
        }

        // The empty view depends on the total rows held, not on this page alone. An empty later
        // page therefore keeps the earlier rows showing.
        if (adapter.getData().size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccountRequired() {

    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        // Stops both spinners so that a failed request does not leave the list stuck in a loading
        // state.
        pullToRefresh.finishRefresh();
        pullToRefresh.finishLoadMore();
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on presenter having been set by injection before this runs. The view is attached
        // here, before the presenter is handed back.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onDeleteSuccess() {
        // Same reset as on a visibility change: after a delete, the list is rebuilt from page 1.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        presenter.loadTicketList(code, 1, false);
    }
}
