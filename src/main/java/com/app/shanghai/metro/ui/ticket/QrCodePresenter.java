/*
 * Requests QR ride-code data and turns the reply into view updates. getQrCodeInfo shows a loading
 * state, forwards its four arguments to DataService.getQrCodeInfo and registers the returned
 * subscription with the base presenter. A UQrCodeRes reply has its errCode mapped to one view
 * action: the QR display, a titled dialog with a code-specific button, the busy handler or a plain
 * message. A transport error shows its message instead. Both paths report the elapsed request time
 * and hide loading, but only while the presenter still has a view.
 */
package com.app.shanghai.metro.ui.ticket;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.Date;

public class QrCodePresenter extends QrCodeBasePresenter {
    /**
     * Source of the QR request, supplied once through the package-private constructor that
     * QrCodePresenter_Factory calls.
     */
    private DataService dataService;

    QrCodePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The four arguments are forwarded unchanged and in order. The view must be attached when this
     * is called, because showLoading and the callback's context are read from it before any null
     * check.
     */
    public void getQrCodeInfo(String firstParam, String secondParam, String thirdParam, String fourthParam) {
        // Captured before the request is made, so the reported time spans the full round trip.
        final Date date = new Date();
        LogUtil.e("getQrCodeInfo 开始调用接口");
        this.view.showLoading(false);
        addSubscription(this.dataService.getQrCodeInfo(firstParam, secondParam, thirdParam, fourthParam, new ResponseCallbackWithToast<UQrCodeRes>(this.view.context()) {
            @Override
            protected void next(UQrCodeRes uQrCodeRes) {
                LogUtil.e("生码接口成功 code:" + uQrCodeRes.getErrCode());
                Date endDate = new Date();
                if (date != null) {
                    // Elapsed milliseconds are sent as a string: a start of 1000 ms and an end of
                    // 1350 ms gives "350".
                    BuriedPointUtil.getInstance().requestConsuming((endDate.getTime() - date.getTime()) + "");
                }
                // The reply can arrive after the view is gone. In that case nothing below runs,
                // neither hideLoading nor the failure record in the fallback branch.
                if (QrCodePresenter.this.view != null) {
                    QrCodePresenter.this.view.hideLoading();
                    // "9999" is the success code
                    if (TextUtils.equals("9999", uQrCodeRes.errCode)) {
                        LogUtil.e("生码接口成功数据:卡类型:" + uQrCodeRes.cardType);
                        QrCodePresenter.this.view.showQrCodeInfo(uQrCodeRes);
                        return;
                    } else if (TextUtils.equals("3504", uQrCodeRes.errCode)) {
                        // Unlike the other dialogs, this one gets an empty button text.
                        QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, "");
                        return;
                    } else if (TextUtils.equals("3301", uQrCodeRes.errCode)) {
                        QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, QrCodePresenter.this.view.context().getString(R.string.wallet_go_pay));
                        return;
                    } else if (TextUtils.equals("3506", uQrCodeRes.errCode)) {
                        QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, QrCodePresenter.this.view.context().getString(R.string.wallet_go_pay));
                        return;
                    } else if (TextUtils.equals("5007", uQrCodeRes.errCode)) {
                        // The button depends on the stored metro pay type: wechatmetropay gets
                        // repayment_go_pay and unionmetropay gets i_know. Any other type returns
                        // with loading hidden but no dialog shown.
                        if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                            QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, QrCodePresenter.this.view.context().getString(R.string.repayment_go_pay));
                            return;
                        } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                            QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, QrCodePresenter.this.view.context().getString(R.string.i_know));
                            return;
                        } else {
                            return;
                        }
                    } else if (TextUtils.equals("6001", uQrCodeRes.errCode)) {
                        QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, QrCodePresenter.this.view.context().getString(R.string.i_know));
                        return;
                    } else if (TextUtils.equals("5008", uQrCodeRes.errCode)) {
                        // Same dialog as the wechatmetropay branch of 5007, whatever the pay type.
                        QrCodePresenter.this.view.showDialog(QrCodePresenter.this.view.context().getString(R.string.pleasenotethat), uQrCodeRes.errMsg, QrCodePresenter.this.view.context().getString(R.string.repayment_go_pay));
                        return;
                    } else if (TextUtils.equals("TRIVEL_QRCORD_BUSY", uQrCodeRes.errCode)) {
                        // A non-numeric code that goes to the view's busy handler rather than to a
                        // dialog.
                        QrCodePresenter.this.view.onQrCodeBusy();
                        return;
                    } else {
                        // Any code not matched above is recorded as a failed QR init under
                        // Error10012, and the server's errMsg is shown.
                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                        QrCodePresenter.this.view.showMsg(uQrCodeRes.errMsg);
                        return;
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                // Recorded before the view check, so a transport error is counted even when the
                // view is gone, unlike the fallback branch in next.
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10012.getErrorCode());
                LogUtil.e("生码接口异常:" + errorCode + "," + errorMessage);
                Date endDate = new Date();
                if (date != null) {
                    BuriedPointUtil.getInstance().requestConsuming((endDate.getTime() - date.getTime()) + "");
                }
                if (QrCodePresenter.this.view != null) {
                    QrCodePresenter.this.view.hideLoading();
                    QrCodePresenter.this.view.showMsg(errorMessage);
                }
            }
        }));
    }
}
