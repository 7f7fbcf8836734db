/*
 * Callbacks a presenter uses to show a QR code bitmap and open a web page, on top of
 * ThirdCityOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface WuXiTicketView extends ThirdCityOpenView {

    void showQrCode(Bitmap bitmap, int size);

    void openWebUrl(String url);
}
