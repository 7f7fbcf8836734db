/*
 * Abstract base binding every LanZhou presenter to the LanZhouView callbacks.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BaseLanZhouPresenter extends BasePresenter<LanZhouView> {

}
