/*
 * View contract that adds a method for displaying a QR code string.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface HeFeiTicketView extends ThirdCityOpenView {
    void showQrCode(String qrCode);
}
