/*
 * Loads one suggestion's details by its suggestionId and forwards the result to the attached
 * SuggestionDetailView. showLoading is called before the request, and both callback paths hide it
 * again. A "9999" errCode shows the detail, other codes go to ErrorHandler, and failures reach
 * view.onError.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionRes;

public class SuggestionDetailPresenter extends SuggestionDetailBasePresenter {
    DataService dataService;

    SuggestionDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadSuggestionDetail(SuggestionListModel model) {
        // The view and model must both be non-null here, since view is used directly and
        // model.suggestionId is read without checks.
        view.showLoading();
        addSubscription(dataService.getSuggestionDetail(model.suggestionId, new ResponseCallbackWithToast<SuggestionRes>(view.context()){
            @Override
            public void next(SuggestionRes res) {
                // A null view at response time means the response is discarded, and hideLoading is
                // skipped as well.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showSuggestionDetail(res);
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
