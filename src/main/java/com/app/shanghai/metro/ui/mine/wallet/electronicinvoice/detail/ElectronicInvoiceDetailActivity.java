/*
 * Screen that shows one invoice application passed in through MetroNavigator, together with the
 * list of invoices under it. initView fills the header fields from that InvoiceApplyModel and sets
 * up the list adapter. initData then asks the presenter for the invoices by applyId, and the
 * presenter answers through showInvoiceList. Tapping an invoice opens its travel detail, and the
 * send-email button opens the email screen for the whole application.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.InvoiceApplyModel;
import com.app.shanghai.metro.output.TInvoiceInfoModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElectronicInvoiceDetailActivity extends BaseActivity implements ElectronicInvoiceDetailView {

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvEmial)
    TextView tvEmial;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.recyList)
    RecyclerView recyList;
    @BindView(R.id.layTex)
    LinearLayout layTex;
    @BindView(R.id.tvSendEmail)
    TextView tvSendEmail;

    /**
     * Created in initView and fed by showInvoiceList, so it must exist before the presenter's
     * reply arrives.
     */
    private BaseQuickAdapter<TInvoiceInfoModel, BaseViewHolder> invoiceAdapter;

    /**
     * Set by the members injector. setPresenter attaches this activity to it, so injection must
     * come first.
     */
    ElectronicInvoiceDetailPresenter presenter;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.invoiceDetail));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    /**
     * Read in initView and used by initData, the adapter, the item-click handler and onClick, so
     * it must be set before any of them run.
     */
    private InvoiceApplyModel invoiceApply;

    @Override
    public void initView() {
        invoiceApply = (InvoiceApplyModel)MetroNavigator.getSerializableExtra2(this);
        // Status "1" also hides the tips line, while "0" and "2" only set their own text. Any
        // other value leaves tvStatus unchanged.
        if(StringUtils.equals(invoiceApply.invoiceStatusInfo, "1"))
        {
            tvStatus.setText(R.string.applyIng);
            tvTips.setVisibility(View.GONE);
        }
        else if(StringUtils.equals(invoiceApply.invoiceStatusInfo, "0"))
        {
            tvStatus.setText(R.string.applyed);
        }
        else if(StringUtils.equals(invoiceApply.invoiceStatusInfo, "2"))
        {
            tvStatus.setText(R.string.applyFail);
        }
        tvHead.setText(invoiceApply.payerregistername);

        // The tax number row is filled and shown only for the enterprise invoice type. For other
        // types layTex keeps its layout visibility.
        if(StringUtils.equals(invoiceApply.invoiceType, "enterprise"))
        {
            tvTax.setText(invoiceApply.payerregisterno);
            layTex.setVisibility(View.VISIBLE);
        }

        tvContent.setText(invoiceApply.invoiceContent);
        // The amount is prefixed with the yuan sign, so 12.5 shows as ￥12.5.
        tvAmount.setText("￥" + invoiceApply.amount);
        // createTime is treated as epoch milliseconds and formatted to the second.
        tvTime.setText(app.util.DateUtils.formatMillis(invoiceApply.createTime, "yyyy-MM-dd HH:mm:ss"));
        // A null or empty email shows as --.
        tvEmial.setText(!TextUtils.isEmpty(invoiceApply.email) ? invoiceApply.email : "--");
        tvPhone.setText(invoiceApply.mobile);

        // Only isAuthorize "1" selects the authorized text. Null or any other value shows the
        // not-authorized text.
        tvAuth.setText(StringUtils.equals("1", invoiceApply.isAuthorize) ? R.string.hasDeauthorize : R.string.noDeauthorize );

        invoiceAdapter = new BaseQuickAdapter<TInvoiceInfoModel, BaseViewHolder>(R.layout.item_ele_detail) {

            @Override
            protected void convert(BaseViewHolder helper, TInvoiceInfoModel item) {
                // The dayTic order type picks a different title template. Both templates get the
                // 1-based row number and the travel flow number, so the item at adapter position 0
                // with flow number 7 is formatted with "1" and "7".
                if(StringUtils.equals(invoiceApply.orderType, "dayTic"))
                {
                    helper.setText(R.id.tvTitle, String.format(getString(R.string.eleTitleDayTips), helper.getAdapterPosition()+1 +"", item.travelFlowNumber+""));
                }
                else
                {
                    helper.setText(R.id.tvTitle, String.format(getString(R.string.eleTitleTips), helper.getAdapterPosition()+1 +"", item.travelFlowNumber+""));
                }

                helper.setText(R.id.tvConent, String.format(getString(R.string.eleTitleTips2), item.payeeRegisterName));

                // This local tvStatus shadows the activity field and refers to the row's own view.
                TextView tvStatus = (TextView)helper.getView(R.id.tvStatus);
                // The row status follows the same "1"/"0"/"2" mapping as the header. Other values
                // leave whatever text the recycled row view already held.
                if(StringUtils.equals(item.applyStatus, "1"))
                {
                    tvStatus.setText(R.string.applyIng);
                }
                else if(StringUtils.equals(item.applyStatus, "0"))
                {
                    tvStatus.setText(R.string.applyed);
                }
                else if(StringUtils.equals(item.applyStatus, "2"))
                {
                    tvStatus.setText(R.string.applyFail);
                }
            }
        };
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.setAdapter(invoiceAdapter);

        invoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TInvoiceInfoModel item = (TInvoiceInfoModel)adapter.getItem(position);
                // The parent's orderType is copied onto the list item itself so that the travel
                // screen receives it.
                item.orderType = invoiceApply.orderType;
                MetroNavigator.openElectronicInvoiceTravel(ElectronicInvoiceDetailActivity.this, item);
            }
        });
    }

    @Override
    public void initData() {
        // Uses the applyId from the model read in initView.
        presenter.loadInvoices(invoiceApply.applyId);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ele_invoice_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tvSendEmail})
    void onClick(View view)
    {
        // The email screen gets the application's id and its current email, which may be null.
        Bundle bundle = new Bundle();
        bundle.putString("applyId", invoiceApply.applyId);
        bundle.putString("email", invoiceApply.email );
        MetroNavigator.openElectronicInvoiceEmail(this, bundle);
    }

    @Override
    public void onError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void showInvoiceList(List<TInvoiceInfoModel> invoiceList) {
        // The count text is the list size followed by the page string, so three invoices give "3"
        // plus that string. A null list counts as 0.
        tvCount.setText((invoiceList != null ? invoiceList.size() : 0)+getString(R.string.page));

        invoiceAdapter.setNewData(invoiceList);

        // The send-email button appears once any invoice has applyStatus "0". Nothing here hides
        // it again, so a later list without such an item leaves it visible.
        if(invoiceList != null)
        {
            for(TInvoiceInfoModel i : invoiceList)
            {
                if(StringUtils.equals(i.applyStatus, "0"))
                {
                    tvSendEmail.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

}
