/*
 * Error callback of an invoice-url request. PayManager.shouldNotifyError decides whether the
 * caller's callback hears the error, given the manager, the code, the operation name
 * "getInvoiceUrl", the callback type and the original arguments.
 */
package abc.payment;

import abc.common.ErrorCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnGetInvoiceUrlCallBack;

public class InvoiceUrlError extends ErrorCallback<Throwable> {
    public final PayManager manager;
    public final OnGetInvoiceUrlCallBack callback;

    public InvoiceUrlError(PayManager manager, OnGetInvoiceUrlCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(String code, String msg) {
        if (PayManager.shouldNotifyError(manager, code, "getInvoiceUrl", OnGetInvoiceUrlCallBack.class, new Object[]{callback})) {
            callback.error(code, msg);
        }
    }
}
