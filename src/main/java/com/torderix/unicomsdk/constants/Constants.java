/*
 * Groups the mutable static fields value, limit and name, shared process-wide by all readers.
 */
package com.torderix.unicomsdk.constants;

/**
 * @Description: 通用参数配置类
 *
 */

public class Constants {

    public static final class Values {
        public static String value;
        public static int limit;
        public static String name;
    }
}
