/*
 * Contract for a sign channel: report whether its SDK is installed, turn the bridge JSON into a
 * parameter map, then start the sign step and report through SignResultCallBack.
 */
package com.torderix.unicomsdk.sign;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface SignChannel {

    /**
     * 按类名检查该类是否可加载
     */
    default boolean supports(String clazzName) {
        // Returns false, after printing the stack trace, only when the class cannot be found;
        // other load errors are not caught here.
        Class<?> clazz = null;
        try {
            clazz = Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return clazz != null;
    }

    boolean isInstalled();

    Map<String, String> buildParams(JSONObject paramsJson);

    void pay(Context context, Activity activity, String signForm, Map<String, String> paramsMap, SignResultCallBack resultCallBack);
}
