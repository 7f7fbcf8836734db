/*
 * Stand-in for the mPaaS AntUI PublicResources (com.alipay.mobile.antui.utils), which is not served
 * by any registry: the toast kinds passed to AUToast.
 */
package com.alipay.mobile.antui.utils;

public class PublicResources {
    public static final int Toast_OK = 0;
    public static final int Toast_Warn = 1;
    public static final int Toast_False = 2;
}
