/*
 * Runs the final checks before an account is cancelled. initData starts two independent requests,
 * for the metro pay account and for family-ticket status, which fill metroPayAccount and
 * canUnsubscribe. When the user taps next, tryUnsubscribe reads those fields plus a local travel
 * check. It either shows a notice or submits the cancellation with the user id read from the
 * intent in initView. A reply with code 9999 opens the success screen.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.output.FamilyTicketStatusRsp;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;

import abc.travel.DayTickGuard;

/**
 * 确认注销
 */
public class UnSubscribeEnsureActivity extends BaseActivity implements BaseView {

    private DataService dataService;

    /**
     * Stays null until the account request succeeds with code 9999. While it is null, the balance
     * check is skipped.
     */
    private MetroPayAccountInfo metroPayAccount;

    /**
     * Starts true, so cancellation is allowed if the family-ticket request fails or has not
     * answered yet.
     */
    private boolean canUnsubscribe = true;

    private String userId;

    @OnClick({R.id.btnNext})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                tryUnsubscribe();
                break;

        }
    }

    /**
     * Checks run in order: unfinished travel, then a negative metro pay balance, then an active
     * family ticket. The first one that fails shows its notice and stops. The request is sent only
     * when all three pass.
     */
    public void tryUnsubscribe() {
        try {
            if (DayTickGuard.hasIncompleteTravel(this)) {
                  new MessageDialog(this, getString(R.string.notice), getString(R.string.unentip1), false, null).showDialog().setSureValue(getString(R.string.i_know));
                return;
            }

            // The balance is checked only when the user has metro pay open (flag "1") with type
            // "metropay". For example, the string "-3.50" parses to -3.5 and blocks, while "0"
            // passes.
            if (StringUtils.equals("1", AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay) && StringUtils.equals("metropay", AppUserInfoUitl.getInstance().getUserInfo().getMetropayType())) {
                if (metroPayAccount != null) {
                    if (Double.valueOf(metroPayAccount.accountBalance) < 0) {
                        //欠费
                        new MessageDialog(this, getString(R.string.notice), getString(R.string.unentip2), false, null).showDialog().setSureValue(getString(R.string.i_know));
                        return;
                    }
                }
            }

            if (!canUnsubscribe) {
                //不能注销
                new MessageDialog(this, getString(R.string.notice), getString(R.string.unentip3), false, null).showDialog().setSureValue(getString(R.string.i_know));
                return;
            }

            submitUnsubscribe();

        } catch (Exception e) {
        }
    }

    public void loadFamilyTicketStatus() {
        dataService.getFamilyTicketStatus(new ResponseCallback<FamilyTicketStatusRsp>(this) {
            @Override
            protected void onSuccess(FamilyTicketStatusRsp familyTicketStatusRsp) {
                // The state is applied only on code 9999 with a non-null state. true means an
                // active family ticket and blocks cancellation; false allows it again. Any other
                // reply leaves the field unchanged.
                if (StringUtils.equals("9999", familyTicketStatusRsp.errCode)) {
                    if (familyTicketStatusRsp.state != null) {
                        if (familyTicketStatusRsp.state) {
                            canUnsubscribe = false;
                        } else {
                            canUnsubscribe = true;
                        }
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    public void submitUnsubscribe() {
        // The loading indicator is hidden in both the success and the failure callbacks.
        showLoading();
        dataService.unsubscribeAccount(userId, new ResponseCallback<commonRes>(this) {
            @Override
            protected void onSuccess(commonRes payResult) {
                hideLoading();
                // Any code other than 9999 is passed with its message to this screen's onError.
                if ("9999".equals(payResult.errCode)) {
                    gotoSuccess();
                } else {
                    UnSubscribeEnsureActivity.this.onError(payResult.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                hideLoading();
                UnSubscribeEnsureActivity.this.onError(errorMsg);
            }

        });
    }

    public void loadMetroPayAccountInfo() {
        dataService.getMetroPayAccountInfo(new ResponseCallbackWithToast<MetroPayAccountInfoRes>(this) {

            @Override
            protected void next(MetroPayAccountInfoRes metroPayAccountInfoRes) {
                if (StringUtils.equals(metroPayAccountInfoRes.errCode, "9999")) {
                    metroPayAccount = metroPayAccountInfoRes.metroPayAccountInfo;
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
            }
        });
    }

    public void gotoSuccess() {
        MetroNavigator.openUnSubscribeSuccess(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe_ensure;
    }

    @Override
    public void initData() {
        // The service must exist before the two loads below. Both start without waiting, so a fast
        // tap can run tryUnsubscribe before either has answered.
        dataService = new DataService(this);
        loadMetroPayAccountInfo();
        loadFamilyTicketStatus();
    }

    @Override
    public void initView() {
        // The user id sent with the cancellation is the intent extra read here.
        userId = MetroNavigator.getStringExtra2(this);
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.ensuresub));
    }

    @Override
    public void onError(String msg) {

    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }

}
