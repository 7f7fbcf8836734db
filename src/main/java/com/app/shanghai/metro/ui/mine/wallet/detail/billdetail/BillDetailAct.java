/*
 * Shows one bill in two steps. initView fills the title, amount and state from the passed row.
 * initData then extracts the row's flow id and asks the presenter for the detail, which arrives in
 * showFlowDetail and adds the order number, channel, date and stations. Both row types are told
 * apart with instanceof, so any other extra leaves the header empty and sends no request.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowDetailResp;
import com.app.shanghai.metro.output.UserAssetsFlowModel;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * 账单详情: one bill of the Shanghai bill list or of the family-card list (openBillDetail hands over
 * the row's flow). The row's title, amount and state show at once; the order number, pay channel,
 * time and, for a ride, its stations come from the server.
 */
public class BillDetailAct extends BaseActivity implements BillDetailView {

    @Inject
    BillDetailPresenter presenter;

    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvPayChannel)
    TextView tvPayChannel;
    @BindView(R.id.tvPayDate)
    TextView tvPayDate;
    @BindView(R.id.layStations)
    LinearLayout layStations;
    @BindView(R.id.tvInStation)
    TextView tvInStation;
    @BindView(R.id.tvOutStation)
    TextView tvOutStation;

    /**
     * Either a UserAssetsFlowModel or a FamilyUserAssetsFlowModel. It is kept so initData can get
     * its flow id after initView.
     */
    private Serializable bill;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bill_detail;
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
        setActivityTitle(getString(R.string.bill_detail_title));
    }

    @Override
    public void initView() {
        bill = MetroNavigator.getSerializableExtra2(this);
        if (bill instanceof UserAssetsFlowModel) {
            UserAssetsFlowModel flow = (UserAssetsFlowModel) bill;
            tvOrderTitle.setText(flow.orderTitle);
            tvPayAmount.setText(flow.payAmount);
            tvOrderStatus.setText(flow.orderStatus);
        } else if (bill instanceof FamilyUserAssetsFlowModel) {
            FamilyUserAssetsFlowModel flow = (FamilyUserAssetsFlowModel) bill;
            tvOrderTitle.setText(flow.orderTitle);
            tvPayAmount.setText(flow.payAmount);
            // The family row keeps its state in tradeState rather than orderStatus.
            tvOrderStatus.setText(flow.tradeState);
        }
    }

    @Override
    public void initData() {
        String assetsFlowId = BillDetailPresenter.assetsFlowId(bill);
        // An unknown row type or an empty id sends no request, so only the header fields show.
        if (!TextUtils.isEmpty(assetsFlowId)) {
            presenter.loadDetail(assetsFlowId);
        }
    }

    @Override
    public void showFlowDetail(UserAssetsFlowDetailResp detail) {
        // The server's title, amount and state replace the ones copied from the row.
        tvOrderTitle.setText(detail.orderTitle);
        tvPayAmount.setText(detail.payAmount);
        tvOrderStatus.setText(detail.orderStatus);
        tvOrderNo.setText(detail.orderNo);
        tvPayChannel.setText(detail.payChannel);
        // payDate is parsed as a long of epoch milliseconds and formatted with seconds. When it is
        // empty, the date field keeps its layout text.
        if (!TextUtils.isEmpty(detail.payDate)) {
            tvPayDate.setText(DateUtils.formatDate(Long.parseLong(detail.payDate), "yyyy-MM-dd HH:mm:ss"));
        }
        // Only a ride has stations.
        if (!TextUtils.isEmpty(detail.inStationName) || !TextUtils.isEmpty(detail.outStationName)) {
            layStations.setVisibility(View.VISIBLE);
            tvInStation.setText(detail.inStationName);
            tvOutStation.setText(detail.outStationName);
        } else {
            layStations.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        // Both failed requests and non-success answers end up here as a message.
        showMsg(msg);
    }
}
