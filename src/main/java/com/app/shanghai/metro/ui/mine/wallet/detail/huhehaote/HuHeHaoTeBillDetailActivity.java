/*
 * Shows the details of one metro trip order. initData reads the order number from the launching
 * intent. loadFirstPage shows a loading state and asks the injected presenter for that order, and
 * the presenter answers through the BillDetailView callbacks. On success, showOrderDetail stores
 * the model, and bindOrderDetail turns its coded status strings into labels and fills the station,
 * time, price, refund and overtime-fee views; on error, a toast shows the message. The other list,
 * supply and repay callbacks of the view interface are left empty in this screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import app.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.app.shanghai.metro.utils.TianJinUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

import java.util.List;

import javax.inject.Inject;

public class HuHeHaoTeBillDetailActivity extends BaseActivity<HuHeHaoTePresenter> implements BillDetailView {
    @BindView(R.id.tripStatusTv)
    BLTextView tripStatusTv;
    @BindView(R.id.tripPayMoneyTv)
    TextView tripPayMoneyTv;
    @BindView(R.id.tripTimeTv)
    TextView tripTimeTv;
    @BindView(R.id.tripInStationTv)
    TextView tripInStationTv;
    @BindView(R.id.tripInTimeTv)
    TextView tripInTimeTv;
    @BindView(R.id.tripOutStationTv)
    TextView tripOutStationTv;
    @BindView(R.id.tripOutTimeTv)
    TextView tripOutTimeTv;
    @BindView(R.id.tripTipTv)
    BLTextView tripTipTv;
    @BindView(R.id.updateOrTravelPriceTv)
    TextView updateOrTravelPriceTv;
    @BindView(R.id.updateOrTravelPriceValueTv)
    TextView updateOrTravelPriceValueTv;
    @BindView(R.id.discountPriceValueTv)
    TextView discountPriceValueTv;
    @BindView(R.id.amountDueValueTv)
    TextView amountDueValueTv;
    @BindView(R.id.orderNumberValueTv)
    TextView orderNumberValueTv;
    @BindView(R.id.payWayValueTv)
    TextView payWayValueTv;
    @BindView(R.id.payTimeValueTv)
    TextView payTimeValueTv;
    @BindView(R.id.payBtn)
    BLButton payBtn;
    @BindView(R.id.payWayArrowIv)
    ImageView payWayArrowIv;
    @BindView(R.id.tripArrowIv)
    ImageView tripArrowIv;
    @BindView(R.id.orderTravelStatusValueTv)
    TextView orderTravelStatusValueTv;
    @BindView(R.id.refundTimeTv)
    TextView refundTimeTv;
    @BindView(R.id.refundTimeValueTv)
    TextView refundTimeValueTv;
    @BindView(R.id.overTimePriceTv)
    TextView overTimePriceTv;
    @BindView(R.id.overTimePriceValueTv)
    TextView overTimePriceValueTv;
    /**
     * setPresenter dereferences this field, so initInjector must have injected it before
     * setPresenter runs, or attachView throws a NullPointerException.
     */
    @Inject
    HuHeHaoTePresenter presenter;


    /**
     * Null until showOrderDetail stores the presenter's result; bindOrderDetail reads it without a
     * null check.
     */
    private OrderDetailModel orderDetail;
    /**
     * Taken from the intent in initData and passed to the detail query; it is null if the
     * launching intent carried no such extra.
     */
    private String orderNo;

    @Override
    public int getContentLayout() {
        return R.layout.activity_huhehaote_bill_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        setActivityTitle("行程详情");
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public HuHeHaoTePresenter setPresenter() {
        // The view is attached before the presenter is handed back, so the presenter's results
        // reach this activity's callbacks.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onSupplySuccess() {

    }

    @Override
    public void showStationList(List<StationModel> modelList) {

    }

    @Override
    public void showUnpayError(String message) {

    }

    @Override
    public void onQueryError(String errorMessage) {

    }

    /**
     * Needs orderDetail to be set. TICK_PRICE, DISCOUNTABLE_AMOUNT, PAY_MONEY and, for refund
     * states, RE_TICKET_PRICE must hold integer strings, because Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private void bindOrderDetail() {
        String orderStatus = orderDetail.ORDER_STATE;
        String orderStatusText = "";
        // Codes "0" and "3" both give the matched-order label, "1"/"4" and "2"/"5" share the
        // one-sided entry and exit labels, and any other code leaves the label empty.
        if (TextUtils.equals("0", orderStatus)) {
            orderStatusText = "匹配订单";
        } else if (TextUtils.equals("1", orderStatus) ||
                TextUtils.equals("4", orderStatus)) {
            orderStatusText = "单边进站订单";
        } else if (TextUtils.equals("2", orderStatus) ||
                TextUtils.equals("5", orderStatus)) {
            orderStatusText = "单边出站订单";
        } else if (TextUtils.equals("3", orderStatus)) {
            orderStatusText = "匹配订单";
        } else if (TextUtils.equals("10", orderStatus)) {
            orderStatusText = "补登订单";
        } else if (TextUtils.equals("11", orderStatus)) {
            orderStatusText = "出站票订单";
        }
        orderTravelStatusValueTv.setText(orderStatusText);

        //时间 trip_time_tv
        String timeStr = "";
        // The date comes from the entry time when there is one, otherwise from the exit time. For
        // example, an order with no IN_TRADE_TIME shows the date part of OUT_TRADE_TIME as
        // yyyy-MM-dd.
        if (TextUtils.isEmpty(orderDetail.IN_TRADE_TIME)) {
            timeStr = HuHeHaoTeBillFragment.formatDate(orderDetail.OUT_TRADE_TIME, "yyyy-MM-dd");
        } else {
            if (TextUtils.isEmpty(orderDetail.OUT_TRADE_TIME)) {
                timeStr = HuHeHaoTeBillFragment.formatDate(orderDetail.IN_TRADE_TIME, "yyyy-MM-dd");
            } else {
                timeStr = HuHeHaoTeBillFragment.formatDate(orderDetail.IN_TRADE_TIME, "yyyy-MM-dd");
            }
        }
        tripTimeTv.setText(timeStr);

        //支付状态
        //1 未支付 ， 2 已支付， 3 退款中，4 退款成功，5 支付失败

        String payStatus = orderDetail.PAY_STATE;
        // An unknown or null pay state leaves the status text empty rather than keeping a layout
        // default.
        String payStatusText = "";
        if (TextUtils.equals("1", payStatus)) {
            payStatusText = "未支付";
        } else if (TextUtils.equals("2", payStatus)) {
            payStatusText = "已支付";
        } else if (TextUtils.equals("3", payStatus)) {
            payStatusText = "退款中";
        } else if (TextUtils.equals("4", payStatus)) {
            payStatusText = "退款成功";
        } else if (TextUtils.equals("5", payStatus)) {
            payStatusText = "支付失败";
        }
        tripStatusTv.setText(payStatusText);
        // The status chip gets a pill shape, with a 50 dp corner radius converted to pixels and a
        // white fill, replacing whatever background the layout gave it.
        Drawable gd = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(mActivity, 50))
                .setSolidColor(getResources().getColor(R.color.white))
                .build();
        tripStatusTv.setBackground(gd);

        //退款时间处理  REFUND_TIME
        if (TextUtils.equals("3", payStatus) || TextUtils.equals("4", payStatus)) {
            // Pay states 3 and 4 switch the header to the refund amount from RE_TICKET_PRICE and
            // reveal the refund-time row. Every other state shows PAY_MONEY and hides that row.
            tripPayMoneyTv.setText("退款金额" + "：¥" + TianJinUtils.rmbTransform(Integer.valueOf(Integer.parseInt(orderDetail.RE_TICKET_PRICE))));
            // 退款状态下，显示退款时间
            refundTimeTv.setVisibility(View.VISIBLE);
            refundTimeValueTv.setVisibility(View.VISIBLE);
            refundTimeValueTv.setText(HuHeHaoTeBillFragment.formatDate(orderDetail.REFUND_TIME, "yyyy-MM-dd HH:mm:ss"));
        } else {
            tripPayMoneyTv.setText("实付" + "：¥" + TianJinUtils.rmbTransform(Integer.valueOf(Integer.parseInt(orderDetail.PAY_MONEY))));
            // GONE rather than INVISIBLE, so the hidden refund row takes no space in the layout.
            refundTimeTv.setVisibility(View.GONE);
            refundTimeValueTv.setVisibility(View.GONE);
        }

        String finePriceIn = orderDetail.FINE_PRICE;
        // FINE_PRICE is optional: null, empty or a value of 0 or below hides both overtime rows. A
        // value such as "150" shows them with rmbTransform(150). Non-numeric text still reaches
        // parseInt and throws.
        if (!TextUtils.isEmpty(finePriceIn)) {
            int finePrice = Integer.parseInt(finePriceIn);
            if (finePrice > 0) {
                overTimePriceTv.setVisibility(View.VISIBLE);
                overTimePriceValueTv.setVisibility(View.VISIBLE);
                overTimePriceValueTv.setText(TianJinUtils.rmbTransform(Integer.valueOf(finePrice)));
            } else {
                overTimePriceTv.setVisibility(View.GONE);
                overTimePriceValueTv.setVisibility(View.GONE);
            }
        } else {
            overTimePriceTv.setVisibility(View.GONE);
            overTimePriceValueTv.setVisibility(View.GONE);
        }


        // Null or empty station names and times become empty text, and only present times go
        // through formatDate.
        tripInStationTv.setText(TextUtils.isEmpty(orderDetail.ORI_STATION) ? "" : orderDetail.ORI_STATION);
        // Only HH:mm is shown here, because tripTimeTv already carries the date.
        tripInTimeTv.setText(TextUtils.isEmpty(orderDetail.IN_TRADE_TIME) ? "" : HuHeHaoTeBillFragment.formatDate(orderDetail.IN_TRADE_TIME, "HH:mm"));
        tripOutStationTv.setText(TextUtils.isEmpty(orderDetail.DES_STATION) ? "" : orderDetail.DES_STATION);
        tripOutTimeTv.setText(TextUtils.isEmpty(orderDetail.OUT_TRADE_TIME) ? "" : HuHeHaoTeBillFragment.formatDate(orderDetail.OUT_TRADE_TIME, "HH:mm"));

        /*完成订单的基本价格*/
        String orientString = TianJinUtils.rmbTransform(Integer.valueOf(Integer.parseInt(orderDetail.TICK_PRICE)));
        // The base fare is parsed unconditionally, so TICK_PRICE must be an integer string even
        // for one-sided orders.
        updateOrTravelPriceValueTv.setText(orientString);

        discountPriceValueTv.setText(TianJinUtils.rmbTransform(Integer.valueOf(Integer.parseInt(orderDetail.DISCOUNTABLE_AMOUNT))));

        /*实际支付金额*/
        String payRealMoneyString = TianJinUtils.rmbTransform(Integer.valueOf(Integer.parseInt(orderDetail.PAY_MONEY)));
        // The amount due always shows PAY_MONEY, even in refund states where the header shows the
        // refund amount instead.
        amountDueValueTv.setText(payRealMoneyString);
        /*支付方式与支付时间*/
        payWayValueTv.setText(orderDetail.PAY_TYPE);
        // The pay-time row is filled from ORDER_TIME and formatted down to seconds.
        payTimeValueTv.setText(HuHeHaoTeBillFragment.formatDate(orderDetail.ORDER_TIME, "yyyy-MM-dd HH:mm:ss")); //支付时间
    }


    @Override
    public void showOrderDetailError(String errorMessage) {
        // Closes the loading state opened by loadFirstPage before the failure toast appears.
        hideLoading();
        showFailToast(errorMessage);
    }

    @Override
    public void showOrderDetail(final OrderDetailModel detailModel) {
        hideLoading();
        // Stored before binding because bindOrderDetail reads the field rather than taking a
        // parameter.
        this.orderDetail = detailModel;
        bindOrderDetail();
    }

    @Override
    public void loadFirstPage() {
        // Depends on orderNo already being read in initData; a null orderNo is passed to the query
        // as it is.
        showLoading();
        presenter.queryOrderInfo2(orderNo);

    }

    @Override
    public void initData() {
        // The order number arrives as a String extra under the key "PARCELABLE".
        orderNo = getIntent().getStringExtra("PARCELABLE");

        // Only the presenter's SDK configuration is requested here; the order query itself starts
        // in loadFirstPage.
        presenter.fetchQcSdkConfig();
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void onRepaySuccess() {

    }

    @Override
    public void onRepayFailed() {

    }

    @Override
    public void showTradeList(List<SingleTradeModel> tradeModelList) {

    }

    @Override
    public void showOrderList(List<OrderListModel> orderList) {

    }

    @Override
    public void onError(String message) {
        // The base handling runs first, and the message is then also shown as a failure toast.
        super.onError(message);
        showFailToast(message);
    }

    @Override
    public void showTradeListError(List<SingleTradeModel> tradeList) {

    }

    @Override
    public void onLoadFailed(String errorMessage) {

    }

    @Override
    public void showFailMessage(String errorMessage) {

    }

    @Override
    public void showToastMessage(String errorMessage) {

    }

    @Override
    public void onSupplyFailed() {

    }

    @Override
    public void showSupplyOrder(SupplyOrderModel orderModel) {

    }

    @Override
    public void showLoadError(String errorMessage) {

    }
}
