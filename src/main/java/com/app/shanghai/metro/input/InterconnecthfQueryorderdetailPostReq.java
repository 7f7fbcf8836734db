/*
 * Carries a single lastOrderId string.
 */
package com.app.shanghai.metro.input;

public class InterconnecthfQueryorderdetailPostReq {
    public String lastOrderId;
}
