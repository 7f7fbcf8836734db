/*
 * Defines the screen calls the Chongqing presenter makes: show a QR bitmap with its validity time,
 * report a QR error, and list pay channels.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import android.graphics.Bitmap;

import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

import java.util.List;

public interface ChongQingTicketView extends ThirdCityOpenView {
    void showScanCode(Bitmap qrCode, int expire);

    void showScanError(String message);

    void updatePayChannel(List<ChannelPayDetail> payChannels);
}
