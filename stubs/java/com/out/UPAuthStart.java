// Stand-in for the UnionPay sign-in SDK entry com.out.UPAuthStart (not served by any registry).
// Written from this project's call sites: only the members they use. Sign-in is a payment-side
// service, so nothing here signs anyone in: the launch calls ask for the UnionPay app with an
// intent for result, and no UnionPay app answers on this machine, so the caller gets no result (the
// user cancelled). A test answers in the app's place by handing the activity a result whose extras
// are status_code ("00" success with authcode, "02" failure with errorcode and errormsg).
package com.out;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class UPAuthStart {

    /** Action of the intent that asks the UnionPay app for authorisation. */
    public static final String ACTION_AUTH = "com.unionpay.uppay.auth";
    /** Request code the launch calls use; the callers read every result whatever its code. */
    public static final int REQUEST_CODE = 10;

    private static final String[] RESULT_KEYS = {"status_code", "authcode", "errorcode", "errormsg"};

    /** Asks the UnionPay app to authorise appId for scope; the answer reaches onActivityResult. */
    public static void LaunchUPActivity(Context context, String appId, String scope) {
        launch(context, appId, scope, null);
    }

    /** Asks the UnionPay app to sign the password-free payment plan planId for appId. */
    public static void nonSecertSigning(Context context, String appId, String scope, String planId) {
        launch(context, appId, scope, planId);
    }

    /**
     * The UnionPay answer carried by an activity result: status_code and, as present, authcode,
     * errorcode and errormsg. Null when the result is not a UnionPay answer (no data, or no
     * status_code), such as a cancelled sign-in or another screen's result.
     */
    public static HashMap<String, String> UPAuthActivityResult(Intent data) {
        if (data == null || data.getStringExtra("status_code") == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>();
        for (String key : RESULT_KEYS) {
            String value = data.getStringExtra(key);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    private static void launch(Context context, String appId, String scope, String planId) {
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(ACTION_AUTH);
        intent.putExtra("appId", appId);
        intent.putExtra("scope", scope);
        if (planId != null) {
            intent.putExtra("planId", planId);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }
}
