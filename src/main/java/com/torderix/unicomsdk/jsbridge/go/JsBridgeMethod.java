package com.torderix.unicomsdk.jsbridge.go;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记可由H5页面调用的桥接方法。方法须为public static，参数依次为
 * (JsBridgeContext, WebView, JSONObject, JsBridgeResponder)，以方法名调用。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsBridgeMethod {
}
