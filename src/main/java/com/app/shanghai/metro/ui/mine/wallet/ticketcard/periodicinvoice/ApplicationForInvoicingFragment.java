/*
 * Shows the day-ticket records the user can apply an invoice for, lets them tick records one by
 * one or all at once, and opens the application detail screen with the list. The presenter loads
 * the list and answers selection questions. Selection itself lives in each model's isSelected
 * flag, which the adapter reads when it binds a row. Three triggers each recompute whether the
 * submit view tvDo is enabled: the agree checkbox, the host's right-title select-all button and
 * taps on a row. Submit is enabled only when the agree box is checked and at least one record is
 * selected.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import app.util.DateUtils;
import app.di.ViewInjector;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketActivesModel;
import com.app.shanghai.metro.output.DayTicketInvoiceFlows;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import java.io.Serializable;
import java.util.List;

public class ApplicationForInvoicingFragment extends BaseFragment implements InvoicingView, View.OnClickListener {
    @BindView(R.id.recyView)
    RecyclerView recyView;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvDo)
    TextView tvDo;
    ApplicationForInvoicingPresenter presenter;
    /**
     * Mirrors whether every row is selected. It decides which label the host's right-title button
     * shows and what the next select-all tap does, and both that button and row taps update it.
     */
    private boolean allSelected; //全选
    private BaseQuickAdapter<DayTicketActivesModel, BaseViewHolder> adapter;

    /**
     * Receives each checked state of cbAgree. False always disables submit. True enables it only
     * if the presenter finds a selected row: agree checked with rows [no, yes] gives enabled, with
     * rows [no, no] gives disabled.
     */
    private void updateSubmitButton(Boolean aBoolean) {
        if (aBoolean) {
            //需要判断是否有选择
            if (presenter.hasSelected(adapter.getData())) {
                tvDo.setEnabled(true);
            } else {
                tvDo.setEnabled(false);
            }
        } else {
            tvDo.setEnabled(false);
        }
    }

    public ApplicationForInvoicingFragment() {

    }

    public static ApplicationForInvoicingFragment newInstance() {
        return new ApplicationForInvoicingFragment();
    }

    @Override
    public void showActives(List<DayTicketActivesModel> data) {
        // Replaces the adapter's data with the loaded list, so the new models and their isSelected
        // flags become the selection state.
        adapter.setNewData(data);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Reloads on every visibility change, shown or hidden, and unticks agreement. Through the
        // checkedChanges subscription this disables the submit view until the user agrees again.
        presenter.loadActives();
        cbAgree.setChecked(false);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_application_for_invoicing;
    }

    @Override
    public void onClick(View view) {
        if (!allSelected) {
            // The label is switched to the opposite of the current state before the flag flips, so
            // after selecting all it offers cancel, and after cancelling it offers select all.
            activity.setActivityRight(getString(R.string.cancelSelectAll));
        } else {
            activity.setActivityRight(getString(R.string.selectAll));
        }
        presenter.setAllSelected(!allSelected, adapter.getData());
        allSelected = !allSelected;
        //需要刷新 item上cb 以及 判断 提交按钮能否点击
        adapter.notifyDataSetChanged();
        // Same rule as updateSubmitButton, applied to the current agree state. With three rows all
        // just selected and agree checked, submit becomes enabled; after cancelling all, it is
        // disabled.
        if (cbAgree.isChecked()) {
            if (presenter.hasSelected(adapter.getData())) {
                tvDo.setEnabled(true);
            } else {
                tvDo.setEnabled(false);
            }
        } else {
            tvDo.setEnabled(false);
        }
    }

    @OnClick({R.id.tvDo, R.id.tvTips})
    void onNormalClick(View view) {
        switch (view.getId()) {
            case R.id.tvDo:
                // Submitting needs at least one selected row. The whole list, unselected rows
                // included, is handed on with status -1, and the cast requires the list's runtime
                // class to implement Serializable.
                if (presenter.hasSelected(adapter.getData())) {
                    MetroNavigator.openInvoicingApplicationDetailWithStatus(activity, (Serializable) adapter.getData(), -1);
                }
                break;
            case R.id.tvTips:
                MetroNavigator.openH5WithLoginCheck(activity, "", "https://rules.example/activity/index.html");

                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);

    }

    @Override
    public void initView(View view) {
        // Registers this fragment as the right-title click handler, so select-all taps arrive in
        // onClick.
        activity.setActivityRight(getString(R.string.selectAll), this);

        adapter = new BaseQuickAdapter<DayTicketActivesModel, BaseViewHolder>(R.layout.item_apply_for_invocing) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketActivesModel item) {
                // Binds one record: the checkbox from isSelected and the date as yyyy/MM/dd. Card
                // type "01" gets the Onedayticket label and any other value the threedayticket
                // label. The amount is kept to two decimals, and only the layDay area reports
                // clicks.
                helper.setChecked(R.id.cb, item.isSelected)
                        .setText(R.id.tvDate, DateUtils.format(item.createTime, "yyyy/MM/dd"))
                        .setText(R.id.tvCardName, StringUtils.equals(item.cardType, "01") ? getString(R.string.Onedayticket) : getString(R.string.threedayticket))
                        .setText(R.id.tvAmount, "" + BigDecimalUtils.keep2Point(item.amount))
                        .addOnClickListener(R.id.layDay);

            }
        };
        // RxBinding emits the current checked state on subscribe, so the submit view's enabled
        // state is set once during setup and again on each change.
        RxCompoundButton.checkedChanges(cbAgree).subscribe(aBoolean -> updateSubmitButton(aBoolean));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter adapter shadows the field, but both refer to this list's adapter,
                // so the toggle changes the same models the field exposes.
                DayTicketActivesModel item = (DayTicketActivesModel) adapter.getData().get(position);
                item.isSelected = !item.isSelected;
                ApplicationForInvoicingFragment.this.adapter.notifyDataSetChanged();
                // An all-selected result syncs the field and shows the cancel label, for example
                // when the last unticked of three rows gets ticked. isAllSelected is true for an
                // empty list, but a row tap needs at least one row.
                boolean allSelected = presenter.isAllSelected(adapter.getData());
                if (allSelected) {
                    ApplicationForInvoicingFragment.this.allSelected = true;
                    activity.setActivityRight(getString(R.string.cancelSelectAll));
                } else {
                    ApplicationForInvoicingFragment.this.allSelected = false;
                    activity.setActivityRight(getString(R.string.selectAll));
                }
                //需要判断是否同意 以及 是否有选择
                if (cbAgree.isChecked()) {
                    if (presenter.hasSelected(ApplicationForInvoicingFragment.this.adapter.getData())) {
                        tvDo.setEnabled(true);
                    } else {
                        tvDo.setEnabled(false);

                    }
                } else {
                    tvDo.setEnabled(false);

                }
            }
        });


        recyView.setAdapter(adapter);
        recyView.setLayoutManager(new LinearLayoutManager(activity));
        recyView.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_small)));
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on presenter having been injected first. Attaching the view is what lets the
        // presenter's load callback reach showActives.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showInvoiceFlows(List<DayTicketInvoiceFlows> data) {

    }
}
