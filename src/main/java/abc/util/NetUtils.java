/*
 * Checks connectivity through the active network of ConnectivityManager, and turns a failed
 * request's exception into a ResultHolder: first value the message, second value the code.
 */
package abc.util;

import abc.http.ResultHolder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Network state and request errors as a message (first value) and code (second value).
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the answer is false.
        return info != null && info.isConnected();
    }

    /**
     * Timeouts give code 1001, unknown hosts 1003, other transfer errors 1002, anything else 1000;
     * the message is the exception's message.
     */
    public static ResultHolder toResult(Context context, Exception e) {
        String code;
        // Order matters: SocketTimeoutException and UnknownHostException are both IOExceptions, so
        // testing IOException first would give them 1002. Examples: a ConnectException gives 1002,
        // and a null exception fails every instanceof and gives 1000.
        if (e instanceof SocketTimeoutException) {
            code = "1001";
        } else if (e instanceof UnknownHostException) {
            code = "1003";
        } else if (e instanceof IOException) {
            code = "1002";
        } else {
            code = "1000";
        }
        ResultHolder holder = new ResultHolder();
        // An exception with a null message becomes the text "null", while a null exception gives
        // an empty string.
        holder.setFirstValue(e == null ? "" : String.valueOf(e.getMessage()));
        holder.setSecondValue(code);
        return holder;
    }
}
