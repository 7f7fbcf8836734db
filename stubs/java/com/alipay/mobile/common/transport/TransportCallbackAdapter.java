// Stand-in for mPaaS transport com.alipay.mobile.common.transport.TransportCallbackAdapter (not
// served): the outcome callbacks of a transport request; each does nothing unless overridden.
package com.alipay.mobile.common.transport;

public abstract class TransportCallbackAdapter {

    public void onPostExecute(Request request, Response response) {
    }

    public void onFailed(Request request, int errorCode, String errMsg) {
    }

    public void onCancelled(Request request) {
    }
}
