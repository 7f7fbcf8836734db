package com.app.shanghai.metro.ui.sharebike;

import com.app.shanghai.metro.base.BaseView;

/**
 * The shared-bike map screen as ShareBikeTotalPresenter sees it.
 */
public interface ShareBikeTotalView extends BaseView {

    /** Shows the shared-bike map page at url. */
    void showShareBikeMap(String url);
}
