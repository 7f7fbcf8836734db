/*
 * Callbacks the ticket presenter makes to its screen: show the rendered QR bitmap, an error code
 * with its message, or a pay channel.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface HuHeHaoTeTicketView extends ThirdCityOpenView {
    void showQrCode(Bitmap bitmap);
    void showError(String errorCode, String errorMsg);
    void showPayChannel(String tag, String name);
}
