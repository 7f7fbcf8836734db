/*
 * Shows the details of one order, read from the launching Intent as a Serializable extra under
 * "PARCELABLE" and bound once in initData. recType "0" is shown as a payment using realAmount, and
 * any other value as a refund using refundAmount. Status "00" marks success in both cases. Amounts
 * and dates go through WuHanBillFragment's static formatMoney and formatDate helpers, which
 * convert dates from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss. No presenter or injection is used.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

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
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.OrderListQueryRsp;
import com.app.shanghai.metro.utils.StringUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

public class WuHanBillDetailActivity extends BaseActivity {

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
    @BindView(R.id.payTimeTv)
    TextView payTimeTv;

    /**
     * Stays null when the extra is missing, and then no view is filled.
     */
    private OrderListQueryRsp.OrderListQueryModel orderModel;

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        orderModel = (OrderListQueryRsp.OrderListQueryModel) getIntent().getSerializableExtra("PARCELABLE");
        if (orderModel != null) {
            bindOrderDetail();
        }
    }

    @Override
    public void initView() {
        // Hides the floating view held by FloatViewManager while this screen is open.
        FloatViewManager.getInstance().hide();
    }

    @Override
    public void setActionBar() {
        setActivityTitle("行程详情");
    }


    private void bindOrderDetail() {
        // The pay button is hidden for every order, whatever its state.
        payBtn.setVisibility(View.GONE);
        String recType = orderModel.recType;
        String amount;
        String payText, moneyText;
        String state = orderModel.status;

        // For example, recType "0" with status "00" gives the payment-success text and realAmount.
        // recType "1" with status "01" gives the refund-failure text and refundAmount.
        if (StringUtils.equals(recType, "0")) {
            amount = WuHanBillFragment.formatMoney(orderModel.realAmount);
            payTimeTv.setText("交易时间");
            payText = StringUtils.equals(state, "00") ? "支付成功" : "支付失败";
            moneyText = "实付：";
        } else {
            amount = WuHanBillFragment.formatMoney(orderModel.refundAmount);
            payTimeTv.setText("退款时间");
            payText = StringUtils.equals(state, "00") ? "退款成功" : "退款失败";
            moneyText = "退款金额：";
        }

        tripStatusTv.setText(payText);
        // Rounded white background with a 50 dp corner radius, converted to pixels for the current
        // screen density.
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(mActivity, 50))
                .setSolidColor(getResources().getColor(R.color.white))
                .build();
        tripStatusTv.setBackground(background);
        tripPayMoneyTv.setText(moneyText + "¥" + amount);

        // 交易时间
        if (!TextUtils.isEmpty(orderModel.respTime)) {
            // The header time falls back from respTime to exTime to enTime, and the first
            // non-empty one wins. If all three are empty, the view keeps its layout text.
            tripTimeTv.setText(WuHanBillFragment.formatDate(orderModel.respTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        } else if (!TextUtils.isEmpty(orderModel.exTime)) {
            tripTimeTv.setText(WuHanBillFragment.formatDate(orderModel.exTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        } else if (!TextUtils.isEmpty(orderModel.enTime)) {
            tripTimeTv.setText(WuHanBillFragment.formatDate(orderModel.enTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        }

        // Entry and exit times skip the emptiness check used above, so formatDate receives
        // whatever enTime and exTime hold.
        tripInStationTv.setText(orderModel.enStationName);
        tripInTimeTv.setText(WuHanBillFragment.formatDate(orderModel.enTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        tripOutStationTv.setText(orderModel.exStationName);
        tripOutTimeTv.setText(WuHanBillFragment.formatDate(orderModel.exTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));

        updateOrTravelPriceTv.setText("行程票价");
        // The fare line always shows the travel-fare label with odAmount, for payments and refunds
        // alike.
        updateOrTravelPriceValueTv.setText("¥" + WuHanBillFragment.formatMoney(orderModel.odAmount));

        // The discount is odAmount minus realAmount, even for refunds: "4.00" and "3.00" give 1.0,
        // passed on as "1.0". Both must parse as doubles, or Double.valueOf throws. Any status
        // other than "00" shows "-" for the discount and the amount due.
        if (StringUtils.equals(state, "00")) {
            String discount = WuHanBillFragment.formatMoney(String.valueOf(Double.valueOf(orderModel.odAmount) - Double.valueOf(orderModel.realAmount)));
            discountPriceValueTv.setText("¥" + discount);
            amountDueValueTv.setText("¥" + WuHanBillFragment.formatMoney(orderModel.realAmount));
        } else {
            discountPriceValueTv.setText("-");
            amountDueValueTv.setText("-");
        }
        orderNumberValueTv.setText(orderModel.orderNo);
        payWayValueTv.setText(orderModel.payChannelName);
        // The payment time always uses respTime, unlike the header, which can fall back to other
        // times.
        payTimeValueTv.setText(WuHanBillFragment.formatDate(orderModel.respTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getContentLayout() {
        // The layout must contain every id looked up by WuHanBillDetailActivity_ViewBinding.
        return R.layout.activity_tianjin_bill_detail;
    }
}
