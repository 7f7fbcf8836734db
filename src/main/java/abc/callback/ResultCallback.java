/*
 * Callback contract: success receives a QrCodeInfo, failure receives two strings.
 */
package abc.callback;

import app.access.QrCodeInfo;

public interface ResultCallback {
    void onSuccess(QrCodeInfo info);

    void onFail(String code, String message);
}
