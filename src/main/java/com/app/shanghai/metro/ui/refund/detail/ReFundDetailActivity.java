/*
 * Lists the user's refund applications. initView builds an empty adapter and attaches it to
 * recyRefund, so it exists before initData asks ReFundDetailPresenter to load; showRefunds then
 * replaces the adapter's rows and shows tvEmpty only when the list is empty. Each row shows the
 * type, amount, apply time and status straight from its RefundApplyModel; failures are shown as a
 * message and leave the list as it was.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 退款进度: the user's refund applications (balance or cash pledge), each with its amount, the time
 * it was asked for and its state. Opened after a refund is applied for (openReFundDetail).
 */
public class ReFundDetailActivity extends BaseActivity implements ReFundDetailView {

    @Inject
    ReFundDetailPresenter presenter;

    @BindView(R.id.recyRefund)
    RecyclerView recyRefund;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private BaseQuickAdapter<RefundApplyModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_refund_detail;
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
        setActivityTitle(getString(R.string.refund_detail_title));
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<RefundApplyModel, BaseViewHolder>(R.layout.item_refund_detail, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RefundApplyModel item) {
                // The type text uses the same test as ReFundPresenter.isDeposit: only "deposit" is
                // a cash pledge, and anything else, including null, reads as balance.
                helper.setText(R.id.tvRefundType, TextUtils.equals("deposit", item.refundType)
                        ? getString(R.string.refund_type_deposit) : getString(R.string.refund_type_balance))
                        .setText(R.id.tvRefundAmount, item.refundAmount)
                        .setText(R.id.tvApplyTime, item.applyTime)
                        .setText(R.id.tvRefundStatus, item.refundStatus);
            }
        };
        recyRefund.setLayoutManager(new LinearLayoutManager(this));
        recyRefund.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadRefunds();
    }

    @Override
    public void showRefunds(List<RefundApplyModel> refunds) {
        // refunds must not be null; the presenter substitutes an empty list when the reply has
        // none, which also makes tvEmpty show.
        adapter.setNewData(refunds);
        tvEmpty.setVisibility(refunds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
