/*
 * Handles the network side of the payment channel screen. It loads the channel list, account info,
 * certification status and the credit open status from DataService, and turns each result into
 * calls on DebitModeView. Taps and dialog choices from the activity come in through
 * onCreditClicked, checkBalance and unsignCredit. Successful opens and unsigns both end in
 * loadTravelTypes, so the list shows the new state. Success is the errCode "9999", and
 * asynchronous callbacks check view for null because the view may be detached before they return.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import abc.travel.DayTickGuard;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.Iterator;

public class DebitModePresenter extends DebitModeBasePresenter {
    private DataService dataService;

    DebitModePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void onCreditClicked(TravelTypeModel travelTypeItem) {
        // Only CREDIT rows react; taps on any other code are ignored.
        if ("CREDIT".equals(travelTypeItem.code)) {
            // Not signed yet: start the Alipay authorization
            if (TextUtils.equals(travelTypeItem.statusCode, "INIT")
                    || TextUtils.equals(travelTypeItem.statusCode, "NOT_SIGNED")
                    || TextUtils.isEmpty(travelTypeItem.statusCode)) {
                view.openAlipayAuth(travelTypeItem.creditAuthLink);
            } else {
                // A status of HANDLING does nothing; any other signed status, for example NORMAL,
                // brings up the select dialog with the close option.
                if (TextUtils.equals(travelTypeItem.statusCode, "HANDLING")) {
                    return;
                }
                view.showSelectDialog();
            }
        }
    }


    void checkBalance(Context context, String balance) {
        // Double.valueOf throws NumberFormatException on a non-numeric balance. A balance of
        // "-0.5" shows the negative balance dialog, while "0" is not negative and goes on to the
        // travel check. Closing therefore needs a non-negative balance and no incomplete travel.
        if (Double.valueOf(balance) < 0) {
            view.showNegativeBalanceDialog();
        } else {
            if (DayTickGuard.hasIncompleteTravel(context)) {
                view.showNoticeDialog();
            } else {
                view.showCloseFirstDialog();
            }
        }
    }


    void loadCertStatus() {
        dataService.queryCertStatus(new ResponseCallback<BaseResponse2>(view) {
            @Override
            protected void onSuccess(BaseResponse2 response) {
                // "9999" marks the user certified and any other errCode marks them uncertified; a
                // failed call leaves the flag unchanged.
                if (StringUtils.equals(response.errCode, "9999")) {
                    view.setCertified(true);
                } else {
                    view.setCertified(false);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {

            }
        });
    }

    // Removes the balance pay type from the list
    public TravelTypeRes filterTravelTypes(TravelTypeRes res) {
        // The iterator's remove lets entries be deleted during the loop without
        // ConcurrentModificationException. The list is changed in place and the same res is
        // returned, so [CREDIT, BALANCE] becomes [CREDIT].
        for (Iterator<TravelTypeModel> iterator = res.travelTypeList.iterator();
             iterator.hasNext();
        ) {
            TravelTypeModel next = iterator.next();
            if (StringUtils.equals(next.code, "BALANCE")) {
                iterator.remove();
            }
        }
        return res;
    }

    void refreshOpenStatus() {
        view.showLoading();
        addSubscription(dataService.queryCreditOpenStatus(new com.app.shanghai.metro.base.ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes data) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", data.errCode)) {
                    // Only after the open is confirmed, a stored day open status flag resets the
                    // saved QR code index to 0 and removes the flag.
                    if (AppUserInfoUitl.getInstance().getDayOpenStatus()) {
                        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
                        AppUserInfoUitl.getInstance().removeDayOpenStatus();
                    }
                    // The loading indicator shown above stays up through this reload, which hides
                    // it when its own reply arrives.
                    loadTravelTypes("metro://alipaycredit");
                } else {
                    view.hideLoading();
                }
            }

            @Override
            protected void onError(String errorCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                }
            }
        }));
    }

    void loadTravelTypes(String cardType) {
        view.showLoading();
        // A stored pay type of metropay uses the plain query; any other stored type asks for the
        // metropay list explicitly, and both replies are handled the same way.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            addSubscription(dataService.getTravelTypes(cardType, new ResponseCallbackWithToast<TravelTypeRes>(view.context()) {
                @Override
                protected void next(TravelTypeRes data) {
                    if (view != null) {
                        view.hideLoading();
                        if (TextUtils.equals("9999", data.errCode)) {
                            // Non-"9999" replies show the server's errMsg; only successful lists
                            // are filtered and shown.
                            view.showTravelTypes(filterTravelTypes(data));
                        } else {
                            view.showMsg(data.errMsg);
                        }
                    }
                }

                @Override
                protected void onError(String errorCode, String msg) {
                    if (view != null) {
                        view.hideLoading();
                        view.onError(msg);
                    }
                }
            }));
        } else {
            addSubscription(dataService.getTravelTypesWithPayType(cardType, "metropay", new ResponseCallbackWithToast<TravelTypeRes>(view.context()) {
                @Override
                protected void next(TravelTypeRes data) {
                    if (view != null) {
                        view.hideLoading();
                        if (TextUtils.equals("9999", data.errCode)) {
                            view.showTravelTypes(filterTravelTypes(data));
                        } else {
                            view.showMsg(data.errMsg);
                        }
                    }
                }

                @Override
                protected void onError(String errorCode, String msg) {
                    if (view != null) {
                        view.hideLoading();
                        view.onError(msg);
                    }
                }
            }));
        }
    }

    void loadAccountInfo() {
        // Runs without a loading indicator; only a "9999" reply stores the account info, and other
        // replies leave the previous value.
        addSubscription(dataService.getMetroPayAccountInfo(new com.app.shanghai.metro.base.ResponseCallbackWithToast<MetroPayAccountInfoRes>(view.context()) {
            @Override
            protected void next(MetroPayAccountInfoRes data) {

                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", data.errCode)) {
                    if (data != null) {
                        view.setAccountInfo(data.metroPayAccountInfo);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }
        }));
    }

    void markNeedRefresh() {
        // Stores a refresh flag in AppUserInfoUitl after an unsign attempt.
        AppUserInfoUitl.getInstance().setRefresh(true);
    }

    void unsignCredit() {
        view.showLoading();
        addSubscription(dataService.unsignAlipayCredit(new com.app.shanghai.metro.base.ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes data) {
                if (view != null) {
                    view.hideLoading();
                    // A non-"9999" reply only hides loading, and the list is not reloaded.
                    if (TextUtils.equals("9999", data.errCode)) {
                        loadTravelTypes("metro://alipaycredit");
                        markNeedRefresh();
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    // A failed call still reloads the list and sets the refresh flag, so the
                    // screen shows the server's current state whatever the outcome.
                    loadTravelTypes("metro://alipaycredit");
                    markNeedRefresh();
                }
            }
        }));
    }


}
