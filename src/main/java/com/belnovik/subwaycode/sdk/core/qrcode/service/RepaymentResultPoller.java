/*
 * Turns the HTTP result of a repayment-result query for one trade number into calls on an
 * AffirmRepaymentResultCallBack. A success sub-code reports payment success, and result codes A002
 * or A003 report failure 2006. Two specific sub-codes mark the result as not final, so a
 * RetryRepaymentTask is scheduled on the shared Timer three seconds later, and it queries again
 * with the retry count raised by one. Once the count reaches 5, and for other errors and transport
 * failures, failure 2015 is reported. The callback may be null, in which case every outcome is
 * dropped.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.service;

import android.text.TextUtils;

import com.belnovik.subwaycode.sdk.common.request.RPOnHttpCallBack;
import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.common.util2.Logger;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.AffirmRepaymentResultCallBack;

import java.util.Timer;

final class RepaymentResultPoller implements RPOnHttpCallBack<RPBaseResponse> {
    /**
     * All four fields are package-visible because RetryRepaymentTask reads them to build the next
     * query.
     */
    final AffirmRepaymentResultCallBack callback;

    /**
     * The number of retries already made, compared against 5.
     */
    final int retryCount;

    final Timer timer;

    final String tradeNo;

    RepaymentResultPoller(AffirmRepaymentResultCallBack callback, int retryCount, Timer timer, String tradeNo) {
        this.callback = callback;
        this.retryCount = retryCount;
        this.timer = timer;
        this.tradeNo = tradeNo;
    }

    @Override
    public void onSuccessful(RPBaseResponse response) {
        if (response == null) {
            Logger.logInfo("\u786e\u8ba4\u8fd8\u6b3e\u7ed3\u679c\tResponse\tNull");
            AffirmRepaymentResultCallBack affirmRepaymentResultCallBack = this.callback;
            if (affirmRepaymentResultCallBack != null) {
                affirmRepaymentResultCallBack.onFailure(2011, "Response\tNull");
            }
            return;
        }
        // Missing values become the text "Null" only for logging and messages; the retry branch
        // compares the raw sub-code.
        String resCode = response.getResCode() == null ? "Null" : response.getResCode();
        String resMsg = response.getResMessage() == null ? "Null" : response.getResMessage();
        String subCode = response.getSubCode() == null ? "Null" : response.getSubCode();
        String subMsg = response.getSubMessage() == null ? "Null" : response.getSubMessage();
        if (SubwayCodeSdk.isSuccessSubCode(response)) {
            if (this.callback != null) {
                this.callback.onPaySuccess();
            }
            return;
        }
        Logger.logInfo("\u786e\u8ba4\u8fd8\u6b3e\u7ed3\u679c:\nresCode:\t" + resCode + "\nresMess:\t" + resMsg + "\nsubCode:\t" + subCode + "\nsubMess:\t" + subMsg);
        // This is tested before the retry sub-codes, so A002 or A003 wins even when the sub-code
        // also matches.
        if (TextUtils.equals("A002", resCode) || TextUtils.equals("A003", resCode)) {
            if (this.callback != null) {
                this.callback.onFailure(2006, resMsg);
            }
        } else if (TextUtils.equals("B1150743", response.getSubCode()) || TextUtils.equals("B1150742", response.getSubCode())) {
            // Query the result again after 3 seconds, at most 5 retries
            int i = this.retryCount;
            // The next query receives retryCount + 1, so a count of 4 still schedules a retry,
            // while a count of 5 ends with failure 2015.
            if (i < 5) {
                this.timer.schedule(new RetryRepaymentTask(this), 3000);
            } else if (this.callback != null) {
                this.callback.onFailure(2015, "\u8fd8\u6b3e\u5931\u8d25");
            }
        } else if (this.callback != null) {
            // Any other unsuccessful response reports 2015 with the server's message, which may be
            // the text "Null".
            this.callback.onFailure(2015, resMsg);
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        // Transport failures are never retried and always report 2015.
        Logger.logInfo("\u786e\u8ba4\u8fd8\u6b3e\u7ed3\u679c:\nerrorCode:\t" + errorCode + "\nerrorMsg:\t" + errorMsg);
        if (this.callback != null) {
            this.callback.onFailure(2015, errorMsg);
        }
    }
}
