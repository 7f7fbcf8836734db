/*
 * Polls the ticket status for a GZQRCode screen and keeps the loop going. Every reply, success or
 * failure, ends by posting message 112 after getTicketRefreshInterval, so the next query is always
 * scheduled. When a valid status differs from the static GZQRCode.qrCodeStatus, that shared state
 * and ticketUpdateTime are updated, the listener is told, and the code is refreshed.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.module.station.StationCache;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;

import java.util.Map;

/**
 * 车票状态：data为{"cardStatus":"00".."04","message":...,"stationCode":...}。状态有效且与当前显示的不同时，
 * 通知状态变化并重新取码；随后按刷新间隔（消息112）再次查询。
 */
class TicketStatusCallback extends ApiCallback {

    private static final int GET_QRCODE_STATUS = 112;

    final GZQRCode qrCode;

    TicketStatusCallback(GZQRCode qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public void onError(int errno, String err) {
        super.onError(errno, err);
        qrCode.qrcHandler.sendEmptyMessageDelayed(GET_QRCODE_STATUS, qrCode.getTicketRefreshInterval());
    }

    @Override
    public void onSuccess(ApiResponse2 response) {
        super.onSuccess(response);
        if ("OK".equals(response.getCode()) && !MiscUtils.isEmpty(response.getData())) {
            Map<String, Object> data = GsonUtils.toMap(response.getData());
            // A missing or null cardStatus becomes an empty string, so isStatus and equals never
            // receive null.
            Object statusObj = data == null ? null : data.get("cardStatus");
            String cardStatus = statusObj == null ? "" : statusObj.toString();
            if (qrCode.isStatus(cardStatus) && !cardStatus.equals(GZQRCode.qrCodeStatus)) {
                GZQRCode.qrCodeStatus = cardStatus;
                GZQRCode.ticketUpdateTime = System.currentTimeMillis();
                Object message = data.get("message");
                Object stationCode = data.get("stationCode");
                // The cache key is the station code with an "s" prefix, e.g. stationCode "0101"
                // gives "s0101". With no station code, the name is empty.
                String stationName = stationCode == null ? "" : StationCache.getStationName(qrCode.partnerActivity, "s" + stationCode);
                if (qrCode.gzQrCodeListener != null) {
                    qrCode.gzQrCodeListener.onQrCodeStatusChange(cardStatus, message == null ? "" : message.toString(),
                            stationName == null ? "" : stationName);
                }
                qrCode.refreshQRCode();
            }
        }
        qrCode.qrcHandler.sendEmptyMessageDelayed(GET_QRCODE_STATUS, qrCode.getTicketRefreshInterval());
    }
}
