/*
 * Abstract base that ties BasePresenter to XuZhouPayListView and adds no state.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class XuZhouPayPresenter extends BasePresenter<XuZhouPayListView> {

    public XuZhouPayPresenter() {
    }
}
