/*
 * Loads the native "security" library when the class is initialised. Each getter returns a native
 * method's result for a fixed input, after replacing characters.
 */
package com.melrerex.gzmetrolite.utils;

public class e {

    static {
        System.loadLibrary("security");
    }

    // 本地库返回的结果中以"["和"{"代替"Z"和"z"
    public static String getSecretOne() {
        // The brackets are escaped because replaceAll treats its first argument as a regular
        // expression.
        return c1("NJJFwhJCB").replaceAll("\\[", "Z").replaceAll("\\{", "z");
    }

    public static String getSecretTwo() {
        return d2("NJJCJkBOC").replaceAll("\\[", "Z").replaceAll("\\{", "z");
    }

    public static native String c1(String str);

    public static native String d2(String str);
}
