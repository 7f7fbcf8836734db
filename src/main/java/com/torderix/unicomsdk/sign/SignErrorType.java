/*
 * Sign failure kinds that SignHandler turns into cashier response codes.
 */
package com.torderix.unicomsdk.sign;

public enum SignErrorType {
    KEY_ERROR, PARAMS_ERROR, USER_CANCEL, APP_NOT_INSTALLED, FAILED
}
