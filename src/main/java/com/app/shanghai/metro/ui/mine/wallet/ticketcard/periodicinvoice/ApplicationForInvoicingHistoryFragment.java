/*
 * Shows the history of invoice applications and opens the matching detail screen when a row is
 * tapped. On each visibility change it asks the presenter to load invoice flows, which come back
 * through showInvoiceFlows and replace the adapter's data. Status 1 marks a row as received: it is
 * drawn in gray and opens as an invoice detail. Any other status is drawn in blue as not received
 * and opens the application detail screen with that status.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import app.util.DateUtils;
import app.di.ViewInjector;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketInvoiceFlows;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplicationForInvoicingHistoryFragment extends BaseFragment implements InvoicingView {
    @BindView(R.id.recyView)
    RecyclerView recyView;
    ApplicationForInvoicingPresenter presenter;

    private BaseQuickAdapter<DayTicketInvoiceFlows, BaseViewHolder> adapter;

    public ApplicationForInvoicingHistoryFragment() {

    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DayTicketInvoiceFlows model = (DayTicketInvoiceFlows) adapter.getData().get(position);
        // The status is joined with an empty string and compared as text, so only a value that
        // prints as 1 counts as received.
        if (StringUtils.equals("1", model.getStatus() + "")) {
            MetroNavigator.openInvoicingDetail(activity, model);
        }else{
            MetroNavigator.openInvoicingApplicationDetailWithStatus(activity, model, model.getStatus());
        }
    }
    public static ApplicationForInvoicingHistoryFragment newInstance() {
        return new ApplicationForInvoicingHistoryFragment();
    }

    @Override
    public void showActives(List<DayTicketActivesModel> data) {

    }

    @Override
    public void showInvoiceFlows(List<DayTicketInvoiceFlows> data) {
        adapter.setNewData(data);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_application_for_invoicing_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Reloads on every visibility change, whether the fragment became visible or hidden.
        presenter.loadInvoiceFlows();

    }
    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);

    }

    @Override
    public void initView(View view) {
        (adapter = new BaseQuickAdapter<DayTicketInvoiceFlows, BaseViewHolder>(R.layout.item_apply_for_invocing_history) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketInvoiceFlows item) {

                // Shows the name and the modification date as yyyy/MM/dd after the time prefix.
                // The status label and its color follow the same status-1 test as onItemClick.
                helper.setText(R.id.tvName, item.getInvoiceName())
                        .setText(R.id.tvTime, "申请时间：" + DateUtils.format(item.getModifyTime(), "yyyy/MM/dd"))
                        .setText(R.id.tvStatus, StringUtils.equals((item.getStatus() + ""), "1") ? getString(R.string.Received) : getString(R.string.Notreceived))
                        .setTextColor(R.id.tvStatus, StringUtils.equals((item.getStatus() + ""), "1") ? getResources().getColor(R.color.gray_D3) : getResources().getColor(R.color.font_blue));

            }
        }).setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        recyView.setAdapter(adapter);
        recyView.setLayoutManager(new LinearLayoutManager(activity));

    }

    @Override
    public BasePresenter createPresenter() {
        // Must run after injection. Attaching the view is what lets loadInvoiceFlows deliver to
        // showInvoiceFlows.
        presenter.attachView(this);
        return presenter;
    }

}
