/*
 * Callbacks QingDaoOpenPresenter uses to drive the fragment: the channel list, payment success, a
 * received signing string and notice messages.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface QingDaoOpenView extends BaseView {
  void showChannels(List<ChannelPayDetail> channels);

  void showPaySuccess();

  void onSignInfoReceived(String signInfo, String channelPayCode);

  void showNotice(String message);
}
