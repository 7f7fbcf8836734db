// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.utils.ReflectUtils (not served;
// obfuscated member names as the project calls them): calls a static method of a class by name and
// answers its result, or null when the class or method is missing or the call fails.
package com.alipay.mobile.verifyidentity.utils;

import java.lang.reflect.Method;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Static no-argument call. */
    public static Object a(String className, String methodName) {
        return a(className, methodName, new Class<?>[0], new Object[0]);
    }

    /** Static call with the given parameter types and arguments. */
    public static Object a(String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable t) {
            return null;
        }
    }
}
