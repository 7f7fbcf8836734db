/*
 * Screen contract the Beijing ticket presenter calls back into for pay channels, abnormal trip
 * state, and QR code images or errors.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

public interface BeiJingTicketView extends ThirdCityOpenView {
  void showPayChannel(String payCode, String channelName);

  void showTripRecordState(boolean state);
  void showQrCodeError( int errorCode, String exitHashValue, String msg);
  void showQrCode(Bitmap bitmap);
}
