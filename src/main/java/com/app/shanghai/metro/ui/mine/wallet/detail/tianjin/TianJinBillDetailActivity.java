/*
 * Shows one Tianjin trip and lets the user pay it when it awaits payment. initData reads the trip
 * id from the intent, hands it to TianJinBillPresenter and starts loading. The presenter replies
 * through showTripDetail, which renders status, stations, amounts and payment fields and keeps the
 * entity in tripDetail. The pay button calls presenter.pay with the same id, and onPaySuccess
 * posts PaySuccessEvent and closes the screen. Tapping the payment-way row opens the payment
 * setting list only for trips in state 5, and a PayStatusEvent can replace the payment way shown.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.PayStatusEvent;
import com.app.shanghai.metro.PaySuccessEvent;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.TianJinUtils;
import com.torderix.tjsdk.entity.TripDetailEntity;
import com.torderix.tjsdk.entity.TripEntity;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DensityUtil2;

public class TianJinBillDetailActivity extends BaseActivity implements TianJinBillView {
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
    /**
     * Package-private so the injection component can set it; setPresenter needs it already filled
     * by initInjector.
     */
    TianJinBillPresenter presenter;

    /**
     * Trip id taken from the intent, reused as the bill id when paying.
     */
    private String billId;

    /**
     * Last rendered trip, read by clickListener to check its state.
     */
    private TripDetailEntity tripDetail;

    @Override
    public void initData() {
        // The trip id is read as a String extra under the key PARCELABLE and given to the
        // presenter before loading starts.
        String parcelable = getIntent().getStringExtra("PARCELABLE");
        billId = parcelable;
        presenter.setTripId(parcelable);
        presenter.loadOpenModel();
        FloatViewManager.getInstance().hide();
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

    /**
     * Maps state to a status label. State 1 marks the trip unfinished and hides amounts, and 5 is
     * the only state that shows the payment-way arrow and pay button. States 4 and 8 have their
     * own labels, and every other value counts as finished. travelType 3, 4 and 5 show a tip with
     * a yellow, blue or red outline; any other value hides the tip and switches the price label to
     * the fare wording.
     */
    private void renderTripDetail(TripDetailEntity tripDetailEntity) {
        // Kept so clickListener can check the trip state later.
        tripDetail = tripDetailEntity;
        int tripStatus = tripDetailEntity.state;
        int typeStatus = tripDetailEntity.travelType;

        String tripTip;
        // 已完成,进行中...
        String tripStatusDesc;
        // 行程是否已结束,进行中的不显示金额
        boolean isTripFinished = true;
        // 支付方式是否显示
        boolean payWayShow = false;
        // 颜色
        int color = getResources().getColor(R.color.white);

        if (tripStatus == 1) {
            tripStatusDesc = "进行中";
            isTripFinished = false;
        } else if (tripStatus == 4) {
            tripStatusDesc = "支付中";

        } else if (tripStatus == 5) {
            tripStatusDesc = "待支付";
            payWayShow = true;
        } else if (tripStatus == 8) {
            tripStatusDesc = "已退款";
        } else {
            tripStatusDesc = "已完成";
        }

        // 更新行程还是行程票价
        boolean showUpdateTripForTSC = false;
        // travelType values other than 3, 4 or 5 leave tripTip empty and set showUpdateTripForTSC,
        // which later hides the tip view.
        if (typeStatus == 3) { //进站更新
            tripTip = "进站更新";
            color = getResources().getColor(R.color._FFC300); //黄色
        } else if (typeStatus == 4) { // 出站更新
            tripTip = "出站更新";
            color = getResources().getColor(R.color._10AEFF);//蓝色
        } else if (typeStatus == 5) { //超时更新
            tripTip = "超时更新";
            color = getResources().getColor(R.color._FA5151);//红色
        } else {
            tripTip = "";
            showUpdateTripForTSC = true;
        }

        if (payWayShow) {
            payWayArrowIv.setVisibility(View.VISIBLE);
        } else {
            payWayArrowIv.setVisibility(View.GONE);
        }
        //行程状态
        tripStatusTv.setText(tripStatusDesc);
        // The status label gets a white fill with a 50dp corner radius whatever the state.
        Drawable tripStatusDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(mActivity, 50.0F))
                .setSolidColor(getResources().getColor(R.color.white))
                .build();
        tripStatusTv.setBackground(tripStatusDrawable);

        // 行程是否已结束,进行中的不显示金额
        if (isTripFinished) {
            // Finished trips show amountPay; state 1 shows dashes instead.
            tripPayMoneyTv.setText("实付：¥" + TianJinUtils.rmbTransform(tripDetailEntity.amountPay));
        } else {
            tripPayMoneyTv.setText("实付：¥--");
            tripOutStationTv.setText("- -");
            tripOutTimeTv.setText("- -");
        }

        tripTimeTv.setText(tripDetailEntity.date);

        // Null or empty station names and times are shown as empty text.
        tripInStationTv.setText(TextUtils.isEmpty(tripDetailEntity.station_1Name) ? "" : tripDetailEntity.station_1Name);
        tripInTimeTv.setText(TextUtils.isEmpty(tripDetailEntity.station_1Time) ? "" : tripDetailEntity.station_1Time);

        tripOutStationTv.setText(TextUtils.isEmpty(tripDetailEntity.station_2Name) ? "" : tripDetailEntity.station_2Name);
        tripOutTimeTv.setText(TextUtils.isEmpty(tripDetailEntity.station_2Time) ? "" : tripDetailEntity.station_2Time);
        // The arrow between stations is visible only when an exit station name exists; the tip
        // placement further down reads this visibility.
        if (TextUtils.isEmpty(tripDetailEntity.station_2Name))
            tripArrowIv.setVisibility(View.GONE);
        else tripArrowIv.setVisibility(View.VISIBLE);
        // The tip's outline and text share the color chosen from travelType, with a 1dp stroke and
        // 5dp corners.
        if (!showUpdateTripForTSC) {
            updateOrTravelPriceTv.setText("更新费用");
            tripTipTv.setVisibility(View.VISIBLE);
            tripTipTv.setText(tripTip);
            Drawable bgDrawable = new DrawableCreator.Builder()
                    .setStrokeWidth(DensityUtil2.dp2px(mActivity, 1.0F))
                    .setStrokeColor(color)
                    .setCornersRadius(DensityUtil2.dp2px(mActivity, 5.0F))
                    .build();
            tripTipTv.setTextColor(color);
            tripTipTv.setBackground(bgDrawable);

        } else {
            updateOrTravelPriceTv.setText("行程票价");
            tripTipTv.setVisibility(View.GONE);
        }


        // 左右 约束
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tripTipTv.getLayoutParams();
        // Without an exit station the tip is centered vertically on the entry station; otherwise
        // it sits 4dp below the arrow. -1 is ConstraintLayout's unset value and clears the
        // constraint not in use.
        if (tripArrowIv.getVisibility() == View.GONE) {
            layoutParams.bottomToBottom = R.id.tripInStationTv;
            layoutParams.topToTop = R.id.tripInStationTv;
            layoutParams.topToBottom = -1;
            layoutParams.topMargin = DensityUtil2.dp2px(mActivity, 0.0F);
        } else {
            layoutParams.topToBottom = R.id.tripArrowIv;
            layoutParams.topToTop = -1;
            layoutParams.bottomToBottom = -1;
            layoutParams.topMargin = DensityUtil2.dp2px(mActivity, 4.0F);
        }
        // Setting the params again makes the layout apply the changed constraints.
        tripTipTv.setLayoutParams(layoutParams);

        // 金额
        updateOrTravelPriceValueTv.setText("¥" + TianJinUtils.rmbTransform(tripDetailEntity.amountDue));
        // The view bound as amountDueValueTv shows amountPay, while updateOrTravelPriceValueTv
        // shows amountDue.
        amountDueValueTv.setText("¥" + TianJinUtils.rmbTransform(tripDetailEntity.amountPay));
        // The discount is amountDue minus amountPay before conversion, so amountDue 500 and
        // amountPay 300 pass 200 to rmbTransform.
        discountPriceValueTv.setText("¥" + TianJinUtils.rmbTransform(tripDetailEntity.amountDue - tripDetailEntity.amountPay));
        orderNumberValueTv.setText(tripDetailEntity.orderId);

        // 支付
        payWayValueTv.setText(tripDetailEntity.payMode);
        payTimeValueTv.setText(tripDetailEntity.payTime);

        // Only state 5 sets payWayShow, and the button label shows amountDue.
        if (payWayShow) {
            payBtn.setVisibility(View.VISIBLE);
            payBtn.setText("去支付：￥" + TianJinUtils.rmbTransform(tripDetailEntity.amountDue));
            // The listener is set on every render, replacing any earlier one.
            payBtn.setOnClickListener(this::onPayClick);
        } else {
            payBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Pays with the id taken from the intent, not with a field of the rendered trip.
     */
    private void onPayClick(View v) {
        presenter.pay(billId);
    }


    //行程详情
    @Override
    public void showTripDetail(TripDetailEntity tripDetailEntity) {
        // Each delivered detail re-renders the whole screen and replaces tripDetail.
        renderTripDetail(tripDetailEntity);
    }

    //支付
    @Override
    public void onPaySuccess() {
        // PaySuccessEvent is posted before finish so other EventBus subscribers learn of the
        // payment even though this screen closes.
        showSuccessToast("请求成功，请确保账户余额充足，便于补扣成功");
        EventBus.getDefault().post(new PaySuccessEvent());
        finish();
    }

    //支付错误
    @Override
    public void onPayError(String message) {
        // Errors only show a toast; the screen stays open so the user can try again.
        showFailToast(message);
    }

    @Override
    public void openInvoiceUrl(String url) {


    }

    /**
     * The generated binding connects this only to clicks on payWayValueTv, behind a debouncing
     * listener.
     */
    @OnClick
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.payWayValueTv:
                // Reads tripDetail, so a detail must already have been rendered. Only state 5
                // opens the payment setting list, passing the Tianjin city code as merchantId.
                if (tripDetail.state == 5) {
                    QrMarchant qrMarchant = new QrMarchant();
                    qrMarchant.merchantId = CityCode.CityCodeTj.getCityCode();
                    MetroNavigator.openPaySetOpenList(context(), qrMarchant);
                }

                break;
        }
    }

    //接受事件，修改支付方式

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTianJingDefaultWayEvent(PayStatusEvent event) {
        // Delivered on the main thread, so it may set text; a null or empty payWay leaves the
        // current text in place.
        if (!TextUtils.isEmpty(event.payWay)) {
            payWayValueTv.setText(event.payWay);
        }
    }

    @Override
    public void showInvoiceError(String message) {


    }

    @Override
    public void showTripList(List<TripEntity> tripList) {

    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the presenter's view; presenter must already be injected.
        this.presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tianjin_bill_detail;
    }
}
