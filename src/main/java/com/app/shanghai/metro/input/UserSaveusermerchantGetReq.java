/*
 * Request that saves one merchant for the user, given by merchantId.
 */
package com.app.shanghai.metro.input;

public class UserSaveusermerchantGetReq {
    public String merchantId;
}
