/*
 * Drives the family-card switch screen. It loads the family ticket list, closes a card, fetches
 * notify data and loads pay account info through DataService, and passes results to the attached
 * HomeTicketSwitchView. It also records whether any sub-card is open. Gate status is read locally
 * from MetroCore. The key is the stored mobile number, with the card index appended for sub-cards,
 * together with a pay type taken from the stored metro pay type. Every network method reads the
 * view field when it starts, so attachView must come first.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNickNameChangeRsp;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyTicketCloseRsp;
import com.app.shanghai.metro.output.FamilyTicketTicketModel;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.shmetro.library.MetroCore;

import java.util.List;

public class HomeTicketSwitchPresenter extends HomeTicketSwitchBasePresenter {
  private DataService dataService;

  /**
   * Passed to MetroCore with no trailing separator, unlike the activity's constant of the same
   * name.
   */
  private static final String plateNo = "systemsubw";
  private static final String openState = HomeTicketState.OPEN.getState();
  private static final String closeState = HomeTicketState.CLOSE.getState();
  private static final String inactiveState = HomeTicketState.INACTIVE.getState();

  public HomeTicketSwitchPresenter(DataService dataService) {
    this.dataService = dataService;
  }

  void loadFamilyTickets() {
    view.showLoading();
    dataService.getFamilyTicketList(new BaseObserver<FamilyTicketTicketModel>(view) {

      @Override
      protected void onSuccess(FamilyTicketTicketModel model) {
        // The active-family flag is saved before the view is updated, so screens reacting to
        // showTicketList already see the new flag.
        updateActiveFamily(model.familyTicketList);
        view.showTicketList(model);
      }

    });
  }

  /**
   * Skips index 0 and joins the other cards' states as "state|", then saves 1 if the joined text
   * contains OPEN and 0 otherwise. Example: sub-cards INACTIVE and OPEN give "INACTIVE|OPEN|",
   * which saves 1. A null or empty list gives "" and saves 0. The test matches substrings, so any
   * state text containing OPEN also counts.
   */
  public void updateActiveFamily(List<FamilyAccountModel> list) {
    String modelStr = "";
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        FamilyAccountModel ticket = list.get(i);
        if (ticket.qrCodeIndex == 0) {
          continue;
        }
        modelStr = modelStr + ticket.qrCodeState + "|";
      }
    }

    if (modelStr.contains(HomeTicketState.OPEN.getState())) {
      AppUserInfoUitl.getInstance().saveActiveFamily(1);
    } else {
      AppUserInfoUitl.getInstance().saveActiveFamily(0);
    }
  }

  void changeNickname(int qrCodeIndex, String newNick) {
    dataService.changeFamilyNickName(qrCodeIndex, newNick, new ResponseCallback<FamilyNickNameChangeRsp>(view) {

      @Override
      protected void onSuccess(FamilyNickNameChangeRsp data) {

      }

      @Override
      protected void onFailure(String code, String msg) {

      }
    });
  }

  void closeFamilyTicket(int qrCodeIndex) {
    view.showLoading();
    // "9999" means closed. A non-success code leads to showCloseFail without showing errMsg.
    dataService.closeFamilyTicket(qrCodeIndex, new ResponseCallback<FamilyTicketCloseRsp>(view) {

      @Override
      protected void onSuccess(FamilyTicketCloseRsp data) {
        if (StringUtils.equals(data.errCode, "9999")) {
          // If the closed card is the current one, the stored selection is cleared, so later
          // screens stop using a card that is now closed.
          if (AppUserInfoUitl.getInstance().getUserInfo().currentQrCodeIndex == data.data.qrCodeIndex) {
            AppUserInfoUitl.getInstance().clearFamilyIndex();
          }
          view.showCloseState();
        } else {
          view.showCloseFail();
        }
      }

      @Override
      protected void onFailure(String code, String msg) {
        view.showMsg(msg);
        view.showCloseFail();
      }
    });
  }

  /**
   * Requests the notify data for one card. On success the model is stamped with the requested
   * index before it reaches the view.
   */
  void fetchNotify(final int qrCodeIndex) {
    view.showLoading();
    dataService.getFamilyNotify(qrCodeIndex, new ResponseCallback<FamilyNotifyRsp>(view) {

      @Override
      protected void onSuccess(FamilyNotifyRsp data) {
        if (StringUtils.equals(data.errCode, "9999")) {
          FamilyNotifyModel familyNotify = data.data;
          // A success reply with no data shows nothing more.
          if (familyNotify != null) {
            familyNotify.qrCodeIndex = qrCodeIndex;
            view.showNotifyResult(familyNotify);
          }

        } else {
          view.showMsg(data.errMsg);
        }
      }

      @Override
      protected void onFailure(String code, String msg) {
        view.showMsg(msg);
      }
    });
  }

  void loadAccountInfo(String type) {
    view.showLoading();

    // The request is registered through addSubscription; the callback's context is taken from the
    // view now, so the view must be attached.
    addSubscription(dataService.getMetroPayAccountInfo(type, new ResponseCallbackWithToast<MetroPayAccountInfoRes>(view.context()) {

      @Override
      protected void next(MetroPayAccountInfoRes metroPayAccountInfoRes) {
        // Callbacks can arrive after the view has detached; in that case nothing is shown.
        if (view != null) {
          view.hideLoading();
          if (TextUtils.equals("9999", metroPayAccountInfoRes.errCode)) {
            if (metroPayAccountInfoRes.metroPayAccountInfo != null) {
              view.showAccountInfo(metroPayAccountInfoRes.metroPayAccountInfo);
            }
          } else {
            // Non-success codes go to the shared ErrorHandler instead of the view.
            ErrorHandler.handleErrorCode(view.context(), metroPayAccountInfoRes.errCode);
          }
        }
      }

      @Override
      protected void onError(String code, String msg) {
        if (view != null) {
          view.hideLoading();
          if (TextUtils.equals("2", code)) {
            view.onError(msg);
          } else {
            view.onError(msg);
          }
        }
      }
    }));

  }

  /**
   * Looks up the card's gate state. The main card uses the mobile number as its key, and a
   * sub-card appends its index, e.g. mobile "…88" with index 2 becomes "…882". A state of -1 or 0
   * reads as not entered; any other value reads as entered. The -4 start value is always
   * overwritten.
   */
  public String getInStatus(Context context, int index) {

     int status = -4;
    if (index == 0) {
      status = MetroCore.getTicketState(plateNo, getPayType(), AppUserInfoUitl.getInstance().getMobile());

    } else {
      status = MetroCore.getTicketState(plateNo, getPayType(), AppUserInfoUitl.getInstance().getMobile() + index);
    }

    if (status == -1 || status == 0) {
      return context.getString(R.string.noIn);
    } else {
      return context.getString(R.string.hasIn);
    }
  }

  boolean isOutside(int index) {
     // True when the card is not inside the gates, computed by isNotInside.
     return isNotInside(index);
  }

  /**
   * Uses the same key and state test as getInStatus but returns the scan prompt: -1 or 0 gives
   * scan-in, any other state gives scan-out.
   */
  public String getOutStatus(Context context, int index) {
    int status = -5;
    if (index == 0) {
      status = MetroCore.getTicketState(plateNo, getPayType(), AppUserInfoUitl.getInstance().getMobile());
    } else {
      status = MetroCore.getTicketState(plateNo, getPayType(), AppUserInfoUitl.getInstance().getMobile() + index);
    }

    if (status == -1 || status == 0) {
      return context.getString(R.string.scanin);
    } else {
      return context.getString(R.string.scanout);
    }
  }

  private boolean isNotInside(int index) {
    int status = -5;
    // Here the index is always appended, so index 0 looks up the mobile number followed by "0",
    // not the bare key used above.
    status = MetroCore.getTicketState(plateNo, getPayType(), AppUserInfoUitl.getInstance().getMobile() + index);
    return status == -1 || status == 0;
  }

  /**
   * Maps the stored metro pay type to the MetroCore code: "metropay" gives 1, "wechatmetropay" 2,
   * "unionmetropay" 3, and any other value falls back to 1.
   */
  public int getPayType() {
    int payType = 1;
    if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
      payType = 1;
    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
      payType = 2;
    } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
      payType = 3;
    } else {
      payType = 1;
    }

    return payType;
  }
}
