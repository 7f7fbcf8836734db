/*
 * Travel record list request in which fetchSize starts at 20 and flowId starts null.
 */
package com.app.shanghai.metro.input;

public class GetTravelRecordListNewGetReq {
    public String flowId;
    public int fetchSize=20;
}
