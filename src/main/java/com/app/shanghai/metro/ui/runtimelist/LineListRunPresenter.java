/*
 * Two chained requests fill the line state screen. loadLineStates fetches the lines, and only when
 * that reply carries "9999" does loadNotices fetch the notices and hand both lists to the view.
 * Loading is shown before the first request and hidden on every path that ends the chain. Each
 * callback checks view for null first, so a reply that arrives after the view is gone does
 * nothing.
 */
package com.app.shanghai.metro.ui.runtimelist;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.getLinesRes;

import java.util.ArrayList;

/**
 * Loads the lines, then the running notices in force, for the running state of each line.
 */
public class LineListRunPresenter extends BasePresenter<LineListRunView> {

    private final DataService dataService;

    public LineListRunPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * A view must be attached before this is called, since showLoading and view.context() are used
     * without a null check.
     */
    void loadLineStates() {
        view.showLoading();
        addSubscription(dataService.getLines(new ResponseCallbackWithToast<getLinesRes>(view.context()) {
            @Override
            protected void next(getLinesRes res) {
                if (view == null) {
                    return;
                }
                // "9999" is the success code here. Any other code ends the loading, shows the
                // reply's errMsg and sends no notice request.
                if (TextUtils.equals("9999", res.errCode)) {
                    loadNotices(res);
                } else {
                    view.hideLoading();
                    view.showMsg(res.errMsg);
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
     * Without the notices every line is shown as running normally.
     */
    private void loadNotices(final getLinesRes lines) {
        addSubscription(dataService.getNotices("", "", "", new BaseObserver<GetNoticesRes>(view) {
            @Override
            protected void onSuccess(GetNoticesRes res) {
                if (view != null) {
                    view.hideLoading();
                    // lines is the reply captured in loadLineStates; its lineList is shown
                    // together with the notices exactly as they arrived.
                    view.showLineStates(lines.lineList, res.noticeList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.showLineStates(lines.lineList, new ArrayList<Notice>());
                }
            }
        }));
    }
}
