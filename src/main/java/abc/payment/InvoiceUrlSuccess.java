/*
 * Success callback of an invoice-url request that passes the response's result data to the
 * caller's callback as the url string.
 */
package abc.payment;

import abc.common.SuccessCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnGetInvoiceUrlCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

public class InvoiceUrlSuccess extends SuccessCallback {
    public final OnGetInvoiceUrlCallBack callback;

    public InvoiceUrlSuccess(PayManager manager, OnGetInvoiceUrlCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a BaseResponseEntity and its result data a String; otherwise the
        // casts throw ClassCastException.
        BaseResponseEntity baseResponseEntity = (BaseResponseEntity) response;
        callback.success((String) baseResponseEntity.getResultData());
    }
}
