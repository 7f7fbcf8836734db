/*
 * Shows a confirmation screen for buying the ticket described by a DayticketBuyPostReq taken from
 * the launching intent. It creates the order on the server, then pays it either in an H5 page or
 * through the Alipay SDK. A successful Alipay result, or a DayBuyEvent with status "02" delivered
 * on the main thread, swaps the buy layout for the success layout, and that visibility later
 * decides where back navigation goes. From the success screen the user can activate the first
 * suspending ticket record, which is blocked while DayTickGuard reports an incomplete trip, or
 * return to the card package.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageNewActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TicketCardStatus;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.open.PayTypeFragment;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.ServiceErrorHandel;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import abc.travel.DayTickGuard;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayTicketBuyActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.layBuy)
    LinearLayout layBuy;
    @BindView(R.id.laySuccess)
    LinearLayout laySuccess;
    @BindView(R.id.ivTick)
    ImageView ivTick;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.cbRegister)
    CheckBox cbRegister;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    private View.OnClickListener backClickListener;
    private DayticketBuyPostReq buyRequest;
    private DataService dataService;

    /**
     * Called from the check box subscription in initView, so the buy button is enabled only while
     * cbRegister is checked.
     */
    private void setBuyEnabled(Boolean isEnabled) {
        tvBuy.setEnabled(isEnabled);
    }

    //支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dayBuyResult(AppEvents.DayBuyEvent event) {
        // The buy layout is hidden for every event, null included, before the status is read.
        // Status "01" leaves through returnToPackage, "02" shows the success layout, and any other
        // value leaves both layouts hidden.
        layBuy.setVisibility(View.GONE);
        if (event != null && StringUtils.equals(event.status, "01")) {
            returnToPackage();
        } else if (event != null && StringUtils.equals(event.status, "02")) {
            laySuccess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success it saves the record's account token under key 98 for card type "01" or 99 for
     * "03". If the record has no token, it saves the one from the response instead. It then marks
     * the record activated, opens its detail page and closes this screen.
     */
    void activateTicket(DayTicketRecordModel item, String type, int method, boolean appActivate) {
        // canActivate shows its own dialog when it refuses, so only the caller's loading indicator
        // is dismissed here.
        if (!canActivate()) {
            hideLoading();
            return;
        }
        dataService.activateDayTicket(item.recordId, type, new DataCallback<DayTicketActiveRsp>() {
            @Override
            protected void next(DayTicketActiveRsp data) {
                if (StringUtils.equals(item.cardType, "01")) {
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(98, item.accountToken);
                } else if (StringUtils.equals(item.cardType, "03")) {
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(99, item.accountToken);
                }
                if (TextUtils.isEmpty(item.accountToken)) {
                    AppUserInfoUitl.getInstance().saveDayTickAccountToekn(data.accountToken);
                }
                // The record is changed in place, so the detail page receives the activated code
                // and state.
                item.code = type;
                item.ticketState = TicketCardStatus.ACTIVED.getStatus();
                MetroNavigator.openOneDayTicketsDetail(mActivity, item);
                hideLoading();
                finish();
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                hideLoading();
                // The dialog or toast is skipped once the activity is finishing, because this
                // callback can arrive after the screen has closed.
                if (mActivity != null && !mActivity.isFinishing()) {
                    // Error code "3515" gets a modal notice with a fixed tips text instead of the
                    // server message.
                    if (StringUtils.equals("3515", errCode)) {
                        new MessageDialog(mActivity, getString(R.string.notice), getString(R.string.activeDayTickTips), false, null)
                                .showDialog()
                                .setSureValue(getString(R.string.i_know));
                    } else {
                        showMsg(errMsg);
                    }
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_day_ticket_buy;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initData() {
        dataService = new DataService(this);
    }

    @Override
    public void initInjector() {
        // initView, buyTicket, the click handlers and returnToPackage all read buyRequest, so it
        // has to be set before any of them run.
        buyRequest = (DayticketBuyPostReq) MetroNavigator.getSerializableExtra2(this);
    }

    @Override
    public void initView() {
        // Type "01" selects ic_day_tick, and every other type, null included, gets ic_tick_three.
        if (StringUtils.equals("01", buyRequest.type)) {
            ivTick.setImageResource(R.drawable.ic_day_tick);
        } else {
            ivTick.setImageResource(R.drawable.ic_tick_three);
        }
        tvName.setText(buyRequest.name);
        // depict is parsed as a number and divided by 100 for a two-decimal display; for example,
        // "1800" becomes 18.0 and is shown as "18.00". A non-numeric depict makes Double.valueOf
        // throw.
        tvAmount.setText(String.format("%.2f", BigDecimalUtils.divide(Double.valueOf(buyRequest.depict), 100)));

        // RxBinding emits the box's current state on subscribe, so the button's enabled state
        // matches the box from the start.
        RxCompoundButton.checkedChanges(cbRegister)
                .subscribe(aBoolean -> setBuyEnabled(aBoolean));
    }

    /**
     * The loading indicator shown here is dismissed in both onError and onNext; onComplete does
     * nothing.
     */
    void payOrder(PayTask alipay, String orderStr) {
        showLoading();
        dataService.payWithAlipay(alipay, orderStr, new DisposableSubscriber<Map>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Views are left untouched once the activity is destroyed.
                if (isDestory()) {
                    return;
                }
                hideLoading();
                showMsg(ServiceErrorHandel.dealError(e));
            }

            @Override
            public void onNext(Map map) {
                hideLoading();
                if (isDestory()) {
                    return;
                }
                PayResult p = new PayResult(map);

                String resultStatus = p.getResultStatus();
                // Only "9000" is treated as paid. Any other status, including a missing one, shows
                // the generic failure text.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // While PayTypeFragment holds a live static instance, the user is sent to
                    // OpenRidingActivity with dayOpen=1 in a new task instead of seeing the local
                    // success layout.
                    if (PayTypeFragment.instance != null) {
                        Intent mIntent = new Intent(DayTicketBuyActivity.this,
                                OpenRidingActivity.class);
                        mIntent.putExtra("dayOpen", 1);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    } else {
                        layBuy.setVisibility(View.GONE);
                        laySuccess.setVisibility(View.VISIBLE);
                        // The title changes to the payment-success text and keeps
                        // backClickListener, which now calls returnToPackage because laySuccess is
                        // visible.
                        setActivityTitle(getString(R.string.paySuccess), backClickListener);
                    }
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    showMsg(getString(R.string.pay_failed));
                }
            }
        });
    }

    /**
     * Returns false and shows a notice dialog when DayTickGuard reports an incomplete trip for
     * this activity; otherwise returns true.
     */
    public boolean canActivate() {
        if (DayTickGuard.hasIncompleteTravel(mActivity)) {
            new MessageDialog(mActivity, getString(R.string.notice), getString(R.string.activeDayTickTips1), false, null)
                    .showDialog()
                    .setSureValue(getString(R.string.i_know));
            return false;
        }
        return true;
    }

    public void buyTicket() {
        // Payment continues only when the response errCode is "9999" and orderStr is non-empty;
        // other codes and errors end without any message.
        dataService.createDayTicketOrder(buyRequest, new DataCallback<DayTicketBuyRsp>() {
            @Override
            protected void next(DayTicketBuyRsp data) {
                if (StringUtils.equals(data.errCode, "9999")) {
                    if (!TextUtils.isEmpty(data.orderStr)) {
                        // The "wechatmetropay" and "unionmetropay" types open orderStr in an H5
                        // page with a login check. Every other type, null included, hands orderStr
                        // to the Alipay SDK.
                        if (StringUtils.equals(buyRequest.metroPayType, "wechatmetropay")
                                || StringUtils.equals(buyRequest.metroPayType, "unionmetropay")) {
                            MetroNavigator.openH5WithLoginCheck(DayTicketBuyActivity.this, "", data.orderStr);
                        } else {
                            PayTask alipay = new PayTask(DayTicketBuyActivity.this);
                            payOrder(alipay, data.orderStr);
                        }
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {

            }
        });
    }

    /**
     * 确认激活
     *
     * @param code
     */
    void showActivateConfirm(final String code,
                             final int type,
                             final boolean isCanActivityDayTicket) {
        // On confirm, it fetches the ticket records for the given code and activates the first
        // suspending entry. A null or empty suspending list dismisses loading and shows a
        // no-ticket message instead.
        new MessageDialog(mActivity,
                getString(R.string.notice),
                "您是否立即激活已购买的电子一日/三日票，自激活之时开始计算使用有效期。",
                true, new MessageDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                showLoading();
                dataService.getDayTicketRecordList(code, type, isCanActivityDayTicket, new DataCallback<DayTicketRecordListRsp>() {
                    @Override
                    protected void next(DayTicketRecordListRsp data) {
                        List<DayTicketRecordModel> suspending = data.suspending;
                        if (suspending != null && suspending.size() > 0) {
                            // The loading indicator started in OnSureClick stays up here, because
                            // activateTicket dismisses it on each of its paths.
                            activateTicket(data.suspending.get(0), code, 1, true);
                        } else {
                            hideLoading();
                            showMsg("暂无可激活日票");
                        }
                    }

                    @Override
                    protected void onError(String errCode, String errMsg) {
                        hideLoading();
                        showMsg(errMsg);
                    }
                });
            }
        }).showDialog().setCancelValue("再看看").setSureValue("立即激活");
    }

    @OnClick({R.id.tvBuy, R.id.tvToList, R.id.tvToRiding, R.id.tvTips})
    void onClick(View view) {
        // tvTips opens a fixed rules page, tvBuy starts the order, tvToList asks to activate, and
        // tvToRiding returns to the card package.
        switch (view.getId()) {
            case R.id.tvTips:
                MetroNavigator.openH5WithLoginCheck(DayTicketBuyActivity.this, "", "https://activity-rules.example/day-ticket/index.html");
                break;
            case R.id.tvBuy:
                buyTicket();
                break;
            case R.id.tvToList:
                // For the "metropay" type with PayTypeFragment live, the user goes to
                // OpenRidingActivity. In every other case the user is asked to activate the ticket
                // of buyRequest.type.
                if(StringUtils.equals("metropay", buyRequest.metroPayType)){
                        if (PayTypeFragment.instance != null) {
                            Intent mIntent = new Intent(DayTicketBuyActivity.this,
                                    OpenRidingActivity.class);
                            mIntent.putExtra("dayOpen", 1);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mIntent);
                        } else {
                            showActivateConfirm(buyRequest.type,
                                    1, true);
                        }
                }else{
                    showActivateConfirm(buyRequest.type,
                            1, true);
                }
                break;
            case R.id.tvToRiding:
                returnToPackage();
                break;
        }
    }

    /**
     * The card package list is reopened only when CardPackageNewActivity has a live static
     * instance, with SPE_TICKET_01 for type "01" and SPE_TICKET_03 otherwise. Any open
     * DayTicketDetailActivity is then finished, followed by this screen.
     */
    public void returnToPackage() {
        if (CardPackageNewActivity.instance != null) {
            MetroNavigator.openCardPackageList(this,
                    StringUtils.equals("01", buyRequest.type) ? "SPE_TICKET_01" : "SPE_TICKET_03",
                    AppUserInfoUitl.getInstance().getMetroPayType(),
                    false);
        }
        if (DayTicketDetailActivity.instance != null) {
            DayTicketDetailActivity.instance.finish();
        }
        finish();
    }

    @Override
    public void setActionBar() {
        // Before payment the title-bar back button simply closes the screen; once the success
        // layout is visible it returns to the card package.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (laySuccess.getVisibility() == View.VISIBLE) {
                    returnToPackage();
                } else {
                    finish();
                }
            }
        };
        setActivityTitle(getString(R.string.sureBuy), backClickListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This matches the title-bar back listener, plus an extra route to OpenRidingActivity when
        // PayTypeFragment is live and the success layout is showing.
        if (PayTypeFragment.instance != null
                && laySuccess.getVisibility() == View.VISIBLE) {
            Intent mIntent = new Intent(DayTicketBuyActivity.this,
                    OpenRidingActivity.class);
            mIntent.putExtra("dayOpen", 1);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else if (laySuccess.getVisibility() == View.VISIBLE) {
            returnToPackage();
        } else {
            finish();
        }
    }
}
