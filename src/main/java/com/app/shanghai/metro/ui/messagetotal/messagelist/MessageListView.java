package com.app.shanghai.metro.ui.messagetotal.messagelist;

import com.app.shanghai.metro.base.BaseView;

/**
 * Callbacks from the letter-list presenter back to its screen.
 */
public interface MessageListView extends BaseView {
    /**
     * Called once the server has taken the unread letters of the list as read.
     */
    void onLettersRead();
}
