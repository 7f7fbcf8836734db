/*
 * Shows the pledge flows from CashPledgeDetailPresenter in a RecyclerView. initView builds the
 * adapter on an empty list, and showPledgeFlows later swaps in the reply, so it depends on
 * initView having run; the same call toggles the empty label. Each row shows title, pay date,
 * status and a signed amount from formatPledgeAmount, and a tap passes the row's model to the bill
 * detail screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 押金明细: the pledge payments and refunds of the account, newest first; a row opens its bill
 * detail. Opened from the cash pledge screen.
 */
public class CashPledgeDetailAct extends BaseActivity implements CashPledgeDetailView {

    @Inject
    CashPledgeDetailPresenter presenter;

    @BindView(R.id.recyPledge)
    RecyclerView recyPledge;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private BaseQuickAdapter<UserAssetsFlowModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_cash_pledge_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // The presenter must have its view before loadPledgeFlows runs, since that call reads the
        // view at once.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.pledge_bills));
    }

    @Override
    public void initView() {
        // Starts empty so the list is in place before any reply arrives.
        adapter = new BaseQuickAdapter<UserAssetsFlowModel, BaseViewHolder>(R.layout.item_cash_pledge_flow, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserAssetsFlowModel item) {
                helper.setText(R.id.tvOrderTitle, item.orderTitle)
                        .setText(R.id.tvBusiDay, item.payDate)
                        .setText(R.id.tvOrderStatus, item.orderStatus)
                        .setText(R.id.tvPayAmount, CashPledgeDetailPresenter.formatPledgeAmount(item));
            }
        };
        recyPledge.setLayoutManager(new LinearLayoutManager(this));
        recyPledge.setAdapter(adapter);
        // The row is read from the adapter at click time, so it always belongs to the data of the
        // latest setNewData.
        adapter.setOnItemClickListener((a, view, position) -> MetroNavigator.openBillDetail(this, adapter.getItem(position)));
    }

    @Override
    public void initData() {
        presenter.loadPledgeFlows();
    }

    @Override
    public void showPledgeFlows(List<UserAssetsFlowModel> flows) {
        adapter.setNewData(flows);
        // flows cannot be null here, since the presenter replaces a missing list with an empty
        // one.
        tvEmpty.setVisibility(flows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
