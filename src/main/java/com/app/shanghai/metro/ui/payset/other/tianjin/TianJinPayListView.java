/*
 * Callbacks TianJinPayListPresenter makes on the fragment when SDK or backend calls finish,
 * carrying channel lists, outcomes and error pairs.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

import com.app.shanghai.metro.base.BaseView;
import com.torderix.tjsdk.entity.PayChannelEntity;

import java.util.List;

public interface TianJinPayListView extends BaseView {
    void onRefreshRequested();

    void onPayChannelError(String s, String s1);

    void onAllPayChannelsLoaded(List<PayChannelEntity> list);

    void onUnsignSubmitted();

    void onSignSuccess();

    void onDefaultPaySet();

    void onPayChannelsLoaded(List<PayChannelEntity> list);
}
