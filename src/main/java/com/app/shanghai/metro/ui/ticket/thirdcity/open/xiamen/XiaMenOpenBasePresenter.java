/*
 * Abstract presenter type bound to XiaMenOpenView, so subclasses' view field has that type.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class XiaMenOpenBasePresenter extends BasePresenter<XiaMenOpenView> {

}
