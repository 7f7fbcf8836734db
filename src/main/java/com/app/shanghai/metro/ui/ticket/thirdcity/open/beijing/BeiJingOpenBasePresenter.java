/*
 * Abstract presenter base tied to BeiJingOpenView; it declares no members.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BeiJingOpenBasePresenter extends BasePresenter<BeiJingOpenView> {
}
