/*
 * A single string field that holds the last assets flow id.
 */
package com.app.shanghai.metro.input;

public class FamilyticketOrderlistPostReq {
    public String lastAssetsFlowId;
}
