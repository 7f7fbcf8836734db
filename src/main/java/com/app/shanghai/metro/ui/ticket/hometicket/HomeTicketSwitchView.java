/*
 * Callbacks that HomeTicketSwitchPresenter sends to the switch screen for ticket list, account
 * info, notify and close results, alongside the BaseView basics.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.FamilyTicketTicketModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;

public interface HomeTicketSwitchView extends BaseView {
  void showCloseState();

  void showTicketList(FamilyTicketTicketModel item);

  void showAccountInfo(MetroPayAccountInfo info);

  void showNotifyResult(FamilyNotifyModel data);

  void showCloseFail();
}
