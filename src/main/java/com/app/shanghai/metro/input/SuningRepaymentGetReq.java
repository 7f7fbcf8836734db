/*
 * Repayment request that carries only the chosen payType string.
 */
package com.app.shanghai.metro.input;

public class SuningRepaymentGetReq {
    public String payType;
}
