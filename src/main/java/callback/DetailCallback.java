/*
 * Delivers a QrcodeInfo detail object, and event messages as separate text pairs.
 */
package callback;

import app.auth.QrcodeInfo;

public interface DetailCallback {

    void onDetail(QrcodeInfo codeInfo);

    /**
     * 操作结果回调
     */
    void onMessage(String event, String message);
}
