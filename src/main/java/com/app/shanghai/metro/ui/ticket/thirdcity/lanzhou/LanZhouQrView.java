/*
 * Extends the third-city open view with one callback that delivers a QR bitmap together with a
 * configuration string.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface LanZhouQrView extends ThirdCityOpenView {
    void showQrCode(Bitmap qrData, String cardConfig);
}
