/*
 * Shows short toasts through the single application instance, so a toast can be raised without an
 * activity at hand; the text, resource and search-error overloads all end in Toast.makeText.
 */
package abc.util;

import android.widget.Toast;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;

/**
 * Short toasts on the application context, so they outlive the screen that shows them.
 */
public class ToastUtil {

    /** No text (a failure without a message) shows an empty toast, as Android's own toast does. */
    public static void show(String msg) {
        Toast.makeText(MyApp.getInstance(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MyApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The failure of a map search (an AMap error code other than 1000, its success code).
     */
    public static void showErrorCode(int errorCode) {
        // The code is passed as the format argument of toast_search_error_code, and the finished
        // text then goes through show(String).
        show(MyApp.getInstance().getString(R.string.toast_search_error_code, errorCode));
    }
}
