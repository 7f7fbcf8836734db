/*
 * Ties BasePresenter to WuXiPayListOpenView, giving subclasses a typed view.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WuXiBasePresenter extends BasePresenter<WuXiPayListOpenView>  {
}
