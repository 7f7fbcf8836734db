/*
 * Adds QR-code display and web-page opening to ThirdCityOpenView for the presenter to call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.dalian;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface DaLianTicketView extends ThirdCityOpenView {

    void showQrCode(Bitmap qrBitmap, int qrValidSeconds);
    void openWebPage(String url);
}
