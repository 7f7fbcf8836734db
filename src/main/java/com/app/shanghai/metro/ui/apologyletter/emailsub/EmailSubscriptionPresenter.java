/*
 * Abstract presenter type bound to EmailSubscriptionView that adds nothing to BasePresenter.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class EmailSubscriptionPresenter extends BasePresenter<EmailSubscriptionView> {


}
