/*
 * Adds showQrCode, which passes a QR bitmap and card-config JSON, to ThirdCityOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface XuZhouTicketView extends ThirdCityOpenView {
    void showQrCode(Bitmap qrCode, String sec);
}
