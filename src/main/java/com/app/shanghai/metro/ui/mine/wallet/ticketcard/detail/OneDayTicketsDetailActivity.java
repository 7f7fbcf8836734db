/*
 * Shows the detail screen for one day-ticket record that arrives as a serializable intent extra.
 * initView reads that record into ticketRecord, sizes the card image, picks which bottom buttons
 * show from the record's state and builds the trip-list adapter. initData then asks the presenter
 * for the full detail, which returns through showDetail. The three buttons lead to refund or
 * activation requests through the presenter, each behind a confirmation dialog, or save the
 * ticket's QR index and open MainActivity. Every handler dereferences ticketRecord, so initView
 * must run before initData and before any click or presenter callback.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketDetailFlowModel;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TicketCardStatus;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OneDayTicketsDetailActivity extends BaseActivity implements OneDayTicketsDetailView {

    /**
     * Set by initInjector through the component. setPresenter dereferences it, so injection must
     * already have happened by then.
     */
    OneDayTicketsDetailPresenter presenter;

    @BindView(R.id.tv_one_day)
    TextView tv_one_day;

    @BindView(R.id.tv_card_tag)
    TextView tv_card_tag;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_card_tips)
    TextView tv_card_tips;


    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_riding_num)
    TextView tv_riding_num;

    @BindView(R.id.tv_total_prices)
    TextView tv_total_prices;

    @BindView(R.id.tv_ticket_info)
    TextView tv_ticket_info;

    @BindView(R.id.tv_ticket_info1)
    TextView tv_ticket_info1;

    @BindView(R.id.tv_ticket_info2)
    TextView tv_ticket_info2;

    @BindView(R.id.tv_ticket_info3)
    TextView tv_ticket_info3;

    @BindView(R.id.tv_no_consumption)
    TextView tv_no_consumption;

    @BindView(R.id.recycler_consumption_detail)
    RecyclerView recycler_consumption_detail;

    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottom_button;

    @BindView(R.id.ll_retreat_and_activate)
    LinearLayout ll_retreat_and_activate;

    @BindView(R.id.btn_dishonour)
    Button btn_dishonour;

    @BindView(R.id.btn_activate)
    Button btn_activate;

    @BindView(R.id.btn_use)
    Button btn_use;

    @BindView(R.id.ivBgc)
    ImageView ivBgc;

    @BindView(R.id.tvUseTips)
    TextView tvUseTips;

    /**
     * Read once in initView and never null-checked afterwards, so the screen depends on the intent
     * extra being present.
     */
    private DayTicketRecordModel ticketRecord;
    /**
     * Created in initView and filled only in showDetail when the response has at least one trip
     * row.
     */
    BaseQuickAdapter<DayTicketDetailFlowModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_one_day_tickets_detail;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        ticketRecord = (DayTicketRecordModel) MetroNavigator.getSerializableExtra2(this);

        // The cast needs ivBgc's parent to be a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBgc.getLayoutParams();
        // The card is the screen width minus 40dp, and its height keeps a 2.68:1 ratio. Example: a
        // 1080px screen at density 3 loses 120px, giving width 960 and height 960 / 2.68 = 358.2,
        // truncated to 358.
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth(this) - app.util.DensityUtil2.dp2px(this, 40.0F)) / 2.68d);
        layoutParams.width = ScreenUtils.getScreenWidth(this) - app.util.DensityUtil2.dp2px(this, 40.0F);
        ivBgc.setLayoutParams(layoutParams);

        // Only four states are handled. Any other state leaves the three containers as the layout
        // file defines them.
        if (StringUtils.equals(ticketRecord.ticketState, TicketCardStatus.ACTIVED.getStatus())) {
            ll_bottom_button.setVisibility(View.VISIBLE);
            ll_retreat_and_activate.setVisibility(View.GONE);
            btn_use.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals(ticketRecord.ticketState, TicketCardStatus.SUSPENDING.getStatus())) {
            ll_bottom_button.setVisibility(View.VISIBLE);
            ll_retreat_and_activate.setVisibility(View.VISIBLE);
            btn_use.setVisibility(View.GONE);
        } else if (StringUtils.equals(ticketRecord.ticketState, TicketCardStatus.EXPIRED.getStatus())
            || StringUtils.equals(ticketRecord.ticketState, TicketCardStatus.REFUNDED.getStatus())) {
            ll_bottom_button.setVisibility(View.GONE);
            ll_retreat_and_activate.setVisibility(View.GONE);
            btn_use.setVisibility(View.GONE);
        }

        adapter = new BaseQuickAdapter<DayTicketDetailFlowModel, BaseViewHolder>(R.layout.item_tickets_consumption_details) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketDetailFlowModel item) {
                // Each row shows start-end station, exit time, and the amount. The amount is
                // stored in cents and shown negated with two decimals, so orderAmount 300 becomes
                // "-3.00".
                helper.setText(R.id.tv_name, item.startStation + "-" + item.endStation)
                    .setText(R.id.tv_date, item.outboundTime)
                    .setText(R.id.tv_price, "-" + String.format("%.2f", BigDecimalUtils.divide(item.orderAmount, 100.0)));
            }
        };
        recycler_consumption_detail.setAdapter(adapter);
        recycler_consumption_detail.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * ButterKnife routes all three buttons here. Each case reads the record captured in initView.
     */
    @OnClick({R.id.btn_dishonour, R.id.btn_activate, R.id.btn_use})
    public void OnButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dishonour:
                // The refund request hangs on the cancel listener, and that button is relabelled
                // R.string.refu. The confirm button gets the R.string.ithink label and has no
                // listener, so it only closes the dialog.
                new MessageDialog(this, getString(R.string.notice),
                    getString(R.string.refundTips), true, null).setOnCancelListener(new MessageDialog.OnCancelListener() {
                    @Override
                    public void OnCancelClick() {
                        presenter.refund(ticketRecord.recordId, ticketRecord.accountToken);
                    }
                }).showDialog().setCancelValue(getString(R.string.refu)).setSureValue(getString(R.string.ithink));
                break;
            case R.id.btn_activate:
                // The used-ticket check runs before the travel check. Each one shows its own
                // dialog and stops the activation when it fails.
                if (!checkNotUsed()){
                    return;
                }

                if (!checkNetwork()){
                    return;
                }

                String msg;
                // The prompt depends on whether the current QR index is a day ticket whose core
                // state is -1 or 0. Both prompts insert the card name and "72", or "24" when
                // cardType equals "01".
                if (!presenter.isQrCodeValid()) {
                    msg = String.format(getString(R.string.activeDayTickTips4), ticketRecord.cardName, (!StringUtils.equals(ticketRecord.cardType, "01") ? "72" : "24"));
                } else {
                    msg = String.format(getString(R.string.activeDayTickTips2), ticketRecord.cardName, (!StringUtils.equals(ticketRecord.cardType, "01") ? "72" : "24"));
                }

                new MessageDialog(this, getString(R.string.notice),
                    msg, true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        // Activation is only requested from the confirm button. On success the
                        // presenter calls closePage, and failures come back through
                        // showActivateTips or onError.
                        presenter.activate(ticketRecord);
                    }
                }).showDialog().setCancelValue(getString(R.string.ithink)).setSureValue(getString(R.string.Immediately_active));

                break;
            case R.id.btn_use:
                // Code "01" stores QR index 98 and "03" stores 99 with the ticket's token. Any
                // other code stores nothing before MainActivity opens on tabIndex 2.
                if (StringUtils.equals(ticketRecord.code, "01")) {
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(98, ticketRecord.accountToken);
                } else if (StringUtils.equals(ticketRecord.code, "03")) {
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(99, ticketRecord.accountToken);
                }
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tabIndex", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void closePage() {
        if (StringUtils.equals(ticketRecord.code, "01")) {
            AppUserInfoUitl.getInstance().saveDayTickQrCode(98, ticketRecord.accountToken);
        } else if (StringUtils.equals(ticketRecord.code, "03")) {
            AppUserInfoUitl.getInstance().saveDayTickQrCode(99, ticketRecord.accountToken);
        }
        finish();
    }

    @Override
    public void initData() {
        // Uses ticketRecord's code and recordId, so initView must have read the extra first.
        presenter.loadDetail(ticketRecord.code, ticketRecord.recordId);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showDetail(DayTicketDetailRsp dayTicketDetailRsp) {
        tv_one_day.setText(dayTicketDetailRsp.data.name);
        if (StringUtils.equals(dayTicketDetailRsp.data.ticketState, TicketCardStatus.SUSPENDING.getStatus())) {
            tv_status.setText(getString(R.string.noactived));
            tv_ticket_info1.setVisibility(View.VISIBLE);
            tv_ticket_info2.setText(String.format(getString(R.string.validuntilto),
                String.format(getString(R.string.activeTimeTips), (!StringUtils.equals(ticketRecord.code, "01") ? "72" : "24"))));
        } else if (StringUtils.equals(dayTicketDetailRsp.data.ticketState, TicketCardStatus.ACTIVED.getStatus())) {
            tv_status.setText(getString(R.string.actived));
            tv_ticket_info1.setVisibility(View.VISIBLE);
            tv_ticket_info2.setText(dayTicketDetailRsp.data.validityTimeEnd != 0 ?
                String.format(getString(R.string.validuntilto), app.util.DateUtils.formatMillis(dayTicketDetailRsp.data.validityTimeEnd, "yyyy-MM-dd HH:mm:ss"))
                : String.format(getString(R.string.validuntilto), "--"));
        } else if (StringUtils.equals(dayTicketDetailRsp.data.ticketState, TicketCardStatus.REFUNDED.getStatus())) {
            tv_status.setText(getString(R.string.refunded));
            tv_ticket_info1.setVisibility(View.VISIBLE);
            tv_ticket_info3.setVisibility(View.VISIBLE);
            tv_ticket_info2.setText(String.format(getString(R.string.validuntilto),
                String.format(getString(R.string.activeTimeTips), (!StringUtils.equals(ticketRecord.code, "01") ? "72" : "24"))));
        } else if (StringUtils.equals(dayTicketDetailRsp.data.ticketState, TicketCardStatus.EXPIRED.getStatus())) {
            tv_status.setText(getString(R.string.expires));
            tv_ticket_info1.setVisibility(View.VISIBLE);
            tv_ticket_info2.setText(dayTicketDetailRsp.data.validityTimeEnd != 0 ?
                String.format(getString(R.string.validuntilto), app.util.DateUtils.formatMillis(dayTicketDetailRsp.data.validityTimeEnd, "yyyy-MM-dd HH:mm:ss"))
                : String.format(getString(R.string.validuntilto), "--"));
        }

        // decipt is a numeric string in cents, so "1800" shows as "18.00". A null or non-numeric
        // value makes Double.valueOf throw.
        tv_price.setText(String.format("%.2f", BigDecimalUtils.divide(Double.valueOf(dayTicketDetailRsp.data.decipt).doubleValue(), 100.0)));
        // The label prefix is fixed, and "--" replaces an empty or null token.
        tv_card_tag.setText("日票标识：" + (!StringUtils.isEmpty(dayTicketDetailRsp.data.accountToken) ? dayTicketDetailRsp.data.accountToken : "--"));
        com.bumptech.glide.Glide.with(this).load(dayTicketDetailRsp.data.imgUrl).into(ivBgc);

        // Any timestamp of 0 shows as "--" instead of a date. Non-zero values are milliseconds
        // formatted to the second.
        tv_ticket_info.setText(dayTicketDetailRsp.data.createTime != 0 ?
            String.format(getString(R.string.buyuntil), app.util.DateUtils.formatMillis(dayTicketDetailRsp.data.createTime, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.buyuntil), "--"));
        tv_ticket_info1.setText(dayTicketDetailRsp.data.validityTimeStart != 0 ?
            String.format(getString(R.string.activeuntil), app.util.DateUtils.formatMillis(dayTicketDetailRsp.data.validityTimeStart, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.activeuntil), "--"));
        tv_ticket_info3.setText(dayTicketDetailRsp.data.refundTime != 0 ?
            String.format(getString(R.string.refunduntil), app.util.DateUtils.formatMillis(dayTicketDetailRsp.data.refundTime, "yyyy-MM-dd HH:mm:ss")) : String.format(getString(R.string.refunduntil), "--"));
        // totalAmount is also in cents and is divided by 100 before going into the R.string.rmb
        // format.
        tv_total_prices.setText(String.format(getString(R.string.rmb), BigDecimalUtils.divide(Double.valueOf(dayTicketDetailRsp.data.totalAmount).doubleValue(), 100.0)));
        tv_riding_num.setText(dayTicketDetailRsp.data.travelNum + "次");

        // A null or empty trip list shows the empty-state text and hides the list instead.
        if (dayTicketDetailRsp.data.orderDetailModels != null && dayTicketDetailRsp.data.orderDetailModels.size() > 0) {
            adapter.setNewData(dayTicketDetailRsp.data.orderDetailModels);
            tv_no_consumption.setVisibility(View.GONE);
            recycler_consumption_detail.setVisibility(View.VISIBLE);
        } else {
            tv_no_consumption.setVisibility(View.VISIBLE);
            recycler_consumption_detail.setVisibility(View.GONE);
        }

        // Only code "01" takes the one-day description and title. Every other code takes the
        // three-day ones.
        if (StringUtils.equals(ticketRecord.code, "01")) {
            tvUseTips.setText(dayTicketDetailRsp.data.oneDayDesc);
            setActivityTitle(getString(R.string.one_day_tickets_detail));
        } else {
            tvUseTips.setText(dayTicketDetailRsp.data.threeDayDesc);
            setActivityTitle(getString(R.string.three_day_tickets_detail));
        }
    }

    @Override
    public void showActivateTips() {
        // Shown when activation fails with server code "3515". It uses the same text as the
        // used-ticket block in checkNotUsed.
        new MessageDialog(this, getString(R.string.notice), getString(R.string.activeDayTickTips), false, null).show();
    }

    /**
     * Returns false and explains why in a dialog when DayTickGuard reports incomplete travel.
     * Activation then stops.
     */
    public boolean checkNetwork() {
        if (abc.travel.DayTickGuard.hasIncompleteTravel(this)) {
            new MessageDialog(this, getString(R.string.notice), getString(R.string.activeDayTickTips1), false, null).showDialog().setSureValue(getString(R.string.i_know));
            return false;
        }

        return true;
    }

    /**
     * A record with any recorded use (useSize above 0) cannot be activated. The same tip dialog as
     * showActivateTips appears.
     */
    public boolean checkNotUsed() {
        if (ticketRecord.useSize > 0) {
            new MessageDialog(this, getString(R.string.notice), getString(R.string.activeDayTickTips), false, null).show();
            return false;
        }

        return true;
    }
}
