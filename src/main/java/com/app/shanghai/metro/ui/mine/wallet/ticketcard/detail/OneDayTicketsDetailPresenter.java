/*
 * Drives the day-ticket detail screen through three DataService calls: load detail, refund and
 * activate. Each call is wrapped in a BaseObserver bound to the attached view, which forwards
 * results to it. Activation and refund also update the QR index kept in AppUserInfoUitl.
 * isQrCodeValid reads that index and asks MetroCore for the ticket state, so the activity can
 * choose its activation prompt.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.output.DayTicketRefundRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import com.shmetro.library.MetroCore;

public class OneDayTicketsDetailPresenter extends TicketDetailPresenterBase {
  private final DataService dataService;

  public OneDayTicketsDetailPresenter(DataService dataService) {
    this.dataService = dataService;
  }

  /**
   * Any successful response goes straight to showDetail. Failures are left to BaseObserver's
   * default handling.
   */
  void loadDetail(String ticketCode, String recordId) {
    dataService.getDayTicketDetail(ticketCode, recordId, new BaseObserver<DayTicketDetailRsp>(view) {
      @Override
      protected void onSuccess(DayTicketDetailRsp dayTicketDetailRsp) {
        view.showDetail(dayTicketDetailRsp);
      }
    });
  }

  void refund(String recordId, final String accountToken) {
    dataService.refundDayTicket(recordId, new BaseObserver<DayTicketRefundRsp>(view) {
      @Override
      protected void onSuccess(DayTicketRefundRsp dayTicketRefundRsp) {
        // Only when the refunded ticket's token matches the current QR token is the current QR
        // index reset to 0. Other tokens leave the index alone.
        if (StringUtils.equals(accountToken, AppUserInfoUitl.getInstance().getCurrentQrCodeAccountToken())) {
          AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
        }
        view.showMsg("已退票");
        view.finishPage();
      }
    });
  }

  void activate(final DayTicketRecordModel ticketModel) {
    // onFailure is overridden so the loading indicator is hidden here. The view is skipped
    // entirely when it is null or destroyed.
    dataService.activateDayTicket(ticketModel.recordId, ticketModel.code, new BaseObserver<DayTicketActiveRsp>(view) {
      @Override
      protected void onFailure(String code, String msg) {
        if (null != view
            && !view.isDestory()) {
            view.hideLoading();
          // Server code "3515" gets the dedicated activation tip. Every other failure shows the
          // server message.
          if (StringUtils.equals("3515", code)) {
            view.showActivateTips();
          } else {
              view.onError(msg);
          }
        }
      }

      @Override
      protected void onSuccess(final DayTicketActiveRsp dayTicketActiveRsp) {
        view.showMsg(view.context().getString(R.string.dayActiveSuccess));

        // Stores QR index 98 for code "01" or 99 for "03". Any other code stores nothing.
        if (StringUtils.equals(ticketModel.code, "01")) {
          AppUserInfoUitl.getInstance().saveDayTickQrCode(98, ticketModel.accountToken);
        } else if (StringUtils.equals(ticketModel.code, "03")) {
          AppUserInfoUitl.getInstance().saveDayTickQrCode(99, ticketModel.accountToken);
        }
        // Records without a token take the one returned by activation, so later QR use has a token
        // to read.
        if (TextUtils.isEmpty(ticketModel.accountToken)) {
          AppUserInfoUitl.getInstance().saveDayTickAccountToekn(dayTicketActiveRsp.accountToken);
        }
        view.closePage();
      }
    });
  }

  /**
   * Returns false unless the current QR index is 98 or 99. For those, it asks MetroCore for the
   * state of "systemsubw" under the current pay-type code, keyed by the mobile number with the
   * index appended (mobile + "98"). A result of -1 or 0 returns true, and any other result returns
   * false.
   */
  public boolean isQrCodeValid() {
    // 98 and 99 are the QR code indices of the one-day and three-day tickets
    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98
        || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {
      int isValid = MetroCore.getTicketState("systemsubw", getPayTypeCode(), AppUserInfoUitl.getInstance().getMobile() + AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
      if (isValid == -1 || isValid == 0) {
        return true;
      } else {
        return false;
      }
    }

    return false;
  }

  /**
   * Maps the stored pay type to a code: "metropay" gives 1, "wechatmetropay" gives 2 and
   * "unionmetropay" gives 3. Any other value, null included, falls back to 1.
   */
  public int getPayTypeCode(){
    if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
      return 1;
    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
      return 2;
    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
      return 3;
    } else {
      return 1;
    }
  }
}
