/*
 * Pairs the pay-channel list screen's view, which only has to render a list of channels, with a
 * presenter base class bound to that view type.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.List;

public interface BeiJingPayListOpenListContract {

    interface View extends BaseView {
        public void showPayChannelList(List<RPPayChannelBean> payChannelList);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
