/*
 * Request for the detail of one train, chosen by its trainGroupId.
 */
package com.app.shanghai.metro.input;

public class RuntimeGettraindetailGetReq {
    public String trainGroupId;
}
