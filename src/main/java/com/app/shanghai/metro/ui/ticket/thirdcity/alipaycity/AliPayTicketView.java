/*
 * Adds showQrCode to ThirdCityOpenView: the code bitmap plus its refresh settings as JSON.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface AliPayTicketView extends ThirdCityOpenView {
    void showQrCode(Bitmap QRCode, String intervals);
}
