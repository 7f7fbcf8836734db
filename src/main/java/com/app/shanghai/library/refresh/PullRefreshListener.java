package com.app.shanghai.library.refresh;

/**
 * Told by {@link PullToRefreshLayout} when the user pulls the list down to refresh it, or up past
 * its end to load the next page. The listener ends each with finishRefresh / finishLoadMore.
 */
public interface PullRefreshListener {

    /**
     * Pull-down (or autoRefresh) released: reload from the start. A screen that loads only on
     * its own schedule may leave this out.
     */
    default void onRefresh() {
    }

    /** Pull-up released at the end of the list: load the next page. */
    void onLoadMore();
}
