package com.app.shanghai.metro.ui.activities;

import com.app.shanghai.metro.base.BaseView;

/**
 * The web page screen as H5ActivitiesPresenter sees it: after a UnionPay sign-in the presenter
 * either goes on to the password-free payment signing or reports that opening failed.
 */
public interface OpenFailureCallback extends BaseView {

    /**
     * The real-name details of the metro account and of the UnionPay account differ, so the
     * UnionPay pay channel cannot be opened.
     */
    void onOpenFailed(String msg);

    /**
     * The UnionPay account matches the metro account: go on to sign the password-free payment.
     */
    void startUnionSigning();
}
