/*
 * Lets a row's swipe drag control paging. Each drag state change is passed to setPagerScrollable
 * on the host activity, which the cast requires to be a CardPackageListActivity.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.library.widget.HorizontalSwipeLayoutNew;

class SwipeDragListener implements HorizontalSwipeLayoutNew.onDragListener {
    final InvalidTicketAdapter adapter;
    SwipeDragListener(InvalidTicketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDragListener(boolean draggableStatus) {
        ((CardPackageListActivity) adapter.fragment.getActivity()).setPagerScrollable(draggableStatus);
    }
}
