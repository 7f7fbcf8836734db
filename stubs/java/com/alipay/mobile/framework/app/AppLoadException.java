// Stand-in for the mPaaS framework's com.alipay.mobile.framework.app.AppLoadException (not served): a
// micro application that could not be started. Unchecked, as MicroApplicationContext.startApp does
// not declare it.
package com.alipay.mobile.framework.app;

public class AppLoadException extends RuntimeException {
    public AppLoadException(String message) {
        super(message);
    }
}
