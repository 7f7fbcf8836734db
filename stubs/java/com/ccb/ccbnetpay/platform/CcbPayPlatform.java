// Stand-in for the CCB net-pay SDK's com.ccb.ccbnetpay.platform.CcbPayPlatform (not served). CCB pay
// is a payment service, so nothing here pays: neither the CCB app nor CCB's pay page is reachable
// on this machine, so pay() answers the listener that the payment failed (unpaid).
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform extends Platform {

    private final Activity activity;
    private final CcbPayResultListener listener;
    private final String params;
    private final PayStyle payStyle;

    private CcbPayPlatform(Builder builder) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.params = builder.params;
        this.payStyle = builder.payStyle;
    }

    /**
     * The activity, params and payStyle given to the builder are stored but never read in this
     * stub, whereas the CCB SDK uses them to start the payment in the CCB app or on its H5 page.
     */
    @Override
    public void pay() {
        if (listener != null) {
            listener.onFailed("建行支付不可用");
        }
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;
        private PayStyle payStyle;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        public Platform build() {
            return new CcbPayPlatform(this);
        }
    }
}
