/*
 * Outcome callbacks that HomeTicketSurePresenter sends to the sure page, alongside the BaseView
 * basics.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.base.BaseView;

public interface HomeTicketSureView extends BaseView {
  void onOpenSuccess();

  void showOpenFail();
}
