/*
 * Requests one page of suggestions from DataService, 20 per page, and hands the outcome to the
 * attached SuggestListView. The response callback hides loading and shows the list only when
 * errCode equals "9999". Any other code goes to ErrorHandler, and transport failures go to
 * view.onError. The request's subscription is registered through addSubscription.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.SuggestionListRes;

public class SuggestListPresenter extends SuggestListBasePresenter {
    public DataService dataService;
    int pageSize = 20;

    SuggestListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadSuggestions(int pageIndex) {
        // view.context() is read when the request is made, so a view must be attached at that
        // point. Unlike the detail presenter, this method never calls showLoading itself.
        addSubscription(dataService.getSuggestionList(pageIndex, pageSize, new ResponseCallbackWithToast<SuggestionListRes>(view.context()) {
            @Override
            protected void next(SuggestionListRes res) {
                // When view is null by the time the response arrives, the result is dropped
                // without any UI update.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showSuggestionList(res);
                    } else {
                        ErrorHandler.handleErrorCode(view.context(), res.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMsg);
                }
            }
        }));
    }
}
