/*
 * Abstract presenter base tying BasePresenter to XiaMenPayListView; it adds no members.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class XiaMenPayBasePresenter extends BasePresenter<XiaMenPayListView> {

}
