// Stand-in for mPaaS Quinox com.alipay.mobile.quinox.utils.ReflectUtil (not served): reads and writes a
// declared field of the given class, private ones included.
package com.alipay.mobile.quinox.utils;

import java.lang.reflect.Field;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object getFieldValue(Class<?> clazz, Object target, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    public static void setFieldValue(Class<?> clazz, Object target, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }
}
