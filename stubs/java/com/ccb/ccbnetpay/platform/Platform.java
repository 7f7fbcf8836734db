// Stand-in for the CCB net-pay SDK's com.ccb.ccbnetpay.platform.Platform (not served): how a payment
// is made.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {

    public enum PayStyle {
        APP_OR_H5_PAY,
        APP_PAY,
        H5_PAY
    }

    /** Starts the payment; the outcome goes to the listener. */
    public abstract void pay();
}
