/*
 * Success callback of the ride-code status query that reads the result map and reports the opened
 * flag and the status text.
 */
package abc.payment;

import abc.common.SuccessCallback;
import app.payment.PayManager;

import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;

import java.util.Map;

/**
 * 乘车码业务状态：应答数据的opened为是否已开通，message为状态说明
 */
public class QrCodeStatusSuccess extends SuccessCallback {
    public final OnQrCodeStatusCallBack callback;

    public QrCodeStatusSuccess(PayManager manager, OnQrCodeStatusCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity = (BaseResponseEntity) response;
        Map<?, ?> data = (Map<?, ?>) baseResponseEntity.getResultData();
        // Only a Boolean TRUE counts as opened. A missing map, a missing key or the string "true"
        // all give false.
        boolean opened = data != null && Boolean.TRUE.equals(data.get("opened"));
        Object message = data == null ? null : data.get("message");
        // A missing message becomes "", and any other value becomes its String.valueOf form; for
        // example, 3 gives "3".
        callback.success(opened, message == null ? "" : String.valueOf(message));
    }
}
