/*
 * Batch config request holding codes as a JSON string, an otherCity flag and a metropayType.
 */
package com.app.shanghai.metro.input;

public class SystemconfigBatchgetPostReq {
    public  String codesJson;
    public boolean otherCity ;
    public String metropayType;
}
