/*
 * Empty abstract presenter type that ties BasePresenter to XuZhouOpenView for this screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseXuZhouOpenPresenter extends BasePresenter<XuZhouOpenView> {

}
