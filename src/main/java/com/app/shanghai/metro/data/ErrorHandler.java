/*
 * Looks the message up by resource name at runtime, so a new error code needs only a new string
 * resource and no change here.
 */
package com.app.shanghai.metro.data;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a failed answer by its errCode alone, for callers that have no errMsg at hand: the text of
 * the string resource named "error_" + errCode when the app has one, the code itself otherwise.
 */
public class ErrorHandler {

    public static void handleErrorCode(Context context, String errCode) {
        if (context == null || TextUtils.isEmpty(errCode)) {
            return;
        }
        // getIdentifier gives 0 when no string has that name, so code "E01" with no error_E01
        // resource shows "E01" itself.
        int id = context.getResources().getIdentifier("error_" + errCode, "string", context.getPackageName());
        String message = id != 0 ? context.getString(id) : errCode;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
