/*
 * Abstract base that fixes the presenter's view type to AbnormalTripView for its subclasses.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class BeiJingBasePresenter extends BasePresenter<AbnormalTripView> {
}
