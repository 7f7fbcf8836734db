/*
 * Fills a read-only trip page in two passes. initData writes the matched record's stations, times,
 * ticket type, status and fen amounts, and queryDetails then overwrites both prices with the
 * SDK's, adds the pay time and builds one row per discount. There is no presenter or injection.
 * Static helpers turn empty strings into "--" or "0" and millisecond strings into dates.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing.route;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryTripRecordDetailsCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPTripRecordDetailsResBean;

import app.util.DateUtils;

/**
 * 北京已匹配行程详情. The matched record comes from the starting intent (see
 * MetroNavigator.openMatchedRecordDetail); the stations, times and amounts it carries show at once,
 * and the trip's full record (face price, amount paid, payment time, discounts) is then fetched from
 * the ride SDK by the record's exit hash. The SDK was set up by the bill list that opened this page.
 */
public class RouteDetailActivity extends BaseActivity {

    TextView tvStartStation;
    TextView tvEndStation;
    TextView tvEntryTime;
    TextView tvExitTime;
    TextView tvTicketType;
    TextView tvStatus;
    TextView tvTicketPrice;
    TextView tvActualPrice;
    TextView tvPayTime;
    LinearLayout layDiscount;

    /**
     * Set in initView and read in initData.
     */
    private RPGetMatchedRecordResBean matchedRecord;

    @Override
    public int getContentLayout() {
        return R.layout.activity_beijing_route_detail;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        tvStartStation = findViewById(R.id.tvStartStation);
        tvEndStation = findViewById(R.id.tvEndStation);
        tvEntryTime = findViewById(R.id.tvEntryTime);
        tvExitTime = findViewById(R.id.tvExitTime);
        tvTicketType = findViewById(R.id.tvTicketType);
        tvStatus = findViewById(R.id.tvStatus);
        tvTicketPrice = findViewById(R.id.tvTicketPrice);
        tvActualPrice = findViewById(R.id.tvActualPrice);
        tvPayTime = findViewById(R.id.tvPayTime);
        layDiscount = findViewById(R.id.layDiscount);
        // The cast expects the caller to have put an RPGetMatchedRecordResBean in the extra; an
        // extra of any other type throws ClassCastException here.
        matchedRecord = (RPGetMatchedRecordResBean) MetroNavigator.getSerializableExtra2(this);
    }

    @Override
    public void initData() {
        // Without a record the page stays blank.
        if (matchedRecord == null)
            return;
        tvStartStation.setText(orDash(matchedRecord.getStartStation()));
        tvEndStation.setText(orDash(matchedRecord.getEndStation()));
        tvEntryTime.setText(formatTime(matchedRecord.getEntryMillis()));
        tvExitTime.setText(formatTime(matchedRecord.getExitMillis()));
        // Ticket type "11" is the ordinary ticket, anything else the business-car ticket.
        tvTicketType.setText(StringUtils.equals(matchedRecord.getTicketType(), "11") ? getString(R.string.beijing_trip_standard_car) : getString(R.string.beijing_trip_business_car));
        tvStatus.setText(statusText(matchedRecord.getPaymentStatus(), matchedRecord.getRefundStatus()));
        // Amounts are in fen.
        tvTicketPrice.setText("¥" + BigDecimalUtils.divide(orZero(matchedRecord.getTransTotalAmount()), "100"));
        tvActualPrice.setText("¥" + BigDecimalUtils.divide(orZero(matchedRecord.getActualPrice()), "100"));
        // Without an exit hash there is nothing to query. The page then keeps the record's own
        // prices and leaves the pay time and discounts as the layout sets them.
        if (!TextUtils.isEmpty(matchedRecord.getExitHashValue())) {
            queryDetails(matchedRecord.getExitHashValue());
        }
    }

    private void queryDetails(String exitHashValue) {
        showLoading();
        RPSDK.getInstance().getService().queryTripRecordDetails(exitHashValue, new QueryTripRecordDetailsCallBack() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                showMsg(errorMsg);
            }

            @Override
            public void onSuccess(RPTripRecordDetailsResBean details) {
                hideLoading();
                if (details == null)
                    return;
                // The SDK's prices replace the ones initData took from the matched record,
                // converted from fen the same way.
                tvTicketPrice.setText("¥" + BigDecimalUtils.divide(orZero(details.getTicketPrice()), "100"));
                tvActualPrice.setText("¥" + BigDecimalUtils.divide(orZero(details.getActualPrice()), "100"));
                tvPayTime.setText(formatTime(details.getPaymentAt()));
                // Clearing first keeps discount rows from doubling if details are delivered more
                // than once.
                layDiscount.removeAllViews();
                if (details.getDiscountDetailsRecordList() != null) {
                    for (RPTripRecordDetailsResBean.Discount discount : details.getDiscountDetailsRecordList()) {
                        TextView item = new TextView(RouteDetailActivity.this);
                        // Each row is the discount way, two spaces, then -¥ and the amount. A
                        // discount of "100" fen shows as the way followed by -¥ and 100 / 100,
                        // that is 1.
                        item.setText(orDash(discount.getDiscountWay()) + "  -¥"
                                + BigDecimalUtils.divide(orZero(discount.getDiscountAmount()), "100"));
                        layDiscount.addView(item);
                    }
                }
                // The block is hidden when the list is null or empty, so no bare discount section
                // shows.
                layDiscount.setVisibility(layDiscount.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The same reading of payment and refund status as the Beijing bill list: paying, completed,
     * refunding, refunded or failed; any other pair shows nothing.
     */
    String statusText(String paymentStatus, Integer refundStatus) {
        // Concatenation turns a null refundStatus into "null", which matches no refund case. Only
        // the failure check or the paid fallback can then apply.
        String refund = refundStatus + "";
        if (StringUtils.equals(paymentStatus, "0") || StringUtils.equals(paymentStatus, "1") || StringUtils.equals(paymentStatus, "-1")
                || StringUtils.equals(paymentStatus, "5") || StringUtils.equals(paymentStatus, "4")) {
            return getString(R.string.beijing_trip_paying);
        }
        // Worked cases: ("2", 0) gives completed, ("6", 4) refunding and ("2", 2) refunded. ("3",
        // anything) gives failed, ("2", 3) falls through to the last branch and shows completed,
        // and ("7", 0) shows nothing.
        boolean paid = StringUtils.equals(paymentStatus, "2") || StringUtils.equals(paymentStatus, "6");
        if (StringUtils.equals(refund, "0") && paid) {
            return getString(R.string.beijing_trip_completed);
        } else if ((StringUtils.equals(refund, "1") || StringUtils.equals(refund, "4")) && paid) {
            return getString(R.string.beijing_trip_refunding);
        } else if (StringUtils.equals(refund, "2") && paid) {
            return getString(R.string.beijing_trip_refunded);
        } else if (StringUtils.equals(paymentStatus, "3")) {
            return getString(R.string.beijing_trip_pay_failed);
        } else if (paid) {
            return getString(R.string.beijing_trip_completed);
        }
        return "";
    }

    /**
     * Empty text shows "--", and text that is not a whole number is shown unchanged instead of
     * crashing the page.
     */
    private static String formatTime(String millis) {
        if (TextUtils.isEmpty(millis))
            return "--";
        try {
            return DateUtils.formatMillis(Long.valueOf(millis), "yyyy-MM-dd HH:mm");
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    private static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * Gives divide a number string in place of an empty one.
     */
    private static String orZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.beijing_trip_detail_title));
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null because this page has no presenter; it reads the intent and RPSDK itself.
        return null;
    }
}
