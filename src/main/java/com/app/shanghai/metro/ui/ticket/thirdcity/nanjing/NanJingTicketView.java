/*
 * The screen contract the presenter drives to show QR bytes, timer values and authorization
 * failures.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface NanJingTicketView extends ThirdCityOpenView {
    void showQrCodeImage(byte[] imageData);

    void showQrCodeWithTimers(byte[] imgData, int arTimeSec, int myTimeSec);
    void showAuthFailure(String errMsg);
}
