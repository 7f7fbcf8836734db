/*
 * Presenter behind the deduction-order screen. loadTravelTypes fetches the list for the Metro Pay
 * type held by AppUserInfoUitl, and saveOrder sends the dragged order as one comma-joined code
 * string. Both requests are registered with addSubscription and report back through the attached
 * view. Every callback checks that view for null, since a response can arrive after the screen is
 * gone.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ride pay types of the user's Metro Pay type in their charging order and saves the
 * order the user drags them into.
 */
public class ChargeBackPresenter extends BasePresenter<ChargeBackView> {

    private final DataService dataService;

    public ChargeBackPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The codes in list order joined by commas, e.g. "CREDIT,BALANCE"; an empty or null list gives
     * "".
     */
    static String joinCodes(List<TravelTypeModel> travelTypes) {
        StringBuilder codes = new StringBuilder();
        if (travelTypes != null) {
            for (TravelTypeModel travelType : travelTypes) {
                // The comma is written before every code except the first, so there is no trailing
                // separator. A null code is appended as the text null.
                if (codes.length() > 0) {
                    codes.append(',');
                }
                codes.append(travelType.code);
            }
        }
        return codes.toString();
    }

    void loadTravelTypes() {
        // The spinner is shown here and hidden in both callbacks; saveOrder shows no spinner.
        view.showLoading();
        addSubscription(dataService.getTravelTypes(AppUserInfoUitl.getInstance().getMetroPayType(), new ResponseCallbackWithToast<TravelTypeRes>(view.context()) {
            @Override
            protected void next(TravelTypeRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Success is only an errCode of "9999". Any other code is passed on as an
                    // error message, even though the request itself went through.
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A missing list becomes an empty one, so the view never receives null.
                        view.showTravelTypes(res.travelTypeList != null ? res.travelTypeList : new ArrayList<TravelTypeModel>());
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }

    /**
     * A refused order is reported and the list read again, so the screen shows the order the server
     * keeps.
     */
    void saveOrder(List<TravelTypeModel> travelTypes) {
        // view.context() is read while the callback is built, so a view must be attached whenever
        // this is called.
        addSubscription(dataService.saveTravelTypeOrder(joinCodes(travelTypes), new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onOrderSaved();
                    } else {
                        view.onError(res.errMsg);
                        loadTravelTypes();
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                    loadTravelTypes();
                }
            }
        }));
    }
}
