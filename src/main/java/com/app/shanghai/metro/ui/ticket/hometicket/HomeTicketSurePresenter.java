/*
 * Asks the backend to open the family ticket at a QR code index and reports the outcome to the
 * HomeTicketSureView that BasePresenter holds.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.FamilyOpenRsp;
import com.app.shanghai.metro.utils.StringUtils;

public class HomeTicketSurePresenter extends HomeTicketSureBasePresenter {
  private DataService dataService;

  public HomeTicketSurePresenter(DataService dataService) {
    this.dataService = dataService;
  }

  void openFamilyTicket(int qrCodeIndex) {
    // The callback is built with the current view, so the view must be attached before this call.
    dataService.openFamilyTicket(qrCodeIndex, new ResponseCallback<FamilyOpenRsp>(view) {

      @Override
      protected void onSuccess(FamilyOpenRsp data) {
        // "9999" is the success code. Any other errCode, for example "1001", shows the failure
        // state and then the server's errMsg.
        if (StringUtils.equals(data.errCode, "9999")) {
          view.onOpenSuccess();
        } else {
          view.showOpenFail();
          view.showMsg(data.errMsg);
        }
      }

      @Override
      protected void onFailure(String code, String msg) {
        // On a transport-level failure the message is shown before the failure state, the reverse
        // of the order used above.
        view.showMsg(msg);
        view.showOpenFail();
      }
    });
  }
}
