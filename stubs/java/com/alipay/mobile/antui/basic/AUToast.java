/*
 * Stand-in for the mPaaS AntUI AUToast (com.alipay.mobile.antui.basic), which is not served by any
 * registry: a toast marked as success, warning or failure. Here it is a plain Android toast.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.widget.Toast;

public class AUToast {

    /**
     * @param iconType one of PublicResources.Toast_OK / Toast_Warn / Toast_False
     * @param duration Toast.LENGTH_SHORT (0) or LENGTH_LONG (1)
     */
    public static Toast showToastWithSuper(Context context, int iconType, CharSequence message, int duration) {
        // iconType is ignored here, unlike AntUI, which draws that kind's icon.
        Toast toast = Toast.makeText(context, message, duration);
        toast.show();
        return toast;
    }
}
