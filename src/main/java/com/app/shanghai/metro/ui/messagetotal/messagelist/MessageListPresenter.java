/*
 * Turns the opened sort's letters into one mark-as-read request. unreadBatchNos builds the
 * comma-separated batch numbers. markRead sends them through DataService only when there is at
 * least one. It then calls onLettersRead on an errCode of "9999", showMsg on any other code, and
 * onError when the request fails.
 */
package com.app.shanghai.metro.ui.messagetotal.messagelist;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Letter;
import com.app.shanghai.metro.output.commonRes;

import java.util.List;

/**
 * Letter-list presenter: reports the unread letters of the opened sort as read.
 */
public class MessageListPresenter extends BasePresenter<MessageListView> {

    private DataService dataService;

    public MessageListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The batch numbers of the letters whose readStatus is not "1", joined with commas; "" when
     * every letter is read.
     */
    static String unreadBatchNos(List<Letter> letters) {
        StringBuilder batchNos = new StringBuilder();
        if (letters != null) {
            for (Letter letter : letters) {
                // Null letters, letters already read and letters with no batchNo are skipped. For
                // example, batch numbers A (unread), B (read), C (unread, empty batchNo) and D
                // (unread) give "A,D".
                if (letter != null && !TextUtils.equals("1", letter.readStatus) && !TextUtils.isEmpty(letter.batchNo)) {
                    // The comma goes before every entry except the first, so the result has no
                    // leading or trailing comma.
                    if (batchNos.length() > 0) {
                        batchNos.append(',');
                    }
                    batchNos.append(letter.batchNo);
                }
            }
        }
        return batchNos.toString();
    }

    /**
     * Nothing is sent when every letter is already read; failures are only shown.
     */
    void markRead(List<Letter> letters) {
        String batchNos = unreadBatchNos(letters);
        if (batchNos.isEmpty()) {
            return;
        }
        // view.context() is read as the request starts, so markRead needs an attached view. The
        // callbacks check view again for answers that arrive after it is gone.
        addSubscription(dataService.syncReadBatchNO(batchNos, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                if (view == null) {
                    return;
                }
                if (TextUtils.equals("9999", res.errCode)) {
                    view.onLettersRead();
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
