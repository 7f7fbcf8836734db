/*
 * Abstract presenter type binding BasePresenter to NingBoOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class NingBoOpenPresenter extends BasePresenter<NingBoOpenView> {
}
