/*
 * Receives code-request outcomes on the main thread. Parsed replies go to onResponse whatever
 * their API code; HTTP errors, transport errors and parse errors go to onError.
 */
package abc.md;

import com.zentevio.qdmetro.qrcode.entity.ApiResponse;
import com.zentevio.qdmetro.qrcode.entity.MetroCodeBean;
import com.zentevio.qdmetro.qrcode.network.exception.NetException;

/**
 * 二维码请求回调
 */
public interface QrCodeCallback {
    void onResponse(ApiResponse<MetroCodeBean> response);

    void onError(NetException e);
}
