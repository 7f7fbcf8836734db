/*
 * Callback contract for presenters typed on PayView, such as PayBasePresenter subclasses. The
 * presenter pushes loaded option lists (travel types, pay methods, day tickets, amounts) into the
 * view. It hands payment data to the view so the view can start a payment. It also reports
 * outcomes such as opening, Alipay authorisation, preferential payment, recharge success or
 * failure, and moving to the next step.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeRes;

import java.util.List;

public interface PayView extends BaseView {
    void finishActivity();

    void showTravelTypes(TravelTypeRes travelTypeRes);

    /**
     * 展示支付方式
     */
    void showMetropayTypes(MetropayTypeRes metropayTypeRes);

    void showDayTickets(List<DayTicketListModel> data);

    void showAmounts(AmountsListRes amountsListRes);

    void startPayment(String data);

    void startAlipayPay(String orderStr);

    void showOpenSuccess(boolean result);

    void onAlipayPaid();

    void onAlipayAuthResult(boolean result);

    void showMsg(String msg);

    void onPreferentialPaySuccess();

    void onRechargeSuccess(PayResult result);

    /**
     * Failure carries both the state code and the message, so the view can tell cases apart
     * instead of only showing text.
     */
    void onRechargeError(String resState, String resMsg);

    void goNextStep();

    void openCreditAuthLink(String link);
}
