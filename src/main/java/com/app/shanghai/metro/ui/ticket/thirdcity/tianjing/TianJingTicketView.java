/*
 * Callbacks the Tianjin presenter uses to show a QR bitmap, an error code with its message, or a
 * pay channel.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.tianjing;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface TianJingTicketView extends ThirdCityOpenView {

    void showQrCodeError(String errorNo, String errorMsg);

    void showQrCode(Bitmap bitmap);

    void showPayChannel(String payWay, String payWayName);
}
