/*
 * Callbacks a ThridOpenRidingBasePresenter subclass uses to update the third-city screen's step
 * state, launch Alipay and show or defer messages.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BaseView;

public  interface ThridOpenRidingView extends BaseView {


    void onPayStateChanged(boolean type);
    void launchAlipay(String orderStr);
    void showErrorIfAwaiting(String s);
    void setPendingMessage(String s);

    void setStep1Done(boolean b);

    void setStep2Done(boolean b);

    void markFinished();

}
