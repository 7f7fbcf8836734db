/*
 * Callbacks CollectionActivity implements so its presenter can report set and cancel confirmations
 * and deliver the refreshed collection list.
 */
package com.app.shanghai.metro.ui.mine.collect;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.getCollectionListRes;

public interface CollectionView extends BaseView {

    void showSetSuccess();

    void showCollectionList(getCollectionListRes body);

    void showCancelSuccess();
}
