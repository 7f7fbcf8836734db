/*
 * Callbacks the presenter makes into the screen beyond BaseView: launch account opening, show the
 * channel list and show the opened state.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;

import java.util.List;

public interface XiaMenPayListView extends BaseView {
    void openJdAccount(XmSignApplyRsp openAccountBean);

    void showChannels(List<ChannelPayDetail> list);

    void showOpenSuccess();

}
