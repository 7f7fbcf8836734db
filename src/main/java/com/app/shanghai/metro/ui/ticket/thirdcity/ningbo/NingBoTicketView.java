/*
 * Adds a callback that takes a rendered QR bitmap together with its configuration JSON.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface NingBoTicketView extends ThirdCityOpenView {
    void showQrCode(Bitmap bitmap, String data);
}
