/*
 * Screen backed by TicketOpenPresenter through the PayView interface. initInjector pulls a
 * ViewInjector from the base class and uses it to fill the presenter field, and setPresenter then
 * attaches this activity to that presenter so its callbacks land here. Of the many PayView
 * callbacks implemented, only showMsg acts, opening a page through MetroNavigator when the message
 * is non-empty. Clicks on the five views in activity_test_yl reach onViewClicked through
 * YLTestAct_ViewBinding.
 */
package com.app.shanghai.metro.ui;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import app.component.HasComponent;
import app.di.ViewInjector;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.ui.ticket.open.PayView;
import com.app.shanghai.metro.ui.ticket.open.TicketOpenPresenter;

import java.util.List;

/**
 * Des: 银联测试
 */
public class YLTestAct extends BaseActivity implements PayView, HasComponent<ViewInjector> {
    /**
     * Left package-private with no modifier because YLTestActMembersInjector in this package
     * assigns it directly; it is null until injection has run.
     */
    TicketOpenPresenter presenter;
    /**
     * Kept after injection so getComponent can hand the same injector to anything asking this
     * activity for its component.
     */
    private ViewInjector component;

    @Override
    public void initInjector() {
        // setPresenter dereferences presenter, so this injection has to run before it or that call
        // throws a NullPointerException.
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public void showMsg(String msg) {
        // TextUtils.isEmpty is true for both null and "", so neither opens anything; any other
        // string is passed on as the last argument to openH5WithLoginCheck.
        if (!TextUtils.isEmpty(msg)) {
            MetroNavigator.openH5WithLoginCheck(this, "", msg);
        }
    }

    @Override
    public ViewInjector getComponent() {
        return component;
    }

    @Override
    public void setActionBar() {
        setActivityTitle("银联测试");
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so results the presenter delivers
        // arrive at this activity's PayView methods.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showTravelTypes(TravelTypeRes model) {

    }

    @Override
    public void showToast(String msg) {

    }

    public void setRefreshing(boolean enable) {

    }

    @Override
    public void hideLoading() {

    }

    public void showPayUrl(String payUrl) {

    }

    public void showPayResult(PayResult payResult) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showMetropayTypes(MetropayTypeRes model) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showDayTickets(List<DayTicketListModel> model) {

    }

    @Override
    public void showAmounts(AmountsListRes model) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public int getContentLayout() {
        // This layout must contain txt_register, txt_transRecord, txt_deposit, txt_balance and
        // txt_home, because YLTestAct_ViewBinding requires each one and throws if any is missing.
        return R.layout.activity_test_yl;
    }

    public void showPaySuccess(String orderNo, String amount) {

    }

    @OnClick
    public void onViewClicked(View view) {

    }

    public void showRefreshing(boolean show) {

    }

    public void showBalance() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void startPayment(String data) {

    }

    @Override
    public void startAlipayPay(String orderStr) {

    }

    @Override
    public void showOpenSuccess(boolean result) {

    }

    @Override
    public void onAlipayPaid() {

    }

    @Override
    public void onAlipayAuthResult(boolean result) {

    }

    @Override
    public void onPreferentialPaySuccess() {

    }

    @Override
    public void onRechargeSuccess(PayResult result) {

    }

    @Override
    public void onRechargeError(String resState, String resMsg) {

    }

    @Override
    public void goNextStep() {

    }

    @Override
    public void openCreditAuthLink(String link) {

    }
}
