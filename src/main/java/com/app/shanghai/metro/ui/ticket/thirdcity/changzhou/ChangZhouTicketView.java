/*
 * Extends ThirdCityOpenView with two callbacks: one to show a QR bitmap, one to open a web URL.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface ChangZhouTicketView extends ThirdCityOpenView {

    void showScanCode(final Bitmap qrBitmap, int refreshLoopTime);

    void openWebUrl(String url);


}
