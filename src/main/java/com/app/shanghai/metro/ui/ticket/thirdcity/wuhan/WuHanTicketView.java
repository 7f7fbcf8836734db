/*
 * Callbacks the Wuhan ticket presenter uses to show payment channels, a QR code or its error, and
 * a resolved URL or its error.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuhan;

import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

import java.util.List;

public interface WuHanTicketView extends ThirdCityOpenView {
  void showPayChannels(List<ChannelPayDetail> list);
  void showQrCode(String s);
  void showQrError(String code, String msg);
  void showTargetUrl(String url);
  void showTargetUrlError(String msg);
}
