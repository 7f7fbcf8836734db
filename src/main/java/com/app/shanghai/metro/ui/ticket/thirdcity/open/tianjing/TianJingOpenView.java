/*
 * Callbacks the presenter invokes on the fragment: the channel list and the success screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import com.app.shanghai.metro.base.BaseView;
import com.torderix.tjsdk.entity.PayChannelEntity;

import java.util.List;

public interface TianJingOpenView extends BaseView {

    void showPayChannels(List<PayChannelEntity> payChannels);

    /**
     * Called only after a submitOpenResult succeeds with a non-empty channel name.
     */
    void showOpenSuccess();

}
