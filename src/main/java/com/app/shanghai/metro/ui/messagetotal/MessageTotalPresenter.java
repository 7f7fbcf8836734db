/*
 * Fetches the unread counts by message sort and hands them to MessageTotalView. An errCode of
 * "9999" turns the answer into a sorted list for showMessageSorts. Other codes are shown through
 * showMsg, and request errors go to onError. The request is tied to the presenter through
 * addSubscription.
 */
package com.app.shanghai.metro.ui.messagetotal;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.app.shanghai.metro.output.UnreadSortCountRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message-centre presenter: the user's message sorts with their unread counts.
 */
public class MessageTotalPresenter extends BasePresenter<MessageTotalView> {

    private DataService dataService;

    public MessageTotalPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The sorts are shown in the order of their number (UnreadSortCountModel is compared by it);
     * a missing list shows as empty.
     */
    void loadMessageSorts() {
        // view.context() is read when the request is made, so this needs an attached view. The
        // callbacks check view again because it may be gone by the time the answer comes.
        addSubscription(dataService.getUnreadMessageCountBySort(new ResponseCallbackWithToast<UnreadSortCountRsp>(view.context()) {
            @Override
            protected void next(UnreadSortCountRsp res) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    List<UnreadSortCountModel> sorts = res.unreadSortCount == null
                            ? new ArrayList<>() : new ArrayList<>(res.unreadSortCount);
                    Collections.sort(sorts);
                    view.showMessageSorts(sorts);
                } else {
                    view.showMsg(res.errMsg);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        }));
    }
}
