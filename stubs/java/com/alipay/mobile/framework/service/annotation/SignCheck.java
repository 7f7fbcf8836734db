/*
 * Stand-in for the mPaaS RPC annotation com.alipay.mobile.framework.service.annotation.SignCheck
 * (mPaaS is not served by any registry). It marks an RPC method whose request the gateway signs;
 * the in-process metro server stand-in checks no signature, so it only needs to be present.
 */
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SignCheck {
}
