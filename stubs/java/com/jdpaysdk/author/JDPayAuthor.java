// Stand-in for the JD Pay author SDK entry com.jdpaysdk.author.JDPayAuthor (not served by any
// registry). Written from the project's call sites: only the members they use. JD Pay is a payment
// service, so nothing here pays or opens an account: each call asks the JD Pay app with an intent
// for result, and no JD Pay app answers on this machine, so the caller gets no result (unpaid). A
// test answers in the app's place by handing the activity result code 1024 with the extra
// "jdpay_Result", a JSON object whose payStatus is JDP_PAY_SUCCESS, JDP_PAY_CANCEL or JDP_PAY_FAIL.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class JDPayAuthor {

    /** Action of the intent that asks the JD Pay app to act. */
    public static final String ACTION_AUTHOR = "com.jdpaysdk.author";
    /** Result code of the JD Pay app's answer. */
    public static final int RESULT_CODE = 1024;
    /** Request code of the calls. */
    public static final int REQUEST_CODE = 100;

    /** Opens a JD Pay account for the merchant (online opening of a pay channel). */
    public void openAccount(Activity activity, String merchant, String appId, String bizType, String data) {
        Intent intent = new Intent(ACTION_AUTHOR);
        intent.putExtra("type", "openAccount");
        intent.putExtra("merchant", merchant);
        intent.putExtra("appId", appId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("data", data);
        start(activity, intent);
    }

    /** Signs (pays) the order orderId of the merchant. */
    public void author(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        Intent intent = new Intent(ACTION_AUTHOR);
        intent.putExtra("type", "author");
        intent.putExtra("orderId", orderId);
        intent.putExtra("merchant", merchant);
        intent.putExtra("appId", appId);
        intent.putExtra("signData", signData);
        intent.putExtra("extraInfo", extraInfo);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // no JD Pay app: nothing is paid
        }
    }
}
