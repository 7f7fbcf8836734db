/*
 * Fetches the line list for LineListView and shows a loading state for the length of the request.
 * Both outcomes hide the loading state before showing lines or a message, and do so only while a
 * view is still attached.
 */
package com.app.shanghai.metro.ui.line;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.getLinesRes;

/**
 * Loads the lines of the network for the line list.
 */
public class LineListPresenter extends BasePresenter<LineListView> {

    private final DataService dataService;

    public LineListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * A view must be attached when this is called, since showLoading and context() are used on it
     * without a check.
     */
    void loadLines() {
        view.showLoading();
        addSubscription(dataService.getLines(new ResponseCallbackWithToast<getLinesRes>(view.context()) {
            @Override
            protected void next(getLinesRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Only "9999" carries the lines; any other code shows the server's message.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showLines(res.lineList);
                    } else {
                        view.showMsg(res.errMsg);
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
}
