/*
 * Static entry points over IdentitySdk's shared state. init runs the client's check on the
 * application context, stores the result, then marks the SDK initialized, and the other two
 * methods require that flag.
 */
package app.sdk;

import abc.identity.IdentitySdk;

import android.content.Context;

/**
 * @Description 给外部调用的入口 SDK 初始化方法
 */
public class SdkEntry {

    public static void init(Context context) {
        IdentitySdk.State.checkResult = ((IdentitySdk.Client.Holder) null).instance.check(context.getApplicationContext());
        IdentitySdk.State.initialized = true;
    }

    /**
     * 未初始化Sdk将会抛出异常
     */
    public static boolean isInitialized() {
        if (!IdentitySdk.State.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Returns the stored check result rather than the initialized flag, so an initialized SDK
        // can still return false.
        return IdentitySdk.State.checkResult;
    }

    /**
     * 获取Ouid，调用前请先初始化SDK。
     */
    public static String getOuid(Context context) {
        if (!IdentitySdk.State.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((IdentitySdk.Client.Holder) null).instance.getValue(context.getApplicationContext(), "OUID");
    }

}
