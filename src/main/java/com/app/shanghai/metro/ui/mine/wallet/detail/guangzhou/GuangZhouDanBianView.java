/*
 * Adds to BaseView the callback that receives the parsed list from GuangZhouDanBianPresenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GuangZhouDanBianBean;

import java.util.List;

public interface GuangZhouDanBianView extends BaseView {
    void showDanBianList(List<GuangZhouDanBianBean> beanList);
}
