/*
 * Base presenter type fixed to ChongQingView; it adds no members of its own.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChongQingBasePresenter extends BasePresenter<ChongQingView> {
}
