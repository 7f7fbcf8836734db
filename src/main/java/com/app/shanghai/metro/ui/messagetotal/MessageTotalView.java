package com.app.shanghai.metro.ui.messagetotal;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UnreadSortCountModel;

import java.util.List;

/**
 * Callbacks from the message-centre presenter back to its screen.
 */
public interface MessageTotalView extends BaseView {
    /**
     * The message sorts in the order of their number, each with its unread count and letters.
     */
    void showMessageSorts(List<UnreadSortCountModel> sorts);
}
