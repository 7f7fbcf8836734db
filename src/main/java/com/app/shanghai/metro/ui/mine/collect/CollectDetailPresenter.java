/*
 * Fetches the detail of one saved line through DataService and passes it to the attached view.
 * Server error codes go to ErrorHandler, and request failures go to the view's onError.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.lineCollectDetailRes;

public class CollectDetailPresenter extends CollectionLineBasePresenter {
    private DataService dataService;


    CollectDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadCollectDetail(String collectId) {
        // view.context() is read when the request is made, so a view must already be attached. The
        // returned subscription is handed to addSubscription.
        addSubscription(dataService.getLineCollectDetail(collectId, new ResponseCallbackWithToast<lineCollectDetailRes>(view.context()) {
            @Override
            protected void next(lineCollectDetailRes resp) {
                // The detail is shown only when errCode equals "9999" and any other code goes to
                // ErrorHandler. A null response or a detached view does nothing.
                if (view != null && resp != null && resp.errCode.equals("9999")) {
                    view.showCollectDetail(resp);
                } else if (view != null && resp != null)
                    ErrorHandler.handleErrorCode(view.context(), resp.errCode);
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.onError(errMessage);
                }

            }
        }));
    }
}
