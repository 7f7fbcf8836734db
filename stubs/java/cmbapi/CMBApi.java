// Stand-in for the CMB app-pay SDK's cmbapi.CMBApi (not served). CMB pay is a payment service, so
// nothing here pays: the CMB app is not installed on this machine, so a payment request is answered
// at once as cancelled. handleIntent reads the CMB app's answer from an intent (extras "respcode",
// an int, and "respmsg"), which is how a test answers in the app's place.
package cmbapi;

import android.content.Intent;

public class CMBApi {

    public static final String EXTRA_RESP_CODE = "respcode";
    public static final String EXTRA_RESP_MSG = "respmsg";
    /** respCode of a payment the user did not complete. */
    public static final int RESP_CANCELLED = -1;

    private final String appId;
    private CMBEventHandler handler;

    CMBApi(String appId) {
        this.appId = appId;
    }

    /** Keeps handler for the answers; an intent carrying a CMB answer is handed to it at once. */
    public boolean handleIntent(Intent intent, CMBEventHandler handler) {
        this.handler = handler;
        if (intent == null || !intent.hasExtra(EXTRA_RESP_CODE)) {
            return false;
        }
        CMBResponse response = new CMBResponse();
        response.respCode = intent.getIntExtra(EXTRA_RESP_CODE, RESP_CANCELLED);
        response.respMsg = intent.getStringExtra(EXTRA_RESP_MSG);
        if (handler != null) {
            handler.onResp(response);
        }
        return true;
    }

    /**
     * The request is never read, and the answer is always the cancelled one; the CMB SDK uses the
     * request's jump URL or H5 URL to hand the payment to the CMB app or its web page.
     */
    public void sendReq(CMBRequest request) {
        CMBResponse response = new CMBResponse();
        response.respCode = RESP_CANCELLED;
        response.respMsg = "cancelled";
        if (handler != null) {
            handler.onResp(response);
        }
    }
}
