/*
 * Reflects one object into a HashMap from field name to value, for callers that need the object as
 * a map.
 */
package com.quavevo.xmbrtlib.util;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 对象转Map：类自身声明的全部字段（含静态字段）按字段名放入，值可为null
 */
public class BeanUtils {

    public static HashMap<String, Object> toMap(Object bean) {
        HashMap<String, Object> map = new HashMap<>();
        // getDeclaredFields covers this class only, not its superclasses, and HashMap gives no
        // order.
        for (Field field : bean.getClass().getDeclaredFields()) {
            // Synthetic fields, such as an inner class's hidden reference to its outer instance,
            // are skipped.
            if (field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                map.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                // Wrapped in an unchecked exception so toMap declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
